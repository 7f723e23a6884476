package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;

/**
 * Rejects an empty nickname, then writes the form into the activity's userInfo in place and sends
 * it; male becomes Gender 1 and anything else 2. The object is changed before the reply comes,
 * whether or not the save succeeds.
 */
class SaveProfileClickListener implements View.OnClickListener {

	final EditUserInfoActivity activity;

	SaveProfileClickListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String nickname = activity.nicknameInput.getText().toString();
		if (StringUtils.isEmpty(nickname)) {
			AppUtils.showToast(activity.context, "请输入昵称！");
			return;
		}
		activity.userInfo.Profile.Nickname = nickname;
		activity.userInfo.Profile.Signature = activity.signatureInput.getText().toString();
		activity.userInfo.Profile.Gender = activity.maleRadio.isChecked() ? 1 : 2;
		LoadingDialog.show(v, "保存中");
		activity.userProcessor.saveProfile(activity.userInfo, new SaveProfileCallback(activity));
	}
}
