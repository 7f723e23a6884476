/*
 * Builds a page view around one of DownloadCenter's lists. The page and its
 * DownloadRefreshReceiver redraw the rows and the tab label whenever the list may have changed.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;

import java.util.List;

/**
 * One page of the download manager: a list of downloads, whose count its tab tells. It follows
 * the download manager's broadcasts while it is on screen.
 */
public class DownloadPage {
	final Context context;
	final TextView tabView;
	final List<DownloadInfo> items;
	final int tabFormat;
	final View contentView;
	final DownloadAdapter adapter;

	DownloadPage(Context context, TextView tabView, List<DownloadInfo> items,
			int tabFormat, int emptyText) {
		this.context = context;
		this.tabView = tabView;
		this.items = items;
		this.tabFormat = tabFormat;
		// Inflated with no parent, so the caller attaches contentView wherever the page is shown.
		contentView = LayoutInflater.from(context).inflate(R.layout.page_download,
				null);
		ListView listView = (ListView) contentView.findViewById(R.id.download_list);
		TextView emptyView = (TextView) contentView.findViewById(R.id.download_empty);
		emptyView.setText(emptyText);
		// The empty view stands in for the list while the list has no rows.
		listView.setEmptyView(emptyView);
		adapter = new DownloadAdapter(context, items);
		listView.setAdapter(adapter);
		// The receiver registers and unregisters itself as the view attaches and detaches, so
		// broadcasts reach only a page that is on screen.
		contentView.addOnAttachStateChangeListener(new DownloadRefreshReceiver(this));
		refresh();
	}

	public View getContentView() {
		return contentView;
	}

	void refresh() {
		// tabFormat takes the count as its argument; for example, a list of 3 items gives the tab
		// text formatted with 3.
		tabView.setText(context.getString(tabFormat, items.size()));
		adapter.notifyDataSetChanged();
	}
}
