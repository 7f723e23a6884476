/*
 * Click listener that dismisses its ActionDialog; ActionDialog sets one instance on both the
 * cancel button and the close icon.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * Closes the ActionDialog.
 */
class ActionCloseListener implements View.OnClickListener {
	final ActionDialog owner;

	ActionCloseListener(ActionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
