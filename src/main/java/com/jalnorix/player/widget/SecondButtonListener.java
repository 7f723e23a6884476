/*
 * Click handler for a DownloadOptionDialog. It passes the downloadInfo to the app-wide download
 * centre, dismisses the dialog and shows a toast from the dialog's context.
 * DownloadBackgroundListener reuses it.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.MessageUtil;

/** Starts the download and keeps it in the background. */
class SecondButtonListener implements View.OnClickListener {
	final DownloadOptionDialog owner;

	SecondButtonListener(DownloadOptionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppContext.getInstance().downloadCenter.start(owner.downloadInfo);
		owner.dismiss();
		MessageUtil.showToast(owner.context, "已在后台下载");
	}
}
