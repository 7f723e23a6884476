/*
 * Keeps a reference to the ArticlePanel whose WebView it serves.
 */
package com.jalnorix.player.ui.overlay;

import android.webkit.WebViewClient;

/**
 * Keeps the links of an article in the panel's WebView instead of handing them to a browser.
 */
class ArticleWebViewClient extends WebViewClient {
	final ArticlePanel panel;

	ArticleWebViewClient(ArticlePanel panel) {
		this.panel = panel;
	}
}
