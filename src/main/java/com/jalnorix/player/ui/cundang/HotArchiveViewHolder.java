package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.HotArchiveInfo;

// TEMP(issue 9): owner issue 4
class HotArchiveViewHolder {
	final HotArchiveAdapter adapter;
	final TextView nameView;

	HotArchiveViewHolder(HotArchiveAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		nameView = (TextView) view.findViewById(R.id.name);
	}

	void bindView(int position) {
		nameView.setText(((HotArchiveInfo) adapter.getItem(position)).name);
	}
}
