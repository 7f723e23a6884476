/*
 * Adapts a DataList of SearchGlInfo items to common_gl_item rows paired with ArticleHolder. A row
 * click opens ArticleActivity with the item's title and url. Count, item and id all read a null
 * dataList as an empty list.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorix.player.R;
import com.jalnorix.player.data.DataList;
import com.jalnorix.player.json.SearchGlInfo;
import com.jalnorix.player.ui.gonglue.ArticleActivity;

/**
 * 攻略列表适配器
 */
public class ArticleListAdapter extends BaseSearchAdapter{

	public ArticleListAdapter(Context context, DataList dataList) {
		super(context,dataList);
	}

	/**
	 * 列表项点击事件
	 */
	@Override
	public void onItemClick(int position) {
		final SearchGlInfo data = (SearchGlInfo) dataList.get(position);
		// The Intent is created once and kept in the inherited intent field; each later click
		// overwrites its title and url extras before starting the activity.
		if(intent==null){
			intent = new Intent(context,ArticleActivity.class);
		}
		intent.putExtra("title", data.title);
		intent.putExtra("url", data.url);
		context.startActivity(intent);
	}
	
	
	@Override
	public int getCount() {
		return dataList==null?0:dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList==null?null:dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, or 0 when there is no list.
		return dataList==null?0:position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ArticleHolder itemHolder = null;
		// A recycled view brings back its holder from the tag, so findViewById runs once per row
		// view rather than once per bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_gl_item, null);
			itemHolder = new ArticleHolder(this, context, convertView);
			convertView.setTag(itemHolder);
		} else {
				itemHolder = (ArticleHolder) convertView.getTag();
		}
		
		itemHolder.bind(position);
		return convertView;
	}

}
