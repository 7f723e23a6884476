/*
 * Fetches an article page's html through HttpHelper and shows it in a WebView with a base url, so
 * relative links and images resolve against the server. load must run first and succeed, because
 * showIn uses whatever content holds.
 */
package com.jalnorix.player.util.article;

import android.webkit.WebView;

import com.jalnorix.player.net.HttpHelper;

/**
 * Loads an article's page from the server and shows it in a WebView.
 */
public class ArticleLoader {

	private final String url;

	/** The page's html once load has run; null when it could not be loaded. */
	public String content;

	public ArticleLoader(String url) {
		this.url = url;
	}

	public boolean load() {
		// Replaces any earlier content, with null too when the fetch fails.
		content = HttpHelper.get(url);
		return content != null;
	}

	/** Puts the loaded page into the view; its links resolve against the server. */
	public void showIn(WebView webView) {
		// The html is passed as text rather than a url, so the view does not fetch the page again;
		// the base url serves only its relative links.
		webView.loadDataWithBaseURL(HttpHelper.resolve(url), content, "text/html",
				"UTF-8", null);
	}
}
