/*
 * Holds the registration form. RegisterSubmitListener checks the three inputs and calls register,
 * and RegisterResponseCallback stores the session and closes this screen. The fields are
 * package-visible because both helpers read them directly.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.player.ui.BaseActivity;

/**
 * Registers a new account (nickname, password twice) and logs it in; the login screen below
 * closes on the CloseLogin broadcast.
 */
public class RegisterActivity extends BaseActivity {

	Context context;
	EditText nicknameInput;
	EditText passwordInput;
	EditText confirmInput;
	UserProcessor userProcessor = new UserProcessor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = this;
		nicknameInput = (EditText) findViewById(R.id.register_nickname);
		passwordInput = (EditText) findViewById(R.id.register_password);
		confirmInput = (EditText) findViewById(R.id.register_confirm);
		// The submit listener checks nickname, password and their match before any request is
		// sent.
		findViewById(R.id.register_button).setOnClickListener(new RegisterSubmitListener(this));
		findViewById(R.id.bbs_back).setOnClickListener(new FinishClickListener(this));
	}
}
