/*
 * Switches the message screen's pager to its first page, index 0, when the bound view is tapped.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	
	final MessageActivity activity;
	
	FirstTabClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
	
}
