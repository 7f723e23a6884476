/*
 * Click listener that starts SearchActivity from settings.
 */
package com.jalnorix.player.ui.setting;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.common.SearchActivity;

/** Item 7 opens the search. */
class SearchEntryClickListener implements View.OnClickListener {
	final SettingActivity owner;

	SearchEntryClickListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SearchActivity.class));
	}
}
