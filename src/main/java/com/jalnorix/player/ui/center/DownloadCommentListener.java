/*
 * Click handler that opens a CommentDialog for the holder's current DownloadInfo, using the
 * holder's context. The button is visible only on finished rows.
 */
package com.jalnorix.player.ui.center;

import android.view.View;

import com.jalnorix.player.widget.CommentDialog;

/** A finished row's comment button asks for a comment on what was downloaded. */
class DownloadCommentListener implements View.OnClickListener {
	final DownloadHolder holder;

	DownloadCommentListener(DownloadHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		new CommentDialog(holder.context, holder.info).show();
	}
}
