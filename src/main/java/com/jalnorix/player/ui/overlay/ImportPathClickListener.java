/*
 * Resets the chosen file and the static copyTarget to empty, then shows the modeEdit list, just as
 * CreateClickListener does.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * The import view's browse button: back to browsing the folders (edit mode).
 */
class ImportPathClickListener implements View.OnClickListener {
	final RecordsPanel panel;

	ImportPathClickListener(RecordsPanel panel) {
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
