/*
 * Builds the latest-plugins page: a list backed by a GamePluginManager, plus layouts for the empty
 * and no-network cases. The constructor inflates and wires the views, shows the empty state if no
 * plugins are held yet, and starts LatestPluginsLoadTask. When that task finishes, the list
 * redraws and visibility is rechecked. Pull-to-refresh and load-more come back through
 * RefreshListener, and each starts its own task.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.data.GamePluginManager;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.RefreshListener;

public class LatestPluginsView implements RefreshListener {
	private View rootView;
	Context context;
	GamePluginManager pluginSource;
	GamePluginAdapter adapter;

	RelativeLayout noNetworkLayout;
	RelativeLayout emptyLayout;
	TextView emptyTextView;
	MyListView listView;

	public LatestPluginsView(Context context) {
		this.context = context;
		// The load, more and refresh tasks all call fetch or refreshPlugins on this one manager.
		pluginSource = new GamePluginManager(context, 0, 4, "new");
		initView();
		loadData();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.fragment_plugin_list_middle,
				null);

		noNetworkLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_network_layout);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		emptyTextView = (TextView) rootView.findViewById(R.id.empty_textview);

		adapter = new GamePluginAdapter(context, pluginSource);
		listView = (MyListView) rootView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new LatestPluginClickListener(this));

		// Runs before the load task's fetch. If the manager has no plugins at this point, the
		// empty layout shows until that task updates it.
		adapter.notifyDataSetChanged();
		updateVisibility();
	}

	private void loadData() {
		new LatestPluginsLoadTask(this).execute();
	}

	final void updateVisibility() {
		if (pluginSource.getPlugins() != null
				&& pluginSource.getPlugins().size() > 0) {
			listView.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyTextView.setText("暂无最新插件");
		}
	}

	public View getRootView() {
		return rootView;
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		updateVisibility();
	}

	@Override
	public void onLoadMore() {
		// Creates a fresh AsyncTask each time, since one instance can be executed only once;
		// onRefresh does the same.
		new LatestPluginsMoreTask(this).execute();
	}

	@Override
	public void onRefresh() {
		new LatestPluginsRefreshTask(this).execute();
	}
}
