/*
 * Checks that game-side analytics calls reach the UMeng agent by reading the "UMeng" lines in the
 * shadowed log after GameLaunch has brought up the game screen. Level, custom-event and payment
 * calls are matched by message prefix, and the pay channel mapping is checked directly on
 * UMengAgent. The timing test moves EvtevelLoader.startTime back and restores it afterwards,
 * because statics outlive a test in the sandbox.
 */
package com.melleTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.GameLaunch.logged;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.evtevel.unitybridge.UniWbActivity;
import com.melleTo.Agents.UMengAgent;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelUmengTJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** The message of the first "UMeng" log line that starts with text. */
    private static String umeng(String text) {
        // Scans in log order, so with several matching lines the earliest wins; a miss throws, and
        // the failure message names the expected call.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("UMeng".equals(item.tag) && item.msg.startsWith(text)) return item.msg;
        }
        throw new AssertionError("no UMeng call " + text);
    }

    @Test
    public void levelStartedAndFinishedReachesUMeng() {
        UniWbActivity game = GameLaunch.start();
        game.startLevel("12");
        game.finishLevel("12", "300");
        assertTrue(logged("UMeng", "startLevel 12"));
        assertTrue(logged("UMeng", "finishLevel 12"));
    }

    @Test
    public void customEventCarriesItsMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("item", "sword");
        GameLaunch.start().TJCustomEvent("shop_buy", params);
        assertEquals("onEvent shop_buy {item=sword}", umeng("onEvent shop_buy"));
    }

    @Test
    public void payStatsCarryTheirAmounts() {
        UniWbActivity game = GameLaunch.start();
        // The last argument is the pay channel: 5 is logged as 25 and 120 as 70, the same shift
        // that payChannelsMapIntoUMengsRange checks.
        game.TJPay(6.0, 60.0, 5);
        game.TJPayAndBuy(12.0, "gem", 3, 40.0, 120);
        assertTrue(logged("UMeng", "pay 6.0 60.0 25"));
        assertTrue(logged("UMeng", "pay 12.0 gem 3 40.0 70"));
    }

    @Test
    public void appKeyIsTheManifestsAndGooglePlayIsReportedAsGoogle() {
        UniWbActivity game = GameLaunch.start();
        assertEquals("evtevel20001key", game.getAppKey());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The channel metadata is written after launch, so the assertion holds only if getChannel
        // reads the manifest metadata when it is called.
        info.applicationInfo.metaData.putString("com.google.purchase.channel", "google_play");
        assertEquals("google", game.getChannel());
    }

    @Test
    public void payChannelsMapIntoUMengsRange() {
        // The asserted points: 1 to 29 go up by 20 (1 gives 21, 29 gives 49), 100 to 149 go down
        // by 50, and 0, 30 and 150 all give 1.
        assertEquals(21, UMengAgent.convertPayType(1));
        assertEquals(49, UMengAgent.convertPayType(29));
        assertEquals(1, UMengAgent.convertPayType(30));
        assertEquals(50, UMengAgent.convertPayType(100));
        assertEquals(99, UMengAgent.convertPayType(149));
        assertEquals(1, UMengAgent.convertPayType(150));
        assertEquals(1, UMengAgent.convertPayType(0));
    }

    @Test
    public void timingEventOverFortySecondsIsRenamed() {
        GameLaunch.start();
        long started = EvtevelLoader.startTime;
        // Sets 55 seconds of elapsed time; the expected report renames the event to ad_time_error
        // and carries time=40, not 55.
        EvtevelLoader.startTime = System.currentTimeMillis() - 55000;
        try {
            EvtevelUmengTJ.event("ad_first_show_new");
        } finally {
            EvtevelLoader.startTime = started;
        }
        String call = umeng("onEventObject ad_time_error");
        assertTrue(call, call.contains("eventId=ad_first_show_new") && call.contains("time=40"));
    }
}
