/*
 * Adapts a list of hot crack entries to a list view, one row per entry, using the same row layout
 * as the plugin list. setItems swaps the backing list reference without notifying, so callers need
 * to call notifyDataSetChanged afterwards. getView keeps a HotCracksHolder in each recycled row's
 * tag and lets it fill the row.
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
import com.jalnorix.player.json.HotCracksInfo;

import java.util.List;

public class HotCracksAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	DisplayImageOptions imageOptions;
	// game cracks plugin adapter data list
	private List<HotCracksInfo> items;

	public HotCracksAdapter(Context context, List<HotCracksInfo> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(data);
		imageOptions = new Builder().showImageOnLoading(R.drawable.icon_default)
				.showImageOnFail(R.drawable.icon_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	/***
	 * set list data value
	 */
	public void setItems(List<HotCracksInfo> data) {
		// Stores the reference as given; null is allowed and shows as an empty list.
		this.items = data;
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
		// Row ids are just positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotCracksHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_app_layout, null);
			holder = new HotCracksHolder(this, context, convertView);
			convertView.setTag(holder);
		} else
			holder = (HotCracksHolder) convertView.getTag();
		holder.bind(position);
		return convertView;
	}
}
