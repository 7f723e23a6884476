/*
 * Reads and writes the app's settings in the private shared-preferences file app_settings,
 * alongside a few fixed static values.
 */
package com.jalnorix.player.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: switches kept in shared preferences, and the fixed choices of this build.
 */
public class AppSettings {

	/** The address of the portal and forum server that every request goes to. */
	public static final String DEFAULT_SERVER = "http://www.appsite.example";

	public static boolean useAltLayout = false;

	public static boolean gameToolsEnabled = true;

	public static String[] defaultComments = new String[] { "很好用，赞一个！",
			"非常实用的工具", "下载很快，支持一下", "好东西，收藏了", "感谢分享！", "不错，推荐给朋友" };

	private SharedPreferences preferences;

	private AppSettings(Context context) {
		preferences = context.getSharedPreferences("app_settings",
				Context.MODE_PRIVATE);
	}

	public static AppSettings getInstance() {
		// Each call builds a new object over the same preferences file. It needs AppContext's
		// instance, so it works only after the application's onCreate has run.
		return new AppSettings(AppContext.getInstance());
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously on the calling thread.
		preferences.edit().putBoolean(key, value).commit();
	}

	public String getServerAddress() {
		// Read again on every request, so a new address applies from the next request. The default
		// is used until an address is stored.
		return preferences.getString("server_address", DEFAULT_SERVER);
	}

	public void setServerAddress(String address) {
		preferences.edit().putString("server_address", address).commit();
	}
}
