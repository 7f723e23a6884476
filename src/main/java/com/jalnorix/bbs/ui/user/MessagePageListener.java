/*
 * Keeps the tab highlight in step with swipes: onPageSelected passes the new page to selectTab.
 * The interface requires the two scroll callbacks, and they do nothing.
 */
package com.jalnorix.bbs.ui.user;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the page that shows.
 */
class MessagePageListener implements ViewPager.OnPageChangeListener {

	final MessageActivity activity;

	MessagePageListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
