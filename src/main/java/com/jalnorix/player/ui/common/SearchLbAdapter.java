/*
 * Adapts SearchLbInfo items to common_lb_item rows bound by SearchLbHolder; a click opens the
 * item's url through MessageUtil. Count, item and id read a null dataList as an empty list.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorix.player.R;
import com.jalnorix.player.data.DataList;
import com.jalnorix.player.json.SearchLbInfo;
import com.jalnorix.player.util.MessageUtil;

/**
 * 礼包适配器
 */
public class SearchLbAdapter extends BaseSearchAdapter{


	public SearchLbAdapter(Context context, DataList dataList){
		super(context,dataList);
	}

	@Override
	public void onItemClick(int position) {
		// Entries must be SearchLbInfo, or the cast throws ClassCastException.
		final SearchLbInfo data = (SearchLbInfo) dataList.get(position);
		MessageUtil.openUrl(context,data.url);
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, or 0 with no list.
		return dataList == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		SearchLbHolder itemHolder = null;
		// Only a missing convertView inflates a row; a recycled one returns its holder from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_lb_item,null);
			itemHolder = new SearchLbHolder(this, context, convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (SearchLbHolder) convertView.getTag();
		}

		itemHolder.bind(position);
		return convertView;
	}

}
