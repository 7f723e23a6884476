/*
 * Routes a click to ArchiveManageActivity according to the which value given when the listener was
 * made.
 */
package com.jalnorix.player.ui.cundang;

import android.view.View;

/**
 * The buttons of the user's archives: a tab (0, 1) shows its list, 2 turns the select mode on or
 * off, 3 deletes the checked archives.
 */
class ManageButtonListener implements View.OnClickListener {
	final ArchiveManageActivity owner;
	final int which;

	ManageButtonListener(ArchiveManageActivity owner, int which) {
		this.owner = owner;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		// 0 and 1 are tab indexes passed on as the mode; every value above 2 deletes, as 3 does.
		if (which < 2) {
			owner.showTab(which);
		} else if (which == 2) {
			owner.toggleSelect();
		} else {
			owner.deleteChecked();
		}
	}
}
