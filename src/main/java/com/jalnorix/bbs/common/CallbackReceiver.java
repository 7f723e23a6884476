/*
 * Adapts BroadcastReceiver to IntentCallback so that AppUtils.registerReceiver can take a plain
 * callback. onReceive runs on the main thread and passes the context and intent on unchanged.
 */
package com.jalnorix.bbs.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentCallback;

/**
 * A receiver that hands its broadcasts to an IntentCallback.
 */
class CallbackReceiver extends BroadcastReceiver {

	final IntentCallback callback;

	CallbackReceiver(IntentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		callback.onReceive(context, intent);
	}
}
