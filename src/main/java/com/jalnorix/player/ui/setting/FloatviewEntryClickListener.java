package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

/** Item 2 opens the float-view switches. */
class ItemClickListener4 implements View.OnClickListener {
	final SettingActivity owner;

	ItemClickListener4(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingFloatviewActivity.class));
	}
}
