package com.google.extra;

public class Extra {

    public static void postLevelData(int startlevel, int chapter, int level,int levelStars) {
        GameHelper.getInstance().postLevelData(true, startlevel,chapter,level,levelStars);
    }

    public static void openActivityWeb(String title, int w, int h, int x, int y) {
        GameHelper.getInstance().openActivityWeb(title,w,h,x,y);
    }

    public static void openUserAgreement() {
        GameHelper.getInstance().openUserAgreement();
    }

    public static void openRank(String title) {
        GameHelper.getInstance().openBonusWeb(title);
    }

    public static void openHeadlineDialog(String title) {
        GameHelper.getInstance().openHeadlineWeb(title);
    }


}
