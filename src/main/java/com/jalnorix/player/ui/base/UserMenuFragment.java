/*
 * A fragment for the user panel: avatar, gender, nickname, level, points, gold, check-in icon,
 * unread-message badge and up to two hot-activity entries. It swaps between a logged-out panel and
 * a logged-in panel. It can be built in two ways. The activity-taking constructor inflates its
 * views at once, as HomeActivity does for rightMenu. onCreateView builds them when the fragment
 * manager creates the fragment. Each path starts its own async user-info task when an access key
 * exists. refreshUserInfo reads AppContext's config and fills the views; logged in means adConfig
 * and userInfo exist and AccessKey is not empty.
 */
package com.jalnorix.player.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.R;
import com.jalnorix.player.json.HotActivityInfo;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.AppSettings;
import com.jalnorix.player.util.StringUtil;
import com.jalnorix.player.widget.CircleImageView;

import java.util.List;

/**
 * ValidFragment lint is suppressed because of the extra constructor that takes an activity.
 */
@SuppressLint("ValidFragment")
public class UserMenuFragment extends Fragment {

	public final String menuTag = "RightMenu";
	/**
	 * These double as indexes into panelIds: 0 is the outer, logged-out panel and 1 is the inner,
	 * logged-in panel.
	 */
	public final int STATE_LOGGED_OUT = 0, STATE_LOGGED_IN = 1;
	View rootView;
	CircleImageView avatarView;
	ImageView genderIcon;
	TextView nicknameText, levelText, pointsText, goldText;
	ImageView checkinIcon;
	Button checkinButton;
	LinearLayout activityLayout1, activityLayout2;
	TextView activityTitle1, activityTitle2;
	LinearLayout messageLayout, settingsLayout;
	ImageView messageBadge, settingsIcon;
	Activity activity;
	DisplayImageOptions imageOptions;
	int[] panelIds = new int[] { R.id.rightmenu_panel_outer,
			R.id.rightmenu_panel_inner };

	/**
	 * Needed for framework re-creation; all fields are filled later in onCreateView.
	 */
	public UserMenuFragment() {
	}

	/**
	 * Fills the views right away without going through the fragment lifecycle, so refreshUserInfo
	 * works on this instance before the fragment is ever attached.
	 */
	public UserMenuFragment(Activity activity) {
		this.activity = activity;
		imageOptions = new Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		initViews();		
			if (AppContext.getInstance().adConfig != null
					&& AppContext.getInstance().adConfig.userInfo != null
					&& !StringUtil
							.isEmpty(AppContext.getInstance().adConfig.userInfo.AccessKey)) {
				new UserInfoLoadTask(this).execute();
			}
	}

	/**
	 * Hides every panel except index and shows that one; index must be 0 or 1. Example:
	 * showPanel(1) sets the outer panel GONE and the inner panel VISIBLE.
	 */
	private void showPanel(int index) {
		for (int i = 0; i < panelIds.length; i++) {
			if (index != i) {
				rootView.findViewById(panelIds[i]).setVisibility(View.GONE);
			}
		}
		rootView.findViewById(panelIds[index]).setVisibility(View.VISIBLE);
	}

	/**
	 * Needs activity to be non-null before it runs; each call inflates a new rootView and replaces
	 * every view reference.
	 */
	private void initViews() {
		if (AppSettings.useAltLayout) {
			rootView = View.inflate(activity, R.layout.rightmenu_panel, null);
		} else {
			rootView = View
					.inflate(activity, R.layout.rightmenu_panel_touch, null);
		}
		genderIcon = (ImageView) rootView.findViewById(R.id.rightmenu_gender);
		nicknameText = (TextView) rootView.findViewById(R.id.rightmenu_nickname);
		pointsText = (TextView) rootView.findViewById(R.id.rightmenu_points);
		goldText = (TextView) rootView.findViewById(R.id.rightmenu_gold);
		levelText = (TextView) rootView.findViewById(R.id.rightmenu_level);

		activityLayout1 = (LinearLayout) rootView
				.findViewById(R.id.rightmenu_activity_layout1);
		activityLayout2 = (LinearLayout) rootView
				.findViewById(R.id.rightmenu_activity_layout2);
		activityTitle1 = ((TextView) rootView
				.findViewById(R.id.rightmenu_activity_title1));
		activityTitle2 = ((TextView) rootView
				.findViewById(R.id.rightmenu_activity_title2));
		activityLayout1.setOnClickListener(activityClickListener);
		activityLayout2.setOnClickListener(activityClickListener);

		checkinButton = (Button) rootView.findViewById(R.id.rightmenu_checkin);// 签到按钮
		checkinButton.setOnClickListener(new CheckinButtonClickListener(this));
		avatarView = (CircleImageView) rootView.findViewById(R.id.rightmenu_avatar);// 用户头像
		avatarView.setOnClickListener(new AvatarClickListener(this));// 处理用户头像点击
		checkinIcon = (ImageView) rootView.findViewById(R.id.rightmenu_checkin_icon);
		checkinIcon.setOnClickListener(new CheckinIconClickListener(this));

		rootView.findViewById(R.id.rightmenu_button_favs).setOnClickListener(menuClickListener);
		rootView.findViewById(R.id.rightmenu_button_reply).setOnClickListener(menuClickListener);
		rootView.findViewById(R.id.rightmenu_button_record).setOnClickListener(menuClickListener);
		rootView.findViewById(R.id.rightmenu_button_gift).setOnClickListener(menuClickListener);
		rootView.findViewById(R.id.rightmenu_button_goods).setOnClickListener(menuClickListener);

		messageLayout = (LinearLayout) rootView.findViewById(R.id.rightmenu_button_message);
		messageBadge = (ImageView) rootView.findViewById(R.id.right_messagebadge);
		messageLayout.setOnClickListener(menuClickListener);

		settingsLayout = (LinearLayout) rootView.findViewById(R.id.rightmenu_button_settings);
		settingsIcon = (ImageView) rootView.findViewById(R.id.rightmenu_settings_icon);
		settingsLayout.setOnClickListener(settingsClickListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment-manager path: the host activity comes from getActivity, and the views are
		// rebuilt here instead of in the constructor.
		activity = getActivity();
		imageOptions = new Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		initViews();
		if (AppContext.getInstance().adConfig != null
				&& AppContext.getInstance().adConfig.userInfo != null
				&& !StringUtil.isEmpty(AppContext.getInstance()
						.adConfig.userInfo.AccessKey)) {
			new UserInfoRefreshTask(this).execute();
		}
		return rootView;
	}

	public boolean isLoggedIn() {
		return AppContext.getInstance().adConfig != null
				&& AppContext.getInstance().adConfig.userInfo != null
				&& !StringUtil.isEmpty(AppContext.getInstance().adConfig.userInfo.AccessKey);
	}

	/**
	 * Instance field initializers run before any constructor body, so this and the listeners below
	 * are already set when a constructor calls initViews.
	 */
	private View.OnClickListener activityClickListener = new ActivityItemClickListener(this);

	protected void openLogin() {
		AppUtils.showLogin(activity);
	}

	private View.OnClickListener settingsClickListener = new SettingsClickListener(this);

	// 绑定选项点击事件
	private View.OnClickListener menuClickListener = new UserMenuClickListener(
			this);

	/**
	 * Hot activities come first: with two or more, the first two fill both rows; with one, only
	 * the first row changes; with none or a null list, both rows stay as they were. Each row's tag
	 * holds its HotActivityInfo for the click listener.
	 */
	public void refreshUserInfo() {
		if (AppContext.getInstance().appConfig != null
				&& AppContext.getInstance().appConfig.getHotActivities() != null) {
			List<HotActivityInfo> acts = AppContext.getInstance().appConfig.getHotActivities();
			if (acts.size() >= 2) {
				activityLayout1.setVisibility(View.VISIBLE);
				activityLayout1.setTag(acts.get(0));
				activityTitle1.setText(acts.get(0).title);
				activityLayout2.setVisibility(View.VISIBLE);
				activityLayout2.setTag(acts.get(1));
				activityTitle2.setText(acts.get(1).title);
			} else if (acts.size() >= 1) {
				activityLayout1.setVisibility(View.VISIBLE);
				activityLayout1.setTag(acts.get(0));
				activityTitle1.setText(acts.get(0).title);
			}
		}

		if (isLoggedIn()) {
			UserInfo info = AppContext.getInstance().adConfig.userInfo;
			if (avatarView != null && info.Profile != null
					&& !StringUtil.isEmpty(info.Profile.Avatar)) {
				avatarView.setBackgroundColor(Color.TRANSPARENT);
				ImageLoader.getInstance().displayImage(
						info.Profile.Avatar, avatarView,
						imageOptions);
			}

			if (info == null
					|| info.Profile == null
					|| info.Profile.HasCheckin) {
				checkinIcon.setVisibility(View.GONE);
			} else {
				checkinIcon.setVisibility(View.VISIBLE);
			}

			if (genderIcon != null && info.Profile != null) {
				// Gender 1 shows the male icon; every other value shows the female icon.
				if (info.Profile.Gender == 1) {
					genderIcon.setImageResource(R.drawable.male);
				} else {
					genderIcon.setImageResource(R.drawable.female);
				}
			}
			if (nicknameText != null) {
				nicknameText.setText(info.Nickname);
			}
			if (levelText != null && info.Profile != null) {
				// Level 5 shows as "LV 5".
				levelText.setText("LV " + info.Profile.Level);
			}
			if (pointsText != null && info.Profile != null) {
				pointsText.setText(info.Profile.Point);
			}
			if (goldText != null) {
				goldText.setText(info.Gold + "");
			}

			// The badge's selected state marks unread messages; a missing profile counts as none.
			if (info.Profile != null
					&& info.Profile.UnreadCount > 0) {
				messageBadge.setSelected(true);
			} else {
				messageBadge.setSelected(false);
			}
			showPanel(STATE_LOGGED_IN);
		} else {// 未登录
			// Logged out: clears every user field, hides the check-in icon and shows the outer
			// panel.
			if (avatarView != null) {
				avatarView.setImageResource(R.drawable.default_avatar);
				avatarView.setBackgroundResource(R.drawable.noavatar_bg);
			}
			if (checkinIcon != null) {
				checkinIcon.setVisibility(View.GONE);
			}
			if (nicknameText != null) {
				nicknameText.setText("");
			}
			if (levelText != null) {
				levelText.setText("");
			}
			if (pointsText != null) {
				pointsText.setText("");
			}
			if (goldText != null) {
				goldText.setText("");
			}
			if (messageBadge != null) {
				messageBadge.setSelected(false);
			}
			showPanel(STATE_LOGGED_OUT);
		}
	}
}
