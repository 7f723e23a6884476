/*
 * Shows one web page under a title bar with a back button, taking the title and the page from the
 * intent; ArticleActivity reuses it unchanged.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.BaseActivity;

/**
 * A web page of the portal (an archive's, a plugin's, a crack's or a game's detail page): the
 * extra "title" in the title bar and the page at the extra "url" below it.
 */
public class CundangDetailActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);
		((TextView) findViewById(R.id.web_page_title)).setText(getIntent()
				.getStringExtra("title"));
		findViewById(R.id.web_page_back).setOnClickListener(
				new PageBackClickListener(this));
		webView = (WebView) findViewById(R.id.web_page_view);
		// JavaScript is turned on so that pages built with scripts work.
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link clicks inside this WebView instead of handing them to
		// a browser app.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// Without a url the page stays blank; a given url passes through HttpHelper.resolve before
		// it loads.
		if (url != null) {
			webView.loadUrl(HttpHelper.resolve(url));
		}
	}
}
