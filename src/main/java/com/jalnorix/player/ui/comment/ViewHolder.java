/*
 * Caches one row's avatar, nickname and content views so CommentAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.jalnorix.player.ui.comment;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final CommentAdapter adapter;

	ViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView nickname;
	TextView content;
}
