/*
 * Click handler bound to one MessageDialog that dismisses it and runs no callback.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * Closes the dialog.
 */
class CloseClickListener implements View.OnClickListener {
	final MessageDialog owner;

	CloseClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
