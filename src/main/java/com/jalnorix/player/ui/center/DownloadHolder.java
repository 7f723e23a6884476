/*
 * View holder for a download row. It is built once per inflated row and wires its two buttons to
 * listeners that read its info field. bind refreshes every widget from a DownloadInfo each time
 * the adapter reuses the row.
 */
package com.jalnorix.player.ui.center;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.DownloadInfo;
import com.jalnorix.player.util.ImageLoader;

/**
 * One download row: a running one shows its progress, a failed one offers to start again, a
 * finished one offers its installer (type 1) and a comment.
 */
class DownloadHolder {
	final Context context;
	/**
	 * Not final, because bind replaces it on every reuse; the button listeners read it when
	 * clicked.
	 */
	DownloadInfo info;
	private ImageView iconView;
	private TextView nameView;
	private ProgressBar progressBar;
	private TextView statusView;
	private Button actionButton;
	private Button commentButton;

	DownloadHolder(Context context, View view) {
		this.context = context;
		iconView = (ImageView) view.findViewById(R.id.download_icon);
		nameView = (TextView) view.findViewById(R.id.download_name);
		progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
		statusView = (TextView) view.findViewById(R.id.download_status);
		actionButton = (Button) view.findViewById(R.id.download_action);
		commentButton = (Button) view.findViewById(R.id.download_comment);
		// Listeners are attached once here rather than in bind, since they look up info only when
		// clicked.
		actionButton.setOnClickListener(new DownloadActionListener(this));
		commentButton.setOnClickListener(new DownloadCommentListener(this));
	}

	void bind(DownloadInfo info) {
		this.info = info;
		nameView.setText(info.name);
		ImageLoader.displayImage(iconView, info.pic, R.drawable.icon_default);
		boolean running = info.state == DownloadInfo.STATE_RUNNING;
		boolean done = info.state == DownloadInfo.STATE_DONE;
		progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
		// Progress is set even while the bar is hidden, so a finished row holds 100.
		progressBar.setProgress(info.progress);
		commentButton.setVisibility(done ? View.VISIBLE : View.GONE);
		if (running) {
			// The running status string is formatted with the percent; for example, 42 shows for a
			// download that is 42 percent done.
			statusView.setText(context.getString(R.string.download_state_running,
					info.progress));
			actionButton.setVisibility(View.GONE);
		} else if (!done) {
			// Any state that is neither running nor done counts as failed and offers a retry.
			statusView.setText(R.string.download_state_failed);
			actionButton.setText(R.string.download_retry);
			actionButton.setVisibility(View.VISIBLE);
		} else if (info.type == 2) {
			// Type 2 is an archive that DownloadTask unpacks. It has no installer, so the action
			// button is hidden.
			statusView.setText(R.string.download_state_unpacked);
			actionButton.setVisibility(View.GONE);
		} else {
			// Other finished types offer the installer through DownloadActionListener.
			statusView.setText(R.string.download_state_done);
			actionButton.setText(R.string.download_install);
			actionButton.setVisibility(View.VISIBLE);
		}
	}
}
