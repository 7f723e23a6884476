/*
 * Runs parseBook on a background thread for the first path passed to execute and returns whether
 * parsing succeeded; any other paths are ignored.
 */
package com.jalnorix.player.ui.common;

import android.os.AsyncTask;

/**
 * Reads the packet's book.json (the path given) into the screen's bookData.
 */
class ParseBookTask extends AsyncTask<String, Void, Boolean> {
	final PageHandBookActivity owner;

	ParseBookTask(PageHandBookActivity owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(String... paths) {
		return owner.parseBook(paths[0]);
	}
}
