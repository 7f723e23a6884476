/*
 * Lists strategy entries from the shared AppContext appInfo inside a host container. Unlike the
 * channel grid, the view and adapter are built once in the constructor; show reattaches the same
 * view, and refresh rebinds the adapter to the current appInfo.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.gonglue.StrategyAdapter;

public class StrategyListPanel {

    private Context context;
    private View rootView;
    private Handler handler;
    private ViewGroup container;

    ListView listView;
    private StrategyAdapter adapter;

    public StrategyListPanel(Context context, ViewGroup pv, Handler h) {
        this.context = context;
        this.handler = h;
        this.container = pv;

        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.strategy_part, null);
        adapter = new StrategyAdapter(context, AppContext.getInstance().appInfo);

        listView = (ListView) rootView.findViewById(R.id.strategy_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StrategyItemClickListener(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新数据
     */
    public void refresh() {
        // Needed before show whenever appInfo has changed, since show itself does not reload data.
        adapter.setData(AppContext.getInstance().appInfo);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示
     */
    public void show() {
        // Clears the container so this list replaces whichever panel occupied it.
        container.removeAllViews();
        container.addView(rootView);
        rootView.requestFocus();
    }

}
