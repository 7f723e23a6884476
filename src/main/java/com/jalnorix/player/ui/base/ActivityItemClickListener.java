/*
 * Click handler for hot activity rows: the row view's tag carries its HotActivityInfo, and the
 * owning fragment supplies the activity that opens the url.
 */
package com.jalnorix.player.ui.base;

import android.view.View;

import com.jalnorix.player.json.HotActivityInfo;
import com.jalnorix.player.util.MessageUtil;

/**
 * A hot activity entry of the user panel opens the activity's page (the entry's tag).
 */
class ActivityItemClickListener implements View.OnClickListener {
	final UserMenuFragment owner;

	ActivityItemClickListener(UserMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		HotActivityInfo act = (HotActivityInfo) v.getTag();
		// A view without a tag is ignored.
		if (act != null) {
			MessageUtil.openUrl(owner.activity, act.url);
		}
	}
}
