/*
 * Clearing sourcePath first means no record is chosen until one is tapped in the list that
 * showList shows for modeCreate.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * Shows the create list: the records there are, none chosen yet.
 */
class AddClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	AddClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.sourcePath = null;
		panel.showList(panel.modeCreate);
		panel.showRootView();
	}
}
