/*
 * Hands the click to the HotActivityHolder stored as the row view's tag, so the row's adapter must
 * set that tag on every row.
 */
package com.jalnorix.player.ui.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * A hot activity row opens its page.
 */
class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final HomeContentView owner;

	ActivityItemClickListener(HomeContentView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((HotActivityHolder) view.getTag()).openActivity();
	}
}
