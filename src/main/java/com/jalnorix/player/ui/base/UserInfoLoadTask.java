/*
 * AsyncTask that fetches the user by AccessKey off the main thread. On the UI thread it merges
 * chosen fields into the shared user object, then has UserMenuFragment redraw.
 */
package com.jalnorix.player.ui.base;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;

/**
 * Fetches the logged-in user's profile from the server (check-in, points, unread messages) and
 * shows it; without a reply the panel shows what is known.
 */
class UserInfoLoadTask extends AsyncTask<Void, Void, UserInfo> {
	final UserMenuFragment owner;
	final UserInfo user;

	UserInfoLoadTask(UserMenuFragment owner) {
		this.owner = owner;
		// The shared user object is taken when the task is created and is updated in place, so
		// readers holding that same object see the new fields.
		user = AppContext.getInstance().adConfig.userInfo;
	}

	@Override
	protected UserInfo doInBackground(Void... params) {
		try {
			return new Gson().fromJson(HttpHelper.get("/api/user/info?AccessKey=" + user.AccessKey),
					UserInfo.class);
		} catch (RuntimeException e) {
			// A request or parse failure yields null, which leaves the cached fields as they were.
			return null;
		}
	}

	@Override
	protected void onPostExecute(UserInfo fresh) {
		// Only Nickname, Gold and Profile are copied, and only when the reply carries a Profile.
		if (fresh != null && fresh.Profile != null) {
			user.Nickname = fresh.Nickname;
			user.Gold = fresh.Gold;
			user.Profile = fresh.Profile;
		}
		owner.refreshUserInfo();
	}
}
