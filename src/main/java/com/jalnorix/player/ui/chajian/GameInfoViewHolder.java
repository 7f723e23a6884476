/*
 * Binds a game row. On openDetail it hands the game to ChajianActivity through the shared
 * AppContext instead of through the intent.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.ImageLoader;

/**
 * A matching game row, kept in the row's tag: the game's name, icon and plugin count.
 */
public class GameInfoViewHolder {
	final GameInfoAdapter owner;
	GameInfo game;
	private ImageView iconView;
	private TextView nameView, tagView;

	GameInfoViewHolder(GameInfoAdapter owner, View itemView) {
		this.owner = owner;
		nameView = (TextView) itemView.findViewById(R.id.plugin_name);
		tagView = (TextView) itemView.findViewById(R.id.plugin_tag);
		iconView = (ImageView) itemView.findViewById(R.id.plugin_icon);
	}

	final void bind(int position) {
		game = (GameInfo) owner.getItem(position);
		nameView.setText(game.name);
		// Both lists count, and a null list counts as zero: 3 tools and no tools_more give 3,
		// which is shown through the plugin_count format.
		int count = (game.tools == null ? 0 : game.tools.size())
				+ (game.tools_more == null ? 0 : game.tools_more.size());
		tagView.setText(owner.context.getString(R.string.plugin_count, count));
		ImageLoader.display(iconView, game.icon);
	}

	/** Makes the game the one whose plugins ChajianActivity shows, and opens it. */
	public void openDetail() {
		// The game is set before the start so that the activity finds it once it opens.
		AppContext.getInstance().gameInfo = game;
		owner.context.startActivity(new Intent(owner.context, ChajianActivity.class));
	}
}
