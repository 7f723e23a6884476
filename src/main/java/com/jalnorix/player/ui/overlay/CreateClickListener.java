/*
 * Resets sourcePath and the static copyTarget to empty strings, so edit mode starts with no file
 * chosen, then shows the modeEdit list.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * The create list's import button: browse the folders for a file to copy into the records
 * (edit mode), none chosen yet.
 */
class CreateClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	CreateClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.sourcePath = "";
		RecordsPanel.copyTarget = "";
		panel.showList(panel.modeEdit);
		panel.showRootView();
	}
}
