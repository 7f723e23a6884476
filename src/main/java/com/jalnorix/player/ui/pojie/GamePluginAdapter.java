/*
 * Feeds the game plugin list held by a GamePluginManager into a list view, one row per plugin. The
 * constructor takes the manager's plugin list once. getView reuses recycled rows by keeping a
 * GamePluginHolder in each row's tag and asks the holder to fill the row. The holder reads its
 * item back through getItem and uses the adapter's image options for icons.
 */
package com.jalnorix.player.ui.pojie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.jalnorix.player.R;
import com.jalnorix.player.data.GamePluginManager;
import com.jalnorix.player.json.GamePluginInfo;

import java.util.ArrayList;
import java.util.List;

public class GamePluginAdapter extends BaseAdapter {
	private GamePluginManager dataManager;
	private Context context;
	private LayoutInflater inflater;

	DisplayImageOptions imageOptions;
	// game cracks plugin adapter data list
	private List<GamePluginInfo> items = new ArrayList<GamePluginInfo>();

	public GamePluginAdapter(Context context, GamePluginManager manager) {
		this.context = context;
		this.dataManager = manager;
		this.inflater = LayoutInflater.from(context);
		// Replaces the field initializer's empty list with whatever getPlugins returns, which may
		// be null; getCount and getItem treat null as no rows.
		this.items = dataManager.getPlugins();
		imageOptions = new Builder().showImageOnLoading(R.drawable.icon_default)
				.showImageOnFail(R.drawable.icon_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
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
		GamePluginHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_app_layout, null);
			holder = new GamePluginHolder(this, context, convertView);
			convertView.setTag(holder);
		} else
			holder = (GamePluginHolder) convertView.getTag();
		holder.bind(position);
		return convertView;
	}
}
