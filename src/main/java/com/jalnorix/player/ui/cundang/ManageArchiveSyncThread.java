/*
 * Runs ArchiveFiles.fetch off the main thread for one row of the user's archive list and reports
 * to the handler with what 0 on success or 1 on failure.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Handler;

import com.jalnorix.player.json.GameInfo.Archive;

/**
 * Fetches (isCreate) or updates one of the user's archives from the server in the background;
 * sends 0 when done, 1 when it failed.
 */
class ManageArchiveSyncThread extends Thread {
	final ArchiveManageViewHolder owner;
	final Archive archive;
	final boolean isCreate;
	final Handler handler;

	ManageArchiveSyncThread(ArchiveManageViewHolder owner, Archive archive, boolean isCreate,
			Handler handler) {
		this.owner = owner;
		this.archive = archive;
		this.isCreate = isCreate;
		this.handler = handler;
	}

	@Override
	public void run() {
		boolean done = ArchiveFiles.fetch(archive, isCreate);
		if (done) {
			// Unlike ArchiveSyncThread, this marks the archive object itself as downloaded instead
			// of asking an adapter to refresh, and it does so before the handler gets its message.
			archive.isdownload = true;
		}
		handler.sendEmptyMessage(done ? 0 : 1);
	}
}
