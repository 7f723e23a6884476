/*
 * Carries one list change to the main looper and applies it under the list's lock, clearing the
 * list first when replace is set.
 */
package com.jalnorix.player.data;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.List;

/**
 * A change of a list that an adapter shows, made on the main thread, so that the adapter's count
 * and items change only there. A post made in a task's doInBackground runs before its
 * onPostExecute.
 */
public class ListChange<T> implements Runnable {
	final List<T> list;
	final Collection<? extends T> found;
	final boolean replace;

	ListChange(List<T> list, Collection<? extends T> found, boolean replace) {
		this.list = list;
		this.found = found;
		this.replace = replace;
	}

	/** Adds found to the list (in place of what it held when replace) on the main thread. */
	public static <T> void post(List<T> list, Collection<? extends T> found, boolean replace) {
		// A new Handler on the main looper is made each time, and found is held by reference until
		// run.
		new Handler(Looper.getMainLooper()).post(new ListChange<T>(list, found, replace));
	}

	@Override
	public void run() {
		// The lock matches DataList's synchronized get and size, so a reader never sees the list
		// between clear and addAll.
		synchronized (list) {
			if (replace) {
				list.clear();
			}
			list.addAll(found);
		}
	}
}
