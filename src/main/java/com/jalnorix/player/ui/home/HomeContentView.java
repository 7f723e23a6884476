/*
 * Builds the home page view and keeps it in step with the shared GameInfoLoader. The constructor
 * inflates the layout and wires four list views (activities, plugins, archives, cracks) to
 * adapters over the loader's lists. It hooks the three section buttons to one shared
 * GameButtonClickListener and then starts an auto-advancing banner. Later, refreshSection notifies
 * adapters or rebinds banners, and always ends by restyling the action button from the current
 * game state. The listeners hold this object and read its package-visible fields such as context
 * and gameInfoLoader.
 */
package com.jalnorix.player.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.AppInfo;
import com.jalnorix.player.json.BannerInfo;
import com.jalnorix.player.net.GameInfoLoader;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.chajian.HotPluginAdapter;
import com.jalnorix.player.ui.cundang.HotArchiveAdapter;
import com.jalnorix.player.ui.pojie.HotCracksAdapter;
import com.jalnorix.player.widget.BannerAdapter;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.MyScrollView;
import com.jalnorix.player.widget.ViewFlow;
import com.jalnorix.player.widget.ViewFlowCircleIndicator;

import java.util.List;

public class HomeContentView {

	/**
	 * Receives the banner container's top and bottom bounds as its child scroll area in
	 * refreshBanner.
	 */
	MyScrollView scrollView;
	Button actionButton;

	HotActivityAdapter activityAdapter;
	HotGameAdapter hotGameAdapter;
	HotArchiveAdapter archiveAdapter;
	HotPluginAdapter pluginAdapter;
	HotCracksAdapter pojieAdapter;

	MyListView activityList, pluginList, archiveList, pojieList;

	AppContext appContext;
	GameInfoLoader gameInfoLoader;
	/**
	 * These are references taken from AppContext in the constructor, so the list objects are
	 * shared with it.
	 */
	List<AppInfo> newApps, hotApps;
	/**
	 * Fetched once in the constructor and never reassigned here, so refreshBanner hands the
	 * adapter this same list object each time.
	 */
	List<BannerInfo> banners;
	Context context;
	private View contentView;
	/**
	 * Set to true by every refreshSection call, whatever the section number.
	 */
	boolean refreshed = false;
	/**
	 * A single listener instance serves all three section buttons and tells them apart by view id.
	 */
	private View.OnClickListener buttonClickListener = new GameButtonClickListener(
			this);

	ViewFlow bannerFlow;
	TextView bannerTitle;
	BannerAdapter bannerAdapter;
	ViewFlowCircleIndicator bannerIndicator;
	FrameLayout bannerContainer;

	/**
	 * Made visible in initLists only when AppSettings.gameToolsEnabled is set; otherwise they keep
	 * the visibility given in the layout.
	 */
	LinearLayout sectionLayoutA, sectionLayoutB;

	public HomeContentView(Context ctx) {
		context = ctx;

		appContext = AppContext.getInstance();
		gameInfoLoader = appContext.gameInfoLoader;
		hotApps = appContext.hotAppList;
		newApps = appContext.newAppList;
		banners = gameInfoLoader.getBanners();

		// initLists must run first, because it inflates contentView, which initBanner searches for
		// the banner views.
		initLists();
		initBanner();
	}

	private void initLists() {
		// Inflated without a parent; HomeFragment later adds the result to its ScrollLayout
		// through getView.
		contentView = View.inflate(context, R.layout.view_home_all, null);

		scrollView = (MyScrollView) contentView.findViewById(R.id.scroll_view);

		sectionLayoutA = (LinearLayout) contentView
				.findViewById(R.id.section_layout_a);
		sectionLayoutB = (LinearLayout) contentView
				.findViewById(R.id.section_layout_b);
		actionButton = (Button) contentView.findViewById(R.id.button_action);
		actionButton.setOnClickListener(new ActionButtonClickListener(this));
		if (AppSettings.gameToolsEnabled) {
			sectionLayoutA.setVisibility(View.VISIBLE);
			sectionLayoutB.setVisibility(View.VISIBLE);
		}

		// 初始化热门活动数据和视图
		activityAdapter = new HotActivityAdapter(context,
				gameInfoLoader.getHotActivities());
		activityList = (MyListView) contentView
				.findViewById(R.id.list_view_hot_activities);
		// Each section list is fixed, with no pull refresh, no load-more and no scrollbar, and its
		// rows come straight from the loader's list for that section.
		activityList.setRefreshEnabled(false);
		activityList.setLoadMoreEnabled(false);
		activityList.setHaveScrollbar(false);
		activityList.setAdapter(activityAdapter);
		activityList.setOnItemClickListener(new ActivityItemClickListener(this));

		// 初始化最新插件数据和视图
		pluginAdapter = new HotPluginAdapter(context,
				gameInfoLoader.getHotPlugins());
		pluginList = (MyListView) contentView
				.findViewById(R.id.list_view_hot_plugins);
		pluginList.setRefreshEnabled(false);
		pluginList.setLoadMoreEnabled(false);
		pluginList.setHaveScrollbar(false);
		pluginList.setAdapter(pluginAdapter);
		pluginList.setOnItemClickListener(new PluginItemClickListener(this));

		// 初始化热门存档数据和视图
		archiveAdapter = new HotArchiveAdapter(context, gameInfoLoader.getHotArchives());
		archiveList = (MyListView) contentView
				.findViewById(R.id.list_view_hot_games);
		archiveList.setRefreshEnabled(false);
		archiveList.setLoadMoreEnabled(false);
		archiveList.setHaveScrollbar(false);
		archiveList.setAdapter(archiveAdapter);
		archiveList.setOnItemClickListener(new ArchiveItemClickListener(this));

		// 初始化热门破解数据和视图
		pojieAdapter = new HotCracksAdapter(context, gameInfoLoader.getHotPojies());
		pojieList = (MyListView) contentView
				.findViewById(R.id.list_view_hot_pjs);
		pojieList.setRefreshEnabled(false);
		pojieList.setLoadMoreEnabled(false);
		pojieList.setHaveScrollbar(false);
		pojieList.setAdapter(pojieAdapter);
		pojieList.setOnItemClickListener(new PojieItemClickListener(this));

		// All three buttons share buttonClickListener, which switches on the clicked view's id.
		contentView.findViewById(R.id.button_hot_activities).setOnClickListener(
				buttonClickListener);
		contentView.findViewById(R.id.button_hot_plugins).setOnClickListener(
				buttonClickListener);
		contentView.findViewById(R.id.button_hot_games).setOnClickListener(
				buttonClickListener);

		// Styles the action button once at build time; refreshSection repeats this after each
		// refresh.
		updateActionButton();
	}

	private void initBanner() {
		bannerContainer = (FrameLayout) contentView.findViewById(R.id.banner_container);
		bannerFlow = (ViewFlow) contentView.findViewById(R.id.banner_flow);
		bannerIndicator = (ViewFlowCircleIndicator) contentView
				.findViewById(R.id.banner_indicator);
		bannerTitle = (TextView) contentView.findViewById(R.id.banner_title);
		bannerAdapter = new BannerAdapter(context, banners, bannerTitle);

		bannerFlow.setAdapter(bannerAdapter);
		// The side buffer follows the banner count and is reset to it in refreshBanner whenever
		// the banners are rebound.
		bannerFlow.setSideBuffer(banners.size());

		bannerFlow.setFlowIndicator(bannerIndicator);
		bannerFlow.setSelection(0);
		// Once the timer starts, the banner advances every 5000 ms, that is, every five seconds.
		bannerFlow.setTimeSpan(5000L);
		bannerFlow.startAutoFlowTimer();
	}

	/**
	 * Rebinds the banners, resets the flow to the first banner and redraws the indicator so that
	 * it reflects the rebound list.
	 */
	private void refreshBanner() {
		bannerAdapter.setBanners(banners);
		bannerFlow.setSideBuffer(banners.size());
		bannerFlow.setSelection(0);
		bannerIndicator.refresh();
		// The bounds are read here rather than at build time, because Android reports a view's top
		// and bottom as 0 until it has been laid out.
		scrollView.setChildScrollArea(bannerContainer.getTop(), bannerContainer.getBottom());
	}

	/**
	 * There are three outcomes. A search in progress shows an orange searching label. A current
	 * game with a positive id shows a yellow launch label. Anything else shows a grey
	 * not-installed label. With game tools disabled the button is left unchanged.
	 */
	private void updateActionButton() {
		if (AppContext.searchingGame && AppSettings.gameToolsEnabled) {
			actionButton.setText("正在查找···");
			actionButton.setTextColor(context.getResources().getColor(
					R.color.white));
			actionButton.setBackgroundResource(R.drawable.orange_btn_nor);
		} else if (AppSettings.gameToolsEnabled) {
			// A null app, a null game and an id of 0 or less all count as no game installed.
			if (gameInfoLoader.getCurrentApp() != null
					&& gameInfoLoader.getCurrentApp().game != null
					&& gameInfoLoader.getCurrentApp().game.id > 0) {
				actionButton.setText("启动游戏");
				actionButton.setTextColor(context.getResources().getColor(
						R.color.view_text_title));
				actionButton.setBackgroundResource(R.drawable.yellow_btn_nor);
			} else {
				actionButton.setText("没有安装游戏");
				actionButton.setTextColor(context.getResources().getColor(
						R.color.white));
				actionButton.setBackgroundResource(R.drawable.grey_btn_nor);
			}
		}
	}

	public View getView() {
		return contentView;
	}

	/**
	 * Section 0 refreshes the banner and every adapter, and 1 refreshes only the banner. Sections
	 * 2 to 6 refresh one adapter each: hot games, activities, plugins, archives and cracks, in
	 * that order. Any other value refreshes nothing.
	 */
	public void refreshSection(int section) {
		refreshed = true;

		switch (section) {
		case 0:
			refreshBanner();

			// Each adapter is null-checked, so a section without an adapter is skipped instead of
			// throwing.
			if (hotGameAdapter != null)
				hotGameAdapter.notifyDataSetChanged();
			if (activityAdapter != null)
				activityAdapter.notifyDataSetChanged();
			if (pluginAdapter != null)
				pluginAdapter.notifyDataSetChanged();
			if (archiveAdapter != null)
				archiveAdapter.notifyDataSetChanged();
			if (pojieAdapter != null)
				pojieAdapter.notifyDataSetChanged();
			break;
		case 1:
			refreshBanner();
			break;
		case 2:
			if (hotGameAdapter != null)
				hotGameAdapter.notifyDataSetChanged();
			break;
		case 3:
			if (activityAdapter != null)
				activityAdapter.notifyDataSetChanged();
			break;
		case 4:
			if (pluginAdapter != null)
				pluginAdapter.notifyDataSetChanged();
			break;
		case 5:
			if (archiveAdapter != null)
				archiveAdapter.notifyDataSetChanged();
			break;
		case 6:
			if (pojieAdapter != null)
				pojieAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// Runs after every section, unknown values included, so the button tracks the search and
		// game state.
		updateActionButton();
	}

}
