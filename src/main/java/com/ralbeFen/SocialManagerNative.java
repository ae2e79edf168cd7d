/*
 * Static bridge for native code. Each plain static method hands its arguments to the SocialManager
 * singleton, and the native methods are the entry points SocialManager calls to deliver results as
 * string maps. Calls that go through runOnUiThread need the activity that activityOnCreate sets on
 * the singleton.
 */
package com.ralbeFen;

import java.util.HashMap;

public final class SocialManagerNative {

    /**
     * Does nothing; the manager initializes itself through activityOnCreate instead.
     */
    public static void init() {
    }

    public static void askPeopleForSomething(int pasteFrame, String[] userIds,
            String words, String viewText, int type) {
        SocialManager.getInstance().askPeopleForSomething(pasteFrame, userIds,
                words, viewText, type);
    }

    /**
     * Synchronous, unlike login. Null means no agent of this type exists or it holds no login
     * result.
     */
    public static HashMap<String, String> getLoginResult(int type) {
        return SocialManager.getInstance().getLoginResult(type);
    }
    
    public static HashMap<String, String> getUserInfo(int type) {
        return SocialManager.getInstance().getUserInfo(type);
    }

    /**
     * Returns at once. The outcome arrives later through nativeOnInviteResult, or never if the
     * platform key or agent is missing.
     */
    public static void invite(HashMap<String, String> params) {
        SocialManager.getInstance().invite(params);
    }
    
    /**
     * params must carry "platform" as a decimal type code, such as "1" for WX.
     */
    public static Boolean inviteEnable(HashMap<String, String> params) {
        return SocialManager.getInstance().inviteEnable(params);
    }
    
    public static boolean isInited(int type) {
        return SocialManager.getInstance().isInited(type);
    }

    public static boolean isLogined(int type) {
        return SocialManager.getInstance().isLogined(type);
    }

    public static boolean isSupportSocialAgent(int type) {
        return SocialManager.getInstance().isSupportSocialAgent(type);
    }
    
    public static void launchMiniProgram(int type, String miniProgramID, String path)
    {
        SocialManager.getInstance().launchMiniProgram(type, miniProgramID, path);
    }

    public static void launchPage(int type, String pageId, String webId)
    {
        SocialManager.getInstance().launchPage(type, pageId, webId);
    }
    
    public static void login(int type) {
        SocialManager.getInstance().login(type);
    }
    
    public static void logout(int type) {
        SocialManager.getInstance().logout(type);
    }
    
    public static void openApplication(int type) {
        SocialManager.getInstance().openApplication(type);
    }
    
    public static void setUserInfo(int type, HashMap<String, String> map) {
        SocialManager.getInstance().setUserInfo(type, map);
    }

    public static void share(HashMap<String, String> params) {
        SocialManager.getInstance().share(params);
    }

    // native callbacks
    public static native void nativeOnUpdateUserInfoFinish(int flag,
            HashMap<String, String> paramMap);

    public static native void nativeOnUpdateFriendInfoFinish(int flag,
            HashMap<String, String> paramMap);

    public static native void nativeOnUpdateInviteFriendInfoFinish(int flag,
            HashMap<String, String> paramMap);

    /**
     * type is the platform code given to login, so the map can be tied to its platform.
     */
    public static native void nativeOnLoginResult(int type, HashMap<String, String> paramMap);

    public static native void nativeOnLoginStatusChanged(int type, int status);

    public static native void nativeOnAskResult(HashMap<String, String> paramMap);

    public static native void nativeOnShareResult(HashMap<String, String> paramMap);

    public static native void nativeOnInviteResult(HashMap<String, String> paramMap);
    
    /**
     * op 0 asks for base info and other values take the agent's op overload. Results arrive
     * through nativeOnUpdateUserInfoFinish.
     */
    public static void updateUserInfo(int type, int op)
    {
        SocialManager.getInstance().updateUserInfo(type, op);
    }
    
    public static void login(int type, int op)
    {
        SocialManager.getInstance().login(type, op);
    }
    
}
