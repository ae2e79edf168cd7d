package com.norneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtevel.unitybridge.UniWbActivity;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.norneVio.ADAgents.HuaweiSplashAgent;
import com.norneVio.View.NativeVideoAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void fillAgain() {
        NativeAdLoader.failCode = 0;
    }

    private static <T extends Activity> T nextScreen(Class<T> type) {
        Intent intent = GameLaunch.waitForStartedActivity(5000);
        assertNotNull("a screen is started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(GameLaunch.build(intent));
    }

    private static boolean sent(String method, String msg) {
        return GameLaunch.idleUntil(() -> GameLaunch.sentToUnity("ADManager", method, msg), 3000);
    }

    @Test
    public void videoFromTheGameIsWatchedClickedAndClosed() {
        UniWbActivity game = GameLaunch.start();
        assertTrue(game.isAdReady("video"));

        game.openAd("video");
        GameLaunch.idle(100);
        NativeVideoAdActivity video = nextScreen(NativeVideoAdActivity.class);
        assertTrue(sent("VideoCallBack", "video#true"));
        assertEquals("Open", video.holder.ppsShowDetailTv.getText().toString());

        video.holder.ppsShowDetailTv.performClick();
        assertTrue(sent("AdClicked", "video"));

        game.closeAd("video");
        assertTrue(GameLaunch.idleUntil(video::isFinishing, 3000));
        assertTrue("loaded again", GameLaunch.idleUntil(() -> game.isAdReady("video"), 3000));
    }

    @Test
    public void splashAdShowsAtLaunchAndHandsOverToTheGame() {
        UniWbActivity g = GameLaunch.start();
        System.out.println("DEBUGADS app " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        System.out.println("DEBUGADS act " + org.robolectric.Shadows.shadowOf(g).peekNextStartedActivity());
        HuaweiSplashAgent splash = nextScreen(HuaweiSplashAgent.class);
        assertTrue("shown and reported", GameLaunch.idleUntil(() -> GameLaunch.logged("PersonaADReport",
                "reportADEvent sid=1 adType=splash openType=splash position=splash status=7"), 3000));
        assertEquals("Placeholder ad", ((TextView) splash.findViewById(R.id.tv_tittle)).getText().toString());
        GameLaunch.idle(HuaweiSplashAgent.SHOW_TIME);
        assertTrue(splash.isFinishing());
    }
}
