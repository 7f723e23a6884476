/*
 * Reads the current chat room from AppContext, so that room must be set before the activity
 * starts. It then fills the shared web page layout with the room's name, a back button and the
 * room's page.
 */
package com.jalnorix.player.ui.chat;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ChatroomInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.ui.cundang.PageBackClickListener;

/**
 * The chat room AppContext.currentChatroom names: its name in the title bar, its page below.
 */
public class ChatroomActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);
		ChatroomInfo room = AppContext.getInstance().currentChatroom;
		((TextView) findViewById(R.id.web_page_title)).setText(room.name);
		findViewById(R.id.web_page_back).setOnClickListener(new PageBackClickListener(this));
		WebView webView = (WebView) findViewById(R.id.web_page_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(HttpHelper.resolve(room.url));
	}
}
