/*
 * Supplies the ViewPager with existing views: each view is added when its page is needed, returned
 * as its own key, and removed when the pager drops it.
 */
package com.jalnorix.player.ui.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages that are plain views, added to the pager as they are needed.
 */
public class ViewListPagerAdapter extends PagerAdapter {
	final List<View> pages;

	public ViewListPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view must leave the container here, because a view that already has a parent can't
		// be added again when its page returns.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
