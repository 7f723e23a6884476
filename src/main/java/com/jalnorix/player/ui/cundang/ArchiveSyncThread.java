/*
 * Runs ArchiveFiles.fetch off the main thread for one row of a game's archive list and reports to
 * the handler with what 0 on success or 1 on failure. On success it also asks the row's adapter to
 * refresh its download state.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Handler;

import com.jalnorix.player.json.GameInfo.Archive;

/**
 * Fetches an archive of a game's list from the server in the background (into the user's archives
 * and into its local folder); sends 0 when done, 1 when it failed.
 */
class ArchiveSyncThread extends Thread {
	final ArchiveViewHolder owner;
	final Archive archive;
	final boolean isCreate;
	final Handler handler;

	ArchiveSyncThread(ArchiveViewHolder owner, Archive archive, boolean isCreate, Handler handler) {
		this.owner = owner;
		this.archive = archive;
		this.isCreate = isCreate;
		this.handler = handler;
	}

	@Override
	public void run() {
		boolean done = ArchiveFiles.fetch(archive, isCreate);
		if (done) {
			owner.adapter.refreshDownloadState();
		}
		handler.sendEmptyMessage(done ? 0 : 1);
	}
}
