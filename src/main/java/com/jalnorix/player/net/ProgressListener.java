/*
 * Receives download progress from HttpHelper.download on the downloading thread.
 */
package com.jalnorix.player.net;

/** Told how much of a download has been read: done bytes of total (-1 when unknown). */
public interface ProgressListener {

	void onProgress(long done, long total);
}
