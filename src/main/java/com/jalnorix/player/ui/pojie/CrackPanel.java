package com.jalnorix.player.ui.pojie;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.data.GamePluginManager;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.RefreshListener;

/**
 * Panel for the newest-cracks list. It is its own refresh listener, so pull-to-refresh and
 * load-more on the list start the tasks below.
 */
public class CrackPanel implements RefreshListener {
	private View rootView;
	Context context;
	MyListView listView;
	RelativeLayout emptyLayout;
	RelativeLayout headerLayout;
	GamePluginAdapter adapter;
	GamePluginManager dataManager;

	TextView emptyText;

	public CrackPanel(Context context) {
		this.context = context;
		// The manager is created before initViews because the adapter built there takes it and
		// shares its item list.
		dataManager = new GamePluginManager(this.context, 0, 8, "new");
		initViews();
		// Loading starts only after the views exist, since the background tasks report back into
		// listView and adapter.
		loadData();
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.view_pojie, null);

		headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		emptyText = (TextView) rootView.findViewById(R.id.empty_view_text);

		adapter = new GamePluginAdapter(context, dataManager);

		listView = (MyListView) rootView.findViewById(R.id.pojie_listview);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new CrackItemClickListener(this));
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	// load game plugin data
	private void loadData() {
		new CrackInitTask(this).execute();
	}

	/**
	 * Shows the list or the empty view depending on the loaded items
	 * */

	final void updateEmptyState() {
		// getPlugins() may return null; null and an empty list both count as no data.
		if (dataManager.getPlugins() != null && dataManager.getPlugins().size() > 0) {
			listView.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		}
		else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText("暂无最新破解");
		}
	}

	// return panel root view
	public View getRootView() {
		return rootView;
	}

	/**
	 * refresh adapter data to view
	 * */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		updateEmptyState();
	}

	/**
	 * starts loading the newest data in the background
	 * */
	@Override
	public void onRefresh() {
		new CrackLoadMoreTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		// Each request starts its own independent task.
		new CrackRefreshTask(this).execute();
	}

}
