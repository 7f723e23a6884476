package com.jalnorix.player.ui.cundang;

import android.view.View;

/**
 * Turns the select mode of the user's archives on or off.
 */
class SelectModeClickListener implements View.OnClickListener {
	final ArchiveManageActivity owner;

	SelectModeClickListener(ArchiveManageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleSelect();
	}
}
