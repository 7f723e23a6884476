/*
 * MyListView sets this on its footer text. startLoadMore decides whether a tap actually starts a
 * load.
 */
package com.jalnorix.player.widget;

import android.view.View;

/**
 * A tap on MyListView's footer asks for more rows.
 */
class LoadMoreFooterListener implements View.OnClickListener {
	final MyListView owner;

	LoadMoreFooterListener(MyListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startLoadMore();
	}
}
