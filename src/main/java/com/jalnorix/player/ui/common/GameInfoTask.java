package com.jalnorix.player.ui.common;

import android.os.AsyncTask;
import android.view.View;

import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.util.MessageUtil;
import com.jalnorix.player.util.StringUtil;

class GameInfoTask extends AsyncTask<Void, Void, GameInfo> {
	
	private HotGameActivity activity;
	
	GameInfoTask(HotGameActivity activity){
		this.activity = activity;
	}
	
	/**
	 * A cached GameInfo is returned without loading again.
	 */
	protected GameInfo loadData(Void...params){
		GameInfoLoader loader = new GameInfoLoader(activity.context,activity.url);
		if(loader.hasCache()){
			return loader.getCache();
		}
		return loader.load();
	}
	
	@Override
	protected GameInfo doInBackground(Void... params) {
		return loadData(params);
	}
	
	/**
	 * With a zone_image, the game is shown as a card here and the loading text is hidden. Without
	 * one, the detail screen opens and this activity finishes.
	 */
	protected void showResult(GameInfo result){
		if(!StringUtil.isEmpty(result.zone_image)){
			GameCard card = new GameCard(activity.context,result);
			activity.pages.add(card);
			activity.scrollLayout.addView(card.getView());
			card.loadZoneImage();
			activity.loadingLayout.setVisibility(View.GONE);
		}else{
			MessageUtil.showGameDetail(activity.context,result);
			activity.finish();
		}
		
	}
	
	@Override
	protected void onPostExecute(GameInfo result) {
		showResult(result);
	}

}
