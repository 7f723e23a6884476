/*
 * Handles taps on the more-plugins list of ChajianActivity by delegating to the tapped row's
 * holder.
 */
package com.jalnorix.player.ui.chajian;

import android.view.View;
import android.widget.AdapterView;

class ChajianMoreClickListener implements AdapterView.OnItemClickListener {
	final ChajianActivity activity;

	ChajianMoreClickListener(ChajianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转至插件详情
		ChajianToolViewHolder holder = (ChajianToolViewHolder) view.getTag();
		holder.openDetail();
	}
}
