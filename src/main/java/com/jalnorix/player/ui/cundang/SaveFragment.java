/*
 * Builds the archives tab: a game list whose adapter starts with no games and is filled later by
 * GamesLoadTask, which also sets the empty view's text. Row clicks go to GameItemClickListener and
 * the top button to ManageClickListener.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;

/**
 * The archives tab: the games that have archives; a row opens the game's archives, the top button
 * the user's archives.
 */
public class SaveFragment extends Fragment {
	GameListAdapter adapter;
	TextView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_save, container, false);
		// Starts with null games, replaced through setGames once GamesLoadTask succeeds.
		adapter = new GameListAdapter(getActivity(), null);
		ListView list = (ListView) view.findViewById(R.id.save_game_list);
		emptyView = (TextView) view.findViewById(R.id.save_empty);
		list.setEmptyView(emptyView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new GameItemClickListener(this));
		view.findViewById(R.id.save_manage_button).setOnClickListener(new ManageClickListener(this));
		// The load runs each time the view is built, including when the view is built again later.
		new GamesLoadTask(this).execute();
		return view;
	}
}
