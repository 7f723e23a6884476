/*
 * Indexes results by position directly, which lines up with the rows because SearchTask fills
 * results and titles in the same order.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.SearchGlInfo;
import com.jalnorix.player.ui.gonglue.ArticleActivity;

/**
 * A result opens its article as the search screen does (ArticleActivity), and the panel hides.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPanel panel;

	SearchItemClickListener(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchGlInfo info = panel.results.get(position);
		Intent intent = new Intent(panel.context, ArticleActivity.class);
		intent.putExtra("title", info.title);
		intent.putExtra("url", info.url);
		// NEW_TASK lets a context that is not an activity start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		panel.context.startActivity(intent);
		// Message 0 then hides the panel so the article is not covered.
		panel.handler.sendEmptyMessage(0);
	}
}
