/*
 * Click handler for a DownloadOptionDialog. It hands the dialog's downloadInfo to the app-wide
 * download centre, dismisses the dialog, and then starts SettingDownloadActivity from the dialog's
 * stored context rather than the clicked view's.
 */
package com.jalnorix.player.widget;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.setting.SettingDownloadActivity;

/** Starts the download and opens the download manager. */
class FirstButtonListener implements View.OnClickListener {
	final DownloadOptionDialog owner;

	FirstButtonListener(DownloadOptionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppContext.getInstance().downloadCenter.start(owner.downloadInfo);
		owner.dismiss();
		owner.context.startActivity(new Intent(owner.context,
				SettingDownloadActivity.class));
	}
}
