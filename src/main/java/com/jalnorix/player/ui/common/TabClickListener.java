/*
 * Switches the TabPager's ViewPager to the tab whose view was clicked, found by matching view ids.
 * The chosen tab is coloured titlebar_bg and each other tab title_tab.
 */
package com.jalnorix.player.ui.common;

import android.view.View;

import com.jalnorix.player.R;

class TabClickListener implements View.OnClickListener {
	
	final TabPager holder;

	TabClickListener(TabPager holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// 选项卡切换
		for (int i = 0; i < holder.tabViews.length; i++) {
			// Matching is by id, so each tab view needs a distinct id for one tab to be chosen.
			if (v.getId() == holder.tabViews[i].getId()) {
				holder.viewPager.setCurrentItem(i);
				holder.tabViews[i].setTextColor(holder.context.getResources().getColor(R.color.titlebar_bg));
			} else {
				holder.tabViews[i].setTextColor(holder.context.getResources().getColor(R.color.title_tab));
			}
		}
	}
}
