/*
 * Builds the local games screen and reloads it through LocalGamesTask on each refresh. It also
 * hands its adapter to the shared BookmarkCache.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.cundang.BookmarkCache;

/**
 * The home page's local games: the installed games that the server knows, each with its count of
 * saved archives and a button that saves an archive of it.
 */
public class LocalGameView {
	final Context context;
	final View view;
	final LocalGameAdapter adapter;

	public LocalGameView(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.view_local_games, null);
		adapter = new LocalGameAdapter(context);
		ListView list = (ListView) view.findViewById(R.id.local_game_list);
		list.setEmptyView(view.findViewById(R.id.local_game_empty));
		list.setAdapter(adapter);
		// Stored on the shared BookmarkCache, where a later LocalGameView replaces it.
		BookmarkCache.getInstance().adapter = adapter;
		// The first load starts at once, and the empty view shows until it ends.
		refresh();
	}

	public View getView() {
		return view;
	}

	public void refresh() {
		new LocalGamesTask(this).execute();
	}
}
