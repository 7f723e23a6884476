/*
 * Starts ArchiveManageActivity from SaveFragment's activity when the tab's top button is clicked,
 * using the fragment to launch it.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Intent;
import android.view.View;

/**
 * The archives tab's top button opens the user's archives.
 */
class ManageClickListener implements View.OnClickListener {
	final SaveFragment owner;

	ManageClickListener(SaveFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.getActivity(), ArchiveManageActivity.class));
	}
}
