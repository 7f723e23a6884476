/*
 * Reports the outcome of an ActionDialog operation with one of three toasts, for a what of 0, a
 * what of -1, or any other value. It dismisses the dialog afterwards in every case.
 */
package com.jalnorix.player.widget;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.util.MessageUtil;

class ErrorHandler extends Handler {

	final ActionDialog owner;

	ErrorHandler(ActionDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			MessageUtil.showToast(owner.context, 2131493265);
		} else if (msg.what == -1) {
			MessageUtil.showToast(owner.context, 2131493172);
		} else {
			MessageUtil.showToast(owner.context, 2131493266);
		}
		owner.dismiss();
	}
}
