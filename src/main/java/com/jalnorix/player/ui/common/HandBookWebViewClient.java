/*
 * Intercepts link clicks in the handbook WebView and checks them against the book's directory in
 * order; the first entry whose file ends the url opens its channel. Without book data, every link
 * loads normally.
 */
package com.jalnorix.player.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A link to the file of a handbook page (an entry of book.json's directory) opens that page as
 * its channel; other links load as usual.
 */
class HandBookWebViewClient extends WebViewClient {
	final PageHandBookActivity owner;

	HandBookWebViewClient(PageHandBookActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (owner.bookData == null || owner.bookData.directory == null) {
			return false;
		}
		for (int i = 0; i < owner.bookData.directory.size(); i++) {
			// The slash keeps a link to ab.html from matching the entry b.html.
			if (url.endsWith("/" + owner.bookData.directory.get(i).file)) {
				PageHandBookActivity.openChannel(owner, i);
				// Returning true stops the WebView from loading the link itself.
				return true;
			}
		}
		return false;
	}
}
