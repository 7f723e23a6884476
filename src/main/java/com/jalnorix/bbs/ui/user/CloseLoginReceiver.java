/*
 * When the CloseLogin broadcast arrives, this finishes the activity held by its
 * RegisterClickListener owner; RegisterResponseCallback sends that broadcast after logging the new
 * user in.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.IntentCallback;

/**
 * Closes the login screen when a registration has logged the new user in (CloseLogin).
 */
class CloseLoginReceiver implements IntentCallback {

	final RegisterClickListener owner;

	CloseLoginReceiver(RegisterClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.activity.finish();
	}
}
