package com.jalnorix.player.ui.setting;

import android.view.View;

/** The settings logo goes back. */
class ItemClickListener2 implements View.OnClickListener {
	final SettingActivity owner;

	ItemClickListener2(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
