/*
 * A MessageDialog preset with a headline, a message and two buttons. The positive button runs
 * CheckinConfirmCallback; the negative one has no callback.
 */
package com.jalnorix.player.ui.center;

import android.app.Activity;

import com.jalnorix.player.widget.MessageDialog;

/**
 * Offers the logged-in user the day's check-in; 签到 checks in on the server.
 */
public class CheckinDialog extends MessageDialog {
	/**
	 * Kept for CheckinTask, which shows its toasts and sends its broadcasts through this activity.
	 */
	final Activity activity;

	public CheckinDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		setHeadline("每日签到");
		setMessageText("今天还没有签到，签到可以获得积分哦！");
		setPositiveButton("签到", new CheckinConfirmCallback(this));
		setNegativeButton("取消", null);
	}
}
