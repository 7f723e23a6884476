/*
 * Shows pages of game cards that the user swipes through, one GameCard view per page in a
 * ScrollLayout. The intent's "type" extra chooses the source. Type 0 starts GameInfoTask. Type 2
 * makes a card from each hot zone with an image in the app-wide hotZoneLoader and opens on the
 * zone chosen by the "position" extra. Any other type adds no cards. HotZonePageListener receives
 * page changes, and onBackPressed cancels a pending load task before leaving.
 */
package com.jalnorix.player.ui.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.json.HotZoneInfo;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.util.StringUtil;
import com.jalnorix.player.widget.ScrollLayout;
import com.jalnorix.player.widget.ScrollPageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个页面热点图的widget
 * 
 */
public class HotGameActivity extends BaseActivity {

	Context context;
	AppContext app;
	GameInfoLoader hotZoneLoader;

	RelativeLayout loadingLayout;
	ImageView backButton;
	ScrollLayout scrollLayout;
	List<GameCard> pages = new ArrayList<GameCard>();

	//
	// Loader
	//
	int type = 1;
	/**
	 * Taken from the intent. In type 2 it first indexes the full hot-zone list and is then
	 * rewritten to that zone's index among the cards. Example: with zones A (no image), B and C
	 * and position 2, C is selected, the cards are B and C, so position becomes 1.
	 */
	int position = 0;
	String url = "";
	/**
	 * Kept so onBackPressed can cancel it. It stays null unless type is 0.
	 */
	AsyncTask<Void, Void, GameInfo> loadTask = null;

	//
	// Views
	//
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.actionbar_finish);
		loadingLayout = (RelativeLayout) findViewById(R.id.list_loading);
		scrollLayout = (ScrollLayout) findViewById(R.id.scrollLayout);
		// The page listener is set before any cards are added or a screen is chosen.
		scrollLayout.setPageListener(scrollListener);

		GameCard card;
		// type comes from the intent extra and defaults to 1.
		if (type == 0) {
			// 使用URL加载
			loadTask = new GameInfoTask(this);
			loadTask.execute();
		} else {
			loadingLayout.setVisibility(View.GONE);
			List<GameInfo> gameInfos = new ArrayList<GameInfo>();
			
			GameInfo selectedZone = null;
			if (type == 2) {
				// The bounds check keeps selectedZone null when position is beyond the zone list.
				if (hotZoneLoader != null && hotZoneLoader.getHotZones() != null && hotZoneLoader.getHotZones().size() > position) {
					selectedZone = hotZoneLoader.getHotZones().get(position);
				}

				// 使用热点图加载
				for (HotZoneInfo zone : hotZoneLoader.getHotZones()) {
					if (!StringUtil.isEmpty(zone.zone_image)) {
						card = new GameCard(context, zone);
						pages.add(card);
						scrollLayout.addView(card.getView());
						gameInfos.add(zone);
					}
				}
			}
			
			for (int i = 0; i < gameInfos.size(); i++) {
				// Matching is by id. If the same id appears twice, the last match wins.
				if (selectedZone != null && gameInfos.get(i).id == selectedZone.id) {
					position = i;
				}
			}
			scrollLayout.setToScreen(position);
			// The page listener hears only of a change of screen: the first screen's card loads here.
			if (position == 0)
				scrollListener.onPageSelected(0);
		}

		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// Cancels with interruption allowed, and only when a task exists that is not already
		// cancelled.
		if (loadTask != null && !loadTask.isCancelled())
			loadTask.cancel(true);

		super.onBackPressed();
	}

	//
	// Callbacks..
	//

	private ScrollPageListener scrollListener = new HotZonePageListener(this);

	//
	// Overrides..
	//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vw_hotzone);

		context = this;
		app = AppContext.getInstance();
		hotZoneLoader = app.hotZoneLoader;

		// These extras are read before initViews, which branches on type and position.
		type = getIntent().getIntExtra("type", 1);
		position = getIntent().getIntExtra("position", 0);
		url = getIntent().getStringExtra("url");

		initViews();
	}
}
