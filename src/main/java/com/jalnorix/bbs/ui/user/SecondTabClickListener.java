/*
 * Switches the message screen's pager to its second page, index 1, when the bound view is tapped.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	
	final MessageActivity activity;
	
	SecondTabClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
	
}
