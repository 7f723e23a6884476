/*
 * Reads and writes the app's kept values in one private preferences file named
 * "preference_helper".
 */
package com.jalnorix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the app keeps between starts (login name, access key, first-start flags).
 */
public class PreferenceHelper {

	private SharedPreferences preferences;

	private PreferenceHelper(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(
				"preference_helper", Context.MODE_PRIVATE);
	}

	/**
	 * Builds a new helper on every call; all of them open the same file through the application
	 * context, so no activity is held.
	 */
	public static PreferenceHelper getInstance(Context context) {
		return new PreferenceHelper(context);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/** A null value removes the key. */
	public void putString(String key, String value) {
		// commit writes before it returns, so the value is stored when this call ends.
		preferences.edit().putString(key, value).commit();
	}
}
