/*
 * Walks the start flow from EvtevelStartActivity through the agreement screen and the permission
 * screen to UniWbActivity, checking what each step stores and starts. Every test begins with
 * freshProcess. The agreement branch is chosen by the agreementFlag that a local getMmparam server
 * returns. Tests of the permission step store isAgreeWbProtocol beforehand, so the agreement
 * screen is skipped. next() builds screens from the intents the app starts, in order, and the last
 * tests read EvtevelLoader's statics and text helpers directly.
 */
package com.selnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.drameVio.ProtocolDialogActivity;
import com.evtevel.unitybridge.UniWbActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;

    @org.junit.Before
    public void newProcess() {
        GameLaunch.freshProcess();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    private Activity startScreen() {
        return Robolectric.buildActivity(EvtevelStartActivity.class).setup().get();
    }

    private Activity next() {
        // Waits up to ten seconds, polled while the looper runs, since the first step may wait on
        // the getMmparam reply.
        Intent intent = GameLaunch.waitForStartedActivity(10000);
        assertNotNull("an activity is started", intent);
        return GameLaunch.build(intent);
    }

    @Test
    public void firstLaunchGoesFromLauncherThroughAgreementAndPermissionsToTheGame() throws Exception {
        server = GameLaunch.serveSdk("/getMmparam", query -> "{\"agreementFlag\":\"3\",\"bonus\":\"\"}");
        Activity start = startScreen();
        // The managers are statics, set while the start screen is built and before any agreement.
        assertNotNull("application started the managers", EvtevelLoader.mPayManager);
        assertNotNull(EvtevelLoader.mCoreManager);
        assertNotNull(EvtevelLoader.mPHManager);
        assertNotNull(EvtevelLoader.mExtentionManager);

        Activity agreement = next();
        assertTrue(agreement instanceof ProtocolDialogActivity);
        // The raw reply is stored unchanged under "config" in evtevel_agreement_data.
        assertEquals("{\"agreementFlag\":\"3\",\"bonus\":\"\"}", start.getSharedPreferences("evtevel_agreement_data", 0).getString("config", null));
        agreement.findViewById(com.drameVio.R.id.protocol_ok).performClick();

        Activity permission = next();
        assertTrue(permission instanceof PermissionActivity);
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        int[] granted = new int[asked.length];
        permission.onRequestPermissionsResult(PermissionActivity.MY_PERMISSIONS_REQUEST_CODE, asked, granted);

        UniWbActivity game = GameLaunch.run(next(), null);
        assertTrue(GameLaunch.logged("CoreNative", "init"));
        // The tap on protocol_ok is kept as isAgreeWbProtocol in the Config preferences.
        assertTrue(game.getSharedPreferences("Config", 0).getBoolean("isAgreeWbProtocol", false));
    }

    @Test
    public void declineContinuesOnlyWithFlagOne() throws Exception {
        server = GameLaunch.serveSdk("/getMmparam", query -> "{\"agreementFlag\":\"1\"}");
        startScreen();
        Activity agreement = next();
        agreement.findViewById(com.drameVio.R.id.protocol_close).performClick();
        assertTrue(next() instanceof PermissionActivity);
        // The default of true makes a missing key fail as well, so the decline must have stored
        // false.
        assertFalse(agreement.getSharedPreferences("Config", 0).getBoolean("isAgreeWbProtocol", true));
    }

    @Test
    public void finalDeclineWithFlagThreeEndsTheApp() throws Exception {
        server = GameLaunch.serveSdk("/getMmparam", query -> "{\"agreementFlag\":\"3\"}");
        Activity start = startScreen();
        Activity agreement = next();
        agreement.findViewById(com.drameVio.R.id.protocol_close).performClick();
        // With flag "3" the close opens a confirmation dialog, and its negative button is the
        // final decline.
        View confirmDecline = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.drameVio.R.id.btn_negative);
        // exitStatusOf intercepts the System.exit so that the JVM running the tests stays up;
        // status 0 is expected.
        int exitStatus = GameLaunch.exitStatusOf(confirmDecline::performClick, 3000);
        assertEquals(0, exitStatus);
        assertTrue(start.isFinishing());
    }

    @Test
    public void permanentDenialShowsTheSettingsPromptThenGoesOn() {
        // A stored agreement skips the agreement screen, so the first screen started is the
        // permission one.
        RuntimeEnvironment.getApplication().getSharedPreferences("Config", 0).edit().putBoolean("isAgreeWbProtocol", true).commit();
        startScreen();
        Activity permission = next();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        // Denied with no rationale flag set (Robolectric's default is false), which brings up the
        // settings prompt holding tv_path.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        permission.onRequestPermissionsResult(PermissionActivity.MY_PERMISSIONS_REQUEST_CODE, asked, denied);
        assertNotNull(permission.findViewById(com.selnoVio.vigameloader.R.id.tv_path));

        permission.findViewById(com.selnoVio.vigameloader.R.id.btn_confirm).performClick();
        // Confirming starts the app-details settings screen first and the game right after it,
        // taken from the queue in that order.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UniWbActivity.class.getName(), game.getComponent().getClassName());
    }

    @Test
    public void grantingOneAndDecliningAnotherGoesOnToTheGame() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Config", 0).edit().putBoolean("isAgreeWbProtocol", true).commit();
        startScreen();
        Activity permission = next();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[0]);
        // A rationale of true for the declined permission keeps the settings prompt away; the test
        // needs at least two requested permissions.
        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(asked[1], true);
        permission.onRequestPermissionsResult(PermissionActivity.MY_PERMISSIONS_REQUEST_CODE, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull("no settings prompt", permission.findViewById(com.selnoVio.vigameloader.R.id.tv_path));
        assertEquals(UniWbActivity.class.getName(), GameLaunch.waitForStartedActivity(10000).getComponent().getClassName());
    }

    @Test
    public void aMissingCoreLibraryStillOpensTheGame() {
        // isSDK is static and the game screen must still be reached; it is set back in finally so
        // later tests start normally.
        EvtevelLoader.isSDK = true;
        try {
            GameLaunch.start();
        } finally {
            EvtevelLoader.isSDK = false;
        }
    }

    @Test
    public void configComesFromTheAssetAndPermissionsAreFiltered() {
        startScreen();
        // Both values are read from the asset by the start screen, and every listed permission
        // must carry the android.permission. prefix.
        assertEquals("com.evtevel.unitybridge.UniWbActivity", EvtevelLoader.mGameOpenActivityName);
        for (String permission : EvtevelLoader.permissions) {
            assertTrue(permission, permission.startsWith("android.permission."));
        }
    }

    @Test
    public void textWidthCountsBoundaryCharacters() {
        assertTrue(EvtevelLoader.isAsciiUpperCase('A'));
        assertTrue(EvtevelLoader.isAsciiUpperCase('Z'));
        assertFalse(EvtevelLoader.isAsciiUpperCase('a'));
        assertTrue(EvtevelLoader.isWideChar('\u4E00'));
        assertTrue(EvtevelLoader.isWideChar('\uFE30'));
        assertFalse(EvtevelLoader.isWideChar('\u9FFF'));
    }
}
