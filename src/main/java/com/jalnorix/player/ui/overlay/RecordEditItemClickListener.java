/*
 * Browses folders through the game's keysprits list, whose Keysprite entries carry their paths in
 * scriptPath.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.jni.JniNative;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;

import java.io.File;

/**
 * Edit mode: a folder (or the parent entry) opens in the list; a file is chosen to be copied
 * into the records folder.
 */
class RecordEditItemClickListener implements AdapterView.OnItemClickListener {
	final RecordsPanel panel;

	RecordEditItemClickListener(RecordsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = ((GameInfo.Keysprite) parent.getItemAtPosition(position)).scriptPath;
		File file = new File(path);
		if (file.isDirectory()) {
			// The shared list is cleared before importRecords refills it for the folder, then the
			// adapter is notified so the rows match.
			AppContext.getInstance().appInfo.getGameInfo().keysprits.clear();
			panel.importRecords(path);
			panel.adapter.notifyDataSetChanged();
		} else {
			// Choosing a file sets both ends of the copy: /x/y.lua targets RESROOT/records/y.lua.
			panel.sourcePath = path;
			RecordsPanel.copyTarget = JniNative.RESROOT + "/records/" + file.getName();
		}
	}
}
