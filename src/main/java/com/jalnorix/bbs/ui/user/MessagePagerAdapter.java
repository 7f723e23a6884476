package com.jalnorix.bbs.ui.user;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of MessageActivity, one view each.
 */
class MessagePagerAdapter extends PagerAdapter {

	final View[] pages;

	MessagePagerAdapter(View[] pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages[position]);
		return pages[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
