/*
 * Sends a click on a channel row to StrategyFragment.showChannel with the ChannelInfo at that
 * position of the list.
 */
package com.jalnorix.player.ui.gonglue;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.ChannelInfo;

/**
 * A strategy channel lists its articles.
 */
class ChannelClickListener implements AdapterView.OnItemClickListener {
	final StrategyFragment owner;

	ChannelClickListener(StrategyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.showChannel((ChannelInfo) parent.getItemAtPosition(position));
	}
}
