/*
 * Sets up the login form and wires its buttons to LoginClickListener, RegisterClickListener and
 * FinishClickListener, which read the fields declared here. While the screen is alive,
 * openLoginReceiver listens for ACTION_OPEN_LOGIN through AppContext, and onDestroy removes it.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.BaseActivity;

/**
 * The login screen: nickname and password (记住 keeps the session key for the next start), the
 * register link, and third-party logins arriving as the OpenLogin broadcast. Extras:
 * "loginMode" (0, the default, takes third-party logins) and "navigateAfterLogin".
 */
public class ForumLoginActivity extends BaseActivity {

	public static final String ACTION_OPEN_LOGIN = "com.jalnorix.bbs.action.OpenLogin";

	Context context;
	EditText usernameInput;
	EditText passwordInput;
	CheckBox rememberCheckBox;
	UserProcessor userProcessor = new UserProcessor();
	/**
	 * One callback instance for the whole screen, built with this activity.
	 */
	ResponseCallback loginCallback = new LoginResponseCallback(this);
	boolean navigateAfterLogin;
	int loginMode;
	OpenLoginReceiver openLoginReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_login);
		context = this;
		// Both extras are read once, at creation; when they are missing the defaults are false and
		// 0.
		navigateAfterLogin = getIntent().getBooleanExtra("navigateAfterLogin", false);
		loginMode = getIntent().getIntExtra("loginMode", 0);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		rememberCheckBox = (CheckBox) findViewById(R.id.login_remember);
		findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.login_register).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.bbs_back).setOnClickListener(new FinishClickListener(this));
		openLoginReceiver = new OpenLoginReceiver(this);
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
		// long as the activity; both calls must move together if either one moves.
		AppContext.getInstance().registerBroadcastReceiver(openLoginReceiver,
				new String[] { ACTION_OPEN_LOGIN });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same instance that was registered, so AppContext can find and drop it.
		AppContext.getInstance().unregisterBroadcastReceiver(openLoginReceiver);
	}
}
