/*
 * Click handler for PermissionDialog's close icon. Like CancelSettingsListener, it only dismisses
 * and opens no settings.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * Closes the dialog.
 */
class PermissionCloseListener implements View.OnClickListener {
	final PermissionDialog owner;

	PermissionCloseListener(PermissionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
