/*
 * Drives the user pages reached from UserInfoActiviy: check-in and points, the system-message
 * badge, the two-page MessageActivity, and profile editing through EditUserInfoActivity's result.
 * It also covers private messages and logout. Every test starts with page(), which logs in through
 * the login screen with remember set, opens the user page and waits for its requests. broadcast()
 * sends an app-local intent and waits in the same way. The player's UserInfo in AppContext and the
 * static AppState are checked alongside the views, because the page is expected to keep both in
 * step.
 */
package com.jalnorix.bbs.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.player.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest extends UserTestBase {

	/**
	 * remember=true puts AccessKey into preferences as well, which the logout test then expects to
	 * be cleared.
	 */
	UserInfoActiviy page() throws Exception {
		login("测试玩家", "123456", true);
		UserInfoActiviy a = Robolectric.buildActivity(UserInfoActiviy.class).setup().get();
		settle();
		return a;
	}

	static void broadcast(Intent intent) throws Exception {
		// setPackage limits delivery to this app's receivers, and settle() then lets them run on
		// the main looper before the caller asserts.
		AppContext.getInstance().sendBroadcast(intent.setPackage(AppContext.getInstance().getPackageName()));
		settle();
	}

	@Test
	public void checkInOnceAddsTenPointsAndASecondIsRefused() throws Exception {
		UserInfoActiviy a = page();
		assertEquals("120", a.pointText.getText().toString());
		// Points start at 120 from the login data. One check-in adds 10, giving 130 on the page
		// and in the profile, and the check-in view is hidden.
		a.checkInView.performClick();
		settle();
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals("130", a.pointText.getText().toString());
		assertEquals(View.GONE, a.checkInView.getVisibility());
		assertEquals("130", AppContext.getInstance().adConfig.userInfo.Profile.Point);
		assertTrue(AppContext.getInstance().adConfig.userInfo.Profile.HasCheckin);
		// performClick still fires the listener on the hidden view. The server refuses the second
		// check-in, the error string from resources is toasted and the points stay at 130.
		a.checkInView.performClick();
		settle();
		assertEquals(a.getString(R.string.userinfo_sign_error), ShadowToast.getTextOfLatestToast());
		assertEquals("130", a.pointText.getText().toString());
	}

	@Test
	public void badgeDropsByReducedCountAndHidesAtZero() throws Exception {
		UserInfoActiviy a = page();
		assertEquals("2", a.systemMsgCountText.getText().toString());
		assertEquals(View.VISIBLE, a.systemMsgBadge.getVisibility());
		// reducedCount is sent as a string. 2 minus 1 leaves 1 on the badge and in the profile,
		// and the second broadcast takes it to 0, which hides the badge and zeroes
		// AppState.unreadMessages.
		broadcast(new Intent(UserInfoActiviy.ACTION_SYSTEM_MSG_READ).putExtra("reducedCount", "1"));
		assertEquals("1", a.systemMsgCountText.getText().toString());
		assertEquals(1, AppContext.getInstance().adConfig.userInfo.Profile.UnreadCount);
		broadcast(new Intent(UserInfoActiviy.ACTION_SYSTEM_MSG_READ).putExtra("reducedCount", "1"));
		assertEquals(View.GONE, a.systemMsgBadge.getVisibility());
		assertEquals(0, AppState.unreadMessages.getCount());
	}

	@Test
	public void messagesShowTwoPagesAndReadingLowersTheBadge() throws Exception {
		UserInfoActiviy a = page();
		a.findViewById(R.id.user_messages).performClick();
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		// Once MessageActivity has loaded, the badge on the still-open user page must be gone.
		MessageActivity m = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
		settle();
		assertEquals(View.GONE, a.systemMsgBadge.getVisibility());
		// The first adapter item of each page is a string made of a name, a full-width colon and
		// the text.
		assertEquals("欢迎：欢迎来到游戏助手社区", m.pages[0].getAdapter().getItem(0));
		assertEquals("小助手：你好，有什么可以帮你？", m.pages[1].getAdapter().getItem(0));
		// A tab click moves the ViewPager to that page and marks the matching tab selected.
		m.findViewById(R.id.message_tab2).performClick();
		assertEquals(1, m.viewPager.getCurrentItem());
		assertTrue(m.tabs[1].isSelected());
		m.findViewById(R.id.message_tab1).performClick();
		assertEquals(0, m.viewPager.getCurrentItem());
		m.findViewById(R.id.message_close).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void editedProfileComesBackAndAPrivateMessageIsSent() throws Exception {
		UserInfoActiviy a = page();
		ShadowActivity shadow = Shadows.shadowOf(a);
		a.findViewById(R.id.user_edit).performClick();
		// The edit screen is started for result with request code 1110. The same intent builds
		// EditUserInfoActivity, which opens prefilled with the current nickname.
		ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
		assertEquals(1110, edit.requestCode);
		EditUserInfoActivity e = Robolectric.buildActivity(EditUserInfoActivity.class, edit.intent).setup().get();
		assertEquals("测试玩家", e.nicknameInput.getText().toString());
		e.nicknameInput.setText("老玩家");
		e.findViewById(R.id.edit_save).performClick();
		settle();
		ShadowActivity es = Shadows.shadowOf(e);
		assertEquals(Activity.RESULT_OK, es.getResultCode());
		// The result is delivered by hand through the shadow with the edit activity's own result
		// intent. The user page must then show the new nickname and update UserInfo.
		shadow.receiveResult(edit.intent, Activity.RESULT_OK, es.getResultIntent());
		settle();
		assertEquals("老玩家", a.nicknameText.getText().toString());
		assertEquals("老玩家", AppContext.getInstance().adConfig.userInfo.Nickname);

		a.findViewById(R.id.user_private).performClick();
		MsgPrivateDetailActivity p = Robolectric.buildActivity(MsgPrivateDetailActivity.class,
				shadow.getNextStartedActivity()).setup().get();
		// An empty message is rejected with a toast and no settle() is needed, so the check
		// happens before any request.
		p.findViewById(R.id.private_send).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		p.messageInput.setText("你好");
		p.findViewById(R.id.private_send).performClick();
		settle();
		// After sending, the list's first item is the current nickname, a full-width colon and the
		// text, and the input is cleared.
		assertEquals("老玩家：你好", p.messageList.getAdapter().getItem(0));
		assertEquals("", p.messageInput.getText().toString());
	}

	@Test
	public void logoutEndsTheSessionWhateverTheReply() throws Exception {
		UserInfoActiviy a = page();
		// With the server stopped, logout must still finish the page and clear UserInfo,
		// AppState.accessKey and the stored AccessKey.
		server.stop();
		a.findViewById(R.id.user_logout).performClick();
		settle();
		assertTrue(a.isFinishing());
		assertNull(AppContext.getInstance().adConfig.userInfo);
		assertNull(AppState.accessKey);
		assertNull(com.jalnorix.lib.util.PreferenceHelper.getInstance(a).getString("AccessKey", null));
	}
}
