/*
 * Click listener that builds and shows a new PermissionDialog on each tap.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

import com.jalnorix.player.widget.PermissionDialog;

/** Item 3 shows the overlay permission dialog. */
class PermissionEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	PermissionEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new PermissionDialog(owner).show();
	}
}
