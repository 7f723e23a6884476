/*
 * Binds DownloadPage to DownloadCenter's finished list with its tab format and empty text. The
 * list is shared, so newly finished downloads appear on refresh.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;

/** The finished downloads, newest first. */
public class DownloadedView extends DownloadPage {

	public DownloadedView(Context context, TextView tabView) {
		super(context, tabView, AppContext.getInstance().downloadCenter.downloaded,
				R.string.download_tab_downloaded, R.string.download_empty_downloaded);
	}
}
