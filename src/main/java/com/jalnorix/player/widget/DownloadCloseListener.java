/*
 * Calls cancel rather than dismiss on the DownloadOptionDialog, and the download centre is never
 * asked to start.
 */
package com.jalnorix.player.widget;

import android.view.View;

/** The close picture cancels: nothing is downloaded. */
class DownloadCloseListener implements View.OnClickListener {
	final DownloadOptionDialog owner;

	DownloadCloseListener(DownloadOptionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}
}
