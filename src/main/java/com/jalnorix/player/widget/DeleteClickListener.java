/*
 * Opens the confirmation dialog for a delete in an ActionDialog. The message text depends on the
 * owner's type, confirming goes to DeleteConfirmCallback, and cancelling goes to
 * DeleteCancelListener.
 */
package com.jalnorix.player.widget;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final ActionDialog owner;

	DeleteClickListener(ActionDialog actionDialog) {
		this.owner = actionDialog;
	}

	@Override
	public void onClick(View view) {
		// 删除按钮
		owner.confirmDialog = new MessageDialog(owner.context);
		owner.confirmDialog.setHeadline(owner.context.getString(2131493255));
		// Only types 0 and 2 get a message; for any other type the body text is left unset.
		if (owner.type == 0) {
			owner.confirmDialog.setMessageText(owner.context
					.getString(2131493240));
		} else if (owner.type == 2) {
			owner.confirmDialog.setMessageText(owner.context.getString(2131493276));
		}
		owner.confirmDialog.setPositiveButton(owner.context.getString(2131492872),
				new DeleteConfirmCallback(this));
		owner.confirmDialog.setNegativeButton(owner.context.getString(2131492873),
				new DeleteCancelListener(this));
		owner.confirmDialog.show();
	}

}
