/*
 * Closes the comment screen when the action bar's finish button is tapped.
 */
package com.jalnorix.player.ui.comment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final CommentActivity activity;

	FinishClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
