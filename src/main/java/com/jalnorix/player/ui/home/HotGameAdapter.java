/*
 * Supplies hot-game rows, each with a name and an icon, to a list view from a list handed in at
 * construction. A null list counts as empty, and item ids equal the positions.
 */
package com.jalnorix.player.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnorix.player.R;
import com.jalnorix.player.json.HotGameInfo;

import java.util.List;

/**
 * Rows are recycled the same way as in HotActivityAdapter. Each HotGameHolder reads imageOptions
 * when it binds.
 */
public class HotGameAdapter extends BaseAdapter {
	/**
	 * Not set in this class; the holder passes whatever this field holds, null included, straight
	 * to ImageLoader.displayImage.
	 */
	DisplayImageOptions imageOptions;

	private Context context;
	private LayoutInflater inflater;

	private List<HotGameInfo> items;

	public HotGameAdapter(Context context, List<HotGameInfo> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotGameHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_game, null);
			holder = new HotGameHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotGameHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}

}
