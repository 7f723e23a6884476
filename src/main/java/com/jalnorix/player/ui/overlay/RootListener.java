/*
 * Sends message 0, which FloatingHandler passes to the panel and then answers by hiding it.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * The background and the right icon collapse the panel: message 0 hides it.
 */
class RootListener implements View.OnClickListener {
	final FloatingPanel owner;

	RootListener(FloatingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handler.sendEmptyMessage(0);
	}
}
