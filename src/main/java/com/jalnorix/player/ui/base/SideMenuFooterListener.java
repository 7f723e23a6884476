/*
 * Handles the side menu's three footer items. The first opens a fixed web page, and the third
 * opens the community. The second enters the first chatroom from AppContext's chatroom manager, or
 * shows a "coming soon" toast when the list is null or empty.
 */
package com.jalnorix.player.ui.base;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.chat.ChatroomActivity;
import com.jalnorix.player.util.MessageUtil;

class SideMenuFooterListener implements View.OnClickListener {

	final SideMenu owner;

	SideMenuFooterListener(SideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.footer_item_1) {
			MessageUtil.openUrl(owner.activity, "http://tq.portal.example/Activity");
		} else if (id == R.id.footer_item_3) {
			MessageUtil.openCommunity(owner.activity, false);
		} else if (id == R.id.footer_item_2) {
			AppContext context = AppContext.getInstance();
			if (context.chatroomManager.getChatrooms() != null
					&& context.chatroomManager.getChatrooms().size() > 0) {
				// Stored on AppContext before the activity starts, since the chatroom is not
				// passed in the Intent.
				context.currentChatroom = context.chatroomManager.getChatrooms().get(0);
				owner.activity.startActivity(new Intent(view.getContext(), ChatroomActivity.class));
			} else {
				MessageUtil.showToast(owner.activity, "即将开放聊天室");
			}
		}
	}
}
