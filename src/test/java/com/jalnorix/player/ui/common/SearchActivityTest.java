/*
 * Tests SearchActivity's result kinds, paging and failures against a stub server. open() starts
 * the activity with a "keyword" extra and idles for the first search. clickFirst() clicks the
 * first result and returns the intent it starts. Each kind tab runs the search again, and the test
 * checks which activity, title and url each first result opens.
 */
package com.jalnorix.player.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.ui.gonglue.ArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends StandInTest {

	private SearchActivity open(String keyword) {
		Intent intent = new Intent().putExtra("keyword", keyword);
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	private Intent clickFirst(SearchActivity activity) {
		// Position 1 is the first result because the list has one header row.
		activity.resultListView.performItemClick(new View(activity), 1, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachKindFindsItsResultsAndAResultOpensItsTarget() {
		SearchActivity activity = open("植物");
		assertEquals("共找到2条结果", toast());
		Intent game = clickFirst(activity);
		assertEquals(CundangDetailActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("http://www.appsite.example/game/1.html", game.getStringExtra("url"));

		String[] targets = { ArticleActivity.class.getName() + " 植物大战僵尸无尽模式攻略 /gl/1.html",
				CundangDetailActivity.class.getName() + " null /lb/1.html",
				CundangDetailActivity.class.getName() + " null /bbs/thread-1.html",
				CundangDetailActivity.class.getName() + " 汉化破解简介 /tools/1.html" };
		// Kinds 1 to 4 each find one result. Each target is compared as class, title and url
		// without the site host; some entries carry no title, which prints as null.
		for (int kind = 1; kind < 5; kind++) {
			activity.kindViews[kind].performClick();
			idle();
			assertEquals("共找到1条结果", toast());
			Intent target = clickFirst(activity);
			assertEquals(targets[kind - 1], target.getComponent().getClassName() + " "
					+ target.getStringExtra("title") + " "
					+ target.getStringExtra("url").replace("http://www.appsite.example", ""));
		}
	}

	@Test
	public void loadMoreToTheEndThenAnUnknownQueryAndAFailure() {
		SearchActivity activity = open("com.game");
		assertEquals("共找到12条结果", toast());
		// The first page holds 10 of the 12 results, and load more fetches the remaining 2.
		assertEquals(10, activity.resultAdapter.getCount());
		activity.onLoadMore();
		idle();
		assertEquals(12, activity.resultAdapter.getCount());
		activity.onLoadMore();
		idle();
		// Position 13 is the footer: one header plus 12 results fill positions 0 to 12.
		View footer = activity.resultListView.getAdapter().getView(13, null, activity.resultListView);
		assertEquals("没有更多了", ((android.widget.TextView) ((android.view.ViewGroup) footer).getChildAt(0)).getText().toString());

		// A new query from the search button replaces the results, here with none.
		activity.keywordInput.setText("不存在的游戏");
		activity.findViewById(com.jalnorix.player.R.id.search_button).performClick();
		idle();
		assertEquals("没有找到相关结果", toast());
		assertEquals(0, activity.resultAdapter.getCount());

		// With the server stopped, a refresh ends in the network failure toast.
		server.stop();
		activity.onRefresh();
		idle();
		assertEquals("搜索失败，请检查网络", toast());
	}
}
