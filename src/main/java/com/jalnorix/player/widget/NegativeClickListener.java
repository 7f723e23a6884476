/*
 * Reads negativeListener at click time, so a callback set after wiring still runs. The callback
 * gets the dialog before dismiss, and a null callback just closes the dialog.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * The negative button: runs its callback, then closes the dialog.
 */
class NegativeClickListener implements View.OnClickListener {
	final MessageDialog owner;

	NegativeClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.negativeListener != null) {
			owner.negativeListener.onClick(owner);
		}
		owner.dismiss();
	}
}
