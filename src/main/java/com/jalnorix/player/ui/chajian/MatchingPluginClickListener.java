/*
 * On a tap in the matching list, opens the row's detail through its GameInfoViewHolder and logs a
 * "chajian_detail" event named after the tapped GameInfo.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.util.AnalyticsHelper;

import java.util.HashMap;

class MatchingPluginClickListener implements AdapterView.OnItemClickListener {

	final MatchingPluginsView owner;

	MatchingPluginClickListener(MatchingPluginsView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GameInfoViewHolder holder = (GameInfoViewHolder) view.getTag();
		holder.openDetail(); // 跳转至插件详情

		// 记录用户操作日志
		GameInfo plugin = (GameInfo) parent.getItemAtPosition(position);
		// The item is read from the list by click position, separately from the holder's own
		// lookup, and only its name is logged.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("name", plugin.name);
		AnalyticsHelper.onEvent(owner.context, "chajian_detail", infos);
	}

}
