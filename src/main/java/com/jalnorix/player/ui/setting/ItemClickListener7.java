package com.jalnorix.player.ui.setting;

import android.view.View;

// TEMP(issue 9): owner issue 6
class ItemClickListener7 implements View.OnClickListener {
	ItemClickListener7(SettingActivity owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
