package com.jalnorix.player.ui.setting;

import android.os.AsyncTask;

// TEMP(issue 9): owner issue 6
class CacheSizeTask extends AsyncTask<Void, Void, Void> {
	CacheSizeTask(SettingActivity owner) {
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
