/*
 * Forwards taps on channel grid items to the tapped item's holder.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.player.ui.chajian.GridItemHolder;

class ChannelGridItemClickListener implements
        AdapterView.OnItemClickListener {

    private final ChannelGridPanel panel;

    ChannelGridItemClickListener(ChannelGridPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Each item view's tag must be a GridItemHolder; any other tag makes the cast throw, and a
        // null tag makes onClick throw.
        GridItemHolder viewHolder = (GridItemHolder) view.getTag();
        viewHolder.onClick();
    }


}
