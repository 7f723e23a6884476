/*
 * Click listener that finishes the settings screen.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

/** The settings logo goes back. */
class SettingLogoClickListener implements View.OnClickListener {
	final SettingActivity owner;

	SettingLogoClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
