/*
 * Routes clicks from the three home section buttons (activities, plugins, games) to a page. When
 * the loader's current app carries a game with a positive id, the activities button opens that
 * game's activity page and the games button opens that game's board under its name. Otherwise both
 * fall back to a general activity page and a fixed board. The plugins button opens the community
 * in either case.
 */
package com.jalnorix.player.ui.home;

import android.view.View;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.util.MessageUtil;

/**
 * 游戏
 */
class GameButtonClickListener implements View.OnClickListener {
	final HomeContentView homeContent;

	GameButtonClickListener(HomeContentView homecontent) {
		homeContent = homecontent;
	}

	@Override
	public void onClick(View v) {
		GameInfo gameInfo = homeContent.gameInfoLoader.getCurrentApp() != null
				&& homeContent.gameInfoLoader.getCurrentApp().game != null ? homeContent.gameInfoLoader
				.getCurrentApp().game : null;
		if (gameInfo != null && gameInfo.id > 0) {
			if (v.getId() == R.id.button_hot_activities) {
				MessageUtil.openUrl(homeContent.context, String.format(
						"http://portal.example/Activity/Game/%d",
						gameInfo.id));
			} else if (v.getId() == R.id.button_hot_plugins) {
				AppUtils.openCommunity(homeContent.context);
			} else if (v.getId() == R.id.button_hot_games) {
				// The numeric game id is turned into the board key string, so id 1024 becomes
				// "1024".
				MessageUtil.openBoard(homeContent.context,
						"" + gameInfo.id, gameInfo.name, false);
			}
		} else {
			if (v.getId() == R.id.button_hot_activities) {
				MessageUtil.openUrl(homeContent.context,
						"http://portal.example/Activity");
			} else if (v.getId() == R.id.button_hot_plugins) {
				AppUtils.openCommunity(homeContent.context);
			} else if (v.getId() == R.id.button_hot_games) {
				MessageUtil.openBoard(homeContent.context, "7476",
						"资源讨论", false);
			}
		}
	}
}
