package com.jalnorix.player.ui.setting;

import android.view.View;

// TEMP(issue 9): owner issue 6
class ItemClickListener2 implements View.OnClickListener {
	ItemClickListener2(SettingActivity owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
