/*
 * Click listener that finishes the float-view switch screen.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

/** The float-view switches' logo goes back. */
class FloatviewBackClickListener implements View.OnClickListener {
	final SettingFloatviewActivity owner;

	FloatviewBackClickListener(SettingFloatviewActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
