/*
 * Builds the strategy tab from AppContext's current app: the left list is fed by StrategyAdapter,
 * and the right MyListView by a ChannelAdapter over a ChannelModel made for each chosen channel.
 * All loading goes through StrategyTask in one of three modes, and the task reads model and both
 * adapters back from this fragment, so those fields must be set before a task of that mode starts.
 * The channel list is fetched once when the view is created, and only if a game exists; choosing a
 * channel goes through ChannelClickListener to showChannel, which replaces model and adapter and
 * then refreshes.
 */
package com.jalnorix.player.ui.gonglue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.net.ChannelModel;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.RefreshListener;

/**
 * The strategy tab: the current game's strategy channels beside the articles of the chosen one
 * (pull to refresh, load more); an article opens ArticleActivity.
 */
public class StrategyFragment extends Fragment implements RefreshListener {

	StrategyAdapter strategyAdapter;
	MyListView articleList;
	/**
	 * Null until a channel is chosen; onRefresh and onLoadMore check it and only end the list's
	 * spinner when it is missing.
	 */
	ChannelModel model;
	ChannelAdapter channelAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_strategy, container, false);
		AppInfo app = AppContext.getInstance().appInfo;
		strategyAdapter = new StrategyAdapter(getActivity(), app);
		ListView channels = (ListView) view.findViewById(R.id.strategy_channels);
		channels.setAdapter(strategyAdapter);
		channels.setOnItemClickListener(new ChannelClickListener(this));
		articleList = (MyListView) view.findViewById(R.id.strategy_articles);
		articleList.setOnRefreshListener(this);
		articleList.setOnItemClickListener(new ArticleItemClickListener(this));
		if (app != null && app.getGameInfo() != null) {
			new StrategyTask(this, StrategyTask.STRATEGIES).execute();
		}
		return view;
	}

	final void showChannel(ChannelInfo channel) {
		model = new ChannelModel(getActivity(), channel);
		channelAdapter = new ChannelAdapter(getActivity(), model);
		articleList.setAdapter(channelAdapter);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		if (model != null) {
			new StrategyTask(this, StrategyTask.REFRESH).execute();
		} else {
			articleList.onRefreshComplete();
		}
	}

	@Override
	public void onLoadMore() {
		if (model != null) {
			new StrategyTask(this, StrategyTask.MORE).execute();
		} else {
			articleList.onLoadMoreComplete();
		}
	}
}
