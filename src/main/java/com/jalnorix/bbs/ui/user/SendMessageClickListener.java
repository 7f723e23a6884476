package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;

/**
 * Refuses empty content with a toast. Otherwise it shows the loading dialog and sends the text to
 * toUser.UserId, leaving the input as it is until SendMessageCallback clears it after a successful
 * send.
 */
class SendMessageClickListener implements View.OnClickListener {

	final MsgPrivateDetailActivity activity;

	SendMessageClickListener(MsgPrivateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.messageInput.getText().toString();
		if (StringUtils.isEmpty(content)) {
			AppUtils.showToast(activity.context, "请输入内容！");
			return;
		}
		LoadingDialog.show(v, "发送中");
		activity.userProcessor.sendMessage(activity.toUser.UserId, content, new SendMessageCallback(activity));
	}
}
