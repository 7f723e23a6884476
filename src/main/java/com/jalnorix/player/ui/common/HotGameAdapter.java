/*
 * Adapts SearchYxInfo items to common_hotgame_item rows bound by HotGameHolder. A click goes
 * through getGameInfo, which copies the list entry into a HotGameInfo, and opens its detail_url
 * through MessageUtil.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorix.player.R;
import com.jalnorix.player.data.DataList;
import com.jalnorix.player.json.HotGameInfo;
import com.jalnorix.player.json.SearchYxInfo;
import com.jalnorix.player.util.MessageUtil;

/**
 * 热门游戏
 */
public class HotGameAdapter extends BaseSearchAdapter {

	
	public HotGameAdapter(Context context, DataList dataList){
		super(context,dataList);
	}

	@Override
	public void onItemClick(int position) {
		final HotGameInfo data = getGameInfo(position);
		MessageUtil.openUrl(context,data.detail_url);
	}
	
	/**
	 * Returns a new HotGameInfo on every call; id, name, pkgname, icon and detail_url are copied,
	 * and a null entry leaves them as a freshly built HotGameInfo has them.
	 */
	public HotGameInfo getGameInfo(int position){
		HotGameInfo gameInfo = new HotGameInfo();
		final SearchYxInfo vo = (SearchYxInfo) dataList.get(position);
		if(vo!=null){
			gameInfo.id = vo.id;
			gameInfo.name = vo.name;
			gameInfo.pkgname = vo.pkgname;
			gameInfo.icon = vo.icon;
			gameInfo.detail_url = vo.detail_url;
		}
		return gameInfo;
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
		HotGameHolder itemHolder = null;
		// A new row gets its holder stored as the tag; a recycled row reuses that holder and
		// rebinds it to the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_hotgame_item,
					null);
			itemHolder = new HotGameHolder(this, context, convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (HotGameHolder) convertView.getTag();
		}

		itemHolder.bind(position);
		return convertView;
	}

}
