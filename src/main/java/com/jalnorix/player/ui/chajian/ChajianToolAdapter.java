/*
 * Serves one list of a game's plugins to a ListView. tools picks the list by mode on every call,
 * and each row keeps a ChajianToolViewHolder in its tag that is bound to the Tool at its position.
 * Nothing is cached, so a change to the game's lists shows once notifyDataSetChanged is called.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.Tool;

import java.util.List;

/**
 * A game's plugins: its tools (mode 0) or its more tools (mode 1), read from the game each time.
 */
public class ChajianToolAdapter extends BaseAdapter {
	Context context;
	GameInfo gameInfo;
	int mode;
	private LayoutInflater inflater;

	public ChajianToolAdapter(Context context, GameInfo gameInfo, int mode) {
		this.context = context;
		this.gameInfo = gameInfo;
		this.mode = mode;
		inflater = LayoutInflater.from(context);
	}

	private List<Tool> tools() {
		if (gameInfo == null) {
			return null;
		}
		// Mode 0 gives tools; any other value, not only 1, gives tools_more.
		return mode == 0 ? gameInfo.tools : gameInfo.tools_more;
	}

	@Override
	public int getCount() {
		// A missing game and a missing list both count as zero rows.
		return tools() == null ? 0 : tools().size();
	}

	@Override
	public Object getItem(int position) {
		return tools().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChajianToolViewHolder holder;
		if (convertView == null) {
			// This runs for new rows only; a recycled row reuses the holder kept in its tag, so
			// bind must reset every field the row shows.
			convertView = inflater.inflate(R.layout.plugin_item_small, null);
			holder = new ChajianToolViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChajianToolViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
