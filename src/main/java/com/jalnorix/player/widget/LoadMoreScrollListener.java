/*
 * MyListView installs this as its scroll listener. Only the change to the idle state is acted on,
 * and onScroll stays empty.
 */
package com.jalnorix.player.widget;

import android.widget.AbsListView;

/**
 * When a scroll of MyListView comes to rest with the footer in sight, it asks for more rows.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final MyListView owner;

	LoadMoreScrollListener(MyListView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer is the list's last entry, so seeing position getCount() - 1 means the footer
		// is on screen. startLoadMore still applies its own guards.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			owner.startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
