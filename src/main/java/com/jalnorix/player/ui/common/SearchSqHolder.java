/*
 * Keeps the views of one SearchSqInfo row and, in bind, sets the title from title and the icon
 * from img through ImageLoader. SearchSqAdapter creates one per inflated row and rebinds it on
 * reuse.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchSqInfo;
import com.jalnorix.player.util.ImageLoader;

public class SearchSqHolder {
	/**
	 * Supplies dataList; entries must be SearchSqInfo or the cast in bind throws.
	 */
	final SearchSqAdapter adapter;

	private View itemView;

	private Context context;

	private int position;

	private TextView titleView;
	private TextView timeView;
	private ImageView iconView;

	public SearchSqHolder(SearchSqAdapter sqAdapter,
			Context context, View view) {
		this.adapter = sqAdapter;
		this.context = context;
		itemView = view;

		titleView = (TextView) itemView.findViewById(R.id.common_gl_title);
		timeView = (TextView) itemView.findViewById(R.id.common_gl_time);
		iconView = (ImageView) itemView.findViewById(R.id.common_gl_icon);
	}

	/**
	 * Called for every display of the row, so title and icon are reset each time.
	 */
	final void bind(int position) {
		this.position = position;

		final SearchSqInfo vo = (SearchSqInfo) adapter.dataList.get(position);

		this.titleView.setText(vo.title);
		loadIcon(vo);
	}

	private void loadIcon(SearchSqInfo vo) {
		ImageLoader.displayImage(iconView, vo.img,R.drawable.default_image);
	}
}
