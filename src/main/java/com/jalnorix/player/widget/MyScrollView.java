/*
 * Decides interception once per gesture. ACTION_DOWN records where the touch began and whether it
 * lies in the band, and later moves use that to decide whether ScrollView may take over.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView holding a band (the child scroll area) whose sideways drags belong to the child
 * there, such as a banner carousel: a touch that starts in the band keeps the outer pager from
 * taking it, and this view scrolls only when the drag goes up or down.
 */
public class MyScrollView extends ScrollView {
	private int areaTop;
	private int areaBottom;
	private boolean inArea;
	private float downX;
	private float downY;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The band in content coordinates, e.g. a child's getTop() and getBottom().
	 */
	public void setChildScrollArea(int top, int bottom) {
		areaTop = top;
		areaBottom = bottom;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Touch y is in view coordinates, and adding getScrollY turns it into content
			// coordinates. A touch at 100 with scroll 400 tests 500 against the band.
			float y = downY + getScrollY();
			// The band top is inclusive and the bottom exclusive. A band with equal ends matches
			// no touch.
			inArea = y >= areaTop && y < areaBottom;
			if (inArea && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A mostly sideways move in the band is not intercepted, so the child keeps it. A
			// vertical one falls through to ScrollView's own decision.
			if (inArea && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
