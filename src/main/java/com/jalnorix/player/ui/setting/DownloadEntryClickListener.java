/*
 * Click listener that starts SettingDownloadActivity from settings.
 */
package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

/** Item 1 opens the download manager. */
class DownloadEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	DownloadEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingDownloadActivity.class));
	}
}
