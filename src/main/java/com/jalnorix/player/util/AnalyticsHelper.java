package com.jalnorix.player.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stands in for the analytics service the app reports its users' actions to, which can't be had:
 * each event is written to the log under the tag "analytics".
 */
public class AnalyticsHelper {

	public static void onEvent(Context context, String event) {
		Log.i("analytics", event);
	}

	public static void onEvent(Context context, String event, Map<String, String> infos) {
		Log.i("analytics", event + " " + infos);
	}
}
