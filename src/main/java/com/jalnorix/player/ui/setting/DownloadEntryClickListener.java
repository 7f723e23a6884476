package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

/** Item 1 opens the download manager. */
class ItemClickListener3 implements View.OnClickListener {
	final SettingActivity owner;

	ItemClickListener3(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingDownloadActivity.class));
	}
}
