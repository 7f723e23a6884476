/*
 * Click listener for the top bar whose handler does nothing; setting it is what makes the bar
 * consume taps.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;

/**
 * Takes the taps on the top bar, so that they do not reach the background, which collapses the
 * panel.
 */
class TopListener implements View.OnClickListener {
	final FloatingPanel owner;

	TopListener(FloatingPanel owner) {
		this.owner = owner;
	}

	/**
	 * The empty body is enough, because a view with a click listener consumes the tap and it goes
	 * no further.
	 */
	@Override
	public void onClick(View v) {
	}
}
