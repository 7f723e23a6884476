/*
 * Shows the comment list for the item passed in the intent's "chajian" extra, lets a signed-in
 * user post a comment, and refreshes or pages the list from pull gestures. onCreate binds the
 * views, wires the listeners and builds the adapter, and only then asks CommentRequest for the
 * first page, whose reply goes to CommentListCallback. The callback and listener classes of this
 * package read and change the package-visible fields directly. So the comments list is state
 * shared by the activity, the adapter and every callback. updateViews chooses which of the list,
 * loading and empty layouts is visible after each change.
 */
package com.jalnorix.player.ui.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentJson;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.net.CommentRequest;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements RefreshListener {

	Context context;
	Tool plugin;

	/**
	 * Starts empty and the adapter is built on this same list. CommentListCallback later swaps in
	 * the loaded list and hands it to the adapter again.
	 */
	List<CommentJson> comments = new ArrayList<CommentJson>();
	/**
	 * Created in onCreate. onLoadMore reads its hasMore flag to decide whether another page is
	 * requested.
	 */
	CommentRequest commentService;
	
	CommentAdapter adapter;

	RelativeLayout loadingLayout;
	RelativeLayout emptyLayout;
	TextView emptyText;
	MyListView commentList;
	Button sendButton;
	EditText commentInput;

	// -------------------------------------------------
	// Callbacks..
	// -------------------------------------------------

	/**
	 * 发表评论点击事件
	 */
	private View.OnClickListener sendListener = new PostCommentClickListener(this);

	/**
	 * Package-visible so PostCommentClickListener can pass it to postComment.
	 */
	ResultCallback postCallback = new PostCommentCallback(this);

	/**
	 * 获取评论列表的回调函数
	 */
	private ResultCallback listCallback = new CommentListCallback(this);

	/**
	 * 输入框点击事件
	 */
	private View.OnClickListener inputClickListener = new LoginCheckClickListener(this);

	// -------------------------------------------------
	// Utils..
	// -------------------------------------------------

	private void hideKeyboard(IBinder token) {
		// A null token, such as when no view has focus, skips the hide.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its on-screen box. A null
	 * or non-EditText view gives false, so dispatchTouchEvent then leaves the keyboard alone.
	 * Example: a field at left 10 with width 100 spans 10 to 110, so a touch at x 150 returns
	 * true. The comparisons are strict, so a touch exactly on an edge also counts as outside.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Must run after bindViews, because commentList is only found there.
	 */
	private void initAdapter() {
		adapter = new CommentAdapter(context, comments);
		commentList.setAdapter(adapter);
	}

	private void bindListeners() {
		sendButton.setOnClickListener(sendListener);
		commentInput.setOnClickListener(inputClickListener);
		// The activity itself receives the list's pull-to-refresh and load-more events.
		commentList.setOnRefreshListener(this);
	}

	private void bindViews() {
		commentInput = (EditText) findViewById(R.id.gamecomment_edit);
		commentList = (MyListView) findViewById(R.id.gamecomment_list);
		sendButton = (Button) findViewById(R.id.gamecomment_send_btn);

		loadingLayout = (RelativeLayout) findViewById(R.id.list_loading);
		emptyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_nodata);
		emptyText = (TextView) findViewById(R.id.textView_nodata_text);

	}

	/**
	 * The global loading flag wins over the list contents. With no comments, the list is hidden
	 * and the empty text is shown.
	 */
	final void updateViews() {
		if (AppContext.isLoading) {
			commentList.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			if (comments != null && comments.size() > 0) {
				commentList.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				commentList.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setText("暂无评论，快来抢沙发吧！");
			}
		}
	}

	// -------------------------------------------------
	// Implements..
	// -------------------------------------------------

	@Override
	public void onRefresh() {
		// RefreshCallback replaces the shown list wholesale and toasts how many fetched ids are
		// new.
		commentService.loadComments(plugin.id, new RefreshCallback(this));
	}

	@Override
	public void onLoadMore() {
		// When the request object says there are no further pages, no request is sent and the list
		// is told to stop offering more.
		if (commentService.hasMore)
			commentService.loadMoreComments(plugin.id, new LoadMoreCallback(this));
		else
			commentList.setNoMore();
	}

	// -------------------------------------------------
	// Overrides..
	// -------------------------------------------------

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the start of a touch is checked, so a drag does not repeat the hide.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		// The event is always passed on, so the tap still reaches its target view after the
		// keyboard is hidden.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vw_gamecomment);

		context = this;
		// Every request below uses plugin.id, so this extra must be present.
		plugin = this.getIntent().getParcelableExtra("chajian");

		findViewById(R.id.actionbar_finish).setOnClickListener(new FinishClickListener(this));
		// bindViews must come before bindListeners and initAdapter, since both use the views it
		// looks up.
		bindViews();
		bindListeners();
		initAdapter();

		commentService = new CommentRequest(context);
		// The first load goes to listCallback rather than RefreshCallback, so it fills the list
		// without a new-comments toast.
		commentService.loadComments(plugin.id, listCallback);
	}

}
