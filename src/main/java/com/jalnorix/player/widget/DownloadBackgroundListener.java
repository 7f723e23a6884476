/*
 * Each click delegates to a new SecondButtonListener for the same dialog, so the download starts,
 * the dialog closes and the background toast shows.
 */
package com.jalnorix.player.widget;

import android.view.View;

/** The background picture does what the background button does. */
class DownloadBackgroundListener implements View.OnClickListener {
	final DownloadOptionDialog owner;

	DownloadBackgroundListener(DownloadOptionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new SecondButtonListener(owner).onClick(v);
	}
}
