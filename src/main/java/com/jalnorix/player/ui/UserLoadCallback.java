/*
 * Handles the reply to a user lookup by access key. In both outcomes the shared AppState login
 * flags and AppContext's user are set together, so they agree afterwards.
 */
package com.jalnorix.player.ui;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.lib.util.PreferenceHelper;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.util.StringUtil;

/**
 * The user of an access key as the server knows it: it becomes the logged-in user (with the
 * forum session). A key the server no longer knows logs out and is not kept; without a reply
 * nothing changes.
 */
class UserLoadCallback implements ResponseCallback {

	final AppContext owner;
	final String accessKey;

	UserLoadCallback(AppContext owner, String accessKey) {
		this.owner = owner;
		this.accessKey = accessKey;
	}

	@Override
	public void onResult(Object obj) {
		UserInfo user = (UserInfo) obj;
		if (user == null) {
			return;
		}
		if (StringUtil.isEmpty(user.AccessKey)) {
			PreferenceHelper prefs = PreferenceHelper.getInstance(owner);
			// The stored key is cleared only while it is still the key that was looked up, so a
			// different key saved meanwhile is kept.
			if (accessKey.equals(prefs.getString("AccessKey", null))) {
				prefs.putString("AccessKey", null);
			}
			AppState.accessKey = null;
			AppState.isLoggedIn = false;
			owner.setUser(null);
		} else {
			// The key from the reply is stored, and it may differ from the one that was sent.
			AppState.accessKey = user.AccessKey;
			AppState.isLoggedIn = true;
			owner.setUser(user);
		}
	}
}
