/*
 * Click handler bound to one PermissionDialog that delegates to its openAppSettings. It does not
 * dismiss the dialog itself.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * Opens this app's page in the system settings, where the overlay permission is granted.
 */
class OpenSettingsListener implements View.OnClickListener {
	final PermissionDialog owner;

	OpenSettingsListener(PermissionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openAppSettings();
	}
}
