/*
 * Keeps the views of one SearchLbInfo row and, in bind, sets the title from title and the icon
 * from img through ImageLoader. SearchLbAdapter creates one per inflated row and rebinds it on
 * reuse.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchLbInfo;
import com.jalnorix.player.util.ImageLoader;

public class SearchLbHolder {
	
	/**
	 * Supplies dataList; entries must be SearchLbInfo or the cast in bind throws.
	 */
	final SearchLbAdapter adapter;

	private View itemView;

	private Context context;

	private int position;

	private TextView titleView;
	private TextView timeView;
	private ImageView iconView;

	public SearchLbHolder(SearchLbAdapter lbAdapter,
			Context context, View view) {
		this.adapter = lbAdapter;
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

		final SearchLbInfo vo = (SearchLbInfo) adapter.dataList.get(position);

		this.titleView.setText(vo.title);
		loadIcon(vo);
	}

	private void loadIcon(SearchLbInfo vo) {
		ImageLoader.displayImage(iconView, vo.img,R.drawable.default_image);
	}
}
