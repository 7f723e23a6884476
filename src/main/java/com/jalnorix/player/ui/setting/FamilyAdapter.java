/*
 * Adapts a list of family entries to a list view using the item_family row layout. Each recycled
 * row carries a FamilyHolder in its tag, so the row's views are looked up only once. getView binds
 * the holder to the requested position, and the holder reads the entry back through getItem. The
 * holder loads the entry's image with this adapter's options, which show a default icon while
 * loading or on failure.
 */
package com.jalnorix.player.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.jalnorix.player.R;
import com.jalnorix.player.json.FamilyInfo;

import java.util.List;

public class FamilyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<FamilyInfo> items;
	DisplayImageOptions imageOptions;

	public FamilyAdapter(Context context, List<FamilyInfo> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(data);
		imageOptions = new Builder().showImageOnLoading(R.drawable.icon_default)
				.showImageOnFail(R.drawable.icon_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	public void setItems(List<FamilyInfo> infos) {
		// Only swaps the reference; call notifyDataSetChanged for the list to redraw.
		this.items = infos;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_family, null);
			holder = new FamilyHolder(this, this.context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FamilyHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
