/*
 * Keeps the title, time and icon views of one hot game row and fills them in bind from the
 * SearchYxInfo at a position: name as title, time through the adapter's dateFormat, icon through
 * ImageLoader. HotGameAdapter builds one per inflated row and rebinds it on reuse.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchYxInfo;
import com.jalnorix.player.util.ImageLoader;

public class HotGameHolder {
	
	/**
	 * Supplies dataList and dateFormat; entries must be SearchYxInfo or the cast in bind throws.
	 */
	final HotGameAdapter adapter;

	private View itemView;

	private Context context;

	private int position;

	private TextView titleView;
	private TextView timeView;
	private ImageView iconView;

	public HotGameHolder(HotGameAdapter gameAdapter,
			Context context, View view) {
		this.adapter = gameAdapter;
		this.context = context;
		itemView = view;

		titleView = (TextView) itemView.findViewById(R.id.common_gl_title);
		timeView = (TextView) itemView.findViewById(R.id.common_gl_time);
		iconView = (ImageView) itemView.findViewById(R.id.common_gl_icon);
	}

	/**
	 * Each shown view is rewritten on every call, since a reused row still holds the last item
	 * until then.
	 */
	final void bind(int position) {
		this.position = position;

		final SearchYxInfo vo = (SearchYxInfo) adapter.dataList.get(position);

		this.titleView.setText(vo.name);
		// A parse or format failure shows time as it is.
		try{
			timeView.setText(adapter.dateFormat.format(adapter.dateFormat.parse(vo.time)));
		}catch(Exception e){
			timeView.setText(vo.time);
		}
		loadIcon(vo);
	}

	private void loadIcon(SearchYxInfo vo) {
		ImageLoader.displayImage(iconView, vo.icon,R.drawable.default_image);
	}
}
