/*
 * AsyncTask that posts the check-in form in the background and handles the JSON reply on the UI
 * thread. There it updates the shared user object and tells other screens by broadcast.
 */
package com.jalnorix.player.ui.center;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorix.player.json.UserInfo;
import com.jalnorix.player.net.HttpHelper;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the logged-in user in on the server. ResultCode 0 marks the user checked in and sends
 * UserInfoView_Refresh, so the panels hide the check-in icon, and the forum's WebCheckinMain, so
 * the user is loaded again; any other reply shows its message.
 */
class CheckinTask extends AsyncTask<Void, Void, JsonObject> {
	final CheckinDialog owner;
	final UserInfo user;

	CheckinTask(CheckinDialog owner) {
		this.owner = owner;
		// The shared user is read when the task is created, and the later HasCheckin change lands
		// on that same object.
		user = AppContext.getInstance().adConfig.userInfo;
	}

	@Override
	protected JsonObject doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("AccessKey", user.AccessKey);
		try {
			return JsonParser.parseString(HttpHelper.post("/api/user/checkin", form))
					.getAsJsonObject();
		} catch (RuntimeException e) {
			// A network or parse failure returns null, which onPostExecute reports as a network
			// error.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JsonObject reply) {
		if (reply == null) {
			MessageUtil.showToast(owner.activity, "签到失败，请检查网络");
		} else if (reply.get("ResultCode").getAsInt() != 0) {
			MessageUtil.showToast(owner.activity, reply.get("ResultDescripts").getAsString());
		} else {
			// Set before the broadcasts go out, so receivers that redraw from the shared user
			// already see the check-in.
			user.Profile.HasCheckin = true;
			MessageUtil.showToast(owner.activity, "签到成功");
			sendBroadcast("com.example.app.action.UserInfoView_Refresh");
			sendBroadcast("com.jalnorix.bbs.action.WebCheckinMain");
		}
	}

	private void sendBroadcast(String action) {
		// setPackage limits each broadcast to this app's own receivers.
		owner.activity.sendBroadcast(new Intent(action).setPackage(owner.activity.getPackageName()));
	}
}
