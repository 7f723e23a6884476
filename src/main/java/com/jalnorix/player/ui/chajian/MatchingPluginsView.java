/*
 * Shows the game infos held by AppContext's shared GameInfoLoader. Refresh and load-more are off,
 * so on this page the list redraws through refresh(), which notifies the adapter and rechecks
 * visibility. updateVisibility gives the AppContext no-network flag priority, then shows the list
 * or the empty text depending on whether the loader has any game infos.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.widget.MyListView;

public class MatchingPluginsView {
	private View rootView;
	Context context;
	GameInfoLoader pluginSource;
	GameInfoAdapter adapter;

	RelativeLayout noNetworkLayout;
	RelativeLayout emptyLayout;
	TextView emptyTextView;
	MyListView listView;

	AppContext appContext;

	public MatchingPluginsView(Context context) {
		this.context = context;
		appContext = AppContext.getInstance();
		// The loader comes from AppContext rather than being created here, so this view shows
		// whatever that shared instance holds.
		pluginSource = appContext.gameInfoLoader;
		initView();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.fragment_plugin_list, null);

		noNetworkLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_network_layout);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		emptyTextView = (TextView) rootView
				.findViewById(R.id.empty_textview);

		// The adapter gets the list returned now, while updateVisibility asks the loader again on
		// each call.
		adapter = new GameInfoAdapter(context, pluginSource.getGameInfos());
		listView = (MyListView) rootView.findViewById(R.id.listview);
		listView.setRefreshEnabled(false);
		listView.setLoadMoreEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MatchingPluginClickListener(this));

		updateVisibility();
	}

	private void updateVisibility() {
		// The offline check wins even when data is held, and this branch leaves emptyLayout as it
		// was.
		if (AppContext.noNetwork) {
			listView.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else if (pluginSource.getGameInfos() != null
				&& pluginSource.getGameInfos().size() > 0) {
			listView.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			// A null or empty list hides the list and shows the empty text.
			listView.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyTextView.setText("没有匹配到手机游戏对应的游戏插件");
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
}
