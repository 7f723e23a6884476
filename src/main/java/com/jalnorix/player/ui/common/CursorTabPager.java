/*
 * Adds a cursor to TabPager. The constructor centres the cursor image under the first tab, colours
 * that tab, and installs a TabPageChangeListener built on this pager. onPageChanged forwards a
 * page index to the owner's listener.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.widget.ScrollPageListener;

import java.util.List;

/**
 * A TabPager with a cursor image under the selected tab, moved to the tab of each page selected
 * (by a tab or a swipe); the owner's listener hears of the page.
 */
public class CursorTabPager extends TabPager {
	ImageView cursorView;
	/** The space on either side of the cursor within one tab's width. */
	int offset;
	int cursorWidth;
	int currentIndex = 0;
	Animation animation;
	ScrollPageListener pageListener;

	public CursorTabPager(Context context, ViewPager viewPager, TextView[] tabViews,
			ImageView cursorView, List<View> pages, ScrollPageListener pageListener) {
		super(context, viewPager, tabViews, pages);
		this.cursorView = cursorView;
		this.pageListener = pageListener;
		cursorWidth = cursorView.getDrawable().getIntrinsicWidth();
		// The tabs are assumed to share the screen width evenly: a 720-pixel screen with 3 tabs
		// gives 240 pixels per tab, and a 60-pixel cursor then gives an offset of 90.
		int tabWidth = context.getResources().getDisplayMetrics().widthPixels
				/ tabViews.length;
		offset = (tabWidth - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		// The image matrix moves the cursor under the first tab's centre before any page has
		// changed.
		matrix.postTranslate(offset, 0);
		cursorView.setImageMatrix(matrix);
		tabViews[0].setTextColor(context.getResources().getColor(R.color.titlebar_bg));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	void onPageChanged(int index) {
		pageListener.onPageSelected(index);
	}
}
