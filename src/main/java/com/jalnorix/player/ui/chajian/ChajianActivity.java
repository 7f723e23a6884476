/*
 * Shows two plugin lists for the game held in AppContext, with an empty-text view standing in for
 * each list that has no data. onCreate reads the shared gameInfo, registers a refresh receiver for
 * one broadcast action and then builds the views. onDestroy unregisters that receiver. initViews
 * wires each list to its own ChajianToolAdapter and click listener, then refreshVisibility picks
 * list or empty view from the sizes of gameInfo.tools and gameInfo.tools_more.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.GameInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.widget.MyListView;

public class ChajianActivity extends BaseActivity {
	ImageView backButton;
	TextView titleView;
	MyListView toolsList;
	MyListView toolsMoreList;
	TextView toolsEmptyView;
	TextView toolsMoreEmptyView;

	/**
	 * Read once in onCreate from AppContext and stays null when AppContext holds none, which
	 * initViews and refreshVisibility treat as no data.
	 */
	GameInfo gameInfo = null;
	Context context;

	ChajianToolAdapter toolsAdapter;
	ChajianToolAdapter toolsMoreAdapter;

	ChajianRefreshReceiver refreshReceiver;

	/**
	 * Built during field initialization, so it already exists when onCreate runs initViews.
	 */
	private View.OnClickListener backClickListener = new BackClickListener(
			this);

	/**
	 * 使视图元素与数据同步
	 */
	private void initViews() {
		// This method runs only after onCreate has read gameInfo; a null gameInfo shows as 游戏.
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.header_title);
		toolsEmptyView = (TextView) findViewById(R.id.tools_empty_view);
		toolsMoreEmptyView = (TextView) findViewById(R.id.tools_more_empty_view);

		// 主标题与插件名
		String name = gameInfo == null || gameInfo.name == null ? "游戏" : gameInfo.name;
		titleView.setText(name + "插件");

		// 返回按钮点击事件
		backButton.setOnClickListener(backClickListener);

		// 唯一插件列表
		toolsAdapter = new ChajianToolAdapter(context, gameInfo, 0);
		toolsList = (MyListView) findViewById(R.id.tools_list);
		// Pull-to-refresh and load-more are switched off, and no RefreshListener is set on either
		// list here.
		toolsList.setRefreshEnabled(false);
		toolsList.setLoadMoreEnabled(false);
		// 去掉列表自带滚动条
		toolsList.setHaveScrollbar(false);
		// toolsAdapter is built with mode 0 and toolsMoreAdapter with mode 1; that argument is the
		// only difference between them.
		toolsList.setAdapter(toolsAdapter);
		// 列表点击事件
		toolsList.setOnItemClickListener(new ChajianToolClickListener(this));

		// 更多插件列表
		toolsMoreAdapter = new ChajianToolAdapter(context, gameInfo, 1);
		toolsMoreList = (MyListView) findViewById(R.id.tools_more_list);
		toolsMoreList.setRefreshEnabled(false);
		toolsMoreList.setLoadMoreEnabled(false);
		// 去掉列表自带滚动条
		toolsMoreList.setHaveScrollbar(false);
		toolsMoreList.setAdapter(toolsMoreAdapter);
		toolsMoreList
				.setOnItemClickListener(new ChajianMoreClickListener(this));

		// 初次加载时控制视图的可见
		refreshVisibility();
	}

	/**
	 * 控制视图可见性
	 */
	private void refreshVisibility() {
		// 设置唯一插件为空时的显示
		if (gameInfo != null && gameInfo.tools != null
				&& gameInfo.tools.size() > 0) {
			// Reached only for a non-empty tools list; a null gameInfo, null tools or size 0 all
			// take the else branch and show toolsEmptyView.
			toolsList.setVisibility(View.VISIBLE);
			toolsEmptyView.setVisibility(View.GONE);
		} else {
			toolsList.setVisibility(View.GONE);
			toolsEmptyView.setVisibility(View.VISIBLE);
		}

		// 设置更多插件为空时的显示
		if (gameInfo != null && gameInfo.tools_more != null
				&& gameInfo.tools_more.size() > 0) {
			toolsMoreList.setVisibility(View.VISIBLE);
			toolsMoreEmptyView.setVisibility(View.GONE);
		} else {
			toolsMoreList.setVisibility(View.GONE);
			toolsMoreEmptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chajian);
		context = ChajianActivity.this;

		// 从AppContext中取得插件列表
		gameInfo = AppContext.getInstance().gameInfo;

		// 注册广播接收器
		refreshReceiver = new ChajianRefreshReceiver(this);
		// Refresh broadcasts for this action string go to the receiver, which holds this activity
		// until onDestroy unregisters it.
		AppContext
				.getInstance()
				.registerBroadcastReceiver(refreshReceiver,
						new String[] { "com.liux.app.action.ChajianListView_Refresh" });

		// 初始化视图
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate and passes the same receiver instance.
		AppContext.getInstance().unregisterBroadcastReceiver(refreshReceiver);
	}
}
