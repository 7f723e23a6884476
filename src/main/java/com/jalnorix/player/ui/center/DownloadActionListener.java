/*
 * Click handler for a download row's action button. It reads the holder's DownloadInfo when
 * clicked, so a recycled row acts on its new item.
 */
package com.jalnorix.player.ui.center;

import android.view.View;

import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.ui.AppContext;

/** A row's button: starts a failed download again, or opens a finished one's installer. */
class DownloadActionListener implements View.OnClickListener {
	final DownloadHolder holder;

	DownloadActionListener(DownloadHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DownloadCenter center = AppContext.getInstance().downloadCenter;
		// Every state other than failed goes to install. The row shows this button only for failed
		// downloads and for finished ones that can be installed.
		if (holder.info.state == DownloadInfo.STATE_FAILED) {
			center.start(holder.info);
		} else {
			center.install(holder.info);
		}
	}
}
