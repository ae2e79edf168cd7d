/*
 * Drives the ad placements of a launched game (video, banner, plaque, exit_game and splash)
 * through the calls a Unity game makes. It checks the answers on the "ADManager" Unity channel,
 * the screens and dialogs that open, and the reloads that follow. Loading is made to fail through
 * the static NativeAdLoader.failCode, which fillAgain puts back after each test. First-launch
 * tests answer the getMmparam request from a local server, whose agreementFlag decides the
 * agreement flow. The helpers poll with GameLaunch.idleUntil and let the main looper run for up to
 * 3 seconds.
 */
package com.norneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drameVio.ProtocolDialogActivity;
import com.evtevel.unitybridge.UniWbActivity;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.PlaceholderNativeAd;
import com.norneVio.ADAgents.HuaweiSplashAgent;
import com.norneVio.View.NativeVideoAdActivity;
import com.norneVio.utils.AdUtils;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelStartActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set only by firstLaunch; serveSdk binds a fixed port, so the server must be stopped before
     * the next test serves again.
     */
    private HttpServer server;

    @After
    public void fillAgain() {
        // failCode is static and survives the test, so a forced failure would otherwise starve
        // every later test of ads.
        NativeAdLoader.failCode = 0;
        if (server != null) server.stop(0);
    }

    /** A first launch (permissions granted) whose getMmparam reply is reply. */
    private UniWbActivity firstLaunch(String reply, Consumer<Activity> onScreen) throws IOException {
        // No isAgreeWbProtocol is stored and freshProcess clears the start flow's statics, so the
        // agreement screen appears and onScreen decides the tap. Permissions are granted
        // beforehand, so the callers' onScreen handles only the agreement screen.
        server = GameLaunch.serveSdk("/getMmparam", query -> reply);
        GameLaunch.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EvtevelLoader.permissions);
        return GameLaunch.run(Robolectric.buildActivity(EvtevelStartActivity.class).setup().get(), onScreen);
    }

    private static void pressBack(Activity screen) {
        // Both halves are sent, because Android acts on the back key when it is released after a
        // tracked press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The next screen of that type that the app starts, built and resumed. */
    private static <T extends Activity> T nextScreen(Class<T> type) {
        // Each wait lasts up to 3 seconds; intents for other screens, such as the launch splash,
        // are consumed and skipped, so a later call cannot see them.
        for (Intent intent; (intent = GameLaunch.waitForStartedActivity(3000)) != null; ) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return type.cast(GameLaunch.build(intent));
            }
        }
        fail("no " + type.getSimpleName() + " started");
        return null;
    }

    private static boolean sent(String method, String msg) {
        // The matched "Unity" line has the form "ADManager method msg", for example "ADManager
        // VideoCallBack video#true".
        return GameLaunch.idleUntil(() -> GameLaunch.sentToUnity("ADManager", method, msg), 3000);
    }

    private static boolean ready(UniWbActivity game, String name) {
        // Polled for up to 3 seconds, so that a load still in progress can finish.
        return GameLaunch.idleUntil(() -> game.isAdReady(name), 3000);
    }

    @Test
    public void videoFromTheGameIsWatchedClickedLeftWithBackAndClosed() {
        UniWbActivity game = GameLaunch.start();
        assertTrue(ready(game, "video"));
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Pre-fills AdUtils with a bitmap under the placeholder ad's icon URL, so the video
        // screen's icon can be set from it.
        AdUtils.putBitmap(PlaceholderNativeAd.ICON_URL, icon);

        game.openAd("video");
        NativeVideoAdActivity video = nextScreen(NativeVideoAdActivity.class);
        assertTrue(sent("VideoCallBack", "video#true"));
        assertEquals("Open", video.holder.ppsShowDetailTv.getText().toString());
        assertTrue("icon shown", GameLaunch.idleUntil(() -> video.holder.icon.getDrawable() != null, 3000));

        video.holder.ppsShowDetailTv.performClick();
        assertTrue(sent("AdClicked", "video"));

        // Back ends the screen after the click, and the placement must load again before the
        // second open.
        pressBack(video);
        assertTrue(video.isFinishing());
        assertTrue("loaded again", ready(game, "video"));
        game.openAd("video");
        NativeVideoAdActivity again = nextScreen(NativeVideoAdActivity.class);
        // This time the screen is closed from the game side; it finishes on a later looper turn,
        // hence the poll.
        game.closeAd("video");
        assertTrue(GameLaunch.idleUntil(again::isFinishing, 3000));
        assertTrue("loaded again", ready(game, "video"));
    }

    @Test
    public void bannerAfterALaunchAskingNoAgreementIsShownClickedAndClosed() throws IOException {
        // With flag "0" the launch asks for no agreement, so no onScreen handler is needed to
        // reach the game.
        UniWbActivity game = firstLaunch("{\"agreementFlag\":\"0\"}", null);
        assertTrue(ready(game, "banner"));
        game.openAd("banner");
        assertTrue(sent("VideoCallBack", "banner#true"));
        // The banner view is a child of the layout that ADManager keeps for the "banner" position:
        // showing adds one child and closing empties it.
        FrameLayout banner = ADManager.getInstance().getLayout("banner");
        assertEquals(1, banner.getChildCount());
        // A shown banner stops counting as ready until the reload that follows closeAd.
        assertFalse("shown, so not ready", game.isAdReady("banner"));
        banner.findViewById(R.id.tv_btn).performClick();
        // Both UMeng events are matched only up to the opening brace, since the map they carry is
        // not checked.
        assertTrue(GameLaunch.idleUntil(() -> GameLaunch.logged("UMeng", "onEvent ad_banner {")
                && GameLaunch.logged("UMeng", "onEvent clicked_ad_banner {"), 3000));
        game.closeAd("banner");
        assertTrue(GameLaunch.idleUntil(() -> banner.getChildCount() == 0, 3000));
        assertTrue("loaded again", ready(game, "banner"));
    }

    @Test
    public void exitGameShowsTheExitAdOnceTheOpenPlaqueIsClosed() {
        UniWbActivity game = GameLaunch.start();
        assertTrue(ready(game, "plaque") && ready(game, "exit_game"));
        game.openAd("plaque");
        assertTrue(sent("VideoCallBack", "plaque#true"));
        Dialog first = ADManager.getInstance().getPlaqueDialog();
        // While the first plaque is open, the exit ad answers false and the same dialog stays up
        // rather than being replaced.
        game.openExitGame();
        assertTrue("a plaque is open", sent("VideoCallBack", "exit_game#false"));
        assertSame(first, ADManager.getInstance().getPlaqueDialog());
        assertTrue(first.isShowing());
        first.findViewById(R.id.close).performClick();
        assertFalse(first.isShowing());

        // With the plaque closed, the exit ad shows as a plaque dialog of its own and must reload
        // after it is closed.
        game.openExitGame();
        assertTrue(sent("VideoCallBack", "exit_game#true"));
        Dialog plaque = ADManager.getInstance().getPlaqueDialog();
        assertTrue(plaque.isShowing());
        plaque.findViewById(R.id.close).performClick();
        assertFalse(plaque.isShowing());
        assertTrue("loaded again", ready(game, "exit_game"));
    }

    @Test
    public void splashAdShowsAtLaunchAndHandsOverToTheGame() {
        GameLaunch.start();
        // The launch opens this splash screen by itself, before the game asks for any ad.
        HuaweiSplashAgent splash = nextScreen(HuaweiSplashAgent.class);
        assertTrue("shown and reported", GameLaunch.idleUntil(() -> GameLaunch.logged("vigamelog PersonaADReport",
                "reportADEvent sid=1 adType=splash openType=splash position=splash status=7"), 3000));
        assertEquals("Placeholder ad", ((TextView) splash.findViewById(R.id.tv_tittle)).getText().toString());
        // After SHOW_TIME on the looper clock the splash finishes itself and hands over to the
        // game.
        GameLaunch.idle(HuaweiSplashAgent.SHOW_TIME);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void awakenAdShowsWhenTheGameComesBackFromTheBackground() {
        UniWbActivity game = GameLaunch.start();
        assertTrue(ready(game, "splash"));
        ADManager.getInstance().startTime = System.currentTimeMillis() - 9000; // past the 8 s awaken delay
        EvtevelLoader.activityCount = 1; // the screens before the game have closed
        // A zero timeout checks once without idling, so this loop drains intents already queued,
        // such as the launch splash, and nextScreen below finds the awaken one.
        while (GameLaunch.waitForStartedActivity(0) != null) {
            // the launch splash is not the one asked for here
        }
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // A full pause, stop, restart, start and resume cycle, plus window focus, stands for the
        // game returning from the background.
        instrumentation.callActivityOnPause(game);
        instrumentation.callActivityOnStop(game);
        instrumentation.callActivityOnRestart(game);
        instrumentation.callActivityOnStart(game);
        instrumentation.callActivityOnResume(game);
        game.onWindowFocusChanged(true);

        HuaweiSplashAgent awaken = nextScreen(HuaweiSplashAgent.class);
        // A non-null mADParam marks this splash as opened for the game's splash placement.
        assertNotNull("opened as a placement of the game", awaken.mADParam);
        assertTrue(sent("VideoCallBack", "splash#true"));
        GameLaunch.idle(HuaweiSplashAgent.SHOW_TIME);
        assertTrue(awaken.isFinishing());
        assertTrue("loaded again", ready(game, "splash"));
    }

    @Test
    public void adsOfASourceAfterTheFirstLoad() throws IOException {
        // Puts an extra source named "other", with no placements, at the front of the adSources
        // list of the bundled ConfigAD.json.
        String config = new String(Files.readAllBytes(new File("src/main/assets/ConfigAD.json").toPath()), StandardCharsets.UTF_8).replace("\"adSources\": [",
                "\"adSources\": [{\"name\": \"other\", \"appid\": \"1\", \"appkey\": \"\", \"placements\": []},");
        File prefs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "EvtevelPrefs.xml");
        // Stores the edited config under ConfigAD in EvtevelPrefs.xml in the files directory,
        // where the launch is expected to find it.
        Files.write(prefs.toPath(), ("<prefs><ConfigAD><![CDATA[" + config + "]]></ConfigAD></prefs>").getBytes(StandardCharsets.UTF_8));
        UniWbActivity game = GameLaunch.start();
        assertTrue(ready(game, "banner"));
        // The banner placement must still resolve to hw_banner with the other source listed first.
        assertEquals("hw_banner", ADConfig.createWithData(config).getPlacementByPosition("banner").code);
    }

    @Test
    public void theGameScreensAdLayoutsGoWithIt() {
        UniWbActivity game = GameLaunch.start();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(game);
        instrumentation.callActivityOnStop(game);
        instrumentation.callActivityOnDestroy(game);
        // layoutMap is keyed by the activity's hashCode as a string; after onDestroy no entry for
        // the game screen may remain.
        assertFalse(ADManager.getInstance().layoutMap.containsKey("" + game.hashCode()));
    }

    @Test
    public void aFailedOrEmptyVideoLoadTellsTheGameFalseAndBackEndsTheScreen() {
        UniWbActivity game = GameLaunch.start();
        assertTrue(ready(game, "video"));
        // Set after the first load has succeeded, so only the load that the opened screen starts
        // fails.
        NativeAdLoader.failCode = 3;
        game.openAd("video");
        NativeVideoAdActivity video = nextScreen(NativeVideoAdActivity.class);
        assertTrue(sent("VideoCallBack", "video#false"));
        // The failed load leaves the screen open until the user leaves it with back.
        assertFalse(video.isFinishing());
        // Feeds the listener an empty list for hw_video directly; the agent must treat this as a
        // failure and log errorCode -1.
        video.new AdListener().onAdsLoaded(Collections.singletonMap("hw_video", new ArrayList<>())); // loaded, but no ad
        assertTrue(GameLaunch.logged("vigamelog HuaweiNativeAgent", "fail to load ad, errorCode is:-1"));
        pressBack(video);
        assertTrue(video.isFinishing());
    }

    @Test
    public void aPositionWithNothingLoadedAnswersFalseAndLoadsAgain() {
        // Set before launch, so every load the start triggers fails; the position is still known
        // even though nothing is loaded.
        NativeAdLoader.failCode = 3;
        UniWbActivity game = GameLaunch.start();
        GameLaunch.idle(500);
        assertTrue(game.isAdTypeExist("banner"));
        assertFalse(game.isAdReady("banner"));

        NativeAdLoader.failCode = 0;
        // With loading working again, openAd on an empty position answers false but starts a fresh
        // load.
        game.openAd("banner");
        assertTrue(sent("VideoCallBack", "banner#false"));
        assertTrue(ready(game, "banner"));
    }

    @Test
    public void aFirstLaunchLoadsAdsOnceTheUserTapsAgree() throws IOException {
        // Flag "3" shows the agreement screen, and tapping protocol_ok lets the ads load.
        UniWbActivity game = firstLaunch("{\"agreementFlag\":\"3\"}", screen -> {
            if (screen instanceof ProtocolDialogActivity) screen.findViewById(com.drameVio.R.id.protocol_ok).performClick();
        });
        assertTrue(ready(game, "banner"));
    }

    @Test
    public void aDeclineWithFlagOneHoldsTheAds() throws IOException {
        // With flag "1" a decline still reaches the game, but the banner has not loaded after 500
        // ms.
        UniWbActivity game = firstLaunch("{\"agreementFlag\":\"1\"}", screen -> {
            if (screen instanceof ProtocolDialogActivity) screen.findViewById(com.drameVio.R.id.protocol_close).performClick();
        });
        GameLaunch.idle(500);
        assertFalse(game.isAdReady("banner"));
    }
}
