/*
 * Holds the views of one plugin row and fills them for a given list position. bind looks the item
 * up through the adapter, sets the name and tag text, hands the icon URL to the shared ImageLoader
 * with a default placeholder, and records the position. openDetail later uses that recorded
 * position to start the detail screen for the same item.
 */
package com.jalnorix.player.ui.pojie;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.GamePluginInfo;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;

public class GamePluginHolder {
	private Context context;
	final GamePluginAdapter adapter;
	private View itemView;
	private TextView titleView;
	private TextView infoView;
	private TextView tagView;
	private ImageView iconView;

	private int position;

	public GamePluginHolder(GamePluginAdapter adapter, Context context,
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
			GamePluginInfo info = (GamePluginInfo) this.adapter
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
		GamePluginInfo info = (GamePluginInfo) this.adapter.getItem(position);
		Intent detailIntent = new Intent(this.context,
				CundangDetailActivity.class);
		detailIntent.putExtra("title", "汉化破解简介");
		detailIntent.putExtra("url", info.detail_url);
		// Passes the item's detail URL, a fixed title and a type value of 2 for the detail screen
		// to read.
		detailIntent.putExtra("type", 2);
		this.context.startActivity(detailIntent);
	}
}
