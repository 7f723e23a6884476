package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;

/**
 * Checks the form in order: nickname, then password, then whether the confirmation matches. It
 * toasts the first problem it finds; only when all checks pass does it show the loading dialog and
 * call register, whose callback dismisses the dialog.
 */
class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String nickname = activity.nicknameInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		if (StringUtils.isEmpty(nickname)) {
			AppUtils.showToast(activity.context, "请输入昵称！");
		} else if (StringUtils.isEmpty(password)) {
			AppUtils.showToast(activity.context, "请输入密码！");
		} else if (!password.equals(activity.confirmInput.getText().toString())) {
			AppUtils.showToast(activity.context, "两次输入的密码不一致！");
		} else {
			LoadingDialog.show(v, "注册中");
			activity.userProcessor.register(nickname, password, new RegisterResponseCallback(activity));
		}
	}
}
