/*
 * Lays the children side by side, one view width each, and shows the current one by setting
 * scrollX to curScreen times the width. Touches go to the children until a mostly sideways move
 * passes the slop. Then this view claims the gesture, follows the finger, and on release snaps to
 * a neighbour or back through the Scroller, which computeScroll advances each frame. curScreen and
 * the listener change only through changeScreen.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A horizontal pager: each child is one screen as wide as this view. A sideways drag, snapToScreen
 * or setToScreen changes the current screen, and the page listener is told of each change.
 */
public class ScrollLayout extends ViewGroup {
	/**
	 * Runs the snap animation. While it is unfinished, layout leaves scrollX alone and a new touch
	 * is claimed at once.
	 */
	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * Index of the shown child, kept in range by clampScreen.
	 */
	private int curScreen = 0;
	private ScrollPageListener pageListener;

	/**
	 * Set once a drag is claimed. While it is true, the rest of the gesture goes to onTouchEvent.
	 */
	private boolean dragging = false;
	/**
	 * downX and downY are where the gesture began, used for the slop and release tests. lastX is
	 * the previous x, used for each scroll step.
	 */
	private float downX;
	private float downY;
	private float lastX;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(ScrollPageListener listener) {
		pageListener = listener;
	}

	/**
	 * Jumps to the screen without animation.
	 */
	public void setToScreen(int which) {
		which = clampScreen(which);
		// Stops any snap first, or computeScroll would keep moving the view after the jump.
		scroller.forceFinished(true);
		changeScreen(which);
		// Uses the current width, so before the first layout (width 0) this scrolls to 0, and
		// onLayout later anchors the screen.
		scrollTo(which * getWidth(), 0);
	}

	/**
	 * Scrolls smoothly to the screen.
	 */
	public void snapToScreen(int which) {
		which = clampScreen(which);
		// The listener hears of the new screen at once, before the animation runs.
		changeScreen(which);
		// Distance from what shows now: going from scrollX 300 to screen 1 at width 720 is 420,
		// animated over 300 ms.
		int dx = which * getWidth() - getScrollX();
		scroller.forceFinished(true);
		// A zero distance starts no scroll, so a release exactly on the screen needs no animation.
		if (dx != 0) {
			scroller.startScroll(getScrollX(), 0, dx, 0, 300);
		}
		// invalidate leads to computeScroll, which drives the Scroller frame by frame.
		invalidate();
	}

	private int clampScreen(int which) {
		// With no children this gives 0, because the max wins over -1.
		return Math.max(0, Math.min(which, getChildCount() - 1));
	}

	private void changeScreen(int which) {
		// Snapping back to the same screen does not call the listener.
		if (which != curScreen) {
			curScreen = which;
			if (pageListener != null) {
				pageListener.onPageSelected(which);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent allows and gives every child exactly that size, so each screen
		// fills the view whatever its own layout params say.
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i*width to (i+1)*width, so screen i shows when scrollX is i*width.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-anchors only when no snap is running, so a relayout keeps the current screen without
		// cutting off an animation.
		if (scroller.isFinished()) {
			scrollTo(curScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset stays true while the animation runs, and postInvalidate asks for the
		// next frame until it ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// A touch during a snap is claimed at once, so the finger can catch the page
			// mid-animation.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// Claimed only when the horizontal distance beats both the slop and the vertical
			// distance, which leaves vertical gestures to the children and parents.
			if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				dragging = true;
				// lastX restarts here so the first scroll step does not jump by the slop.
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture away from the child.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Stops any snap so the finger grabs the page where it is.
			scroller.forceFinished(true);
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Scrolling is clamped to 0..(childCount-1)*width. With 3 screens of 720 the range is
			// 0..1440, so a drag cannot pass either end.
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			// The finger moving left (lastX > x) raises scrollX, which shows the right neighbour.
			int next = Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x)));
			scrollTo(next, 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A drag over a quarter of the width moves one screen; a shorter one snaps back.
			int target = curScreen;
			float moved = downX - x;
			// moved is positive for a leftward drag. At width 720, a 200px drag left goes to
			// curScreen + 1 and a 150px one snaps back. snapToScreen clamps targets past the ends.
			if (moved > getWidth() / 4f) {
				target = curScreen + 1;
			} else if (moved < -getWidth() / 4f) {
				target = curScreen - 1;
			}
			dragging = false;
			snapToScreen(target);
			break;
		default:
			break;
		}
		// Always true, so this view keeps receiving the gesture once it has the down event or a
		// claimed move.
		return true;
	}
}
