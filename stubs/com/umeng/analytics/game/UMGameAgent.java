// Stand-in for the UMeng game analytics SDK's UMGameAgent (not available here): each call only
// logs its name and values with tag "UMeng".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Level, payment, purchase and bonus calls keep no player or currency state, unlike UMeng's game
 * SDK; their values are only joined with single spaces into a log line.
 */
public class UMGameAgent {
    private static void log(String call, Object... values) {
        StringBuilder sb = new StringBuilder(call);
        for (Object v : values) {
            sb.append(' ').append(v);
        }
        Log.i("UMeng", sb.toString());
    }

    public static void init(Context context) { log("UMGameAgent.init"); }

    public static void setPlayerLevel(int level) { log("setPlayerLevel", level); }

    public static void startLevel(String level) { log("startLevel", level); }

    public static void finishLevel(String level) { log("finishLevel", level); }

    public static void failLevel(String level) { log("failLevel", level); }

    public static void pay(double money, double coin, int source) { log("pay", money, coin, source); }

    public static void pay(double money, String item, int number, double price, int source) { log("pay", money, item, number, price, source); }

    public static void buy(String item, int number, double price) { log("buy", item, number, price); }

    public static void use(String item, int number, double price) { log("use", item, number, price); }

    public static void bonus(String item, int number, double price, int trigger) { log("bonus", item, number, price, trigger); }

    public static void bonus(double coin, int trigger) { log("bonus", coin, trigger); }
}
