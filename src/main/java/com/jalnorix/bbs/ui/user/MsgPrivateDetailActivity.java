/*
 * Shows one conversation and sends messages into it. loadMessages requests the messages exchanged
 * with toUser, and ConversationCallback hands the reply to showMessages. After a successful send,
 * SendMessageCallback clears the input and calls loadMessages again, so the whole list reloads
 * rather than growing by one.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.UserInfo;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.bbs.http.response.MessageListResponse;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.player.ui.BaseActivity;

/**
 * The private messages with the user given as "toUser", and sending one to that user.
 */
public class MsgPrivateDetailActivity extends BaseActivity {

	Context context;
	UserProcessor userProcessor = new UserProcessor();
	UserInfo toUser;
	ListView messageList;
	EditText messageInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_message);
		context = this;
		// toUser needs UserId and Profile.Nickname; LetterClickListener sets only these two.
		toUser = (UserInfo) getIntent().getSerializableExtra("toUser");
		((TextView) findViewById(R.id.bbs_title)).setText("与" + toUser.Profile.Nickname + "的私信");
		messageList = (ListView) findViewById(R.id.private_list);
		messageInput = (EditText) findViewById(R.id.private_input);
		findViewById(R.id.private_send).setOnClickListener(new SendMessageClickListener(this));
		findViewById(R.id.bbs_back).setOnClickListener(new FinishClickListener(this));
		loadMessages();
	}

	void loadMessages() {
		// Called again after each successful send, so each reply replaces the list shown.
		userProcessor.getMessages(toUser.UserId, new ConversationCallback(this));
	}

	void showMessages(MessageListResponse r) {
		if (r == null) {
			AppUtils.showToast(context, "加载失败，请检查是否网络原因");
		} else if (r.ResultCode != 0) {
			AppUtils.showToast(context, r.ResultDescripts);
		} else {
			// Rows reuse MessageActivity.rows. A failed load returns before this line, so the list
			// already shown stays in place.
			messageList.setAdapter(new ArrayAdapter<String>(context, R.layout.item_bbs_message,
					MessageActivity.rows(r.list)));
		}
	}
}
