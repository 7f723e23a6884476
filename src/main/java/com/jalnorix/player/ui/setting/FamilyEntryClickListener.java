/*
 * Click listener that starts SettingFamilyActivity.
 */
package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

/** Item 5 opens the family apps. */
class FamilyEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	FamilyEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingFamilyActivity.class));
	}
}
