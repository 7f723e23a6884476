/*
 * Passes the input's current text, untrimmed and possibly empty, as the message object with code
 * 319.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * Searches for the typed text (message 319).
 */
class SearchButtonListener implements View.OnClickListener {
	final SearchPanel panel;

	SearchButtonListener(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.handler.obtainMessage(319, panel.input.getText().toString()).sendToTarget();
	}
}
