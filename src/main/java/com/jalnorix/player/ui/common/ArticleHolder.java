/*
 * Binds one article row: the holder is built once per inflated row view, keeps its title, time and
 * icon views, and bind fills them from the SearchGlInfo at a position in the owning adapter's
 * dataList. ArticleListAdapter creates the holder in getView, stores it as the view's tag and
 * calls bind each time the row is shown again.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.SearchGlInfo;
import com.jalnorix.player.util.ImageLoader;

/**
 * 
 * 攻略列表项
 *
 */
public class ArticleHolder {

	/**
	 * Source of dataList and dateFormat for bind; each entry at a bound position must be a
	 * SearchGlInfo or the cast throws ClassCastException.
	 */
	final ArticleListAdapter adapter;
	
	private View itemView;
	
	private Context context;
	
	private int position;
	
	
	private TextView titleView;
	private TextView timeView;
	private ImageView iconView;
	
	public ArticleHolder(ArticleListAdapter adapter,Context context,View view) {
		this.adapter = adapter;
		this.context = context;
		itemView = view;
		
		titleView=(TextView) itemView.findViewById(R.id.common_gl_title);
		timeView=(TextView) itemView.findViewById(R.id.common_gl_time);
		iconView=(ImageView) itemView.findViewById(R.id.common_gl_icon);
	}
	
	/**
	 * Runs for every display of a row, reused views included, so each view must be set here or it
	 * keeps the previous item's content.
	 */
	final void bind(int position) {
		this.position = position;
		
		final SearchGlInfo vo = (SearchGlInfo) adapter.dataList.get(position);

		this.titleView.setText(vo.title);
		// posttime is parsed and formatted with the same dateFormat. If either step throws, the
		// time view shows posttime as it is.
		try{
			timeView.setText(adapter.dateFormat.format(adapter.dateFormat.parse(vo.posttime)));
		}catch(Exception e){
			timeView.setText(vo.posttime);
		}
		loadIcon(vo);
	}
	
	
	private void loadIcon(SearchGlInfo vo){
		ImageLoader.displayImage(iconView, vo.img,R.drawable.default_image);
	}
	
}
