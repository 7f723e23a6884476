/*
 * Binds DownloadPage to DownloadCenter's active list, where failed downloads stay until restarted,
 * with the matching tab format and empty text.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;

/** The downloads that run or failed, with their progress. */
public class DownloadingView extends DownloadPage {

	public DownloadingView(Context context, TextView tabView) {
		super(context, tabView, AppContext.getInstance().downloadCenter.downloading,
				R.string.download_tab_downloading, R.string.download_empty_downloading);
	}
}
