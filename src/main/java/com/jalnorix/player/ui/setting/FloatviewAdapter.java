/*
 * Adapter for the float-view switch list. Each row's AppFloatHolder is made once per inflated
 * view, kept as the view's tag and bound again on reuse. The adapter keeps the caller's list
 * itself, so changes to that list show after notifyDataSetChanged.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.json.AppInfo;

import java.util.List;

/**
 * The installed games with their float-view switch; the list is kept by reference.
 */
public class FloatviewAdapter extends BaseAdapter {
	/**
	 * The caller's list, not a copy; getCount and getItem read it directly.
	 */
	final List<AppInfo> items;
	private Context context;
	private int layoutId;

	public FloatviewAdapter(Context context, int layoutId, List<AppInfo> items) {
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppFloatHolder holder;
		if (convertView == null) {
			// Inflated against parent without attaching, so the row keeps its XML layout
			// parameters.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent,
					false);
			holder = new AppFloatHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			// A reused view always carries the holder set above, since every view from this
			// adapter is tagged when it is inflated.
			holder = (AppFloatHolder) convertView.getTag();
		}
		// bind runs for new and reused rows alike, so it must set all of a row's state.
		holder.bind(position);
		return convertView;
	}
}
