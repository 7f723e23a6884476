/*
 * Binds one hot crack entry to its row views and opens its detail page. bind reads the entry for a
 * position through the adapter, sets the name and tag texts, starts an asynchronous icon load with
 * the adapter's image options, and remembers the position. openDetail depends on bind having run,
 * since it looks the entry up again by that remembered position.
 */
package com.jalnorix.player.ui.pojie;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.HotCracksInfo;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

public class HotCracksHolder {
	private Context context;
	final HotCracksAdapter adapter;
	private View itemView;
	private TextView titleView;
	private TextView infoView;
	private TextView tagView;
	private ImageView iconView;

	private int position;

	public HotCracksHolder(HotCracksAdapter adapter, Context context,
			View itemView) {
		this.adapter = adapter;
		this.context = context;
		this.itemView = itemView;
		this.titleView = (TextView) itemView.findViewById(R.id.name_view);
		this.infoView = (TextView) itemView.findViewById(R.id.info_view);
		this.tagView = (TextView) itemView.findViewById(R.id.tag_view);
		this.iconView = (ImageView) itemView.findViewById(R.id.icon_view);
	}

	final void bind(int position) {

		// set select app holder tag position
		if (position < this.adapter.getCount()) {
			this.position = position;
			// get app info item
			HotCracksInfo info = (HotCracksInfo) this.adapter
					.getItem(position);
			// set holder view data
			this.titleView.setText(info.name);
			this.tagView.setText(info.tag);
			// load app icon
			ImageLoader.getInstance().displayImage(info.icon, iconView, adapter.imageOptions);
		}
	}

	/**
	 * open select cracks detail info
	 */
	public void openDetail() {
		HotCracksInfo info = (HotCracksInfo) this.adapter.getItem(position);
		Intent detailIntent = new Intent(this.context,
				CundangDetailActivity.class);
		detailIntent.putExtra("title", "汉化破解简介");
		// The detail screen gets the entry's URL, a fixed title and the type value 2.
		detailIntent.putExtra("url", info.detail_url);
		detailIntent.putExtra("type", 2);
		this.context.startActivity(detailIntent);
	}
}
