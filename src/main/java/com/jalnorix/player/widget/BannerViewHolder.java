/*
 * Binds one carousel row to a banner: it wraps the adapter position onto the adapter's list, loads
 * the banner image, and attaches a click listener that carries the banner. It reads the list,
 * image loader and display options straight from its adapter.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalnorix.player.json.BannerInfo;
import com.jalnorix.player.util.StringUtil;

public class BannerViewHolder {
	final BannerAdapter adapter;
	private ImageView imageView;
	private Context context;
	private View itemView;
	private int currentIndex;

	public BannerViewHolder(BannerAdapter adapter, Context context,
			View itemView) {
		this.adapter = adapter;
		this.context = context;
		this.itemView = itemView;
		imageView = (ImageView) itemView.findViewById(2131166152);
	}

	public void bind(int index) {
		currentIndex = index;
		// The caller must make sure the list is not empty. Index 5 with 2 banners becomes 5 % 2 =
		// 1.
		currentIndex = currentIndex % adapter.banners.size();
		BannerInfo banner = adapter.banners.get(currentIndex);
		if (!StringUtil.isEmpty(banner.img)) {
			// The image URL is loaded with the adapter's shared options, so it is cached in memory
			// and on disk.
			adapter.imageLoader.displayImage(banner.img, imageView,
					adapter.displayOptions);
		} else {
			// With no image URL, a bundled drawable is shown instead, and the adapter's options
			// are not applied.
			adapter.imageLoader
					.displayImage("drawable://2130837516", imageView);
		}

		// A new listener is attached on every bind, so a recycled row always reports the banner it
		// shows now.
		itemView.setOnClickListener(new BannerClickListener(this, banner));
	}

}
