/*
 * Turns a tap on a strategy row into a message on the app-wide handler, with the row's item as the
 * message object.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.ui.AppContext;

/**
 * A strategy opens its channel: message 313 with the ChannelInfo.
 */
class StrategyItemClickListener implements AdapterView.OnItemClickListener {
	final StrategyListPanel panel;

	StrategyItemClickListener(StrategyListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The object is whatever the adapter returns for the position, with no cast or null check
		// here, so the receiver of 313 must accept the adapter's item type.
		AppContext.getInstance().handler.obtainMessage(313,
				parent.getItemAtPosition(position)).sendToTarget();
	}
}
