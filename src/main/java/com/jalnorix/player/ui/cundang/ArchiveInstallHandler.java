/*
 * Receives the result of an archive install that ArchiveManageViewHolder.loadArchive started, and
 * closes its blocking dialog. msg.what then picks a toast: -3, -2 and -1 each have their own
 * message, and every other value shows the manage_archive_msg_uninstall text.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.widget.MessageDialog;

class ArchiveInstallHandler extends Handler {
	final ArchiveManageViewHolder holder;
	final MessageDialog dialog;
	
	ArchiveInstallHandler(ArchiveManageViewHolder archiveManageViewHolder,MessageDialog mdInstalling) {
		this.holder = archiveManageViewHolder;
		this.dialog = mdInstalling;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before any branch so the non-cancelable dialog closes whatever the result.
		dialog.dismiss();
		if (msg.what == -3) {
			MessageUtil.showToast(holder.context, R.string.manage_archive_msg_install_fail);
		} else if (msg.what == -2){
			MessageUtil.showToast(holder.context, R.string.manage_archive_msg_exist);
		} else if (msg.what == -1) {
			MessageUtil.showToast(holder.context, R.string.manage_archive_msg_nofile);
		} else {
			MessageUtil.showToast(holder.context, R.string.manage_archive_msg_uninstall);
		}
	}
}
