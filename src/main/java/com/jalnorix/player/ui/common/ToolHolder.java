/*
 * Fills one tool row from a SearchCjInfo: name as title, time through the adapter's dateFormat,
 * and icon through ImageLoader. ToolListAdapter creates one per inflated row and rebinds it each
 * time the row is reused.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchCjInfo;
import com.jalnorix.player.util.ImageLoader;

public class ToolHolder {
	
	/**
	 * Supplies dataList and dateFormat; entries must be SearchCjInfo or the cast in bind throws.
	 */
	final ToolListAdapter adapter;

	private View itemView;

	private Context context;

	private int position;

	private TextView titleView;
	private TextView timeView;
	private ImageView iconView;

	public ToolHolder(ToolListAdapter adapter, Context context,
			View view) {
		this.adapter = adapter;
		this.context = context;
		itemView = view;

		titleView = (TextView) itemView.findViewById(R.id.common_gl_title);
		timeView = (TextView) itemView.findViewById(R.id.common_gl_time);
		iconView = (ImageView) itemView.findViewById(R.id.common_gl_icon);
	}

	/**
	 * Runs on every display of the row, so title, time and icon are all rewritten here to clear
	 * the previous item.
	 */
	final void bind(int position) {
		this.position = position;

		final SearchCjInfo vo = (SearchCjInfo)adapter.dataList.get(position);

		this.titleView.setText(vo.name);
		// time goes through parse and format with the adapter's dateFormat. On failure the time
		// view shows time as it is.
		try{
			timeView.setText(adapter.dateFormat.format(adapter.dateFormat.parse(vo.time)));
		}catch(Exception e){
			timeView.setText(vo.time);
		}
		loadIcon(vo);
	}

	private void loadIcon(SearchCjInfo vo) {
		ImageLoader.displayImage(iconView, vo.icon,R.drawable.default_image);
	}
}
