/*
 * Holds the views of one hot-plugin row, fills them in bind and opens the bound plugin's detail
 * page.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.HotPluginInfo;
import com.jalnorix.player.ui.cundang.CundangDetailActivity;
import com.jalnorix.player.util.ImageLoader;

public class HotPluginViewHolder {
	final HotPluginAdapter owner;
	private int position; // 对应于数据源的列表项的位置
	private Context context;
	private View itemView;
	private ImageView iconView;
	private TextView nameView, hintView, tagView;

	public HotPluginViewHolder(HotPluginAdapter owner, Context context,
			View itemView) {
		this.owner = owner;
		this.context = context;
		this.itemView = itemView;

		// These IDs must exist in plugin_item_small, the layout HotPluginAdapter inflates for each
		// row.
		nameView = (TextView) itemView.findViewById(R.id.plugin_name);
		hintView = (TextView) itemView.findViewById(R.id.hot_hint);
		tagView = (TextView) itemView.findViewById(R.id.plugin_tag);
		iconView = (ImageView) itemView.findViewById(R.id.plugin_icon);
	}

	/**
	 * 绑定列表项数据
	 * 
	 * @param position
	 */
	final void bind(int position) {
		// A position at or past getCount is skipped, so the holder keeps its previous plugin and
		// position.
		if (position < owner.getCount()) {
			this.position = position;
			HotPluginInfo plugin = (HotPluginInfo) owner.getItem(position);
			nameView.setText(plugin.name);
			tagView.setText(plugin.tag);

			// 设置插件图标
			ImageLoader.display(iconView, plugin.icon);
		}
	}

	/**
	 * 跳转至插件详情
	 */
	public void openDetail() {
		// 打开插件详情页并自动加载网页
		HotPluginInfo plugin = (HotPluginInfo) owner.getItem(position);
		// The plugin comes from the adapter at the position stored by the last bind. Its
		// detail_url and type 1 go to CundangDetailActivity with a fixed title.
		Intent intent = new Intent(context, CundangDetailActivity.class);
		intent.putExtra("title", "插件简介");
		intent.putExtra("url", plugin.detail_url);
		intent.putExtra("type", 1);
		context.startActivity(intent);
	}

}
