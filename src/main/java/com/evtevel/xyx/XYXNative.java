package com.evtevel.xyx;

import android.util.Log;

import com.selnoVio.MmChnlManager;

import java.util.ArrayList;

/**
 * Cross-promotion of other games. The config is the channel value "xyx" of the native core: the
 * promoted games' names, comma-separated. Exposures are reported to the log.
 */
public class XYXNative {
    public static final String TAG = "XYXNative";

    public static class Config {
        private ArrayList<String> gameList = new ArrayList<String>();

        public Config(String config) {
            for (String game : config.split(",")) {
                if (game.length() > 0) {
                    gameList.add(game);
                }
            }
        }

        public ArrayList<String> getGameList() {
            return gameList;
        }
    }

    public static void exposure(String gameName, String position) {
        Log.i(TAG, "exposure " + gameName + " " + position);
    }

    public static String nativeGetConfigString() {
        return MmChnlManager.nativeGetValue("xyx");
    }

    public static Config getConfig() {
        return new Config(nativeGetConfigString());
    }
}
