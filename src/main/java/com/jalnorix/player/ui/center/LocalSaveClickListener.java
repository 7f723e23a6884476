/*
 * Forwards each click to the owning row holder's openActionDialog; the listener keeps no state of
 * its own.
 */
package com.jalnorix.player.ui.center;

import android.view.View;

/**
 * The save button of a local game's row.
 */
class LocalSaveClickListener implements View.OnClickListener {
	final LocalGameHolder owner;

	LocalSaveClickListener(LocalGameHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openActionDialog();
	}
}
