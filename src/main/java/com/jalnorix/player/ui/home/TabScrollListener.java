/*
 * Reacts to page changes from the fragment's ScrollLayout by sliding the tab indicator and
 * recoloring the tabs. It reads and updates the fragment's shared currentTab. The animation runs
 * from the old tab's offset to the new one, and only then is currentTab set to the new index, so
 * the next call starts from there.
 */
package com.jalnorix.player.ui.home;

import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.widget.ScrollPageListener;

/**
 * 滚动页面监听
 * <p>
 * 当滚动页面时在这里处理，用于调整tab的选中状态和过渡动画
 */
class TabScrollListener implements ScrollPageListener {
	final HomeFragment homeFragment;

	TabScrollListener(HomeFragment homefragment) {
		homeFragment = homefragment;
	}

	@Override
	public void onPageSelected(int index) {
		// A tab's offset is its index times step1; for example, tabWidth 540 and tabMargin 0 give
		// a step1 of 540 and a step2 of 1080.
		int step1 = homeFragment.tabWidth + 2 * homeFragment.tabMargin;
		int step2 = 2 * step1;

		switch (homeFragment.currentTab) {
		case 0:// 主页
			if (index == 1)
				homeFragment.indicatorAnim = new TranslateAnimation(0, step1, 0,
						0);
			if (index == 2)
				homeFragment.indicatorAnim = new TranslateAnimation(0, step2, 0,
						0);
			break;
		case 1:// 本地游戏
			if (index == 0)
				homeFragment.indicatorAnim = new TranslateAnimation(step1, 0, 0,
						0);
			if (index == 2)
				homeFragment.indicatorAnim = new TranslateAnimation(step1, step2,
						0, 0);
			break;
		case 2:
			if (index == 1)
				homeFragment.indicatorAnim = new TranslateAnimation(step2, step1,
						0, 0);
			if (index == 0)
				homeFragment.indicatorAnim = new TranslateAnimation(step2, 0, 0,
						0);
			break;
		default:
			break;
		}

		// fillAfter keeps the indicator drawn at the end offset. A translate animation does not
		// move the view's layout, so each new animation starts from the old tab's offset rather
		// than from 0.
		homeFragment.indicatorAnim.setFillAfter(true);
		homeFragment.indicatorAnim.setDuration(300);
		homeFragment.indicatorView.startAnimation(homeFragment.indicatorAnim); // 开始动画

		homeFragment.currentTab = index;

		for (int i = 0; i < homeFragment.tabIds.length; i++) {
			// 修改该tab颜色
			if (homeFragment.currentTab == i) {
				TextView tabText = (TextView) homeFragment.rootView
						.findViewById(homeFragment.tabIds[i]);
				int selectedColor = homeFragment.context.getResources()
						.getColor(R.color.tab_text_selected);
				tabText.setTextColor(selectedColor);
			} else {
				// 修改该tab颜色
				TextView tab = (TextView) homeFragment.rootView
						.findViewById(homeFragment.tabIds[i]);
				int baseColor = homeFragment.context.getResources().getColor(
						R.color.tab_text_normal);
				tab.setTextColor(baseColor);
			}
		}
	}
}
