/*
 * Creates the panel's ArticleLoader for panel.url when constructed, loads it in the background,
 * then on the main thread shows it in the panel's WebView or a network toast.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.article.ArticleLoader;

/**
 * Loads the article's page and shows it in the panel's WebView.
 */
class ArticleLoadTask extends AsyncTask<Void, Void, Boolean> {
	final ArticlePanel panel;

	ArticleLoadTask(ArticlePanel panel) {
		this.panel = panel;
		// Replaced by every new task, so the panel holds the loader for the url it had when the
		// latest task was made.
		panel.articleLoader = new ArticleLoader(panel.url);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return panel.articleLoader.load();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			panel.articleLoader.showIn(panel.webView);
		} else {
			MessageUtil.showToast(panel.context,
					panel.context.getString(R.string.error_network));
		}
	}
}
