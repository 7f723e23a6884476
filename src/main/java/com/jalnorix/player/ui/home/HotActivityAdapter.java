/*
 * Supplies hot-activity rows to a list view from a list handed in at construction, and treats a
 * null list as empty. getView inflates a row only when no recycled view is offered. It stores a
 * HotActivityHolder in the row's tag, reuses that holder on later calls and binds it to the
 * requested position each time. Item ids are the positions.
 */
package com.jalnorix.player.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.HotActivityInfo;

import java.util.List;

public class HotActivityAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<HotActivityInfo> items;

	public HotActivityAdapter(Context ctx, List<HotActivityInfo> data) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		items = data;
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
		HotActivityHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hot_activity, null);
			holder = new HotActivityHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotActivityHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}

}
