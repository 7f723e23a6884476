/*
 * Fills the edit form from the serialized UserInfo extra and leaves saving to
 * SaveProfileClickListener, which changes that same object and sends it. The listeners read this
 * activity's fields directly, so the field names and how onCreate sets them up are the contract
 * between these classes.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.player.ui.BaseActivity;

/**
 * Edits the profile of the user given as "data" (nickname, gender, signature); a saved change
 * goes back as "data" with RESULT_OK.
 */
public class EditUserInfoActivity extends BaseActivity {

	Context context;
	UserProcessor userProcessor = new UserProcessor();
	UserInfo userInfo;
	EditText nicknameInput, signatureInput;
	RadioButton maleRadio, femaleRadio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user);
		context = this;
		// The "data" extra must be present, because its Profile fields fill the form below.
		userInfo = (UserInfo) getIntent().getSerializableExtra("data");
		nicknameInput = (EditText) findViewById(R.id.edit_nickname);
		signatureInput = (EditText) findViewById(R.id.edit_signature);
		maleRadio = (RadioButton) findViewById(R.id.edit_male);
		femaleRadio = (RadioButton) findViewById(R.id.edit_female);
		nicknameInput.setText(userInfo.Profile.Nickname);
		signatureInput.setText(userInfo.Profile.Signature);
		// Gender 1 checks male; 0, 2 or any other value checks female, so exactly one button is
		// always checked.
		maleRadio.setChecked(userInfo.Profile.Gender == 1);
		femaleRadio.setChecked(userInfo.Profile.Gender != 1);
		findViewById(R.id.edit_save).setOnClickListener(new SaveProfileClickListener(this));
		findViewById(R.id.bbs_back).setOnClickListener(new FinishClickListener(this));
	}
}
