/*
 * Closes the message screen when its bound view is tapped, by finishing the MessageActivity it was
 * given.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class CloseMessageClickListener implements View.OnClickListener {
	
	final MessageActivity activity;
	
	CloseMessageClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
