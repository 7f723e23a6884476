/*
 * Posts one delete request per archive id, in list order, off the main thread.
 */
package com.jalnorix.player.ui.cundang;

import android.os.AsyncTask;

import com.jalnorix.player.net.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deletes archives from the user's archives on the server.
 */
class MineDeleteTask extends AsyncTask<Void, Void, Void> {
	final List<Integer> ids;

	MineDeleteTask(List<Integer> ids) {
		this.ids = ids;
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int id : ids) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", String.valueOf(id));
			// Replies are ignored, so nothing reports or retries a failed delete, even though the
			// archive is already gone from the local list.
			HttpHelper.post("/api/archive/user/delete", map);
		}
		return null;
	}
}
