/*
 * Routes the title bar's back button through HotGameActivity.onBackPressed, so both ways out share
 * one path.
 */
package com.jalnorix.player.ui.common;

import android.view.View;

/**
 * The hot-zone screen's back button: like the back key, it cancels a pending load and closes.
 */
class BackClickListener implements View.OnClickListener {
	final HotGameActivity owner;

	BackClickListener(HotGameActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
