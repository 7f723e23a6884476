/*
 * Supplies rows of games that have archives. getView reuses a row's GameListViewHolder through the
 * view tag and delegates binding to it, and the holder reads imageOptions and the items from here.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;

import java.util.List;

/**
 * 存档游戏列表适配器
 */
public class GameListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<GameInfo> games;

	/**
	 * Shared by icon loads of games with no installed app: default_img shows while loading and on
	 * failure, cached in memory and on disk.
	 */
	DisplayImageOptions imageOptions;

	public GameListAdapter(Context context, List<GameInfo> games) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setGames(games);

		imageOptions = new Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	/**
	 * Only swaps the reference without calling notifyDataSetChanged, so callers must notify for
	 * the list to redraw.
	 */
	public void setGames(List<GameInfo> games) {
		this.games = games;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return games == null ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		return games == null ? null : games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameListViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_game_list, null);
			holder = new GameListViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GameListViewHolder) convertView.getTag();
		}
		holder.bindView(position);
		return convertView;
	}
}
