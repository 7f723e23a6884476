/*
 * Exercises the forum login flow end to end against the StubServer. It covers the input checks and
 * error toasts of ForumLoginActivity, and a successful login updating AppState, the stored
 * preferences and the player's UserInfo. It also covers logging in again from a stored AccessKey
 * at session start, registration through RegisterActivity, and the open-login broadcast. Each test
 * inherits a fresh server and a started user session from UserTestBase and relies on settle() to
 * wait for background requests and broadcasts. AppState fields are static, so they are asserted
 * directly after each step.
 */
package com.jalnorix.bbs.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.lib.util.PreferenceHelper;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserTestBase {

	/**
	 * Obtained for the application context; the tests read loginUserName and AccessKey from it to
	 * see what the login code kept.
	 */
	private final PreferenceHelper prefs = PreferenceHelper.getInstance(AppContext.getInstance());

	@Test
	public void emptyFieldsWrongPasswordAndNoServerAreToldAndNothingLogsIn() throws Exception {
		// Each login() builds a new activity, so a failed attempt leaves no field state behind,
		// and only the latest toast is checked after each attempt.
		ForumLoginActivity a = login("", "123456", true);
		assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
		a = login("测试玩家", "", true);
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		a = login("测试玩家", "000", true);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// With the server stopped mid-test, valid credentials become a network failure: the login
		// screen must stay open and no session or UserInfo may be set.
		server.stop();
		a = login("测试玩家", "123456", true);
		assertEquals("登录失败，请检查是否网络原因", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertFalse(AppState.isLoggedIn);
		assertNull(AppContext.getInstance().adConfig.userInfo);
	}

	@Test
	public void goodLoginKeepsTheKeyOnlyWithRememberAndThePlayerSideFollows() throws Exception {
		// With remember=false the nickname is still stored under loginUserName. AccessKey must
		// stay absent from preferences, while AppState.accessKey and UserInfo still receive the
		// key.
		ForumLoginActivity a = login("测试玩家", "123456", false);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertTrue(AppState.isLoggedIn);
		assertEquals(0, AppState.unreadMessages.getCount());
		assertEquals("测试玩家", prefs.getString("loginUserName", null));
		assertNull(prefs.getString("AccessKey", null));
		UserInfo user = AppContext.getInstance().adConfig.userInfo;
		assertEquals(AppState.accessKey, user.AccessKey);
		// Point is compared as a string and UnreadCount as an int, matching the UserInfo field
		// types that the login reply fills.
		assertEquals("120", user.Profile.Point);
		assertEquals(2, user.Profile.UnreadCount);
		// The refresh broadcast is found by searching the string form of the list of every
		// broadcast sent on the application context, so any intent whose text contains the action
		// matches.
		assertTrue(Shadows.shadowOf(AppContext.getInstance()).getBroadcastIntents().toString()
				.contains("UserInfoView_Refresh"));

		// Logging in again with remember=true is what writes AccessKey, and the stored key must
		// equal the live AppState.accessKey.
		login("测试玩家", "123456", true);
		String key = prefs.getString("AccessKey", null);
		assertEquals(AppState.accessKey, key);

		// logged out, the next start logs the stored key's user in again
		AppContext.getInstance().sendBroadcast(new Intent("com.jalnorix.bbs.action.LoginOutSuccess")
				.setPackage(AppContext.getInstance().getPackageName()));
		settle();
		assertNull(AppContext.getInstance().adConfig.userInfo);
		// With isLoggedIn cleared by hand, only the stored AccessKey can make startUserSession log
		// in, and the rebuilt UserInfo must carry that same key.
		AppState.isLoggedIn = false;
		AppContext.getInstance().startUserSession();
		settle();
		assertEquals(key, AppContext.getInstance().adConfig.userInfo.AccessKey);
		assertTrue(AppState.isLoggedIn);
	}

	@Test
	public void aStoredKeyTheServerDoesNotKnowIsDropped() throws Exception {
		// A key the server rejects: startUserSession must try it, remove it from preferences on
		// failure and leave the user logged out.
		prefs.putString("AccessKey", "gone");
		AppContext.getInstance().startUserSession();
		settle();
		assertNull(prefs.getString("AccessKey", null));
		assertFalse(AppState.isLoggedIn);
	}

	@Test
	public void registerLogsTheNewUserInAndClosesTheLoginScreen() throws Exception {
		ForumLoginActivity login = Robolectric.buildActivity(ForumLoginActivity.class).setup().get();
		// The register button only starts RegisterActivity. The started intent is reused to build
		// it, so any extras the login screen passed reach the new activity.
		login.findViewById(R.id.login_register).performClick();
		Intent started = Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
		r.nicknameInput.setText("新玩家");
		r.passwordInput.setText("pw");
		r.confirmInput.setText("pw2");
		r.findViewById(R.id.register_button).performClick();
		// The mismatch toast is checked without settle(), so it must be raised synchronously on
		// the click.
		assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
		r.confirmInput.setText("pw");
		r.findViewById(R.id.register_button).performClick();
		settle();
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(r.isFinishing());
		// A successful registration finishes both screens, the register activity and the login
		// activity that opened it, and leaves the new user as the player's UserInfo.
		assertTrue(login.isFinishing());
		assertEquals("新玩家", AppContext.getInstance().adConfig.userInfo.Nickname);

		// Submitting the same nickname again reaches the server's duplicate check, while the
		// account just created still logs in with its password.
		r.findViewById(R.id.register_button).performClick();
		settle();
		assertEquals("该昵称已被注册", ShadowToast.getTextOfLatestToast());
		login("新玩家", "pw", false);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openLoginBroadcastLogsInOnlyInModeZeroAndAlwaysKeepsTheKey() throws Exception {
		// Open-login extras for an external account type. The gender is put as an int, and the
		// test expects it to come through as Profile.Gender.
		Intent intent = new Intent(ForumLoginActivity.ACTION_OPEN_LOGIN).setPackage(AppContext.getInstance().getPackageName())
				.putExtra("openlogin_type", "qq").putExtra("openlogin_uid", "777").putExtra("openlogin_token", "t")
				.putExtra("openlogin_expiretime", "3600").putExtra("openlogin_nickname", "企鹅玩家")
				.putExtra("openlogin_gender", 2);
		// A login screen opened with loginMode 1 must ignore the broadcast, so nothing logs in. It
		// is finished before the default screen is built, so that only the default screen reacts
		// to the second broadcast.
		ForumLoginActivity other = Robolectric.buildActivity(ForumLoginActivity.class,
				new Intent().putExtra("loginMode", 1)).setup().get();
		AppContext.getInstance().sendBroadcast(intent);
		settle();
		assertFalse(AppState.isLoggedIn);
		other.finish();

		// The intent carries no loginMode extra. This screen handles the broadcast, finishes, and
		// stores AccessKey even though no remember box was ever set.
		ForumLoginActivity a = Robolectric.buildActivity(ForumLoginActivity.class).setup().get();
		AppContext.getInstance().sendBroadcast(intent);
		settle();
		assertTrue(a.isFinishing());
		assertEquals(AppState.accessKey, prefs.getString("AccessKey", null));
		UserInfo user = AppContext.getInstance().adConfig.userInfo;
		assertEquals("企鹅玩家", user.Nickname);
		assertEquals(2, user.Profile.Gender);
	}
}
