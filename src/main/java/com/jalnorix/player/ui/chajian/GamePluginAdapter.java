/*
 * Backs a list with the plugins a GamePluginManager holds, recycling row views through
 * GamePluginViewHolder tags.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.data.GamePluginManager;
import com.jalnorix.player.json.GamePluginInfo;

import java.util.ArrayList;
import java.util.List;

public class GamePluginAdapter extends BaseAdapter {

	private GamePluginManager dataSource;
	/**
	 * The constructor replaces this with the manager's list. The adapter keeps that reference and
	 * never asks the manager again, so new rows appear only when that same list object changes and
	 * notifyDataSetChanged is called.
	 */
	private List<GamePluginInfo> plugins = new ArrayList<GamePluginInfo>();
	private LayoutInflater inflater;
	private Context context;

	public GamePluginAdapter(Context context, GamePluginManager dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		this.inflater = LayoutInflater.from(context);
		plugins = dataSource.getPlugins();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows; getItem likewise returns null for it.
		return plugins == null ? 0 : plugins.size();
	}

	@Override
	public Object getItem(int position) {
		return plugins == null ? null : plugins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GamePluginViewHolder holder;
		if (convertView == null) {
			// First use of a recycled slot: inflate once and cache the holder in the tag, so later
			// calls skip the view lookups.
			convertView = inflater.inflate(R.layout.plugin_item_small, null);
			holder = new GamePluginViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GamePluginViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}

}
