/*
 * Static entry points that forward to the GameHelper singleton. postLevelData always passes true
 * as the first argument, and openRank and openHeadlineDialog call openBonusWeb and
 * openHeadlineWeb.
 */
package com.google.extra;

public class Extra {

    public static void postLevelData(int startlevel, int chapter, int level,int levelStars) {
        GameHelper.getInstance().postLevelData(true, startlevel,chapter,level,levelStars);
    }

    public static void openActivityWeb(String url, int level, int score, int coins, int total) {
        GameHelper.getInstance().openActivityWeb(url,level,score,coins,total);
    }

    public static void openUserAgreement() {
        GameHelper.getInstance().openUserAgreement();
    }

    public static void openRank(String url) {
        GameHelper.getInstance().openBonusWeb(url);
    }

    public static void openHeadlineDialog(String url) {
        GameHelper.getInstance().openHeadlineWeb(url);
    }


}
