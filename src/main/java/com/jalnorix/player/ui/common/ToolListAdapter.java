/*
 * Adapts SearchCjInfo items into common_tool_item rows bound by ToolHolder. A click turns the item
 * into a Tool with getTool and opens CundangDetailActivity with a fixed title, the tool's
 * detail_url and type 1. Count, item and id read a null dataList as an empty list.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorix.player.R;
import com.jalnorix.player.data.DataList;
import com.jalnorix.player.json.SearchCjInfo;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

/**
 * 辅助工具列表适配器
 */
public class ToolListAdapter extends BaseSearchAdapter {

	
	public ToolListAdapter(Context context, DataList dataList){
		super(context,dataList);
	}

	@Override
	public void onItemClick(int position){
		final Tool tool = getTool(position);
		// A new Intent is built on each click, so no extras carry over from an earlier one.
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", "汉化破解简介");
		intent.putExtra("url", tool.detail_url);
		intent.putExtra("type", 1);
		context.startActivity(intent);
	}
	
	/**
	 * Copies each field of the SearchCjInfo into a new Tool; a null entry returns the Tool as
	 * freshly constructed.
	 */
	public Tool getTool(int position){
		Tool tool = new Tool();
		final SearchCjInfo vo = (SearchCjInfo)dataList.get(position);
		if(vo!=null){
			tool.id = vo.id;
			tool.name = vo.name;
			tool.pkgname = vo.pkgname;
			tool.version = vo.version;
			tool.icon = vo.icon;
			tool.url = vo.url;
			tool.detail_url = vo.detail_url;
			tool.descript = vo.descript;
			tool.tag = vo.tag;
			tool.author = vo.author;
			tool.time = vo.time;
			tool.vlow = vo.vlow;
			tool.vhigh = vo.vhigh;
		}
		return tool;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ToolHolder itemHolder = null;
		// Only a missing convertView inflates a row; a recycled one returns its ToolHolder from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_tool_item,
					null);
			itemHolder = new ToolHolder(this, context, convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ToolHolder) convertView.getTag();
		}

		itemHolder.bind(position);
		return convertView;
	}

}
