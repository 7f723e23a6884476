/*
 * Moves the image page's WebView one step back in its history, and does nothing when there is no
 * earlier page.
 */
package com.jalnorix.player.ui.common;

import android.view.View;

/**
 * Goes back to the page shown before in the image page.
 */
class PreviousClickListener implements View.OnClickListener {
	final ImageActivity owner;

	PreviousClickListener(ImageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.webView.canGoBack()) {
			owner.webView.goBack();
		}
	}
}
