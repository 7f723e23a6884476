/*
 * Click handler bound to one MessageDialog that only dismisses it, as CloseClickListener does, and
 * runs no callback.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * Closes the dialog.
 */
class IconClickListener implements View.OnClickListener {
	final MessageDialog owner;

	IconClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
