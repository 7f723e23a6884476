/*
 * Click listener that finishes the download manager screen.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

/** The download manager's back button closes it. */
class DownloadBackClickListener implements View.OnClickListener {
	final SettingDownloadActivity owner;

	DownloadBackClickListener(SettingDownloadActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
