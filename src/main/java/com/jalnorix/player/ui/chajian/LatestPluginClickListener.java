/*
 * On a tap in the latest-plugins list, opens the row's plugin detail through its
 * GamePluginViewHolder, then logs a "chajian_detail" analytics event with the plugin's name.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.GamePluginInfo;
import com.jalnorix.player.util.AnalyticsHelper;

import java.util.HashMap;

class LatestPluginClickListener implements AdapterView.OnItemClickListener {
	final LatestPluginsView owner;

	LatestPluginClickListener(LatestPluginsView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GamePluginViewHolder holder = (GamePluginViewHolder) view.getTag();
		holder.openDetail(); // 跳转至插件详情

		// 记录用户操作日志
		GamePluginInfo plugin = (GamePluginInfo) parent.getItemAtPosition(position);
		// Uses the same event name as the hot and matching listeners; only the name entry differs
		// per plugin.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("name", plugin.name);
		AnalyticsHelper.onEvent(owner.context, "chajian_detail", infos);
	}

}
