/*
 * Feeds the floating panel's grid from three parallel arrays: entry i shows NAMES[i] and ICONS[i]
 * and, through its GridItemHolder, sends CODES[i]. The grid stays empty until a game is set,
 * because getCount depends on appInfo.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;

/**
 * The floating panel's grid for the current game: each entry sends the message code of its panel.
 */
public class GridAdapter extends BaseAdapter {

	/**
	 * NAMES, ICONS and CODES must keep the same length and order. The count comes from CODES
	 * alone, so a shorter NAMES or ICONS array would fail in bind.
	 */
	static final int[] NAMES = { R.string.grid_strategy, R.string.grid_plugin,
			R.string.grid_script, R.string.grid_banner, R.string.overlay_search,
			R.string.grid_settings };

	static final int[] ICONS = { R.drawable.grid_strategy, R.drawable.grid_plugin,
			R.drawable.grid_script, R.drawable.grid_banner, R.drawable.grid_search,
			R.drawable.grid_settings };

	/** 310 loads the strategies, 319 searches for the game's name. */
	static final int[] CODES = { 310, 315, 317, 316, 319, 318 };

	private final LayoutInflater inflater;

	AppInfo appInfo;

	public GridAdapter(Context context, AppInfo appInfo) {
		this.inflater = LayoutInflater.from(context);
		this.appInfo = appInfo;
	}

	/**
	 * Only swaps the game; the rows redraw once the adapter is notified.
	 */
	public void setData(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	@Override
	public int getCount() {
		// Zero when there is no game, which also keeps GridItemHolder from reading a null appInfo
		// for the search entry.
		return appInfo == null ? 0 : CODES.length;
	}

	@Override
	public Object getItem(int position) {
		// The entry's message code, boxed as an Integer.
		return CODES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid, null);
			holder = new GridItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
