/*
 * Tests CommentActivity against a stub server: listing, refresh and load more, the empty state,
 * posting as a guest or a user, and hiding the keyboard. open() builds the activity for a Tool id
 * passed as the "chajian" extra and idles so the first load lands in comments and adapter. In the
 * stub data, tool 11 has comments and tool 12 has none. Whether a post is sent depends on
 * AppContext.adConfig holding a user.
 */
package com.jalnorix.player.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnorix.player.ServerTest;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends ServerTest {

	CommentActivity open(int toolId) {
		Tool tool = new Tool();
		tool.id = toolId;
		CommentActivity a = Robolectric.buildActivity(CommentActivity.class,
				new Intent().putExtra("chajian", tool)).setup().get();
		idle();
		return a;
	}

	String nickname(CommentActivity a, int i) {
		return a.comments.get(i).User.Nickname;
	}

	@Test
	public void listsRefreshesAndLoadsMore() {
		CommentActivity a = open(11);
		assertEquals(5, a.adapter.getCount());
		assertEquals("小明", nickname(a, 0));
		assertEquals(View.VISIBLE, a.commentList.getVisibility());

		// Posting straight through HttpHelper adds a comment on the server, so the next refresh
		// reports exactly one new comment, listed first under the guest name.
		Map<String, String> post = new HashMap<String, String>();
		post.put("toolid", "11");
		post.put("content", "新来的");
		HttpHelper.post("/api/comment/post", post);
		a.onRefresh();
		idle();
		assertEquals("有1条新评论", ShadowToast.getTextOfLatestToast());
		assertEquals("游客", nickname(a, 0));
		a.onRefresh();
		idle();
		assertEquals("没有新评论", ShadowToast.getTextOfLatestToast());

		// Load more brings the count to 7. A second call without idling leaves it unchanged.
		a.onLoadMore();
		idle();
		assertEquals(7, a.adapter.getCount());
		a.onLoadMore();
		assertEquals(7, a.adapter.getCount());

		server.stop();
		a.onRefresh();
		idle();
		assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noCommentsShowsTheEmptyText() {
		CommentActivity a = open(12);
		assertEquals(View.GONE, a.commentList.getVisibility());
		assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
		assertEquals("暂无评论，快来抢沙发吧！", a.emptyText.getText().toString());
		// updateViews shows the loading layout from the static AppContext.isLoading. The flag is
		// reset afterwards because statics outlive the test.
		AppContext.isLoading = true;
		a.updateViews();
		assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());
		AppContext.isLoading = false;
		a.updateViews();
		assertEquals(View.GONE, a.loadingLayout.getVisibility());
	}

	@Test
	public void guestsGoToLoginUsersPost() {
		CommentActivity a = open(12);
		// With no user in adConfig, both tapping the input and sending go to the forum login
		// activity.
		a.commentInput.performClick();
		assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.sendButton.performClick();
		assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// A UserInfo with an AccessKey inside adConfig makes the user count as logged in, so
		// sending posts the comment.
		AppContext.getInstance().adConfig = new AdConfig();
		UserInfo user = new UserInfo();
		user.AccessKey = "k1";
		user.Nickname = "玩家一";
		AppContext.getInstance().adConfig.userInfo = user;
		a.commentInput.setText("好插件");
		a.sendButton.performClick();
		idle();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// Success clears the input, puts the new comment first and swaps the empty layout for the
		// list.
		assertEquals("", a.commentInput.getText().toString());
		assertEquals("玩家一", nickname(a, 0));
		assertEquals("好插件", a.comments.get(0).Content);
		assertEquals(View.VISIBLE, a.commentList.getVisibility());
		assertEquals(View.GONE, a.emptyLayout.getVisibility());

		server.stop();
		a.commentInput.setText("再来一条");
		a.sendButton.performClick();
		idle();
		assertEquals("评论失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// A failed post keeps the typed text and leaves the single comment in the list.
		assertEquals("再来一条", a.commentInput.getText().toString());
		assertEquals(1, a.adapter.getCount());
	}

	@Test
	public void touchOutsideTheInputHidesTheKeyboard() {
		CommentActivity a = open(11);
		// Robolectric's activity reports the focus it is given
		shadowOf(a).setCurrentFocus(a.commentInput);
		InputMethodManager im = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(a.commentInput, 0);
		assertTrue(shadowOf(im).isSoftInputVisible());
		long t = SystemClock.uptimeMillis();
		// A touch at (5, 5) falls outside the input, so the activity hides the soft keyboard it
		// had shown.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle();
		assertFalse(shadowOf(im).isSoftInputVisible());
	}
}
