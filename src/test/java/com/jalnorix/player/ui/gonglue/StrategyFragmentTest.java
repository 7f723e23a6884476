/*
 * Drives StrategyFragment inside a bare FragmentActivity against a StubServer. The channel list
 * loads first. Picking the first channel lists its articles, the click on the row at the last
 * position loads two more, and an article click starts ArticleActivity with the article's title
 * and url. AsyncTask work runs inline through FloatingPanelTest.DirectExecutor, so idling the main
 * looper after each step is enough to see the results.
 */
package com.jalnorix.player.ui.gonglue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.overlay.FloatingPanelTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {

	private StubServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void channelsListArticlesThatRefreshLoadMoreAndOpen() throws Exception {
		server = StubServer.start(new File("stubs/data"), 0);
		AppSettings.getInstance().setServerAddress(server.address());
		// An inline executor makes each request complete during the click or idle that starts it.
		ShadowPausedAsyncTask.overrideExecutor(new FloatingPanelTest.DirectExecutor());
		AppInfo app = new AppInfo();
		app.game = new GameInfo();
		app.game.id = 1;
		// appInfo with game id 1 is in place before the fragment is added and starts loading.
		AppContext.getInstance().appInfo = app;

		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new StrategyFragment()).commit();
		ShadowLooper.idleMainLooper();
		AdapterView<?> channels = (AdapterView<?>) activity.findViewById(R.id.strategy_channels);
		assertEquals(3, channels.getCount());
		click(channels, 0);
		AdapterView<?> articles = (AdapterView<?>) activity.findViewById(R.id.strategy_articles);
		// Twelve rows come first. The row at position 11 is the last one, and a click on its first
		// child loads the next page: 12 + 2 = 14.
		assertEquals(12, articles.getCount());
		((ViewGroup) articles.getAdapter().getView(11, null, articles)).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(14, articles.getCount());
		assertEquals("新加载了2篇文章", ShadowToast.getTextOfLatestToast());

		click(articles, 2);
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("基础操作指南", intent.getStringExtra("title"));
		assertEquals("/api/strategy/article/102.html", intent.getStringExtra("url"));
	}

	/**
	 * Builds the row at the given position, reports a tap on it using the position as the id too,
	 * then idles so any load the click posted is finished.
	 */
	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}
}
