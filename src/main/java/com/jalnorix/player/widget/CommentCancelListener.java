/*
 * Click handler bound to one CommentDialog that only dismisses it, so nothing is posted.
 * CommentCloseListener does the same.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * The cancel button closes the comment dialog.
 */
class CommentCancelListener implements View.OnClickListener {
	final CommentDialog owner;

	CommentCancelListener(CommentDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
