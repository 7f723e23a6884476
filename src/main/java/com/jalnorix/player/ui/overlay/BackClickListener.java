/*
 * Sends code 311 to the panel's handler instead of changing views itself, so the handler decides
 * what back shows.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * Back from the records to the grid (311).
 */
class BackClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	BackClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.handler.sendEmptyMessage(311);
	}
}
