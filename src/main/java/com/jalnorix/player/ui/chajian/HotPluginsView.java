/*
 * Builds the hot plugins page once: a list over the loader's hot plugins, with pull refresh and
 * load more turned off, whose clicks go to HotPluginClickListener. refresh only notifies the
 * adapter and doesn't ask the loader again.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.View;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.widget.MyListView;

/**
 * The hot plugins of the app's game data, without refresh and load-more.
 */
public class HotPluginsView {
	private View rootView;
	Context context;
	HotPluginAdapter adapter;
	MyListView listView;

	public HotPluginsView(Context context) {
		this.context = context;
		rootView = View.inflate(context, R.layout.fragment_plugin_list, null);
		// The hot plugins are read only here, when the view is built.
		adapter = new HotPluginAdapter(context,
				AppContext.getInstance().gameInfoLoader.getHotPlugins());
		listView = (MyListView) rootView.findViewById(R.id.listview);
		listView.setRefreshEnabled(false);
		listView.setLoadMoreEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HotPluginClickListener(this));
	}

	public View getRootView() {
		return rootView;
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}
}
