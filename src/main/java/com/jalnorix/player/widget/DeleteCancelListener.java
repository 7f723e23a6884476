/*
 * ConfirmCallback for the cancel choice of DeleteClickListener's confirmation. Its onClick body is
 * empty and touches neither the dialog nor the owner.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;

/**
 * Cancel of the delete confirmation: nothing is deleted (the confirmation closes itself).
 */
class DeleteCancelListener implements ConfirmCallback {
	final DeleteClickListener owner;

	DeleteCancelListener(DeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Dialog dialog) {
	}
}
