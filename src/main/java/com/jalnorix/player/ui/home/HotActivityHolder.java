/*
 * Holds one hot-activity row's views and the position it was last bound to, so that a click
 * handler can open that row's link through openActivity.
 */
package com.jalnorix.player.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.R;
import com.jalnorix.player.json.HotActivityInfo;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.StringUtil;

public class HotActivityHolder {
	final HotActivityAdapter adapter;
	private Context context;
	private View itemView;

	private TextView titleView;
	private ImageView iconView;

	private int position;

	public HotActivityHolder(HotActivityAdapter adapter, Context ctx, View view) {
		this.adapter = adapter;
		context = ctx;
		itemView = view;

		titleView = (TextView) view.findViewById(R.id.title);
		iconView = (ImageView) view.findViewById(R.id.icon);
	}

	/**
	 * Indexes at or past the adapter's count are ignored and leave the row as it was. Only the
	 * first three rows show the icon.
	 */
	final void bind(int index) {
		if (index < adapter.getCount()) {
			position = index;
			HotActivityInfo act = (HotActivityInfo) adapter.getItem(index);

			titleView.setText(act.title);
			if (index == 0 || index == 1 || index == 2) {
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.GONE);
			}
		}
	}

	public void openActivity() {
		// Uses the last bound position. For a community activity link, only the last path segment
		// is passed on, so a/CommunityActivity/42 gives 42. String.split drops trailing empty
		// parts, so a/CommunityActivity/42/ also gives 42.
		HotActivityInfo act = (HotActivityInfo) adapter.getItem(position);
        // 社区活动链接以最后一段作为参数打开社区页面
        if(StringUtil.isNotEmpty(act.url) && act.url.contains("CommunityActivity")){
            String []str = act.url.split("/");
            AppUtils.openCommunityActivity(context,str[str.length-1]);
        }else{
            MessageUtil.openUrl(context,act.url);
        }
	}
}
