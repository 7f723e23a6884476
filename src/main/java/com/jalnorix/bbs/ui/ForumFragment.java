/*
 * Shows the forum home page in a WebView built in code. HOME_URL is a relative path, and
 * HttpHelper.resolve turns it into the address that gets loaded.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.player.net.HttpHelper;

/**
 * The forum tab: the forum's home page.
 */
public class ForumFragment extends Fragment {

	public static final String HOME_URL = "/forum";

	WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this WebView rather than handing them to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpHelper.resolve(HOME_URL));
		return webView;
	}
}
