/*
 * Click listener that opens the forum home through MessageUtil.openCommunity, with the settings
 * activity as the context.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;

import com.jalnorix.player.util.MessageUtil;

/** Item 6 opens the game community (the forum's home page). */
class CommunityEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	CommunityEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// false keeps the activity as the context instead of the application context.
		MessageUtil.openCommunity(owner, false);
	}
}
