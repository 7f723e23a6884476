/*
 * Shows a local handbook, held in the folder named by the "DataPacketUrl" extra, in a WebView.
 * onCreate loads the start page picked by the "handbook" extra, then starts ParseBookTask with the
 * path of book.json; parseBook fills bookData from that file. Other classes of this package call
 * openChannel to show channel num. With no url for that channel, the directory page for num is
 * loaded directly. With a url, that page is split around a marker into listHead and listTail, and
 * ChannelLoadTask runs with a new ChannelLoader. onDestroy passes the list file to
 * FileUtil.deleteFile.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.json.DataPacketBookJson;
import com.jalnorix.player.net.ChannelLoader;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.util.FileUtil;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class PageHandBookActivity extends BaseActivity {
	Context context;

	WebView webView;

	float textSize = 640;
	float pageHeight = 1094;

	private DisplayMetrics displayMetrics;

	DataPacketBookJson bookData;
	String bookRoot = "";

	/**
	 * headHtml is reset to this opening tag each time a channel loads.
	 */
	String listStart = "<ul id=\"news-ul\">";
	String headHtml = "";
	String pageHtml = "";
	String listHead = "";
	String listTail = "";

	String listFile = "";

	ChannelLoader channelLoader;
	ArticleInfo article;

	/**
	 * Returns null when the file is missing, or when Gson reports an IO or syntax error. The
	 * reader is closed after parsing, and a failing close is ignored.
	 */
	public static Object readJson(String path, Class clazz) {
		Object obj = null;
		com.google.gson.stream.JsonReader reader;
		try {
			reader = new com.google.gson.stream.JsonReader(new FileReader(path));
		} catch (FileNotFoundException e) {
			return obj;
		}
		com.google.gson.Gson gson = new com.google.gson.Gson();

		try {
			obj = gson.fromJson(reader, clazz);
		} catch (com.google.gson.JsonIOException e) {
			e.printStackTrace();
		} catch (com.google.gson.JsonSyntaxException e) {
			e.printStackTrace();
		}
		try {
			reader.close();
		} catch (IOException e) {
		}
		return obj;
	}

	private void initWebView(int handbook) {
		webView = (WebView) findViewById(R.id.simpleidioms_wv);
		webView.setBackgroundColor(Color.parseColor("#ffffff"));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new HandBookWebViewClient(this));

		String filename = "";

		// Only handbook 1 names a file. Any other value leaves filename empty, so the URL points
		// at the book folder itself.
		switch (handbook) {
		case 1:
			filename = "index.html";
			break;
		}
		webView.loadUrl("file://" + bookRoot + "/" + filename);
	}

	// Entry point for other classes of this package to open a channel page.
	static void openChannel(PageHandBookActivity activity, int num) {
		activity.loadChannel(num);
	}

	private void loadChannel(int num) {
		ChannelInfo info = new ChannelInfo();
		// Gives each channel its own id from the book id. Example: gid "12" and num 3 give 12003,
		// distinct per num while num stays below 1000.
		info.id = Integer.parseInt(bookData.gid) * 1000 + num;
		// num 0 to 9 maps to page1 through page10 of the first api entry. Any other num leaves url
		// null and takes the direct-page branch below.
		switch (num) {
		case 0:
			info.url = bookData.api.get(0).page1;
			break;
		case 1:
			info.url = bookData.api.get(0).page2;
			break;
		case 2:
			info.url = bookData.api.get(0).page3;
			break;
		case 3:
			info.url = bookData.api.get(0).page4;
			break;
		case 4:
			info.url = bookData.api.get(0).page5;
			break;
		case 5:
			info.url = bookData.api.get(0).page6;
			break;
		case 6:
			info.url = bookData.api.get(0).page7;
			break;
		case 7:
			info.url = bookData.api.get(0).page8;
			break;
		case 8:
			info.url = bookData.api.get(0).page9;
			break;
		case 9:
			info.url = bookData.api.get(0).page10;
			break;

		}
		headHtml = listStart;
		// With no url, any previous list file is handed to FileUtil.deleteFile, the directory page
		// is loaded as is, and no task starts.
		if (info.url == null || info.url.equals("")) {
			if (listFile != null && !listFile.equals(""))
				FileUtil.deleteFile(listFile);
			webView.loadUrl("file://" + bookRoot + "/"
					+ bookData.directory.get(num).file);
			return;
		} else {
			channelLoader = new ChannelLoader(context, info);
			// Remembered so the next direct page or onDestroy can delete it.
			listFile = bookRoot + "/ListDefault.html";
			pageHtml = FileUtil.readFile(
					bookRoot + "/" + bookData.directory.get(num).file)
					.toString();
			// 23 is the length of "<!-- news_data_list -->", so listHead ends just after the
			// marker and listTail starts there. Example: with the marker at index 100, listHead is
			// characters 0 to 122 and listTail starts at 123.
			listHead = pageHtml.substring(0,
					pageHtml.indexOf("<!-- news_data_list -->") + 23);
			listTail = pageHtml.substring(pageHtml
					.indexOf("<!-- news_data_list -->") + 23);
		}

		new ChannelLoadTask(this).execute();

	}

	final void loadBook() {
		new LoadBookTask(this).execute();
	}

	/**
	 * Returns true only when readJson produced a DataPacketBookJson. A missing or unparsable file
	 * gives false and leaves bookData null.
	 */
	public boolean parseBook(String s) {
		if ("" == s) {
			return false;
		}
		bookData = (DataPacketBookJson) readJson(s, DataPacketBookJson.class);
		if (bookData == null)
			return false;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vw_simpleidioms);

		context = this;
		displayMetrics = getResources().getDisplayMetrics();
		// Every file path this activity builds, including book.json, starts from this folder.
		this.bookRoot = this.getIntent().getStringExtra("DataPacketUrl");

		int handbook = getIntent().getIntExtra("handbook", 1);
		initWebView(handbook);

		// Started after initWebView, so the web view already exists when the task runs.
		new ParseBookTask(this).execute(this.bookRoot + "/book.json");
	}

	@Override
	protected void onDestroy() {
		// Runs only if a channel with a url was opened, which is what sets listFile.
		if (listFile != null && !listFile.equals("")) {
			FileUtil.deleteFile(listFile);
			pageHtml = "";
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key is passed through unchanged.
		return super.onKeyDown(keyCode, event);
	}
}
