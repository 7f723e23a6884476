/*
 * Builds the form parameters for each user endpoint and hands them to request(), which starts one
 * RequestThread per call. Calls for a logged-in user start from session(), a fresh map that holds
 * AppState.accessKey, and add their own fields. Callbacks cast the result to UserInfoResponse or
 * MessageListResponse, matching the type passed here. Nothing is queued or cancelled: each call
 * runs on its own, and replies may arrive in any order.
 */
package com.jalnorix.bbs.http;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.MessageListResponse;
import com.jalnorix.bbs.http.response.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The forum's user service: every call posts to the server on a background thread and hands the
 * parsed reply (or null without one) to its callback on the main thread. Calls after login send
 * the session's AppState.accessKey.
 */
public class UserProcessor {

	public void login(String nickname, String password, boolean remember, ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Nickname", nickname);
		params.put("Password", password);
		// Booleans are sent as the strings "true" or "false", because every parameter is a string.
		params.put("Remember", String.valueOf(remember));
		request("/api/user/login", params, UserInfoResponse.class, callback);
	}

	/** The user's nickname, gender and avatar name a new account on its first login. */
	public void openLogin(OpenLogin openLogin, UserInfo user, boolean remember, ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Channel", openLogin.Channel);
		params.put("ChannelId", openLogin.ChannelId);
		params.put("Token1", openLogin.Token1);
		params.put("ExpireTime", openLogin.ExpireTime);
		// Only these profile fields are sent from user; its UserId, Point and Gold are left out.
		params.put("Nickname", user.Profile.Nickname);
		params.put("Gender", String.valueOf(user.Profile.Gender));
		params.put("Avatar", user.Profile.Avatar);
		params.put("Remember", String.valueOf(remember));
		request("/api/user/openlogin", params, UserInfoResponse.class, callback);
	}

	public void register(String nickname, String password, ResponseCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Nickname", nickname);
		params.put("Password", password);
		request("/api/user/register", params, UserInfoResponse.class, callback);
	}

	public void getUserInfo(ResponseCallback callback) {
		// session() reads AppState.accessKey at call time, so a call made before any login sends
		// whatever key is set then, which may be null.
		request("/api/user/info", session(), UserInfoResponse.class, callback);
	}

	public void checkIn(ResponseCallback callback) {
		request("/api/user/checkin", session(), UserInfoResponse.class, callback);
	}

	public void logout(ResponseCallback callback) {
		// The reply is parsed as UserInfoResponse, so callers read ResultCode and ResultDescripts
		// from it.
		request("/api/user/logout", session(), UserInfoResponse.class, callback);
	}

	public void saveProfile(UserInfo user, ResponseCallback callback) {
		// Sends the profile as it stands in user, so the caller must edit user before this call.
		// Avatar is not sent here.
		Map<String, String> params = session();
		params.put("Nickname", user.Profile.Nickname);
		params.put("Gender", String.valueOf(user.Profile.Gender));
		params.put("Signature", user.Profile.Signature);
		request("/api/user/profile", params, UserInfoResponse.class, callback);
	}

	public void getSystemMessages(ResponseCallback callback) {
		request("/api/user/system", session(), MessageListResponse.class, callback);
	}

	/** The private messages with one user; with 0, those the user received. */
	public void getMessages(int withUserId, ResponseCallback callback) {
		Map<String, String> params = session();
		// MessageActivity passes 0 for its list of received messages; MsgPrivateDetailActivity
		// passes the other user's id.
		params.put("ToUserId", String.valueOf(withUserId));
		request("/api/user/messages", params, MessageListResponse.class, callback);
	}

	public void sendMessage(int toUserId, String content, ResponseCallback callback) {
		Map<String, String> params = session();
		params.put("ToUserId", String.valueOf(toUserId));
		params.put("Content", content);
		// The reply is parsed as UserInfoResponse; SendMessageCallback reads only its ResultCode
		// and ResultDescripts.
		request("/api/user/send", params, UserInfoResponse.class, callback);
	}

	/** Posts params to path and parses the reply as type. */
	public void request(String path, Map<String, String> params, Class<?> type, ResponseCallback callback) {
		// A new thread for every call. RequestThread keeps params without copying it, so the
		// caller must not change the map after this point.
		new RequestThread(path, params, type, callback).start();
	}

	private Map<String, String> session() {
		// A new map on every call, so one endpoint's added fields never reach another request.
		Map<String, String> params = new HashMap<String, String>();
		params.put("AccessKey", AppState.accessKey);
		return params;
	}
}
