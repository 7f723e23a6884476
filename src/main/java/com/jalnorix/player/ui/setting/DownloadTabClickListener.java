/*
 * Handles a tap on a download tab label by scrolling the pager to the page whose index matches the
 * label's index in tabTextIds, then coloring that label green and every other label gray.
 */
package com.jalnorix.player.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.jalnorix.player.R;

class DownloadTabClickListener implements View.OnClickListener {
	final SettingDownloadActivity owner;

	DownloadTabClickListener(SettingDownloadActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		for (int i = 0; i < this.owner.tabTextIds.length; i++) {
			if (v.getId() == this.owner.tabTextIds[i]) {
				this.owner.pager.snapToScreen(i);
				((TextView) owner.findViewById(owner.tabTextIds[i]))
						.setTextColor(this.owner.context.getResources()
								.getColor(R.color.green));
			} else {
				((TextView) owner.findViewById(owner.tabTextIds[i]))
						.setTextColor(this.owner.context.getResources()
								.getColor(R.color.gray));
			}
		}

	}

}
