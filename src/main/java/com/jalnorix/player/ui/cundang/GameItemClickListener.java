/*
 * Passes a click on a game row to the GameListViewHolder stored as the row view's tag, calling its
 * openGame.
 */
package com.jalnorix.player.ui.cundang;

import android.view.View;
import android.widget.AdapterView;

/**
 * A game row of the archives tab opens the game's archives.
 */
class GameItemClickListener implements AdapterView.OnItemClickListener {
	final SaveFragment owner;

	GameItemClickListener(SaveFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((GameListViewHolder) view.getTag()).openGame();
	}
}
