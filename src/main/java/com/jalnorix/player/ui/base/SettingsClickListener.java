/*
 * Click handler that opens SettingActivity from the activity held by UserMenuFragment, with no
 * login check, unlike the avatar and check-in handlers.
 */
package com.jalnorix.player.ui.base;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.setting.SettingActivity;

class SettingsClickListener implements View.OnClickListener {
	final UserMenuFragment owner;

	SettingsClickListener(UserMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.startActivity(new Intent(owner.activity, SettingActivity.class));
	}
}
