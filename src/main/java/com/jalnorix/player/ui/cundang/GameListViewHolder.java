/*
 * Binds one game row, showing its name, label, total archive count and icon. The icon comes from
 * the installed app when one has the same package name, and otherwise from the network. openGame
 * publishes the game through AppContext.currentGame and opens CundangActivity for it.
 */
package com.jalnorix.player.ui.cundang;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;

public class GameListViewHolder {

	private View view;
	private TextView nameView;
	private TextView archiveCountView;
	private TextView labelView;
	private ImageView iconView;
	private Context context;
	/**
	 * Set by bindView; openGame reads it to find the game.
	 */
	private int position;//说明当前位置

	final GameListAdapter adapter;

	public GameListViewHolder(GameListAdapter adapter, Context context, View view) {//构造函数
		this.adapter = adapter;
		this.context = context;
		this.view = view;

		nameView = (TextView) view.findViewById(R.id.name);
		archiveCountView = (TextView) view.findViewById(R.id.archive_count);
		labelView = (TextView) view.findViewById(R.id.desc);
		iconView = (ImageView) view.findViewById(R.id.icon);	
	}

	final void bindView(int position) {
		// A position at or past the count leaves the row showing its previous content.
		if (position < adapter.getCount()) {
			this.position = position;
			GameInfo game = (GameInfo) adapter.getItem(position);
			nameView.setText(game.name);//设置显示名字
			labelView.setText(game.label1);

			// Both lists are summed and a null list counts as zero: for example, 3 regular and 2
			// more archives show "5个".
			int archiveCount = 0;
			if (game.archives != null) {
				archiveCount += game.archives.size();
			}
			if (game.archives_more != null) {
				archiveCount += game.archives_more.size();
			}
			archiveCountView.setText(archiveCount + "个");

			//优先读取游戏的图标，无则读取网络图片
			AppInfo app = null;
			// Linear search by package name; the first match wins.
			for(AppInfo installedApp : AppContext.getInstance().installedApps){
				if(installedApp.getPackageName().equals(game.pkgname)){
					app = installedApp;
					break;
				}
			}
			if (app != null) {
				iconView.setImageDrawable(app.getDrawable());
			} else {
				ImageLoader.getInstance().displayImage(game.icon, iconView, adapter.imageOptions);
			}
		}
	}

	public void openGame() {
		GameInfo game = (GameInfo) adapter.getItem(position);
		// CundangActivity gets only the id extra, so the rest of the game is passed through
		// AppContext.currentGame, which must be set before the activity starts.
		AppContext.getInstance().currentGame = game;
		Intent intent = new Intent(context, CundangActivity.class);
		intent.putExtra("id", game.id);
		context.startActivity(intent);
	}
}
