/*
 * ListView adapter over a DownloadInfo list that it holds by reference, not as a copy. Changes
 * that DownloadCenter makes to the list show once notifyDataSetChanged is called.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;

import java.util.List;

/** The rows of a download page; the list is the download manager's own. */
class DownloadAdapter extends BaseAdapter {
	final Context context;
	final List<DownloadInfo> items;

	DownloadAdapter(Context context, List<DownloadInfo> items) {
		this.context = context;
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
		// Ids are positions, so an id does not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadHolder holder;
		// A new row gets a DownloadHolder stored in its tag; a recycled row takes its holder back.
		// bind then resets the row's widgets for the new item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_download,
					parent, false);
			holder = new DownloadHolder(context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DownloadHolder) convertView.getTag();
		}
		holder.bind(items.get(position));
		return convertView;
	}
}
