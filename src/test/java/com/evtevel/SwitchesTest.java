package com.evtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.GameLaunch.logged;

import com.evtevel.unitybridge.UniWbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {

    /** Sets the channel values: the getMmparam reply that the start screen keeps. */
    private static void channelValues(String json) {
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
        assertEquals("1", game.getRedPacketSwitch());
        assertTrue(game.getAuditSwitch());
        assertEquals("on", game.getCustomSwitch("fishing"));
        assertEquals("", game.getCustomSwitch("absent"));
    }

    @Test
    public void auditSwitchIsOnlyTrueForZero() {
        UniWbActivity game = launchWith("{\"audit\":\"1\"}");
        assertFalse(game.getAuditSwitch());
        channelValues("{}");
        assertFalse(game.getAuditSwitch());
    }

    @Test
    public void cdKeyResultMessageIsToasted() {
        UniWbActivity game = launchWith("{}");
        assertFalse(game.CDKeyIsSupport());
        game.useCDKey("GIFT2024");
        GameLaunch.idle(100);
        assertEquals("暂不支持兑换码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportedCdKeyWithoutAServiceIsNotValid() {
        UniWbActivity game = launchWith("{\"cdkey\":\"1\"}");
        assertTrue(game.CDKeyIsSupport());
        game.useCDKey("GIFT2024");
        GameLaunch.idle(100);
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crossPromotionGameListIsJoined() {
        UniWbActivity game = launchWith("{\"xyx\":\"a,b\"}");
        assertEquals("a,b", game.nativeGetConfigString());
        assertEquals("a,b", game.getGameList());
        channelValues("{}");
        assertEquals("", game.getGameList());
    }

    @Test
    public void rankFeedbackAndGameNameReachTheCore() {
        UniWbActivity game = GameLaunch.start();
        game.sumbitRankData("world", 880, 2, 5, 61);
        game.openFeedback();
        game.setGameName("Tower");
        assertTrue(logged("Rank", "submit 880 2 5 61"));
        assertTrue(logged("Feedback", "open"));
        assertTrue(logged("CoreNative", "SetGameName Tower"));
    }
}
