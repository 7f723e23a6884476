/*
 * Handles the result of a ManageArchiveSyncThread run and closes the wait dialog. On what 0 it
 * shows the success toast, sets status -10 on the archive at the stored position, then rebinds and
 * notifies the adapter. Any other value shows the error toast.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.widget.MessageDialog;

class ArchiveUpdateHandler extends Handler {
	final ArchiveManageViewHolder holder;
	final MessageDialog dialog;
	final int position;
	ArchiveUpdateHandler(ArchiveManageViewHolder holder,MessageDialog dialog ,final int position) {
		this.holder = holder;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg) {
		dialog.dismiss();
		if (msg.what == 0) {
			MessageUtil.showToast(holder.context, R.string.manage_archive_update_state_new);
			// Status -10 makes the next bind disable the detail button. The button only shows in
			// mode 0, whose list is appData.archives.
			holder.adapter.appData.archives.get(position).status = -10;
			holder.bindView(0);
			holder.adapter.notifyDataSetChanged();
		} else {
			MessageUtil.showToast(holder.context, R.string.manage_archive_update_state_error);
		}
	}
}
