package com.evtevel.xyx;

import java.util.ArrayList;

/**
 * Cross-promotion of other games. The config is the channel value "xyx" of the native core: the
 * promoted games' names, comma-separated. Exposures are reported to the native core.
 */
public class XYXNative {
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

	public static native void exposure(String gameName, String position);

	public static native String nativeGetConfigString();

	public static Config getConfig() {
		return new Config(nativeGetConfigString());
	}
}
