/*
 * Keeps the app's user in step with the forum's login broadcasts through AppContext. onReceive
 * tells only the logout action apart.
 */
package com.jalnorix.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player side follows the forum's login: LoginSuccess and WebCheckinMain load the user,
 * LoginOutSuccess clears it.
 */
class LoginStateReceiver extends BroadcastReceiver {

	static final String LOGIN = "com.jalnorix.bbs.action.LoginSuccess";
	static final String LOGOUT = "com.jalnorix.bbs.action.LoginOutSuccess";
	static final String CHECKIN = "com.jalnorix.bbs.action.WebCheckinMain";

	final AppContext owner;

	LoginStateReceiver(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (LOGOUT.equals(intent.getAction())) {
			owner.setUser(null);
		} else {
			// Every other action reloads the user through owner.loadUser(): LOGIN, CHECKIN, or any
			// action not listed here.
			owner.loadUser();
		}
	}
}
