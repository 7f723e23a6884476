/*
 * Supplies rows of HotArchiveInfo items from a list fixed at construction. getView reuses a row's
 * HotArchiveViewHolder through the view tag and hands binding to it, and the holder reads
 * imageOptions from this adapter. There is no setter, so the shown data changes only if the caller
 * changes the list it passed in and notifies.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.jalnorix.player.R;
import com.jalnorix.player.json.HotArchiveInfo;

import java.util.List;

/**
 * 热门存档适配器
 */
public class HotArchiveAdapter extends BaseAdapter {

	private List<HotArchiveInfo> archives;

	private Context context = null;

	private LayoutInflater inflater;

	DisplayImageOptions imageOptions;

	public HotArchiveAdapter(Context context, List<HotArchiveInfo> archives) {
		this.context = context;
		this.archives = archives;
		this.inflater = LayoutInflater.from(context);

		// Uses default_img3 as the loading and failure image, with memory and disk caching.
		imageOptions = new Builder().showImageOnLoading(R.drawable.default_img3).showImageOnFail(R.drawable.default_img3)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return archives == null ? 0 : archives.size();
	}

	@Override
	public Object getItem(int position) {
		return archives == null ? null : archives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotArchiveViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_test_archive_item, null);
			holder = new HotArchiveViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotArchiveViewHolder) convertView.getTag();
		}
		holder.bindView(position);
		return convertView;
	}

}
