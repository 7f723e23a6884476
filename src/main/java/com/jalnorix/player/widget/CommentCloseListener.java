/*
 * Click handler bound to one CommentDialog that only dismisses it, as CommentCancelListener does,
 * so nothing is posted.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * The close icon closes the comment dialog.
 */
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
