/*
 * Ties a broadcast subscription to a view's time in a window. Attaching registers for
 * ACTION_REFRESH through AppContext, detaching unregisters, and every broadcast redraws the owning
 * page.
 */
package com.jalnorix.player.ui.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.AppContext;

/** Refreshes a download page on the download manager's broadcasts while the page is shown. */
class DownloadRefreshReceiver extends BroadcastReceiver implements
		View.OnAttachStateChangeListener {
	final DownloadPage owner;

	DownloadRefreshReceiver(DownloadPage owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.refresh();
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		AppContext.getInstance().registerBroadcastReceiver(this,
				new String[] { DownloadCenter.ACTION_REFRESH });
		// Refreshing on attach picks up changes made while the page was off screen and not
		// registered.
		owner.refresh();
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		AppContext.getInstance().unregisterBroadcastReceiver(this);
	}
}
