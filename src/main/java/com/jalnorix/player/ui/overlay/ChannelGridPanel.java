/*
 * Displays a grid of entries from the shared AppContext appInfo inside a host container, and
 * routes clicks through ChannelGridItemClickListener. show rebuilds the whole view, adapter
 * included, from the current appInfo before attaching it, while refresh rebinds the existing
 * adapter in place.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.chajian.GridAdapter;

public class ChannelGridPanel {

    private Context context;
    private View rootView;
    private Handler handler;
    private ViewGroup container;

    private GridView gridView;
    private GridAdapter adapter;

    public ChannelGridPanel(Context context, ViewGroup pv, Handler h) {
        this.context = context;
        this.handler = h;
        this.container = pv;

        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.channel_part, null);
        adapter = new GridAdapter(context, AppContext.getInstance().appInfo);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ChannelGridItemClickListener(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新数据
     */
    public void refresh() {
        adapter.setData(AppContext.getInstance().appInfo);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示
     */
    public void show() {
        // Clearing first and then calling initView means every show discards the previous grid and
        // adapter, so a refresh just before show only affects the instance about to be replaced.
        container.removeAllViews();
        initView();
        container.addView(rootView);
        rootView.requestFocus();
    }

}
