/*
 * Launches the game with chosen channel values, stored as the JSON reply in shared preferences,
 * and checks that the activity's switch getters answer from them. The getters read the values at
 * each call, so rewriting the preferences after launch changes their answers. A local SDK server
 * answers the getMmparam and cdkey requests, and log checks show calls reaching the native core.
 */
package com.evtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.GameLaunch.logged;

import com.evtevel.unitybridge.UniWbActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Each test starts its own server on a fixed path, so stopping it here frees the port for
        // the next test.
        if (server != null) server.stop(0);
    }

    /** Sets the channel values: the getMmparam reply that the start screen keeps. */
    private static void channelValues(String json) {
        // commit writes synchronously, so the values are in place before the game launches or the
        // next getter reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("evtevel_agreement_data", 0).edit()
                .putString("config", json).commit();
    }

    private static UniWbActivity launchWith(String json) {
        channelValues(json);
        return GameLaunch.start();
    }

    @Test
    public void switchesAnswerFromTheChannelValues() {
        UniWbActivity game = launchWith("{\"redpacket\":\"1\",\"audit\":\"0\",\"fishing\":\"on\"}");
        // The red-packet value comes back as the raw string, the audit switch as a boolean, and a
        // custom key that is absent as an empty string.
        assertEquals("1", game.getRedPacketSwitch());
        assertTrue(game.getAuditSwitch());
        assertEquals("on", game.getCustomSwitch("fishing"));
        assertEquals("", game.getCustomSwitch("absent"));
    }

    @Test
    public void returningLaunchFollowsTheServersNewValues() throws Exception {
        server = GameLaunch.serveSdk("/getMmparam", query -> "{\"redpacket\":\"0\"}");
        UniWbActivity game = launchWith("{\"redpacket\":\"1\"}");
        // At first the kept value "1" answers; the switch changes to "0" only once the server's
        // reply has arrived and replaced it.
        assertTrue(GameLaunch.idleUntil(() -> "0".equals(game.getRedPacketSwitch()), 5000));
    }

    @Test
    public void auditSwitchIsOnlyTrueForZero() {
        UniWbActivity game = launchWith("{\"audit\":\"1\"}");
        assertFalse(game.getAuditSwitch());
        // An empty object has no audit key, and that also reads as false, so only "0" turns the
        // switch on.
        channelValues("{}");
        assertFalse(game.getAuditSwitch());
    }

    private static boolean toasts(String message) {
        return GameLaunch.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void cdKeysAreAnsweredByTheSdkServer() throws Exception {
        // A null reply, as for BAD, makes the game show a fixed failure toast of its own instead
        // of a server message.
        server = GameLaunch.serveSdk("/cdkey", query -> query.equals("pid=20001&cdkey=GIFT") ? "{\"message\":\"兑换成功\"}"
                : query.endsWith("USED") ? "{\"message\":\"兑换码已使用\"}" : null);
        UniWbActivity game = launchWith("{\"cdkey\":\"1\"}");
        assertTrue(game.CDKeyIsSupport());
        game.useCDKey("GIFT");
        assertTrue(toasts("兑换成功"));
        game.useCDKey("USED");
        assertTrue(toasts("兑换码已使用"));
        game.useCDKey("BAD");
        assertTrue(toasts("兑换失败"));
        // Without the cdkey value the game refuses redemption locally, even for a code the server
        // would accept.
        channelValues("{}");
        game.useCDKey("GIFT");
        assertTrue(toasts("暂不支持兑换码"));
    }

    @Test
    public void crossPromotionGameListIsJoinedAndExposuresReachTheCore() {
        UniWbActivity game = launchWith("{\"xyx\":\"a,b\"}");
        // The xyx value is handed over unchanged as the config string and as the game list, and it
        // reads as empty once removed.
        assertEquals("a,b", game.nativeGetConfigString());
        assertEquals("a,b", game.getGameList());
        game.exposure("a", "menu");
        assertTrue(logged("XYXNative", "exposure a menu"));
        channelValues("{}");
        assertEquals("", game.getGameList());
    }

    @Test
    public void rankFeedbackAndGameNameReachTheCore() {
        UniWbActivity game = GameLaunch.start();
        // The first argument does not show up in the logged line; only the four numbers reach the
        // rank core.
        game.sumbitRankData("world", 880, 2, 5, 61);
        game.openFeedback();
        game.setGameName("Tower");
        assertTrue(logged("Rank", "submit 880 2 5 61"));
        assertTrue(logged("Feedback", "open"));
        assertTrue(logged("CoreNative", "SetGameName Tower"));
    }
}
