/*
 * Runs on the refresh broadcast that PluginFragment registers and redraws the matching and hot
 * pages; the latest page is left as it is.
 */
package com.jalnorix.player.ui.chajian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the plugin tab's game data again when it has (re)loaded.
 */
class PluginRefreshReceiver extends BroadcastReceiver {
	final PluginFragment owner;

	PluginRefreshReceiver(PluginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.matchingView.refresh();
		owner.hotView.refresh();
	}
}
