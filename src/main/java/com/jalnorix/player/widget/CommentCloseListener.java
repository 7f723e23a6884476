package com.jalnorix.player.widget;

import android.view.View;

// TEMP(issue 6): owner issue 3
class CommentCloseListener implements View.OnClickListener {
	final CommentDialog owner;

	CommentCloseListener(CommentDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
