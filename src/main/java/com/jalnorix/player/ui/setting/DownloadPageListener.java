/*
 * Moves the tab indicator line and recolors the tab labels when the download pager settles on a
 * page. It builds a horizontal translate animation from the current page's offset to the new
 * page's offset and runs it for 300 ms, keeping the end position. It then stores the new page as
 * the owner's current page, colors the matching tab green and colors the others gray.
 */
package com.jalnorix.player.ui.setting;

import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.widget.ScrollPageListener;

class DownloadPageListener implements ScrollPageListener {
	final SettingDownloadActivity owner;

	DownloadPageListener(SettingDownloadActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int whichPage) {

		// One page step is a tab width plus twice the tab offset. For example, a width of 540 with
		// an offset of 0 gives 540 per step, so page 0 sits at 0, page 1 at 540 and page 2 at
		// 1080.
		int screenWidthOffset = owner.screenWidthTabOffset * 2 + owner.tabWidth;
		int screenWidthOffset2 = screenWidthOffset * 2;
		switch (owner.currentPage) {
		case 0:
			// 当前在第0页
			if (whichPage == 1)
				owner.indicatorAnimation = new TranslateAnimation(0,
						screenWidthOffset, 0, 0);
			if (whichPage == 2)
				owner.indicatorAnimation = new TranslateAnimation(0,
						screenWidthOffset2, 0, 0);
			break;
		case 1:
			// 当前在第1页
			if (whichPage == 0)
				owner.indicatorAnimation = new TranslateAnimation(
						screenWidthOffset, 0, 0, 0);
			if (whichPage == 2)
				owner.indicatorAnimation = new TranslateAnimation(
						screenWidthOffset, screenWidthOffset2, 0, 0);
			break;
		case 2:
			// 当前在第2页
			if (whichPage == 1)
				owner.indicatorAnimation = new TranslateAnimation(
						screenWidthOffset2, screenWidthOffset, 0, 0);
			if (whichPage == 0)
				owner.indicatorAnimation = new TranslateAnimation(
						screenWidthOffset2, 0, 0, 0);
			break;
		default:
			break;
		}

		// 设置指示线条移动后停留位置
		owner.indicatorAnimation.setFillAfter(true);
		// 设置指示线条移动毫秒数
		owner.indicatorAnimation.setDuration(300L);
		// 开始动画
		owner.indicatorView.startAnimation(owner.indicatorAnimation);

		// 改变当前位置
		owner.currentPage = whichPage;

		// change text color
		for (int i = 0; i < owner.tabTextIds.length; i++) {
			if (owner.currentPage == i) {
				((TextView) owner.findViewById(owner.tabTextIds[i]))
						.setTextColor(owner.context.getResources().getColor(
								R.color.green));
			} else {
				((TextView) owner.findViewById(owner.tabTextIds[i]))
						.setTextColor(owner.context.getResources().getColor(
								R.color.gray));
			}

		}

	}

}
