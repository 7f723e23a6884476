/*
 * Builds the plugins tab in onCreateView. It starts loading the game data, makes the three page
 * views, and joins them to their tab labels and cursor through a CursorTabPager that reports page
 * changes back here. A PluginRefreshReceiver registered for the refresh action redraws the pages
 * when the data changes, and onDestroy unregisters it.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.common.CursorTabPager;
import com.jalnorix.player.widget.ScrollPageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugins tab: three pages (the installed games' plugins, the newest plugins, the hot
 * plugins) under three tabs with a cursor. It loads the game data when it opens.
 */
public class PluginFragment extends Fragment implements ScrollPageListener {
	Context context;
	View rootView;
	CursorTabPager tabPager;
	MatchingPluginsView matchingView;
	LatestPluginsView latestView;
	HotPluginsView hotView;
	PluginRefreshReceiver refreshReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// This is called before the pages are built, because HotPluginsView reads the loader's hot
		// plugins in its constructor.
		AppContext.getInstance().loadGameInfos();
		rootView = inflater.inflate(R.layout.fragment_plugin, null);

		matchingView = new MatchingPluginsView(context);
		latestView = new LatestPluginsView(context);
		hotView = new HotPluginsView(context);
		// The page order must match the tab order and the indices in onPageSelected: 0 is
		// matching, 1 is latest and 2 is hot.
		List<View> pages = new ArrayList<View>();
		pages.add(matchingView.getRootView());
		pages.add(latestView.getRootView());
		pages.add(hotView.getRootView());
		TextView[] tabs = new TextView[] {
				(TextView) rootView.findViewById(R.id.plugin_tab_matching),
				(TextView) rootView.findViewById(R.id.plugin_tab_latest),
				(TextView) rootView.findViewById(R.id.plugin_tab_hot) };
		tabPager = new CursorTabPager(context,
				(ViewPager) rootView.findViewById(R.id.plugin_pager), tabs,
				(ImageView) rootView.findViewById(R.id.plugin_cursor), pages, this);

		refreshReceiver = new PluginRefreshReceiver(this);
		// The receiver reaches into this fragment's views, so it may stay registered only while
		// the fragment lives; onDestroy undoes this.
		AppContext.getInstance().registerBroadcastReceiver(refreshReceiver,
				new String[] { "com.liux.app.action.ChajianListView_Refresh" });
		return rootView;
	}

	/** Shows what the selected page's data holds now. */
	@Override
	public void onPageSelected(int page) {
		if (page == 0) {
			matchingView.refresh();
		} else if (page == 1) {
			latestView.refresh();
		} else {
			// This branch runs for any page other than 0 and 1.
			hotView.refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppContext.getInstance().unregisterBroadcastReceiver(refreshReceiver);
	}
}
