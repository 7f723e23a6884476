/*
 * Background task that has the panel's data manager fetch, then refreshes the panel on the UI
 * thread.
 */
package com.jalnorix.player.ui.pojie;

import android.os.AsyncTask;

/**
 * Loads the first page of the newest cracks and shows it.
 */
class CrackInitTask extends AsyncTask<Void, Void, Boolean> {
	final CrackPanel owner;

	CrackInitTask(CrackPanel owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return owner.dataManager.fetch();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// refresh runs whatever fetch returned, whether true, false or null, so the panel must
		// draw whatever the data manager now holds, even nothing.
		owner.refresh();
	}
}
