/*
 * Starts a ToolInfoTask for the given id; as an AsyncTask it must be started from the main thread,
 * and the callback runs there later with the result.
 */
package com.jalnorix.player.data;

import android.content.Context;

import com.jalnorix.player.callback.ResultCallback;

/**
 * Loads one plugin (a Tool) by its id from the server.
 */
public class ToolInfoLoader {
	Context context;

	public ToolInfoLoader(Context context) {
		this.context = context;
	}

	/** Hands the callback the Tool, or null when the server has none or can't be reached. */
	public void load(int id, ResultCallback callback) {
		new ToolInfoTask(id, callback).execute();
	}
}
