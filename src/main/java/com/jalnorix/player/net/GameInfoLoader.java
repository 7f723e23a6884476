// TEMP(issue 4): owner issue 3
package com.jalnorix.player.net;

import com.google.gson.Gson;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;

import java.util.ArrayList;
import java.util.List;

/** Stand-in until issue 3's loader: the installed games that the server knows. */
public class GameInfoLoader {

	public List<AppInfo> getLocalGames() {
		List<AppInfo> result = new ArrayList<AppInfo>();
		String body = HttpHelper.get("/api/archive/games");
		if (body != null) {
			for (GameInfo game : new Gson().fromJson(body, GameInfo[].class)) {
				AppInfo app = AppContext.getInstance().findInstalledApp(game.pkgname);
				if (app != null) {
					app.game = game;
					result.add(app);
				}
			}
		}
		return result;
	}
}
