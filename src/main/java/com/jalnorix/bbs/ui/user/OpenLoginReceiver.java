/*
 * Receives a third-party login as a broadcast and copies its extras into an OpenLogin channel
 * record and a UserInfo profile. When the login screen is in mode 0, it sends both to the user
 * processor for a forum login.
 */
package com.jalnorix.bbs.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.widget.LoadingDialog;

public class OpenLoginReceiver extends BroadcastReceiver {

	final ForumLoginActivity activity;
	
	public OpenLoginReceiver(ForumLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		String type = intent.getStringExtra("openlogin_type");
		String uid = intent.getStringExtra("openlogin_uid");
		String token = intent.getStringExtra("openlogin_token");
		String expires = intent.getStringExtra("openlogin_expiretime");
		String nickname = intent.getStringExtra("openlogin_nickname");
		// Gender defaults to 1 when the extra is missing, while a missing string extra becomes
		// null.
		int gender = intent.getIntExtra("openlogin_gender", 1);
		String pic = intent.getStringExtra("openlogin_avatar");
		
		OpenLogin openLogin = new OpenLogin();
		openLogin.Channel = type;
		openLogin.ChannelId = uid;
		openLogin.Token1 = token;
		openLogin.ExpireTime = expires;
		
		UserInfo userInfo = new UserInfo();
		// This relies on a new UserInfo already having its Profile object set; otherwise this line
		// throws.
		userInfo.Profile.Nickname = nickname;
		userInfo.Profile.Gender = gender;
		userInfo.Profile.Avatar = pic;
		
		boolean isRemember = activity.rememberCheckBox.isChecked();
		
		// In any other loginMode the extras are read, but no dialog appears and no request is
		// sent.
		if(activity.loginMode == 0) {
			
			// The remember checkbox serves only as the anchor view for the dialog. The callback
			// gets the broadcast's context.
			LoadingDialog.show(activity.rememberCheckBox, "登录中");
			activity.userProcessor.openLogin(openLogin, userInfo, isRemember, new OpenLoginResponseCallback(this,  context));
		}
	}
}
