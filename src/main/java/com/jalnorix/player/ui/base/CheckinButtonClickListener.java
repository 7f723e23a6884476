/*
 * Click handler that gates check-in on the fragment's login state. CheckinDialog, which leads to
 * CheckinTask sending the user's AccessKey, is built only after the login check passes.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

import com.jalnorix.player.ui.center.CheckinDialog;

/**
 * Check-in: the login screen first for a logged-out user, else CheckinDialog.
 */
class CheckinButtonClickListener implements View.OnClickListener {
	final UserMenuFragment owner;

	CheckinButtonClickListener(UserMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.isLoggedIn()) {
			owner.openLogin();
			return;
		}
		new CheckinDialog(owner.activity).show();
	}
}
