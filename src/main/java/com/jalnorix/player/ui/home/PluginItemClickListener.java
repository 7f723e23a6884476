package com.jalnorix.player.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.HotPluginInfo;
import com.jalnorix.player.ui.chajian.HotPluginViewHolder;
import com.jalnorix.player.util.AnalyticsHelper;

import java.util.HashMap;

/**
 * 最新插件列表点击监听
 */
class PluginItemClickListener implements AdapterView.OnItemClickListener {
	final HomeContentView homeContent;

	PluginItemClickListener(HomeContentView homecontent) {
		homeContent = homecontent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag must be the HotPluginViewHolder set when the row was created. The analytics
		// event is sent after opening, carrying the item name under "name".
		HotPluginViewHolder holder = (HotPluginViewHolder) view.getTag();
		holder.openDetail();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name",
				((HotPluginInfo) parent.getItemAtPosition(position)).name);
		AnalyticsHelper.onEvent(homeContent.context,
				"main_new_chajian", map);
	}
}
