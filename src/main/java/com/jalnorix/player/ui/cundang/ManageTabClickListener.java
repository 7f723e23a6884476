package com.jalnorix.player.ui.cundang;

import android.view.View;

/**
 * A tab of the user's archives shows its list.
 */
class ManageTabClickListener implements View.OnClickListener {
	final ArchiveManageActivity owner;
	final int mode;

	ManageTabClickListener(ArchiveManageActivity owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		owner.showTab(mode);
	}
}
