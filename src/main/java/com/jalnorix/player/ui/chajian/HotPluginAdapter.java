/*
 * Backs a list with a caller-supplied list of hot plugins, recycling row views through
 * HotPluginViewHolder tags.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.HotPluginInfo;

import java.util.List;

public class HotPluginAdapter extends BaseAdapter {
	private List<HotPluginInfo> plugins;
	private Context context;
	private LayoutInflater inflater;

	public HotPluginAdapter(Context context, List<HotPluginInfo> plugins) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		setPlugins(plugins);
	}

	/**
	 * Only swaps the reference; a list already on screen redraws after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setPlugins(List<HotPluginInfo> plugins) {
		this.plugins = plugins;
	}

	@Override
	public int getCount() {
		// A null list, whether passed to the constructor or to setPlugins, counts as zero rows.
		return plugins == null ? 0 : plugins.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside 0 to size-1 throw from List.get; the view holder guards bind with
		// getCount.
		return plugins == null ? null : plugins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotPluginViewHolder holder; // 列表项布局的资源所封装的对象
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.plugin_item_small, null);
			holder = new HotPluginViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotPluginViewHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
