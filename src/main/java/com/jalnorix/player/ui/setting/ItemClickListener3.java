package com.jalnorix.player.ui.setting;

import android.view.View;

// TEMP(issue 9): owner issue 6
class ItemClickListener3 implements View.OnClickListener {
	ItemClickListener3(SettingActivity owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
