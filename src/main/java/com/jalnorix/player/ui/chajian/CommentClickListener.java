/*
 * Opens CommentActivity for the tool shown in ChajianInfoActivity, passing it under the same
 * "chajian" key that activity reads.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.comment.CommentActivity;

class CommentClickListener implements View.OnClickListener {
	
	final ChajianInfoActivity activity;

	CommentClickListener(ChajianInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, CommentActivity.class);		
		// Reads activity.tool at click time, so after a load it sends the loaded copy.
		intent.putExtra("chajian", activity.tool);
		activity.startActivity(intent);
	}
	
}
