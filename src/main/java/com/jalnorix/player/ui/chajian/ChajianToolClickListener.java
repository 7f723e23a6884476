/*
 * Handles taps on the unique-plugins list of ChajianActivity by delegating to the tapped row's
 * holder.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;
import android.widget.AdapterView;

class ChajianToolClickListener implements AdapterView.OnItemClickListener {
	final ChajianActivity activity;

	ChajianToolClickListener(ChajianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转至插件详情
		ChajianToolViewHolder holder = (ChajianToolViewHolder) view.getTag();
		// Uses the holder from the row's tag, not position or id, to decide what opens.
		holder.openDetail();
	}
}
