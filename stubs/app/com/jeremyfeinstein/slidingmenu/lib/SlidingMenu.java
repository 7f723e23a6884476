/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which is
 * not served by any package registry. Own code with only the members HomeActivity calls.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A menu lying behind the activity's content on the left. Showing the menu slides the content to
 * the right, leaving the behind offset of it in sight; a drag from the left margin opens the menu
 * and a drag or a tap on the content closes it.
 */
public class SlidingMenu extends ViewGroup {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private View menu;
	private View content;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int shadowWidth;
	private Drawable shadow;
	private int behindOffset;
	private float fadeDegree;
	private boolean slidingEnabled = true;

	private boolean showing = false;
	private int offset = 0;
	private final Paint fadePaint = new Paint();
	private final int touchSlop;
	private final int margin;
	private boolean dragging = false;
	private float downX;
	private float downY;
	private float lastX;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (48 * getResources().getDisplayMetrics().density);
		fadePaint.setColor(Color.BLACK);
	}

	/**
	 * Only the left menu exists here.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getContext().getDrawable(resId);
		invalidate();
	}

	/**
	 * How much of the content stays in sight while the menu shows.
	 */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * How dark a closed menu is drawn while it is being dragged open, 0 to 1.
	 */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/**
	 * With TOUCHMODE_MARGIN a drag opens the menu only when it starts at the left edge.
	 */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(menu, 0);
		setOffset(offset);
	}

	/**
	 * Attaches the menu around the activity's content: the content view's parent now holds this
	 * view, which holds the content above the menu. SLIDING_CONTENT, sliding the content, is the
	 * only style this stand-in has.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// A SlidingMenu that already has a parent is not refused here, whereas the library's
		// attachToActivity throws IllegalStateException in that case.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		addView(content);
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * Toggles the menu.
	 */
	public void toggle() {
		// The library's toggle() animates the slide open or shut, but here the content moves in
		// one step in either direction.
		if (showing) {
			showContent(true);
		} else {
			showing = true;
			setOffset(menuWidth());
		}
	}

	/**
	 * Whether the menu shows.
	 */
	public boolean isMenuShowing() {
		return showing;
	}

	/**
	 * Shows the content, closing the menu; the change is immediate either way.
	 */
	public void showContent(boolean animate) {
		showing = false;
		setOffset(0);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void setOffset(int offset) {
		this.offset = offset;
		if (content != null) {
			content.setTranslationX(offset);
		}
		if (menu != null) {
			menu.setVisibility(offset > 0 || showing ? View.VISIBLE : View.INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					childHeight);
		}
		if (menu != null) {
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset),
					MeasureSpec.EXACTLY), childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (content != null) {
			content.layout(0, 0, r - l, b - t);
		}
		if (menu != null) {
			menu.layout(0, 0, menu.getMeasuredWidth(), b - t);
		}
		setOffset(showing && !dragging ? menuWidth() : offset);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int width = menuWidth();
		if (fadeDegree > 0 && offset > 0 && offset < width) {
			fadePaint.setAlpha((int) (255 * fadeDegree * (1 - offset / (float) width)));
			canvas.drawRect(0, 0, offset, getHeight(), fadePaint);
		}
		if (shadow != null && shadowWidth > 0 && offset > 0) {
			shadow.setBounds(offset - shadowWidth, 0, offset, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!slidingEnabled) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// While the menu shows, the content in sight takes no touches of its own.
			return showing && downX >= offset;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			boolean fromMargin = touchModeAbove == TOUCHMODE_MARGIN && downX <= margin;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& (showing || (fromMargin && dx > 0))) {
				dragging = true;
				lastX = ev.getX();
			}
			return dragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!slidingEnabled) {
			return false;
		}
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			return showing || (touchModeAbove == TOUCHMODE_MARGIN && x <= margin);
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				setOffset(Math.max(0, Math.min(menuWidth(), offset + (int) (x - lastX))));
			}
			lastX = x;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				showing = offset > menuWidth() / 2;
				setOffset(showing ? menuWidth() : 0);
			} else if (showing && x >= offset) {
				showContent(true);
			}
			return true;
		default:
			return true;
		}
	}
}
