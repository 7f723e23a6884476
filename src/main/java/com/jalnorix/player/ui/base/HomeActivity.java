/*
 * Hosts the home screen: a fragment container whose tabs are switched by tag strings, a left
 * sliding menu built from SideMenu, a user-menu fragment and the AdOverlay. onCreate sets the
 * layout, builds the views, and then either restores the saved tab or opens the home tab. It also
 * registers a ConnectivityReceiver for two refresh actions, which onDestroy unregisters, and
 * starts AppContext when it has not started. Tabs are string resources: createFragment maps each
 * tag to a fragment, and switchTab hides the old fragment and shows or adds the new one, so tab
 * fragments keep their state. Back presses first close the menu, then show the overlay, and only
 * then exit.
 */
package com.jalnorix.player.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jalnorix.lib.util.PreferenceHelper;
import com.jalnorix.player.R;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.AdConfig;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.ui.cundang.SaveFragment;
import com.jalnorix.player.ui.gonglue.StrategyFragment;
import com.jalnorix.player.ui.chajian.PluginFragment;
import com.jalnorix.player.ui.script.ScriptFragment;
import com.jalnorix.player.ui.pojie.CrackFragment;
import com.jalnorix.player.ui.home.HomeFragment;
import com.jalnorix.player.util.AnalyticsHelper;
import com.jalnorix.player.util.ExitHelper;
import com.jalnorix.player.widget.CircleImageView;
import com.jalnorix.bbs.ui.ForumFragment;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {

	public SideMenu sideMenu;
	public UserMenuFragment rightMenu;
	public SlidingMenu slidingMenu;
	Context context;
	/**
	 * Tag of the visible tab fragment; null until the first switchTab, and saved and restored
	 * under "last-fragment-tag".
	 */
	private String currentTag;
	/**
	 * Read from the "isInitData" preference, default true; LoadErrorRunnable shows its load-failed
	 * message only while this is true.
	 */
	boolean awaitingData = false;
	/**
	 * showHomeTab calls scrollToTab on this, so it must be set by createFragment or by the restore
	 * in onCreate first.
	 */
	private HomeFragment homeFragment;
	android.support.v4.app.FragmentManager fragmentManager;
	ImageView menuButton, searchButton;
	CircleImageView avatarView;
	TextView titleText;
	LinearLayout userPanel;
	AdOverlay adOverlay;
	AdConfig adConfig;
	DisplayImageOptions imageOptions;
	ConnectivityReceiver connectivityReceiver;

	private View.OnClickListener menuClickListener = new MenuButtonClickListener(this);

	private View.OnClickListener userPanelClickListener = new UserPanelClickListener(this);

	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	/**
	 * Matches tag against each tab's string resource in turn; an unmatched tag is logged and
	 * yields null. The home fragment is also kept in homeFragment.
	 */
	private Fragment createFragment(String tag) {
		Fragment frag = null;
		if (getResources().getString(R.string.tab_home).equals(tag)) {
			frag = new HomeFragment();
			this.homeFragment = (HomeFragment) frag;
		} else if (getResources().getString(R.string.tab_plugin).equals(tag)) {
			frag = new PluginFragment();
		} else if (getResources().getString(R.string.tab_save).equals(tag)) {
			frag = new SaveFragment();
		} else if (getResources().getString(R.string.tab_strategy).equals(tag)) {
			frag = new StrategyFragment();
		} else if (getResources().getString(R.string.tab_script).equals(tag)) {
			frag = new ScriptFragment();
		} else if (getResources().getString(R.string.menu_crack).equals(tag)) {
			frag = new CrackFragment();
		} else if (getResources().getString(R.string.menu_user).equals(tag)) {
			frag = new UserMenuFragment();
		} else if (getResources().getString(R.string.menu_forum).equals(tag)) {
			frag = new ForumFragment();
		} else {
			Log.e("xx", "还没有对应的标签" );
		}
		return frag;
	}

	private void initViews() {
		// Built first, while slidingMenu is still null; setMenuEnabled's null check lets
		// AdOverlay's setup run at this point.
		adOverlay = new AdOverlay(this);
		menuButton = (ImageView) findViewById(R.id.home_menu_button);
		titleText = (TextView) findViewById(R.id.home_title_text);
		searchButton = (ImageView) findViewById(R.id.home_search_button);
		userPanel = (LinearLayout) findViewById(R.id.home_user_panel);
		avatarView = (CircleImageView) findViewById(R.id.home_user_avatar);
		menuButton.setOnClickListener(menuClickListener);
		searchButton.setOnClickListener(searchClickListener);
		userPanel.setOnClickListener(userPanelClickListener);
		sideMenu = new SideMenu(this);
		rightMenu = new UserMenuFragment(this);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		// SLIDING_CONTENT moves only the content area, and TOUCHMODE_MARGIN lets a drag open the
		// menu only from the screen edge.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setMenu(sideMenu.getView());
		// Published as a static on AppContext so code outside this activity can reach the home ad
		// image.
		AppContext.homeAdImage = (ImageView) findViewById(R.id.home_adimage);
	}

	public void setMenuEnabled(boolean enabled) {
		if (this.slidingMenu != null) {
			this.slidingMenu.setSlidingEnabled(enabled);
		}
	}

	/**
	 * Selecting the current tag again returns at once. Otherwise the old fragment is hidden rather
	 * than removed. The new one is shown, or created and added under its tag the first time.
	 * Example: home to plugin hides HomeFragment, adds a PluginFragment, and titles the screen
	 * with the plugin tag.
	 */
	public void switchTab(String tag) {
		if (tag.equals(currentTag)) {
			return;
		}
		Fragment prev = null;
		if (currentTag != null) {
			prev = fragmentManager.findFragmentByTag(currentTag);
		}
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (prev != null)
			transaction.hide(prev);

		Fragment frag = fragmentManager.findFragmentByTag(tag);
		if (frag != null) {
			transaction.show(frag);
		} else {
			transaction.add(R.id.home_fragment_container, createFragment(tag),
					tag);
		}
		currentTag = tag;

		// The home tab shows one of two app names chosen by AppSettings.useAltLayout; every other
		// tab uses its own tag as the title.
		if ((tag = currentTag).equals(getResources().getString(
				R.string.tab_home))) {
			if (AppSettings.useAltLayout) {
				tag = getResources().getString(R.string.app_name);
			} else {
				tag = getResources().getString(R.string.app_name_touch);
			}
		}
		titleText.setText(tag);
		transaction.commit();

	}

	public void closeMenu() {
		slidingMenu.showContent(true);
	}

	/**
	 * The ad overlay's first tap.
	 */
	public void onOverlayClicked() {
		AnalyticsHelper.onEvent(this, "main_overlay");
	}

	/**
	 * homeFragment is the home tab that createFragment built, or that a recreated activity got
	 * back from the fragment manager.
	 */
	public void showHomeTab() {
		switchTab(getResources().getString(R.string.tab_home));
		homeFragment.scrollToTab(1);
	}

	/**
	 * Closes the menu without animation first so the overlay is not covered, and only when the
	 * overlay is not already showing.
	 */
	public void showAdOverlay() {
		if (adOverlay != null && !adOverlay.isShowing()) {
			slidingMenu.showContent(false);
			adOverlay.showNow();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handled in steps. While the menu shows, back goes to the menu only. Otherwise
		// a hidden ad overlay is shown instead of leaving. The app exits only when the overlay is
		// already visible.
		if (slidingMenu != null && slidingMenu.isMenuShowing()) {
			slidingMenu.toggle();
		} else if (adOverlay != null && !adOverlay.isShowing()) {
			adOverlay.showNow();
		} else {
			ExitHelper.onAppExit();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		setContentView(R.layout.activity_main);
		context = this;
		adConfig = AppContext.getInstance().adConfig;
		awaitingData = PreferenceHelper.getInstance(context).getBoolean("isInitData", true);
		fragmentManager = getSupportFragmentManager();
		initViews();
		// On recreation the fragment manager restores the tab fragments itself, so the home
		// reference is looked up again and only the saved tab is left shown; a fresh start creates
		// the home tab.
		if (savedInstanceState != null) {
			currentTag = savedInstanceState.getString("last-fragment-tag");
			homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(getString(R.string.tab_home));
			showOnlyCurrentTab();
		} else {
			switchTab(getResources().getString(R.string.tab_home));
		}
		// Used by onResume for the avatar image, with memory and disk caching.
		imageOptions = new Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		AppContext.onHomeCreated();
		connectivityReceiver = new ConnectivityReceiver(this);
		// Registered with AppContext, not the activity; onDestroy must unregister the same
		// instance.
		AppContext.getInstance().registerBroadcastReceiver(
				connectivityReceiver,
				new String[] { "com.example.app.action.HomeGameListView_Refresh",
						"com.example.app.action.UserInfoView_Refresh" });
		if (!AppContext.started) {
			AppContext.getInstance().start();
		}
		afterCreate();
	}

	/**
	 * The support library's fragment manager shows every fragment it restores, hidden ones too:
	 * only the current tab stays shown.
	 */
	private void showOnlyCurrentTab() {
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		int[] tabs = { R.string.tab_home, R.string.tab_plugin, R.string.tab_save,
				R.string.tab_strategy, R.string.tab_script, R.string.menu_crack,
				R.string.menu_user, R.string.menu_forum };
		// Covers the same eight tags that createFragment builds; a tab added there must be added
		// here too or it stays visible after a restore.
		for (int tab : tabs) {
			Fragment frag = fragmentManager.findFragmentByTag(getString(tab));
			if (frag != null && !getString(tab).equals(currentTag)) {
				transaction.hide(frag);
			}
		}
		transaction.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Gives the options menu an item; onMenuOpened turns the menu key into a sliding-menu
		// toggle and returns false, so this item is never displayed.
		menu.add("useless");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppContext.getInstance().unregisterBroadcastReceiver(connectivityReceiver);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (slidingMenu != null) {
			slidingMenu.toggle();
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		afterResume();
		// Refreshes the header avatar and the user menu on every resume, so a login or logout made
		// elsewhere shows on return.
		if (rightMenu != null) {
			if (rightMenu.isLoggedIn() && AppContext.getInstance().adConfig.userInfo.Profile != null) {
				UserInfo info = AppContext.getInstance().adConfig.userInfo;
				ImageLoader.getInstance().displayImage(info.Profile.Avatar, avatarView,
						imageOptions);
			} else {// 未登录
				avatarView.setImageResource(R.drawable.default_avatar);
			}
			rightMenu.refreshUserInfo();
		}
		new ResumeThread(this).start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("last-fragment-tag", currentTag);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Each focus change queues its own check 5000 ms later, carrying the focus state from that
		// moment.
		new Handler().postDelayed(new LoadErrorRunnable(this, hasFocus), 5000);
	}
}
