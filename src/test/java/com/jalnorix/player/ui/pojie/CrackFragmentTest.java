/*
 * Adds CrackFragment to a bare FragmentActivity and checks its CrackPanel. The first load shows at
 * most eight entries, load more adds further entries, and a row click opens CundangDetailActivity.
 * With the server stopped, the panel shows its empty state and a refresh fails. The server, idle
 * and toast come from StandInTest.
 */
package com.jalnorix.player.ui.pojie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnorix.player.json.GamePluginInfo;
import com.jalnorix.player.ui.common.StandInTest;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrackFragmentTest extends StandInTest {

	/**
	 * Runs the transaction at once and idles, so the panel's first load has landed before the
	 * panel is returned.
	 */
	private CrackPanel showFragment(FragmentActivity activity) {
		CrackFragment fragment = new CrackFragment();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment, "crack").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		idle();
		return fragment.panel;
	}

	@Test
	public void showsTheNewestCracksLoadsMoreAndARowOpensItsPage() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CrackPanel panel = showFragment(activity);
		int first = panel.adapter.getCount();
		assertTrue(first > 0 && first <= 8);
		assertEquals(View.VISIBLE, panel.listView.getVisibility());

		panel.onLoadMore();
		idle();
		assertTrue(panel.adapter.getCount() > first);

		View row = panel.adapter.getView(1, null, panel.listView);
		// The listener is called directly with position 2 and id 1. The intent it starts carries
		// the detail_url of adapter row 1 and type 2.
		new CrackItemClickListener(panel).onItemClick(panel.listView, row, 2, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CundangDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("汉化破解简介", intent.getStringExtra("title"));
		assertEquals(((GamePluginInfo) panel.adapter.getItem(1)).detail_url, intent.getStringExtra("url"));
		assertEquals(2, intent.getIntExtra("type", 0));
	}

	@Test
	public void withoutTheServerItSaysNoneAndRefreshFails() {
		// The server is stopped before the fragment loads, so the adapter stays empty, the empty
		// layout replaces the list, and refresh reports failure.
		server.stop();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CrackPanel panel = showFragment(activity);
		assertEquals(0, panel.adapter.getCount());
		assertEquals("暂无最新破解", panel.emptyText.getText().toString());
		assertEquals(View.VISIBLE, panel.emptyLayout.getVisibility());
		assertEquals(View.GONE, panel.listView.getVisibility());

		panel.onRefresh();
		idle();
		assertEquals("刷新失败，没有获取到数据", toast());
	}
}
