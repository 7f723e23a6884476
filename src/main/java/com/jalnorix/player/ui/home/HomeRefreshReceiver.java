/*
 * Answers any broadcast it is registered for by calling the owner's onPageSelected with 0,
 * whatever the intent carries.
 */
package com.jalnorix.player.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home data loaded or user changed: both home pages are refreshed.
 */
class HomeRefreshReceiver extends BroadcastReceiver {
	final HomeFragment owner;

	HomeRefreshReceiver(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.onPageSelected(0);
	}
}
