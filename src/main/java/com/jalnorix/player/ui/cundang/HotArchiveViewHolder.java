/*
 * Fills one row of HotArchiveAdapter's list with an archive's name, description and icon, and
 * opens CundangDetailActivity on the archive's detail_url. The holder is reused as rows are
 * recycled, so it keeps the position it was last bound to rather than the archive itself.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.HotArchiveInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder of the home page's hot archives (HotArchiveAdapter).
 */
public class HotArchiveViewHolder {
	final HotArchiveAdapter adapter;
	final Context context;
	private TextView nameView;
	private TextView descView;
	private ImageView iconView;
	private int position;

	public HotArchiveViewHolder(HotArchiveAdapter adapter, Context context, View view) {
		this.adapter = adapter;
		this.context = context;
		nameView = (TextView) view.findViewById(R.id.name);
		descView = (TextView) view.findViewById(R.id.desc);
		iconView = (ImageView) view.findViewById(R.id.icon);
	}

	void bindView(int position) {
		// Saved for openDetail, which reads the item again from the adapter at this position.
		this.position = position;
		HotArchiveInfo archive = (HotArchiveInfo) adapter.getItem(position);
		nameView.setText(archive.name);
		descView.setText(archive.descript);
		// The icon loads through the shared ImageLoader with the adapter's imageOptions; on a
		// recycled row the same iconView is given the new url.
		ImageLoader.getInstance().displayImage(archive.icon, iconView, adapter.imageOptions);
	}

	/** Opens the archive's page. */
	public void openDetail() {
		HotArchiveInfo archive = (HotArchiveInfo) adapter.getItem(position);
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", "存档简介");
		intent.putExtra("url", archive.detail_url);
		context.startActivity(intent);
	}
}
