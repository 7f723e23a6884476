/*
 * Moves the image page's WebView one step forward in its history, and does nothing when there is
 * no later page.
 */
package com.jalnorix.player.ui.common;

import android.view.View;

/**
 * Goes forward again to the page left with the previous button.
 */
class NextClickListener implements View.OnClickListener {
	final ImageActivity owner;

	NextClickListener(ImageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.webView.canGoForward()) {
			owner.webView.goForward();
		}
	}
}
