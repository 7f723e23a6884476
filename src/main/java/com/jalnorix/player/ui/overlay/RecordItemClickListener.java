/*
 * Only stores the tapped entry's scriptPath as the panel's sourcePath; the delete button and
 * others act on that value later.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.GameInfo;

/**
 * Chooses a record of the create list (to start or to delete).
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final RecordsPanel panel;

	RecordItemClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		panel.sourcePath = ((GameInfo.Keysprite) parent.getItemAtPosition(position)).scriptPath;
	}
}
