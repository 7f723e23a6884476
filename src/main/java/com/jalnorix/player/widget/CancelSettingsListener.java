/*
 * Click handler bound to one PermissionDialog that only dismisses it, so the settings page is not
 * opened.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * Closes the dialog.
 */
class CancelSettingsListener implements View.OnClickListener {
	final PermissionDialog owner;

	CancelSettingsListener(PermissionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
