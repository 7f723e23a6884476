/*
 * Carries out a confirmed delete for the ActionDialog reached through the click listener. It shows
 * a status, takes away the ways to close the dialog, and starts the delete that matches the
 * owner's type.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.view.View;

import com.jalnorix.player.ui.AppContext;

class DeleteConfirmCallback implements ConfirmCallback {
	final DeleteClickListener owner;

	DeleteConfirmCallback(DeleteClickListener deleteClickListener) {
		this.owner = deleteClickListener;
	}

	@Override
	public void onClick(Dialog dialog) {
		owner.owner.statusView.setText(owner.owner.context.getString(2131493242));
		// Hiding the close icon and the cancel button keeps the ActionDialog from being closed
		// while the delete runs.
		owner.owner.closeIcon.setVisibility(View.GONE);
		owner.owner.cancelButton.setVisibility(View.GONE);
		// Type 0 deletes an archive and type 2 deletes a bookmark. Any other type starts nothing,
		// but the status still changes and the confirmation still closes.
		switch (owner.owner.type) {
		case 0:
			// 删除存档
			AppContext.getInstance().deleteArchive();
			break;
		case 2:
			AppContext.getInstance().deleteBookmark();
			break;
		}
		// This closes the confirmation dialog it was passed, not the ActionDialog.
		dialog.dismiss();
	}
}
