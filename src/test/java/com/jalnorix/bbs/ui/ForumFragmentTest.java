/*
 * Checks under Robolectric that a ForumFragment added to a bare FragmentActivity loads the
 * resolved forum home into its WebView. It also checks that four opener helpers in AppUtils and
 * MessageUtil each start CundangDetailActivity with the expected title and relative url extras.
 * The fragment is checked first. The same activity shadow then pops each started intent in call
 * order, so every opener call must be followed by exactly one getNextStartedActivity.
 */
package com.jalnorix.bbs.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.util.MessageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ForumFragmentTest {

	@Test
	public void forumTabShowsTheForumHomeAndTheOpenersOpenTheirPages() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ForumFragment forum = new ForumFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum, "forum").commit();
		// Until pending transactions are executed, the commit is only queued, so the fragment's
		// view and its webView would not yet exist for the load check.
		activity.getSupportFragmentManager().executePendingTransactions();
		// The fragment is expected to load the HttpHelper.resolve form of the forum path, while
		// the opener intents below carry the bare path.
		assertEquals(HttpHelper.resolve("/forum"), Shadows.shadowOf(forum.webView).getLastLoadedUrl());

		ShadowActivity shadow = Shadows.shadowOf(activity);
		AppUtils.openCommunity(activity);
		assertPage(shadow.getNextStartedActivity(), "社区", "/forum");
		MessageUtil.openCommunity(activity, false);
		assertPage(shadow.getNextStartedActivity(), "社区", "/forum");
		AppUtils.openCommunityActivity(activity, "42");
		assertPage(shadow.getNextStartedActivity(), "社区活动", "/forum/activity/42");
		MessageUtil.openBoard(activity, "7476", "资源讨论", false);
		assertPage(shadow.getNextStartedActivity(), "资源讨论", "/forum/board/7476");
	}

	/**
	 * Shared checks for every opener: the target class by name, then the title and url string
	 * extras. If an opener started nothing, the null intent fails here with a NullPointerException
	 * rather than an assertion message.
	 */
	private static void assertPage(Intent intent, String title, String url) {
		assertEquals(CundangDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, intent.getStringExtra("title"));
		assertEquals(url, intent.getStringExtra("url"));
	}
}
