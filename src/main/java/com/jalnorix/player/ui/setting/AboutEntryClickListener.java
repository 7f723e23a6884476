/*
 * Click listener that starts SettingAboutActivity from the settings screen.
 */
package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

/** Item 8 opens the about page. */
class AboutEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	AboutEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingAboutActivity.class));
	}
}
