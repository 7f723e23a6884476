/*
 * Reloads the user screen whenever its registered intent arrives, by calling the activity's
 * refreshUserInfo; the intent's contents are not read.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentCallback;

class RefreshReceiver implements IntentCallback {

	final UserInfoActiviy activity;

	RefreshReceiver(UserInfoActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshUserInfo();
	}
}
