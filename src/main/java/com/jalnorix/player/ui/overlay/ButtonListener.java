/*
 * The button's tag must hold an Integer message code; a missing tag fails the unboxing.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * The action button takes the panel one step back: it sends the message code in its tag.
 */
class ButtonListener implements View.OnClickListener {
	final FloatingPanel owner;

	ButtonListener(FloatingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handler.sendEmptyMessage((Integer) v.getTag());
	}
}
