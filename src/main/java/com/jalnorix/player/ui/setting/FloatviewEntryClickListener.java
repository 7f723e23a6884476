/*
 * Click listener that starts SettingFloatviewActivity.
 */
package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

/** Item 2 opens the float-view switches. */
class FloatviewEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	FloatviewEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingFloatviewActivity.class));
	}
}
