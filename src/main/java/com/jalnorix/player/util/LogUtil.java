/*
 * Debug logging through android.util.Log.
 */
package com.jalnorix.player.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		// String.valueOf turns a null message into the text null, since Log does not accept a null
		// message.
		Log.d(tag, String.valueOf(msg));
	}
}
