/*
 * Builds a minimal UserInfo from the clicked message's sender, holding only UserId and Nickname,
 * and opens MsgPrivateDetailActivity with it as the "toUser" extra. position indexes
 * activity.letters, the list shown on page 1, so the rows and that list must stay in the same
 * order.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.db.entity.Message;
import com.jalnorix.bbs.db.entity.UserInfo;

/**
 * A received private message opens the conversation with its sender.
 */
class LetterClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;

	LetterClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message m = activity.letters.get(position);
		UserInfo toUser = new UserInfo();
		toUser.UserId = m.FromUserId;
		toUser.Profile.Nickname = m.FromNickname;
		activity.startActivity(new Intent(activity.context, MsgPrivateDetailActivity.class).putExtra("toUser", toUser));
	}
}
