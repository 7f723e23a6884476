/*
 * Connects a ViewPager to its tab labels: the pages go in through a ViewListPagerAdapter, and
 * every tab gets the same TabClickListener built on this pager.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A ViewPager over the given pages with one tab per page: a tab click selects its page.
 */
public class TabPager {
	Context context;
	ViewPager viewPager;
	TextView[] tabViews;

	public TabPager(Context context, ViewPager viewPager, TextView[] tabViews,
			List<View> pages) {
		this.context = context;
		this.viewPager = viewPager;
		this.tabViews = tabViews;
		// Tab i stands for page i, so tabViews and pages must line up.
		viewPager.setAdapter(new ViewListPagerAdapter(pages));
		View.OnClickListener listener = new TabClickListener(this);
		for (TextView tab : tabViews) {
			tab.setOnClickListener(listener);
		}
	}
}
