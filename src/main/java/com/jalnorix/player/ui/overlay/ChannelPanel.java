/*
 * Shows the item list of one selected channel inside a host container. showChannel builds a fresh
 * ChannelModel and ChannelAdapter for the channel, wires the list's refresh, load-more and
 * item-click callbacks, and starts a ChannelDataTask. The refresh and load-more callbacks each
 * start their own AsyncTask. show only attaches the root view, so the list has no adapter until
 * showChannel has run.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.net.ChannelModel;
import com.jalnorix.player.ui.gonglue.ChannelAdapter;
import com.jalnorix.player.widget.MyListView;
import com.jalnorix.player.widget.RefreshListener;

public class ChannelPanel implements RefreshListener {

    /**
     * Package-private, like the list, adapter and model fields, because the task and listener
     * classes in this package read them directly.
     */
    Context context;

    private Handler handler;
    private View rootView;
    private ViewGroup container;

    RelativeLayout contentLayout;
    MyListView listView;
    ChannelAdapter adapter;

    ChannelModel channelModel;

    private ChannelInfo channel;

    public ChannelPanel(Context context, ViewGroup pv, Handler h) {
        this.context = context;
        this.handler = h;
        this.container = pv;

        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        rootView = View.inflate(context, R.layout.channel_list_part, null);

        contentLayout = (RelativeLayout) rootView
                .findViewById(R.id.channel_content);
        listView = (MyListView) rootView.findViewById(R.id.channel_list_view);
    }

    /**
     * 选定频道
     * 
     * @param channel
     */
    private void setChannel(ChannelInfo channel) {
        this.channel = channel;

        // A new model and adapter replace any previous channel's, so nothing from the prior
        // channel carries over.
        channelModel = new ChannelModel(context, this.channel);
        adapter = new ChannelAdapter(context, channelModel);
        listView.setAdapter(adapter);

        // Registered only here, so onRefresh and onLoadMore cannot fire before a model and adapter
        // exist.
        listView.setOnRefreshListener(this);

        listView.setOnItemClickListener(new ChannelItemClickListener(this));

        loadChannelData();
    }

    private void loadChannelData() {
        new ChannelDataTask(this).execute();
    }

    final void refreshData() {
        new RefreshDataTask(this).execute();
    }

    @Override
    public void onRefresh() {
        new ChannelLoadTask(this).execute();
    }

    @Override
    public void onLoadMore() {
        new ChannelMoreTask(this).execute();
    }

    /**
     * 显示
     */
    public void show() {
        container.removeAllViews();
        container.addView(rootView);
        rootView.requestFocus();
    }

    /**
     * 显示频道
     * 
     * @param channel
     */
    public void showChannel(ChannelInfo channel) {
        setChannel(channel);
    }


}
