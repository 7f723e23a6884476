package com.jalnorix.player.ui.setting;

import android.view.View;

import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.util.MessageUtil;

/** Item 7 opens the help page. */
class ItemClickListener9 implements View.OnClickListener {
	final SettingActivity owner;

	ItemClickListener9(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MessageUtil.openUrl(owner, AppSettings.DEFAULT_SERVER + "/help/");
	}
}
