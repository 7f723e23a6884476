/*
 * Completes logout on any result, because the response object is never inspected. The dialog
 * closes, the activity's onLoggedOut runs, the activity finishes and the logout broadcast is sent.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.LoadingDialog;

class LogoutResponseCallback implements ResponseCallback {
	
	final LogoutClickListener owner;
	
	LogoutResponseCallback(LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object obj) {
		
		LoadingDialog.dismiss();
		owner.activity.onLoggedOut();
		owner.activity.finish();
		// This uses the activity's context field, which is read after finish() has been called.
		AppUtils.sendBroadcast(owner.activity.context, "com.jalnorix.bbs.action.LoginOutSuccess");
	}
	
}
