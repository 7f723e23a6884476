/*
 * Runs the channel loader off the main thread and builds the list page from the screen's head and
 * tail parts, with one link item per article in between. It writes the page to listFile as UTF-8
 * and then loads that file into the screen's WebView.
 */
package com.jalnorix.player.ui.common;

import android.os.AsyncTask;

import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.util.MessageUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Loads the channel's article list and writes it into the channel page between the halves of
 * its marker (ListDefault.html), which is then shown.
 */
class ChannelLoadTask extends AsyncTask<Void, Void, Boolean> {
	final PageHandBookActivity owner;

	ChannelLoadTask(PageHandBookActivity owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// A failed load leaves listFile as it was and ends in the failure message.
		if (!owner.channelLoader.load()) {
			return false;
		}
		StringBuilder html = new StringBuilder(owner.listHead).append(owner.headHtml);
		for (ArticleInfo article : owner.channelLoader.articles) {
			html.append("<li><a href=\"").append(article.url).append("\">")
					.append(article.title).append("</a></li>");
		}
		html.append("</ul>").append(owner.listTail);
		try {
			OutputStream out = new FileOutputStream(owner.listFile);
			// close runs in finally so that a failed write still releases the file; any
			// IOException becomes a false result.
			try {
				out.write(html.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// This runs on the main thread, so the WebView and the message can be touched here.
		if (result) {
			owner.webView.loadUrl("file://" + owner.listFile);
		} else {
			MessageUtil.showMessage(owner, "频道加载失败");
		}
	}
}
