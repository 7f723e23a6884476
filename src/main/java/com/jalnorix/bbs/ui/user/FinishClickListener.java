/*
 * Shared back-button listener: it closes the activity it was built with, so screens need no back
 * handler of their own.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the forum's screens: closes the screen.
 */
class FinishClickListener implements View.OnClickListener {

	final Activity activity;

	FinishClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
