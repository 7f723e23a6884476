/*
 * Submits the comment typed into a CommentDialog. Empty input only gets a toast. Otherwise the
 * dialog's controls are hidden, a progress message is shown, and the comment is posted under the
 * download's id, with a CommentCallback built around this listener.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.net.CommentRequest;
import com.jalnorix.player.util.MessageUtil;

class CommentSubmitListener implements View.OnClickListener{

	final CommentDialog owner;
	
	CommentSubmitListener(CommentDialog dialog){
		this.owner = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String comment = owner.inputText.getText().toString();
		// Only an exact empty string is refused; input made only of spaces is still posted.
		if (comment.equals("")) {
			MessageUtil.showToast(owner.context, "请写句评论吧！");
			return;
		}
		CommentRequest req = new CommentRequest(
				owner.context);
		// The buttons and the icon are hidden before the request starts, so the same comment
		// cannot be sent twice while the request runs.
		owner.hidePositiveButton();
		owner.hideNegativeButton();
		owner.hideIcon();
		owner.showMessage("操作中，请稍后...");
		req.postComment(
				owner.downloadInfo.getDownId(),
				comment, new CommentCallback(this));
	}
	

}
