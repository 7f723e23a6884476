/*
 * Moves CursorTabPager's cursor under the selected tab and recolours the tabs when the ViewPager
 * changes page. The host is notified first. Then a 300 ms TranslateAnimation from the old index's
 * x offset to the new one is built, stored on the host and started on the cursor view, and the new
 * index is recorded.
 */
package com.jalnorix.player.ui.common;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.jalnorix.player.R;

/**
 * ViewPager改变监听
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final CursorTabPager host;

	TabPageChangeListener(CursorTabPager host) {
		this.host = host;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// The host is told first.
		host.onPageChanged(position);
		
		// One step is the cursor width plus its margin on both sides; for example, offset 20 and
		// cursorWidth 60 give one = 100 and two = 200, so going from tab 0 to tab 2 slides x from
		// 0 to 200.
		int one = host.offset * 2 + host.cursorWidth;// 移动一页的偏移量,比如1->3,或者3->5
		int two = one * 2;
		// Only indexes 0 to 2 are handled, and each animation runs from currentIndex * one to
		// position * one.
		switch (host.currentIndex) {
		case 0:
			if (position == 1) {
				host.animation = new TranslateAnimation(0, one, 0, 0);
			} else if (position == 2) {
				host.animation = new TranslateAnimation(0, two, 0, 0);
			}
			break;
		case 1:
			if (position == 0) {
				host.animation = new TranslateAnimation(one, 0, 0, 0);
			} else if (position == 2) {
				host.animation = new TranslateAnimation(one, two, 0, 0);
			}
			break;
		case 2:
			if (position == 1) {
				host.animation = new TranslateAnimation(two, one, 0, 0);
			} else if (position == 0) {
				host.animation = new TranslateAnimation(two, 0, 0, 0);
			}
			break;
		}

		// setFillAfter keeps the cursor drawn at the end point after the animation, since a view
		// animation does not move the view itself.
		host.animation.setFillAfter(true);
		host.animation.setDuration(300);
		host.cursorView.startAnimation(host.animation);
		// Recorded after the animation is built, so the next selection starts from this tab.
		host.currentIndex = position;

		// 修改选项
		for (int i = 0; i < host.tabViews.length; i++) {
			if (host.currentIndex == i) {
				host.tabViews[i].setTextColor(host.context.getResources().getColor(R.color.titlebar_bg));
			} else {
				host.tabViews[i].setTextColor(host.context.getResources().getColor(R.color.title_tab));
			}
		}
	}
}
