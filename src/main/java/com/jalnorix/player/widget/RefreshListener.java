/*
 * After each call, MyListView blocks further calls until the matching completion method runs.
 */
package com.jalnorix.player.widget;

/**
 * Told by MyListView when the user pulls the list down to refresh it or asks for more rows.
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();
}
