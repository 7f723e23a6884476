/*
 * Adapter for LocalGameView's list. LocalGamesTask sets the games field and notifies, and each
 * row's LocalGameHolder reads its item back through getItem.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;

import java.util.List;

/**
 * The local games' rows.
 */
class LocalGameAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Null until the first load finishes, which getCount reports as an empty list.
	 */
	List<AppInfo> games;

	LocalGameAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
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
		LocalGameHolder holder;
		if (convertView == null) {
			// Rows are inflated once and then recycled; the holder kept in the tag is rebound to
			// the new position.
			convertView = View.inflate(context, R.layout.item_local_game, null);
			holder = new LocalGameHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LocalGameHolder) convertView.getTag();
		}
		holder.bindView(position);
		return convertView;
	}
}
