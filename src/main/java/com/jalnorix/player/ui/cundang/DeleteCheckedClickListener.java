package com.jalnorix.player.ui.cundang;

import android.view.View;

/**
 * Deletes the checked archives.
 */
class DeleteCheckedClickListener implements View.OnClickListener {
	final ArchiveManageActivity owner;

	DeleteCheckedClickListener(ArchiveManageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.deleteChecked();
	}
}
