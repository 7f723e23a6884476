/*
 * Builds the left sliding-menu view and maps its item ids to the tab tag strings that
 * HomeActivity.switchTab understands. An item click marks the item as selected, closes the menu,
 * switches HomeActivity to the mapped tab and logs an analytics event; selectItem does the same
 * from code. Footer items, the notice button and the ad button each get their own listener. The
 * activity must be a HomeActivity, and the layout is chosen by AppSettings.useAltLayout.
 */
package com.jalnorix.player.ui.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.util.AnalyticsHelper;

import java.util.HashMap;

public class SideMenu {

	View menuView;
	/**
	 * Id of the highlighted item; it must be a view inside menuView, because refreshSelection
	 * looks it up there.
	 */
	int selectedId = 0;
	int[] itemIds = new int[] { R.id.item_home, R.id.item_update, R.id.item_archive, R.id.item_plugin,
			R.id.item_script, R.id.item_girl, R.id.item_crack, R.id.item_bbs, R.id.item_giftbag,
			R.id.item_info };
	int[] footerIds = new int[] { R.id.footer_item_1, R.id.footer_item_2, R.id.footer_item_3 };
	TextView versionText;
	/**
	 * View id to tab tag; the values must equal HomeActivity's tag strings for switchTab to find
	 * or build a fragment.
	 */
	HashMap<Integer, String> itemTitles = new HashMap<Integer, String>();
	Activity activity;
	private OnClickListener itemClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Stored before refreshSelection so the tapped item becomes the only selected one.
			selectedId = view.getId();
			refreshSelection();			
			String title = itemTitles.get(view.getId());
			Log.i("xx", "点击侧边栏---- "+title);

			((HomeActivity) activity).closeMenu();
			((HomeActivity) activity).switchTab(title);
			logSectionEvent(selectedId);
		}
	};
	private OnClickListener footerClickListener = new SideMenuFooterListener(this);

	public SideMenu(Activity activity) {
		this.activity = activity;
		fillTitles();
		buildView();
	}

	/**
	 * item_giftbag (index 8) gets no title, so itemTitles.get returns null for it. footer_item_1
	 * gets a title even though footer clicks use their own listener.
	 */
	private void fillTitles() {
		itemTitles.put(itemIds[0], activity.getResources().getString(R.string.tab_home));
		itemTitles.put(itemIds[1], activity.getResources().getString(R.string.tab_strategy));
		itemTitles.put(itemIds[2], activity.getResources().getString(R.string.tab_save));
		itemTitles.put(itemIds[3], activity.getResources().getString(R.string.tab_plugin));
		itemTitles.put(itemIds[4], activity.getResources().getString(R.string.tab_script));
		itemTitles.put(itemIds[5], activity.getResources().getString(R.string.menu_girl));
		itemTitles.put(itemIds[6], activity.getResources().getString(R.string.menu_crack));
		itemTitles.put(itemIds[7], activity.getResources().getString(R.string.menu_forum));
		itemTitles.put(itemIds[9], activity.getResources().getString(R.string.menu_user));
		itemTitles.put(footerIds[0], activity.getResources().getString(R.string.tab_giftbag));
	}

	private void buildView() {
		if (AppSettings.useAltLayout) {
			menuView = View.inflate(activity, R.layout.menu_side, null);
		} else {
			menuView = View.inflate(activity, R.layout.menu_side_touch, null);
		}
		// Home starts selected, matching the home tab that HomeActivity opens on a fresh start.
		selectedId = R.id.item_home;// 首次启动默认“首页”
		menuView.findViewById(selectedId).setSelected(true);
		menuView.findViewById(selectedId).findViewWithTag(menuView.findViewById(selectedId).getTag()).setSelected(true);
		// Published on AppContext so code outside the menu can reach the side-menu ad image.
		AppContext.menuAdImage = (ImageView) menuView.findViewById(R.id.side_menu_ad_button_image);

		for (int i = 0; i < itemIds.length; i++) {
			menuView.findViewById(itemIds[i]).setOnClickListener(itemClickListener);
		}
		for (int i = 0; i < footerIds.length; i++) {
			menuView.findViewById(footerIds[i]).setOnClickListener(footerClickListener);
		}
		menuView.findViewById(R.id.side_menu_gonggao_button).setOnClickListener(new SideMenuNoticeClickListener(this));
		menuView.findViewById(R.id.side_menu_ad_button).setOnClickListener(new SideMenuAdClickListener(this));
		versionText = (TextView) menuView.findViewById(R.id.side_menu_version);
		// Shows the app version with a "V" prefix.
		versionText.setText("V" + AppContext.versionName);
	}

	/**
	 * Clears the selected state on all items in itemIds, then selects only selectedId; footer ids
	 * are not in the list, so footers never get cleared here.
	 */
	private void refreshSelection() {
		for (int i = 0; i < itemIds.length; i++) {
			menuView.findViewById(itemIds[i]).setSelected(false);
			menuView.findViewById(itemIds[i]).findViewWithTag(menuView.findViewById(itemIds[i]).getTag()).setSelected(false);
		}
		menuView.findViewById(selectedId).setSelected(true);
		menuView.findViewById(selectedId).findViewWithTag(menuView.findViewById(selectedId).getTag()).setSelected(true);
	}

	public View getView() {
		return menuView;
	}

	/**
	 * @param id
	 *            MENUITEM的ID 根据ID确定模块
	 */
	public void logSectionEvent(int id) {
		if (id == R.id.item_home) {
			AnalyticsHelper.onEvent(activity, "main"); // 首页
		}else if (id == R.id.item_plugin) {
			AnalyticsHelper.onEvent(activity, "chajian");
		} else if (id == R.id.item_archive) {
			AnalyticsHelper.onEvent(activity, "cundang"); // 存档
		} else if (id == R.id.item_update) {
			AnalyticsHelper.onEvent(activity, "goonlue"); // 攻略
		} else if (id == R.id.item_script) {
			AnalyticsHelper.onEvent(activity, "jiaoben"); // 脚本
		} else if (id == R.id.item_crack) {
			AnalyticsHelper.onEvent(activity, "pojie");
		}else if (id == R.id.footer_item_1) {
			AnalyticsHelper.onEvent(activity, "gitbag");// 礼包
		}else if (id == R.id.footer_item_3) {
			AnalyticsHelper.onEvent(activity, "community");// 社区
		}else if (id == R.id.footer_item_2) {
			AnalyticsHelper.onEvent(activity, "chatroom");
		}
	}

	/**
	 * Same steps in the same order as an item tap, but the caller supplies the id and tag.
	 */
	public void selectItem(int id, String title) {
		selectedId = id;
		refreshSelection();
		Log.i("xx", "点击侧边栏---- "+title);
		((HomeActivity) activity).closeMenu();
		((HomeActivity) activity).switchTab(title);
		logSectionEvent(selectedId);
	}
}
