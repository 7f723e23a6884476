/*
 * Opens the clicked article in ArticleActivity, passing the ArticleInfo's title and url as the
 * extras that CundangDetailActivity reads.
 */
package com.jalnorix.player.ui.gonglue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.ArticleInfo;

/**
 * An article opens ArticleActivity with its title and url.
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final StrategyFragment owner;

	ArticleItemClickListener(StrategyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header and footer rows hold no article.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof ArticleInfo) {
			// The item comes from the parent rather than the adapter because the parent's
			// positions count the header rows too.
			Intent intent = new Intent(owner.getActivity(), ArticleActivity.class);
			intent.putExtra("title", ((ArticleInfo) item).title);
			intent.putExtra("url", ((ArticleInfo) item).url);
			owner.startActivity(intent);
		}
	}
}
