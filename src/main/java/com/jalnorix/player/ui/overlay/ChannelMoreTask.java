/*
 * Loads the next page of a channel's items off the UI thread, then reports the outcome with a
 * toast.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

class ChannelMoreTask extends AsyncTask<Void, Void, Boolean> {

    private final ChannelPanel panel;

    ChannelMoreTask(ChannelPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Runs on the background thread; loadedCount is read afterwards on the UI thread.
        return panel.channelModel.loadMore();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // 通知listview加载更多完毕
        panel.listView.onLoadMoreComplete();

        if (!result) {
            // 加载失败
            MessageUtil.showToast(panel.context,
                    panel.context.getString(R.string.error_load_more));
        } else {
            // A successful load can still add nothing: a loadedCount of 0 shows the done message
            // without notifying the adapter, while 5, say, notifies it and formats 5 into the
            // load_count string.
            if (panel.channelModel.loadedCount > 0) {
                panel.adapter.notifyDataSetChanged();
                MessageUtil.showToast(panel.context,
                        panel.context.getString(R.string.load_count,
                                panel.channelModel.loadedCount));
            } else {
                // 没有加载到新文章
                MessageUtil.showToast(panel.context,
                        panel.context.getString(R.string.load_done));
            }
        }
    }
}
