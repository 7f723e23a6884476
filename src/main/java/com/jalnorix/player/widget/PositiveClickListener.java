/*
 * Reads positiveListener at click time. The callback gets the dialog while it is still showing,
 * and a null callback just closes the dialog.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * The positive button: runs its callback, then closes the dialog.
 */
class PositiveClickListener implements View.OnClickListener {
	final MessageDialog owner;

	PositiveClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.positiveListener != null) {
			owner.positiveListener.onClick(owner);
		}
		owner.dismiss();
	}
}
