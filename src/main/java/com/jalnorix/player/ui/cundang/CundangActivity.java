/*
 * Lists one game's archives in two lists backed by ArchiveAdapter, with kind 0 and 1. The game
 * comes from AppContext.currentGame when its id matches the "id" extra; otherwise CundangLoadTask
 * fetches it and calls showGame, which fills both adapters and stores the game as currentGame.
 * onResume refreshes every row's download state so the rows match archives fetched on other pages.
 */
package com.jalnorix.player.ui.cundang;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;

/**
 * A game's archives (extra "id"; the game is AppContext.currentGame, else it is loaded by its id):
 * its archives and its more archives.
 */
public class CundangActivity extends BaseActivity {
	TextView titleView;
	ArchiveAdapter archiveAdapter;
	ArchiveAdapter moreAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cundang);
		findViewById(R.id.cundang_back).setOnClickListener(new PageBackClickListener(this));
		titleView = (TextView) findViewById(R.id.cundang_title);
		int id = getIntent().getIntExtra("id", 0);
		GameInfo game = AppContext.getInstance().currentGame;
		// A current game with a different id is not used; a missing extra gives id 0.
		if (game != null && game.id != id) {
			game = null;
		}
		archiveAdapter = new ArchiveAdapter(this, game, 0);
		moreAdapter = new ArchiveAdapter(this, game, 1);
		((ListView) findViewById(R.id.cundang_archives)).setAdapter(archiveAdapter);
		((ListView) findViewById(R.id.cundang_more)).setAdapter(moreAdapter);
		// While the game loads, both adapters hold a null game and the title stays empty.
		if (game == null) {
			new CundangLoadTask(this, id).execute();
		} else {
			titleView.setText(game.name);
		}
		afterCreate();
	}

	void showGame(GameInfo game) {
		// Stored so that the next open with the same id skips the network.
		AppContext.getInstance().currentGame = game;
		titleView.setText(game.name);
		archiveAdapter.setGameInfo(game, 0);
		moreAdapter.setGameInfo(game, 1);
		archiveAdapter.notifyDataSetChanged();
		moreAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// an archive downloaded meanwhile now offers 使用
		if (archiveAdapter.getCount() + moreAdapter.getCount() > 0) {
			archiveAdapter.refreshDownloadState();
			moreAdapter.refreshDownloadState();
			archiveAdapter.notifyDataSetChanged();
			moreAdapter.notifyDataSetChanged();
		}
		afterResume();
	}
}
