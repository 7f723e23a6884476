/*
 * Reloads a channel's list off the UI thread when the list view asks for a refresh, then updates
 * that list on the UI thread.
 */
package com.jalnorix.player.ui.overlay;

import android.os.AsyncTask;

import com.jalnorix.player.R;
import com.jalnorix.player.util.MessageUtil;

/**
 * 界面后台加载数据类（刷新数据）
 */
class ChannelLoadTask extends AsyncTask<Void, Void, Integer> {

    private final ChannelPanel panel;

    ChannelLoadTask(ChannelPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    protected Integer doInBackground(Void... params) {
        // Result codes: 1 when a refresh ran and succeeded, -1 when it ran and failed, and 0 when
        // the model reports it cannot refresh.
        if (panel.channelModel.canRefresh()) {
            if (panel.channelModel.refresh()) {
                return 1;
            } else {
                return -1;
            }
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs before the switch so the list leaves its refreshing state whatever the result.
        panel.listView.onRefreshComplete();
        switch (result) {
            case -1:
                MessageUtil.showToast(panel.context,
                        panel.context.getString(R.string.error_network));
                break;
            case 0:
                panel.listView.setEmptyState();
                break;
            case 1:
                panel.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
