/*
 * Shows system messages and received private messages on two ListView pages of a ViewPager, with
 * two tabs kept in step by selectTab. onCreate starts both requests at once. Each
 * MessageListCallback carries its page index back to showMessages, which fills that page and, for
 * page 1, keeps the list for LetterClickListener. For system messages it counts the unread entries
 * and broadcasts that count with ACTION_SYSTEM_MSG_READ.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.db.entity.Message;
import com.jalnorix.bbs.http.UserProcessor;
import com.jalnorix.bbs.http.response.MessageListResponse;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.ui.common.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's messages on two pages chosen by the two tabs: system messages (reading them lowers
 * the unread badge by their number) and the private messages received, each opening its
 * conversation.
 */
public class MessageActivity extends BaseActivity {

	Context context;
	UserProcessor userProcessor = new UserProcessor();
	ViewPager viewPager;
	View[] tabs;
	ListView[] pages;
	List<Message> letters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		context = this;
		tabs = new View[] { findViewById(R.id.message_tab1), findViewById(R.id.message_tab2) };
		// Index 0 is the system page and 1 is the private page; the tabs, the pager and
		// MessageListCallback all depend on this order.
		pages = new ListView[] { new ListView(this), new ListView(this) };
		pages[1].setOnItemClickListener(new LetterClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.message_pager);
		viewPager.setAdapter(new ViewListPagerAdapter(Arrays.<View>asList(pages)));
		viewPager.setOnPageChangeListener(new MessagePageListener(this));
		tabs[0].setOnClickListener(new FirstTabClickListener(this));
		tabs[1].setOnClickListener(new SecondTabClickListener(this));
		findViewById(R.id.message_close).setOnClickListener(new CloseMessageClickListener(this));
		selectTab(0);
		// The two replies may arrive in either order, and each one touches only its own page.
		userProcessor.getSystemMessages(new MessageListCallback(this, 0));
		userProcessor.getMessages(0, new MessageListCallback(this, 1));
	}

	void selectTab(int page) {
		tabs[0].setSelected(page == 0);
		tabs[1].setSelected(page == 1);
	}

	void showMessages(int page, MessageListResponse r) {
		if (r == null) {
			AppUtils.showToast(context, "加载失败，请检查是否网络原因");
			return;
		} else if (r.ResultCode != 0) {
			AppUtils.showToast(context, r.ResultDescripts);
			return;
		}
		// Rows are built from r.list in order, so each row's position matches its Message in the
		// list.
		pages[page].setAdapter(new ArrayAdapter<String>(context, R.layout.item_bbs_message, rows(r.list)));
		if (page == 1) {
			// Set only after a successful reply. Until then letters is null, but page 1 has no
			// rows to click either.
			letters = r.list;
			return;
		}
		int unread = 0;
		for (Message m : r.list) {
			if (!m.Read) {
				unread++;
			}
		}
		if (unread > 0) {
			Intent intent = new Intent(UserInfoActiviy.ACTION_SYSTEM_MSG_READ).setPackage(getPackageName());
			// The count is sent as a string extra: three unread messages send "3". With no unread
			// messages, nothing is broadcast.
			sendBroadcast(intent.putExtra("reducedCount", unread + ""));
		}
	}

	/** "title：text" of system messages, "sender：text" of private ones. */
	static List<String> rows(List<Message> list) {
		List<String> rows = new ArrayList<String>();
		for (Message m : list) {
			// Any non-null Title is shown in place of FromNickname.
			rows.add((m.Title != null ? m.Title : m.FromNickname) + "：" + m.Content);
		}
		return rows;
	}
}
