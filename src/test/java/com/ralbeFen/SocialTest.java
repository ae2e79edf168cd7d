/*
 * Exercises the social bridge between the game screen, SocialManager and its agents, reading
 * results from the shadowed log. "Unity" lines show the callbacks to the game, and agent or native
 * tags show what reached them. WX logins, user info, sharing and mini programs go through the
 * configured agent, and a platform without an agent answers false. A cancelling agent written in
 * the test is added to the shared agents list for one test and removed in a finally block. Push
 * extras of the launch intent must reach the registered callbacks exactly once.
 */
package com.ralbeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.GameLaunch.logged;
import static testsupport.GameLaunch.sentToUnity;

import android.app.Instrumentation;
import android.content.Intent;

import com.evtevel.unitybridge.UniWbActivity;
import com.sysaTia.PHManagetNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import testsupport.GameLaunch;
import unnamed.SocialAgent;
import unnamed.SocialCallback;
import unnamed.SocialResult;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /** The message of the last log line of tag that starts with prefix, or "". */
    private static String lastLog(String tag, String prefix) {
        // Keeps overwriting, so the latest match wins; returning "" when nothing matches keeps the
        // contains checks from throwing and shows an empty message on failure.
        String msg = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag) && item.msg != null && item.msg.startsWith(prefix)) msg = item.msg;
        }
        return msg;
    }

    @Test
    public void loginAnswersTrue() {
        GameLaunch.start().login(SocialDef.TYPE_WX);
        assertTrue(sentToUnity("SocialManager", "LoginCallBack", "true"));
    }

    @Test
    public void userInfoAnswersTheOpenid() {
        UniWbActivity game = GameLaunch.start();
        game.login(SocialDef.TYPE_WX);
        game.getUserInfo(SocialDef.TYPE_WX);
        // The openid comes from the login result kept by SocialManagerNative, so the callback must
        // carry the same value; an empty openid fails the check.
        String openid = SocialManagerNative.getLoginResult(SocialDef.TYPE_WX).get("openid");
        String msg = lastLog("Unity", "SocialManager GetUserInfoCallBack ");
        assertTrue(msg, openid.length() > 0 && msg.contains("openid=" + openid) && msg.endsWith("}#true"));
    }

    @Test
    public void loginAndUserInfoAnswersTheOpenid() {
        GameLaunch.start().loginAndGetUserInfo(SocialDef.TYPE_WX);
        String msg = lastLog("Unity", "SocialManager GetUserInfoCallBack ");
        // retCode=1 with a trailing #true is the answer expected from the combined login and
        // user-info call.
        assertTrue(msg, msg.contains("openid=") && msg.contains("retCode=1") && msg.endsWith("}#true"));
    }

    @Test
    public void shareAndMiniProgramReachTheAgent() {
        UniWbActivity game = GameLaunch.start();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", "hi");
        game.share(params);
        String shared = lastLog("WXSocialAgent", "share ");
        // platform=1 is expected in the shared map, even though the game passed only the title.
        assertTrue(shared, shared.contains("title=hi") && shared.contains("platform=1"));
        assertTrue(logged("SocialManagerNative", "nativeOnShareResult {retCode=1}"));
        game.openMiniProgram("gh_1", "pages/index");
        assertTrue(logged("WXSocialAgent", "launchMiniProgram gh_1 pages/index"));
    }

    @Test
    public void coreCallsAnswerTheCore() {
        GameLaunch.start();
        SocialManagerNative.login(SocialDef.TYPE_WX);
        // The native side's login answers through nativeOnLoginResult, with code 1 followed by the
        // result map.
        assertTrue(logged("SocialManagerNative", "nativeOnLoginResult 1 {"));
    }

    @Test
    public void pushedActionAndExtraOfTheLaunchIntentReachTheGameOnce() {
        final List<String> actions = new ArrayList<String>();
        final List<String> extras = new ArrayList<String>();
        PHManagetNative.setCustomerActionCallback(actions::add);
        PHManagetNative.setCustomerExtraCallback(extras::add);
        // customer_action and customer_extra travel on the intent that the launcher is opened
        // with.
        Intent push = new Intent().putExtra("customer_action", "open_shop").putExtra("customer_extra", "day=3");
        UniWbActivity game = GameLaunch.start(push);
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // A further pause and resume must not deliver the same extras again, so each list holds
        // exactly one entry.
        instrumentation.callActivityOnPause(game);
        instrumentation.callActivityOnResume(game);
        assertEquals(Arrays.asList("open_shop"), actions);
        assertEquals(Arrays.asList("day=3"), extras);
        assertTrue(logged("PHManagetNative", "nativeSetCustomerAction open_shop"));
    }

    @Test
    public void platformWithoutAgentAnswersFalse() {
        GameLaunch.start().login(SocialDef.TYPE_QQ);
        assertTrue(sentToUnity("SocialManager", "LoginCallBack", "false"));
    }

    @Test
    public void cancelledLoginAnswersFalseWithoutUserInfo() {
        UniWbActivity game = GameLaunch.start();
        SocialAgent cancelling = new SocialAgent() {
            public int getType() { return SocialDef.TYPE_FACEBOOK; }
            public void login(SocialCallback callback) { callback.onResult(new SocialResult(SocialDef.RetCode_Cancel)); }
            // Throwing here fails the test if user info is requested after the cancelled login.
            public void updateUserInfo(SocialCallback callback) { throw new AssertionError("user info after a failed login"); }
        };
        // The agents list belongs to the singleton and outlives the test, so the finally block
        // removes this agent again.
        SocialManager.getInstance().agents.add(cancelling);
        try {
            game.login(SocialDef.TYPE_FACEBOOK);
            assertTrue(sentToUnity("SocialManager", "LoginCallBack", "false"));
            game.loginAndGetUserInfo(SocialDef.TYPE_FACEBOOK);
            // The combined call stops at the cancelled login and reports its code, retCode=2, with
            // false.
            assertTrue(sentToUnity("SocialManager", "GetUserInfoCallBack", "{retCode=2}#false"));
        } finally {
            SocialManager.getInstance().agents.remove(cancelling);
        }
    }
}
