/*
 * Keeps the per-package counts of saved archives in one shared instance, read from ArchiveDao when
 * the instance is built. ArchiveFiles.delete edits countMap and then calls notifyDataSetChanged,
 * so a list registered in adapter redraws.
 */
package com.jalnorix.player.ui.cundang;

import android.widget.BaseAdapter;

import com.jalnorix.player.ui.AppContext;

import java.util.Map;

/**
 * The count of saved archives per game package, loaded once per run from ArchiveDao; the list that
 * shows the counts is told when they change.
 */
public class BookmarkCache {
	private static BookmarkCache instance;

	final AppContext app;
	public Map<String, Integer> countMap;
	public BaseAdapter adapter;

	BookmarkCache(AppContext app) {
		this.app = app;
		ArchiveDao dao = new ArchiveDao(app);
		countMap = dao.counts();
		dao.close();
	}

	public static BookmarkCache getInstance() {
		// A new instance, with counts read again, is built whenever the current AppContext
		// instance differs from the one this instance was made with.
		if (instance == null || instance.app != AppContext.getInstance()) {
			instance = new BookmarkCache(AppContext.getInstance());
		}
		return instance;
	}

	public void notifyDataSetChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
