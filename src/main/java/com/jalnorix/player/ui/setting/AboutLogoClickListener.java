/*
 * Click listener that finishes the about screen and returns to the screen below it.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

/** The about page's logo goes back. */
class AboutLogoClickListener implements View.OnClickListener {
	final SettingAboutActivity owner;

	AboutLogoClickListener(SettingAboutActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
