/*
 * Only posts code 324 to the panel's handler; the handler decides which view the import shows.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * Edit mode's import button: import a typed path (324).
 */
class ImportClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	ImportClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.handler.sendEmptyMessage(324);
	}
}
