/*
 * Closes the owning ChajianInfoActivity when the back button it is set on is clicked.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;

class ChajianInfoCloseListener implements View.OnClickListener {
	final ChajianInfoActivity activity;

	ChajianInfoCloseListener(ChajianInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
