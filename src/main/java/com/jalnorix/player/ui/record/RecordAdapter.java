/*
 * Adapter over the current game's keysprits list that shows each entry's icon resource and script
 * name in an item_record row. It keeps the AppInfo, not the list, and reads
 * appInfo.getGameInfo().keysprits on every call. A new game or a changed list therefore shows
 * after notifyDataSetChanged, and getCount and getView always read the same list.
 */
package com.jalnorix.player.ui.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;

/**
 * The script record entries of a game (its GameInfo's keysprits): icon and name.
 */
public class RecordAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final AppInfo appInfo;

	public RecordAdapter(Context context, AppInfo appInfo) {
		this.inflater = LayoutInflater.from(context);
		this.appInfo = appInfo;
	}

	@Override
	public int getCount() {
		// Fails if getGameInfo() returns null; ScriptFragment checks for a game before it builds
		// this adapter.
		return appInfo.getGameInfo().keysprits.size();
	}

	@Override
	public Object getItem(int position) {
		return appInfo.getGameInfo().keysprits.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the row root's XML layout parameters are not applied;
			// rows are reused through convertView.
			convertView = inflater.inflate(R.layout.item_record, null);
		}
		// fileIco is a drawable resource id, as ScriptFragment sets it.
		GameInfo.Keysprite key = (GameInfo.Keysprite) getItem(position);
		((ImageView) convertView.findViewById(R.id.record_icon)).setImageResource(key.fileIco);
		((TextView) convertView.findViewById(R.id.record_name)).setText(key.scriptName);
		return convertView;
	}
}
