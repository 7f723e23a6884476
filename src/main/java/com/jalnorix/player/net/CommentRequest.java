/*
 * Builds comment requests for one tool id and starts each as a background task whose result
 * reaches the callback. The instance also keeps the paging state, so the one used for the first
 * page must also be used for the pages after it.
 */
package com.jalnorix.player.net;

import android.content.Context;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.ui.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The comments of a plugin (or a download) on the server: pages of them, newest first, and
 * posting one as the logged-in user (or as a guest).
 */
public class CommentRequest {
	static final int PAGE_SIZE = 5;

	Context context;
	/** The last page loaded. */
	int page = 0;
	/** Whether the server has a page after the last one loaded. */
	public boolean hasMore = false;

	public CommentRequest(Context context) {
		this.context = context;
	}

	/** The first page: a CommentListDataJson, or null. */
	public void loadComments(int id, ResultCallback callback) {
		new CommentListTask(this, id, 1, callback).execute();
	}

	/** The page after the last one loaded. */
	public void loadMoreComments(int id, ResultCallback callback) {
		// Asks for page + 1, so it relies on page holding the last page loaded. While page is
		// still 0, this asks for page 1, the same as loadComments.
		new CommentListTask(this, id, page + 1, callback).execute();
	}

	/** The stored comment (a CommentJson), or null. */
	public void postComment(int id, String content, ResultCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("toolid", String.valueOf(id));
		params.put("content", content);
		UserInfo user = AppContext.getInstance().getUserInfo();
		if (user != null) {
			params.put("userid", String.valueOf(user.UserId));
			params.put("accesskey", user.AccessKey);
			params.put("nickname", user.Nickname);
			// A user without a profile sends an empty avatar. A null nickname goes out as an empty
			// value, because HttpHelper.encode writes null as empty.
			params.put("avatar", user.Profile == null ? "" : user.Profile.Avatar);
		}
		new CommentPostTask(params, callback).execute();
	}
}
