/*
 * Hosts the home screen as two swipeable pages in a ScrollLayout: the home content and the local
 * games list. Tab clicks snap the layout to a page through TabClickListener. Page changes reported
 * to TabScrollListener slide the tab indicator and recolor the tabs through this fragment's
 * package-visible fields, such as tabIds, tabWidth, currentTab and rootView. onPageSelected hides
 * the first-use guide for good, puts a local-game count in the local tab title and refreshes pages
 * by index. A receiver for two refresh actions is registered in onActivityCreated and unregistered
 * in onDestroy.
 */
package com.jalnorix.player.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.center.LocalGameView;
import com.jalnorix.player.widget.ScrollLayout;
import com.jalnorix.player.widget.ScrollPageListener;

/**
 * 首页fragment
 */
public class HomeFragment extends Fragment {
	Context context;
	View rootView;
	ScrollLayout scrollLayout;
	HomeContentView homeContent;
	LocalGameView localGamesView;

	private RelativeLayout guideLayout;

	private HomeRefreshReceiver refreshReceiver;

	TextView localGameTitle;

	// 记录当前的tab选中
	int currentTab = 0;
	/**
	 * The order of ids is the page order, index 0 the home tab and index 1 the local games tab,
	 * and the listeners map a tab to a page by its index here.
	 */
	int[] tabIds = new int[] { R.id.top_section_home, R.id.top_section_local };
	/**
	 * Screen width divided by the tab count, set in setupTabs; for example, 1080 px across two
	 * tabs gives 540 px.
	 */
	int tabWidth;
	int tabMargin;
	View indicatorView = null;
	Animation indicatorAnim = null;

	private boolean userSwitched = false;

	private View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * 滚动页面监听
	 */
	private ScrollPageListener scrollListener = new TabScrollListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views need the activity as their context, so they are built here.
		context = getActivity();
		initViews();

		return rootView;
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.listview_home, null);

		scrollLayout = (ScrollLayout) rootView
				.findViewById(R.id.main_scrolllayout);
		scrollLayout.setPageListener(scrollListener);
		guideLayout = (RelativeLayout) rootView
				.findViewById(R.id.song_list_guide_rl);

		// 本地游戏tab
		localGameTitle = (TextView) rootView.findViewById(R.id.top_section_local);

		// 初始化主页面
		homeContent = new HomeContentView(context);

		// 初始化本地游戏页面
		localGamesView = new LocalGameView(context);
		// The order of adding sets the page order, home first and local games second, which
		// matches tabIds.
		scrollLayout.addView(homeContent.getView());
		scrollLayout.addView(localGamesView.getView());

		// 非首次使用时隐藏新手指导
		SharedPreferences sp = getActivity().getSharedPreferences("18touch",
				Context.MODE_PRIVATE);
		// A missing key defaults to true, so the guide shows until onPageSelected writes false.
		boolean isFirst = sp.getBoolean("isFirst", true);
		if (isFirst == false) {
			guideLayout.setVisibility(View.GONE);
		}

		setupTabs();
	}

	/**
	 * 设置tab<br/>
	 * 关联界面上各tab的单击事件
	 */
	public void setupTabs() {
		int count = tabIds.length;

		// 第一个tab设为选中色，并设置所有tab的单击监听
		TextView tab0 = (TextView) rootView.findViewById(tabIds[0]);
		int baseColor = context.getResources().getColor(
				R.color.tab_text_selected);
		tab0.setTextColor(baseColor);
		for (int i = 0; i < tabIds.length; i++) {
			View tab = rootView.findViewById(tabIds[i]);
			tab.setOnClickListener(tabClickListener);
		}

		// 设置tab选中状态显示
		tabWidth = context.getResources().getDisplayMetrics().widthPixels
				/ count;
		// The indicator line is sized to one tab's width, and TabScrollListener moves it in steps
		// based on that width.
		indicatorView = rootView.findViewById(R.id.tab_line);
		ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
		params.width = tabWidth;
		indicatorView.setLayoutParams(params);
	}

	/**
	 * 滚动到指定tab
	 */
	public void scrollToTab(int position) {
		scrollLayout.setToScreen(position);
	}

	/**
	 * 刷新页面数据
	 * @param index 0刷新全部，1刷新主页，2刷新本地游戏页
	 */
	public void onPageSelected(int index) {
		// Every call, whatever the index, marks the guide as seen, persists that with a
		// synchronous commit and hides it.
		userSwitched = true;
		// 不再显示新手指导
		SharedPreferences sp = getActivity().getSharedPreferences("18touch",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isFirst", false);
		editor.commit();
		guideLayout.setVisibility(View.GONE);

		// 动态改变本地tab名
		try {
			// Any exception while counting the local games leaves the previous tab title in place.
			localGameTitle.setText(String.format("本地游戏(%d)",
					AppContext.getInstance().gameInfoLoader.getLocalGames()
							.size()));
		} catch (Exception e) {
		}

		// Index 0 and index 1 both refresh every home section through refreshSection(0).
		switch (index) {
		case 0:
			if (homeContent != null) {
				homeContent.refreshSection(0);
			}
			if (localGamesView != null) {
				localGamesView.refresh();
			}

			break;
		case 1:
			if (homeContent != null) {
				homeContent.refreshSection(0);
			}

			break;
		case 2:
			if (localGamesView != null) {
				localGamesView.refresh();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		refreshReceiver = new HomeRefreshReceiver(this);
		// This registration is undone in onDestroy() with the same receiver instance. Both calls
		// must keep using this field.
		AppContext.getInstance().registerBroadcastReceiver(
				refreshReceiver,
				new String[] {
						"com.example.app.action.HomeGameListView_Refresh",
						"com.example.app.action.UserInfoView_Refresh" });
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppContext.getInstance().unregisterBroadcastReceiver(refreshReceiver);
	}

}
