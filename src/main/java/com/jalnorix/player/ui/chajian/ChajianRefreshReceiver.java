/*
 * Runs on a broadcast and has both adapters of the given activity redraw their rows. It loads
 * nothing itself; the adapters reread their data when they are notified.
 */
package com.jalnorix.player.ui.chajian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws ChajianActivity's two lists when the plugin data has changed.
 */
class ChajianRefreshReceiver extends BroadcastReceiver {
	final ChajianActivity activity;

	ChajianRefreshReceiver(ChajianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both lists are told because either the tools or the more tools may have changed.
		activity.toolsAdapter.notifyDataSetChanged();
		activity.toolsMoreAdapter.notifyDataSetChanged();
	}
}
