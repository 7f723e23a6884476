/*
 * Shows the logged-in user's page and keeps it current. onCreate binds the views, gives each
 * button its own listener object, registers two broadcast receivers and only then asks the server
 * for the user. The load callback fills the views through showUser. Logout and the profile
 * editor's result feed back into the same userInfo and views. The receivers live from onCreate to
 * onDestroy.
 */
package com.jalnorix.bbs.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.lib.util.PreferenceHelper;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.util.ImageLoader;

/**
 * The logged-in user's page: profile, points, check-in, system messages with their unread badge,
 * edit profile, private message and logout.
 */
public class UserInfoActiviy extends BaseActivity {

	public static final String ACTION_SYSTEM_MSG_READ = "com.jalnorix.bbs.action.SystemMsgRead";
	public static final String ACTION_CHECKIN = "com.jalnorix.bbs.action.WebCheckinMain";

	/**
	 * Set to this activity in onCreate and read by the listeners and callbacks for toasts, intents
	 * and preferences, so it is null before onCreate.
	 */
	Context context;
	UserProcessor userProcessor = new UserProcessor();
	/**
	 * Starts as an empty instance; showUser replaces it with each user it gets, and
	 * refreshAfterCheckIn changes it in place.
	 */
	UserInfo userInfo = new UserInfo();
	ImageView avatarView;
	TextView nicknameText, levelText, signatureText, pointText, systemMsgCountText;
	View checkInView, systemMsgBadge;
	BroadcastReceiver countReceiver, refreshReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		context = this;
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		nicknameText = (TextView) findViewById(R.id.user_nickname);
		levelText = (TextView) findViewById(R.id.user_level);
		signatureText = (TextView) findViewById(R.id.user_signature);
		pointText = (TextView) findViewById(R.id.user_points);
		checkInView = findViewById(R.id.user_checkin);
		systemMsgBadge = findViewById(R.id.user_msg_badge);
		systemMsgCountText = (TextView) findViewById(R.id.user_msg_count);
		checkInView.setOnClickListener(new CheckInClickListener(this));
		findViewById(R.id.user_messages).setOnClickListener(new SystemMessagesClickListener(this));
		findViewById(R.id.user_edit).setOnClickListener(new EditProfileClickListener(this));
		findViewById(R.id.user_private).setOnClickListener(new PrivateMessageClickListener(this));
		findViewById(R.id.user_logout).setOnClickListener(new LogoutClickListener(this));
		findViewById(R.id.bbs_back).setOnClickListener(new FinishClickListener(this));
		countReceiver = AppUtils.registerReceiver(context, ACTION_SYSTEM_MSG_READ, new CountReducer(this));
		refreshReceiver = AppUtils.registerReceiver(context, ACTION_CHECKIN, new RefreshReceiver(this));
		// Comes last because the reply's callback writes into the views bound above.
		refreshUserInfo();
	}

	/** Loads the user from the server and shows it. */
	void refreshUserInfo() {
		userProcessor.getUserInfo(new UserInfoLoadCallback(this));
	}

	void showUser(UserInfo user) {
		userInfo = user;
		ImageLoader.displayImage(avatarView, user.Profile.Avatar, R.drawable.bbs_avatar_default);
		nicknameText.setText(user.Profile.Nickname);
		// Level 3 shows as "LV 3".
		levelText.setText("LV " + user.Profile.Level);
		signatureText.setText(user.Profile.Signature);
		pointText.setText(user.Point + "");
		// The check-in button is visible only while HasCheckin is false.
		checkInView.setVisibility(user.Profile.HasCheckin ? View.GONE : View.VISIBLE);
		systemMsgCountText.setText(user.Profile.UnreadCount + "");
		// The badge hides at zero: UnreadCount 0 gives GONE, while 2 shows the badge with "2".
		systemMsgBadge.setVisibility(user.Profile.UnreadCount > 0 ? View.VISIBLE : View.GONE);
	}

	/** The check-in the server took: 10 more points, checked in today. */
	void refreshAfterCheckIn() {
		// Only the held userInfo changes; the views keep their old text until showUser runs again.
		userInfo.Point += 10;
		userInfo.Profile.HasCheckin = true;
	}

	/** Ends the session here: no key kept for the next start. */
	void onLoggedOut() {
		// The in-memory state is cleared first, then the stored AccessKey is removed, so a later
		// start reads no key.
		AppState.accessKey = null;
		AppState.isLoggedIn = false;
		AppState.unreadMessages.setCount(0);
		PreferenceHelper.getInstance(context).putString("AccessKey", null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for request 1110 that came back RESULT_OK with data is taken; a cancelled
		// or empty result leaves the page as it is.
		if (requestCode == 1110 && resultCode == RESULT_OK && data != null) {
			showUser((UserInfo) data.getSerializableExtra("data"));
			AppContext.getInstance().loadUser();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers registered in onCreate are released here, so they do not keep this
		// activity alive after it ends.
		unregisterReceiver(countReceiver);
		unregisterReceiver(refreshReceiver);
	}
}
