/*
 * Confirm-button callback for CheckinDialog. Each press starts a fresh CheckinTask bound to the
 * dialog, whose activity then shows the result.
 */
package com.jalnorix.player.ui.center;

import android.app.Dialog;

import com.jalnorix.player.widget.ConfirmCallback;

class CheckinConfirmCallback implements ConfirmCallback {
	final CheckinDialog owner;

	CheckinConfirmCallback(CheckinDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Dialog dialog) {
		new CheckinTask(owner).execute();
	}
}
