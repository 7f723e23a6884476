/*
 * Click listener that finishes the family apps screen.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

/** The family apps' logo goes back. */
class FamilyLogoClickListener implements View.OnClickListener {
	final SettingFamilyActivity owner;

	FamilyLogoClickListener(SettingFamilyActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
