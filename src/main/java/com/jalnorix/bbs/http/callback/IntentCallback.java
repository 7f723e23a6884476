/*
 * CallbackReceiver.onReceive calls this for each matching broadcast, passing its context and
 * intent.
 */
package com.jalnorix.bbs.http.callback;

import android.content.Context;
import android.content.Intent;

/**
 * Receives one of the app's broadcasts (registered through AppUtils.registerReceiver).
 */
public interface IntentCallback {

	void onReceive(Context context, Intent intent);
}
