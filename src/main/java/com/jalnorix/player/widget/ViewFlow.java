/*
 * Holds at most three children, the item at position and its neighbours, laid out side by side.
 * leftCount tells whether a left neighbour exists, so the current item sits at scrollX = leftCount
 * * width. Changing items rebuilds the children through loadViews, reusing old views as convert
 * views, and a Scroller animates the rest of the way. A main-looper Handler runs AutoFlowRunnable
 * every timeSpan while the timer is on; touches pause it and a release restarts it. position,
 * sideBuffer and indicator are package-visible so ViewFlowCircleIndicator can read them.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel over an Adapter: one item fills the view and a sideways drag or the timer moves to
 * the next one. The side buffer is how many real items the adapter cycles through (BannerAdapter
 * repeats its banners endlessly); the flow indicator draws one circle for each. The views next to
 * the current item are kept loaded so a drag shows them.
 */
public class ViewFlow extends ViewGroup {
	Adapter adapter;
	/**
	 * Adapter index of the shown item. It can exceed the side buffer, and the indicator takes it
	 * modulo the dot count.
	 */
	int position = 0;
	/**
	 * Read by the indicator as its dot count; paging here does not use it.
	 */
	int sideBuffer = 0;
	ViewFlowCircleIndicator indicator;

	/**
	 * Delay in milliseconds between automatic moves.
	 */
	private long timeSpan = 3000L;
	/**
	 * Whether the timer should run. It is kept so onAttachedToWindow can restart the timer after a
	 * detach.
	 */
	private boolean autoFlow = false;
	/**
	 * Bound to the main looper, so flowNext always runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AutoFlowRunnable autoFlowRunnable = new AutoFlowRunnable(this);

	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * Views dropped by loadViews; the earliest ones are handed back to getView as convertView.
	 */
	private final List<View> recycled = new ArrayList<View>();
	/**
	 * 1 when a left neighbour is loaded, else 0. The current item is child number leftCount.
	 */
	private int leftCount = 0;
	private boolean dragging = false;
	private float downX;
	private float downY;
	private float lastX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// A new adapter always restarts at item 0.
		setSelection(0);
	}

	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(ViewFlowCircleIndicator indicator) {
		this.indicator = indicator;
		indicator.flow = this;
		// The indicator reads this flow's side buffer and position, so the link is made before
		// refresh measures it.
		indicator.refresh();
	}

	public void setSelection(int position) {
		// Stops any animation, reloads the children around the new position and scrolls straight
		// to it. Before layout the width is 0, and onLayout anchors the view later.
		scroller.forceFinished(true);
		this.position = position;
		loadViews();
		scrollTo(leftCount * getWidth(), 0);
		itemShown();
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing first keeps at most one step pending, so repeated calls do not speed up the
		// timer.
		handler.removeCallbacks(autoFlowRunnable);
		handler.postDelayed(autoFlowRunnable, timeSpan);
	}

	final void flowNext() {
		// At the last adapter item no move happens, but the next step is still posted, so the
		// timer keeps running.
		if (adapter != null && position + 1 < adapter.getCount()) {
			moveTo(position + 1);
		}
		handler.postDelayed(autoFlowRunnable, timeSpan);
	}

	/**
	 * Makes target the current item at once and scrolls from where the view shows now to it.
	 */
	private void moveTo(int target) {
		int width = getWidth();
		// How far right of the current item the view shows now.
		int offset = getScrollX() - leftCount * width;
		if (target != position) {
			// Keeps the picture still across the reload. At width 720, item 5 at scrollX 720
			// (leftCount 1) moving to 6 gives offset -720; after the reload scrollX 0 still shows
			// item 5, and the Scroller animates +720 to item 6.
			offset -= (target - position) * width;
			position = target;
			loadViews();
			itemShown();
		}
		// Stops the old animation before the jump so it cannot overwrite the new scrollX.
		scroller.forceFinished(true);
		scrollTo(leftCount * width + offset, 0);
		// Animates -offset back to zero over 300 ms. With no offset there is no animation.
		if (offset != 0) {
			scroller.startScroll(getScrollX(), 0, -offset, 0, 300);
		}
		invalidate();
	}

	/**
	 * Loads the current item's view and its neighbours, reusing the views it drops.
	 */
	private void loadViews() {
		// Every current child joins the recycle list before removal.
		for (int i = 0; i < getChildCount(); i++) {
			recycled.add(getChildAt(i));
		}
		// The InLayout variants skip a layout request for each view; one requestLayout follows at
		// the end.
		removeAllViewsInLayout();
		leftCount = 0;
		if (adapter != null) {
			// Only position-1..position+1 inside the adapter's range are loaded. At item 0 there
			// is no left neighbour and leftCount stays 0.
			for (int p = position - 1; p <= position + 1; p++) {
				if (p < 0 || p >= adapter.getCount()) {
					continue;
				}
				View convertView = recycled.isEmpty() ? null : recycled.remove(0);
				View child = adapter.getView(p, convertView, this);
				// Views without params get MATCH_PARENT in both directions, so addViewInLayout
				// always gets params.
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
				}
				// Appended in index order, so the children line up left to right as items p-1, p
				// and p+1.
				addViewInLayout(child, -1, params, true);
				if (p < position) {
					// Any loaded item left of position means the current item is child 1.
					leftCount = 1;
				}
			}
		}
		requestLayout();
		invalidate();
	}

	private void itemShown() {
		if (indicator != null) {
			// The indicator redraws from the new position.
			indicator.invalidate();
		}
		// A BannerAdapter also shows the title for the current position.
		if (adapter instanceof BannerAdapter) {
			((BannerAdapter) adapter).showTitleAt(position);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child gets exactly the full width and the parent's height spec. The flow takes the
		// tallest child's height when unrestricted, is capped by AT_MOST, and keeps the given size
		// when EXACTLY.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidth, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = maxHeight;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(maxHeight, height);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i at i*width, so the current item shows at scrollX leftCount*width.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-anchors only when no animation is running, so a relayout does not cut off a move.
		if (scroller.isFinished()) {
			scrollTo(leftCount * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view that returns to a window resumes the timer if it was on.
		if (autoFlow) {
			startAutoFlowTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// No steps run while detached, and autoFlow stays set for the reattach.
		handler.removeCallbacks(autoFlowRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// A touch during an animation is claimed at once, so the finger can catch the item.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// Claimed only for a mostly sideways move past the slop, which leaves vertical drags
			// to the parents.
			if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				dragging = true;
				lastX = ev.getX();
				// The timer pauses while the user drags, and the release restarts it.
				handler.removeCallbacks(autoFlowRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			// The down event also pauses the timer, so no automatic move fights the finger.
			handler.removeCallbacks(autoFlowRunnable);
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Limits the drag to the loaded children. With three children of width 720, scrollX
			// stays in 0..1440, so only one neighbour can come into view.
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x))), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A drag over a quarter of the width moves one item; a shorter one snaps back.
			int offset = getScrollX() - leftCount * getWidth();
			int target = position;
			// offset is the drag past the current item. At width 720 with scrollX 1000 and
			// leftCount 1, offset is 280 > 180, so the target is position+1 if the adapter has it.
			if (offset > getWidth() / 4 && adapter != null
					&& position + 1 < adapter.getCount()) {
				target = position + 1;
			} else if (offset < -getWidth() / 4 && position > 0) {
				target = position - 1;
			}
			dragging = false;
			// With an unchanged target, moveTo just animates the offset back to the current item.
			moveTo(target);
			if (autoFlow) {
				startAutoFlowTimer();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
