/*
 * Holds one hot-game row's name and icon views and the index it last bound, and fills them from
 * the adapter's item for that index.
 */
package com.jalnorix.player.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.HotGameInfo;

public class HotGameHolder {
	final HotGameAdapter adapter;
	private Context context;
	private View itemView;

	private TextView titleView;
	private ImageView iconView;

	private int position;

	public HotGameHolder(HotGameAdapter adapter, Context ctx, View view) {
		this.adapter = adapter;
		context = ctx;
		itemView = view;

		titleView = (TextView) view.findViewById(R.id.game_name);
		iconView = (ImageView) view.findViewById(R.id.game_icon);
	}

	/**
	 * Indexes at or past the adapter's count are ignored. Universal Image Loader ties each request
	 * to its ImageView, so a recycled row's new icon request replaces the old one.
	 */
	final void bind(int index) {
		if (index < adapter.getCount()) {
			position = index;
			HotGameInfo game = (HotGameInfo) adapter.getItem(index);

			titleView.setText(game.name);
			ImageLoader.getInstance().displayImage(game.icon, iconView,
					adapter.imageOptions);
		}
	}

}
