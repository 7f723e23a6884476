/*
 * Closes ChajianActivity on each click by calling finish on the activity it was built with, and
 * holds nothing else.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;

/**
 * The back button closes the plugin list.
 */
class BackClickListener implements View.OnClickListener {
	final ChajianActivity activity;

	BackClickListener(ChajianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
