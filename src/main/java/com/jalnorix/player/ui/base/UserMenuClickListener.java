/*
 * Handles the user-menu buttons. Without a login, every tap opens the login screen instead. With a
 * login, each button picks a URL and logs an analytics event: the profile's message URL, forum
 * posts or replies pages keyed by the user id, or joined activities. MessageUtil then opens the
 * URL. The record button shows a toast and the goods button leaves the URL empty, so neither opens
 * anything.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.AnalyticsHelper;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.StringUtil;

class UserMenuClickListener implements View.OnClickListener {

	final UserMenuFragment owner;

	UserMenuClickListener(UserMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (!owner.isLoggedIn()) {
			owner.openLogin();
			return;
		}
		// isLoggedIn has just confirmed that adConfig and userInfo exist and that AccessKey is not
		// empty.
		UserInfo info = AppContext.getInstance().adConfig.userInfo;
		String url = "";
		int id = view.getId();
		if (id == R.id.rightmenu_button_message) {
			url = info.Profile.MessageUrl;
			AnalyticsHelper.onEvent(owner.activity, "center_message");
		} else if (id == R.id.rightmenu_button_favs) {
			// UserId fills the %d query value, e.g. user 42 gives u=42.
			url = String.format("http://tq.portal.example/Forum/Posts?u=%d",
					info.UserId);
			AnalyticsHelper.onEvent(owner.activity, "center_postion");
		} else if (id == R.id.rightmenu_button_reply) {
			url = String.format("http://tq.portal.example/Forum/Replies?u=%d",
					info.UserId);
			AnalyticsHelper.onEvent(owner.activity, "center_comments");
		} else if (id == R.id.rightmenu_button_record) {
			MessageUtil.showToast(owner.activity, "即将开放，敬请期待。");
		} else if (id == R.id.rightmenu_button_gift) {
			url = String.format("http://tq.portal.example/Activity/Joined",
					info.UserId);
			AnalyticsHelper.onEvent(owner.activity, "center_giftbag");
		} else if (id == R.id.rightmenu_button_goods) {
			url = "";
		}
		// An empty URL opens nothing.
		if (StringUtil.isNotEmpty(url)) {
			MessageUtil.openUrl(owner.activity, url);
		}
	}
}
