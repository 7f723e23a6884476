/*
 * Handles clicks on the tab labels. The clicked tab's index in tabIds picks the page that the
 * fragment's ScrollLayout snaps to. The clicked tab takes the selected color and every other tab
 * the normal color. A click on a view whose id matches no tab leaves all tabs in the normal color.
 */
package com.jalnorix.player.ui.home;

import android.view.View;
import android.widget.TextView;

import com.jalnorix.player.R;

class TabClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	TabClickListener(HomeFragment homefragment) {
		homeFragment = homefragment;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < homeFragment.tabIds.length; i++) {
			if (v.getId() == homeFragment.tabIds[i]) {
				homeFragment.scrollLayout.snapToScreen(i);
				// 修改该tab颜色
				TextView tab = (TextView) homeFragment.rootView
						.findViewById(homeFragment.tabIds[i]);
				int selectedColor = homeFragment.context.getResources()
						.getColor(R.color.tab_text_selected);
				tab.setTextColor(selectedColor);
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
