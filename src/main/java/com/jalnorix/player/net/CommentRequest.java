package com.jalnorix.player.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.CommentJson;

import java.util.HashMap;
import java.util.Map;

// TEMP(issue 6): owner issue 3
/** Posts a comment on its own thread; the callback gets the posted comment on the UI thread. */
public class CommentRequest extends Handler implements Runnable {
	Context context;
	private int id;
	private String content;
	private ResultCallback callback;

	public CommentRequest(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	public void postComment(int id, String content, ResultCallback callback) {
		this.id = id;
		this.content = content;
		this.callback = callback;
		new Thread(this).start();
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		params.put("content", content);
		String body = HttpHelper.post("/api/comment/post", params);
		obtainMessage(0, body == null ? null : new Gson().fromJson(body,
				CommentJson.class)).sendToTarget();
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onResult(msg.obj);
	}
}
