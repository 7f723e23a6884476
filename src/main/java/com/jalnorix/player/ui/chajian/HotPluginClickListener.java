/*
 * On a tap in the hot-plugin list, opens the row's plugin detail and then records a
 * "chajian_detail" analytics event named after the plugin.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.HotPluginInfo;
import com.jalnorix.player.util.AnalyticsHelper;

import java.util.HashMap;

class HotPluginClickListener implements AdapterView.OnItemClickListener {
	final HotPluginsView owner;

	HotPluginClickListener(HotPluginsView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HotPluginViewHolder holder = (HotPluginViewHolder) view.getTag();
		holder.openDetail(); // 跳转至插件详情

		// 记录用户操作日志
		HotPluginInfo plugin = (HotPluginInfo) parent.getItemAtPosition(position);
		// The event carries one entry, the plugin name, and is sent with the owning
		// HotPluginsView's context.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("name", plugin.name);
		AnalyticsHelper.onEvent(owner.context, "chajian_detail", infos);
	}
}
