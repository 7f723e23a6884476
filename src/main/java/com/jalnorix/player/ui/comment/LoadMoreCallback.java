/*
 * Appends the next page of comments to the shared list when one arrives. A null result or an empty
 * page instead marks the list as having no more items.
 */
package com.jalnorix.player.ui.comment;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentListDataJson;

class LoadMoreCallback implements ResultCallback {

	final CommentActivity activity;

	LoadMoreCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		boolean noMore = true; // 默认没有更多了。
		if (result != null) {
			CommentListDataJson json = (CommentListDataJson) result;
			if (json.List.size() > 0) {
				activity.comments.addAll(json.List);
				activity.adapter.setComments(activity.comments);
				activity.adapter.notifyDataSetChanged();
				// The load-more state is completed only on success. On failure, setNoMore below
				// ends loading instead.
				activity.commentList.onLoadMoreComplete();
				noMore = false;
			}
		}

		if (noMore)
			activity.commentList.setNoMore();
	}

}
