/*
 * Click handler that starts SearchActivity from the home screen with a plain intent that carries
 * no extras.
 */
package com.jalnorix.player.ui.base;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.common.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final HomeActivity owner;

	SearchClickListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, SearchActivity.class));
	}
}
