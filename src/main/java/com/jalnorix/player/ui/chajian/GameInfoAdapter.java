/*
 * Lists the given games in the small plugin row layout, with one GameInfoViewHolder per row kept
 * in the view's tag and rebound on each getView. The list is held by reference, so changes to it
 * show after notifyDataSetChanged.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;

import java.util.List;

/**
 * The installed games that have plugins.
 */
public class GameInfoAdapter extends BaseAdapter {
	Context context;
	private List<GameInfo> games;
	private LayoutInflater inflater;

	public GameInfoAdapter(Context context, List<GameInfo> games) {
		this.context = context;
		this.games = games;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return games == null ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameInfoViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent; recycled rows skip this and reuse the tagged
			// holder.
			convertView = inflater.inflate(R.layout.plugin_item_small, null);
			holder = new GameInfoViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GameInfoViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
