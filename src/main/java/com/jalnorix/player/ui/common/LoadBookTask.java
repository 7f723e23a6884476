/*
 * Runs parseBook on a background thread with the path built from the screen's bookRoot and returns
 * whether it succeeded.
 */
package com.jalnorix.player.ui.common;

import android.os.AsyncTask;

/**
 * Reads the book.json of the screen's packet folder again.
 */
class LoadBookTask extends AsyncTask<Void, Void, Boolean> {
	final PageHandBookActivity owner;

	LoadBookTask(PageHandBookActivity owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.parseBook(owner.bookRoot + "/book.json");
	}
}
