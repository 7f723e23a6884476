/*
 * Receives an ArchiveSyncThread result for ArchiveViewHolder.downloadArchive. It closes the wait
 * dialog, refreshes the list, and shows the create message for what 0 or the download message
 * otherwise.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.widget.MessageDialog;

class DownloadHandler extends Handler {
	final ArchiveViewHolder holder;
	final MessageDialog dialog;
	
	DownloadHandler(ArchiveViewHolder archiveViewHolder,MessageDialog md) {
		this.holder = archiveViewHolder;
		this.dialog = md;
	}

	@Override
	public void handleMessage(Message msg) {
		dialog.dismiss();
		// Notifies for every result, so rows rebind even when what is non-zero.
		holder.adapter.notifyDataSetChanged();
		if (msg.what == 0) {
			MessageUtil.showToast(holder.context, R.string.archive_download_msg_create);
		} else {
			MessageUtil.showToast(holder.context, R.string.archive_download_msg_download);
		}
	}
}
