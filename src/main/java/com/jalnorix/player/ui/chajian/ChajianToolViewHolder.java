/*
 * Holds one plugin row's views, found once when the row is inflated, along with the Tool last
 * bound to it. openDetail starts ChajianInfoActivity with that Tool under the "chajian" extra.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.util.ImageLoader;

/**
 * A plugin row of ChajianActivity, kept in the row's tag.
 */
public class ChajianToolViewHolder {
	final ChajianToolAdapter owner;
	Tool tool;
	private ImageView iconView;
	private TextView nameView, tagView;

	ChajianToolViewHolder(ChajianToolAdapter owner, View itemView) {
		this.owner = owner;
		nameView = (TextView) itemView.findViewById(R.id.plugin_name);
		tagView = (TextView) itemView.findViewById(R.id.plugin_tag);
		iconView = (ImageView) itemView.findViewById(R.id.plugin_icon);
	}

	final void bind(int position) {
		// The tool is stored so that openDetail acts on the tool this recycled row shows now, not
		// the one it was first made for.
		tool = (Tool) owner.getItem(position);
		nameView.setText(tool.name);
		tagView.setText(tool.tag);
		ImageLoader.display(iconView, tool.icon);
	}

	/** Opens the plugin's info screen. */
	public void openDetail() {
		Intent intent = new Intent(owner.context, ChajianInfoActivity.class);
		intent.putExtra("chajian", tool);
		owner.context.startActivity(intent);
	}
}
