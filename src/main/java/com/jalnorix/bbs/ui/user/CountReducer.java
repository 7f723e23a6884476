/*
 * Lowers the unread system-message count when an intent with a reducedCount extra arrives. It
 * updates both the activity's badge text and the shared unread-message state.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.http.callback.IntentCallback;

class CountReducer implements IntentCallback {

	final UserInfoActiviy activity;

	CountReducer(UserInfoActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String reducedCount = intent.getStringExtra("reducedCount");
		// The current count is parsed back out of the badge text, so that text must be a plain
		// integer. reducedCount must also be numeric, or parseInt throws.
		int allSystemMsgCount = Integer.parseInt(activity.systemMsgCountText.getText().toString());
		if (allSystemMsgCount != 0) {
			// Example: with a badge of 5, a reduction of 2 shows 3, a reduction of 5 hides the
			// badge, and a reduction of 7 returns without changing anything.
			if (allSystemMsgCount > Integer.parseInt(reducedCount)){
				activity.systemMsgCountText.setText(allSystemMsgCount - Integer.parseInt(reducedCount) + "");
			} else if(allSystemMsgCount == Integer.parseInt(reducedCount)){
				activity.systemMsgBadge.setVisibility(View.GONE);
			} else{
				return;
			}
			// Only the greater and equal cases reach this line, so the stored count is never
			// negative; the equal case stores 0.
			AppState.unreadMessages.setCount(allSystemMsgCount - Integer.parseInt(reducedCount));
			AppState.unreadMessages.update();
		}
	}

}
