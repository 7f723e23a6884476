/*
 * Posts the clicked ArticleInfo as message 314 through AppContext's shared handler, which
 * FloatingService sets to its FloatingHandler.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.ui.AppContext;

/**
 * An article row opens the article: message 314 with the ArticleInfo.
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelPanel panel;

	ChannelItemClickListener(ChannelPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header and footer rows hold no article.
		Object item = parent.getItemAtPosition(position);
		// The type check also skips a null item.
		if (item instanceof ArticleInfo) {
			AppContext.getInstance().handler.obtainMessage(314, item).sendToTarget();
		}
	}
}
