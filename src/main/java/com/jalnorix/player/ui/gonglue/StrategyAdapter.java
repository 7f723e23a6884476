/*
 * Adapts the strategy channel list kept on the app's game data to a ListView, reading it through
 * the AppInfo on every call rather than copying it, so a list replaced on that game shows after
 * notifyDataSetChanged.
 */
package com.jalnorix.player.ui.gonglue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.ChannelInfo;

/**
 * The strategy channels of a game (its GameInfo's strategies), one title a row.
 */
public class StrategyAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	/**
	 * Not final because setData swaps it; setData does not notify, so the caller must call
	 * notifyDataSetChanged for the rows to change.
	 */
	private AppInfo appInfo;

	public StrategyAdapter(Context context, AppInfo appInfo) {
		this.inflater = LayoutInflater.from(context);
		this.appInfo = appInfo;
	}

	public void setData(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	@Override
	public int getCount() {
		// A missing app or game gives an empty list instead of a NullPointerException; getItem has
		// no such guard and relies on positions below this count.
		if (appInfo == null || appInfo.getGameInfo() == null) {
			return 0;
		}
		return appInfo.getGameInfo().strategies.size();
	}

	@Override
	public Object getItem(int position) {
		return appInfo.getGameInfo().strategies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the layout's root is used as the row itself; the cast
			// below needs that root to be a TextView.
			convertView = inflater.inflate(R.layout.item_overlay_text, null);
		}
		((TextView) convertView).setText(((ChannelInfo) getItem(position)).title);
		return convertView;
	}
}
