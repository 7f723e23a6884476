/*
 * Adds pull-to-refresh and load-more to a ListView, using a header and a footer that it builds
 * itself. Moves at the top of the list grow the header by changing its top padding; releasing at
 * full height or more marks the list as refreshing and calls onRefresh. The footer's text follows
 * footerState. startLoadMore is reached from the footer's click and idle-scroll listeners and
 * calls onLoadMore only when the footer is idle. The owner must call onRefreshComplete or
 * onLoadMoreComplete to let the next refresh or load run.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. The header (pulled down from the top of the
 * list) and the footer (tapped, or scrolled into sight) are built in code; both report to the
 * RefreshListener, and the owner tells the list when the work is done. With no scrollbar the
 * list shows all its rows, for use inside a ScrollView.
 */
public class MyListView extends ListView {
	/**
	 * Footer states. Only IDLE lets startLoadMore run, and each state has its own text in
	 * setFooterState.
	 */
	private static final int FOOTER_IDLE = 0;
	private static final int FOOTER_LOADING = 1;
	private static final int FOOTER_NO_MORE = 2;
	private static final int FOOTER_EMPTY = 3;

	private final LinearLayout header;
	private final TextView headerText;
	private final TextView footerText;
	/**
	 * 50dp in pixels. It is both the header and footer row height and the pull distance that arms
	 * a refresh.
	 */
	private final int headerHeight;
	/**
	 * The system touch slop: a downward move at the top must pass it before a pull starts.
	 */
	private final int touchSlop;

	/**
	 * With no listener, onTouchEvent skips pull handling and startLoadMore never runs.
	 */
	private RefreshListener listener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private boolean haveScrollbar = true;
	/**
	 * True from an armed release until onRefreshComplete. It blocks new pulls and load-more.
	 */
	private boolean refreshing = false;
	private int footerState = FOOTER_IDLE;

	/**
	 * Gesture state: pulling marks an active header drag, startY is the y that pull is measured
	 * from, and pull is the header's extra height in pixels.
	 */
	private boolean pulling = false;
	private float startY;
	private int pull = 0;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Turns 50dp into pixels with the screen density, so the rows are the same physical size
		// on every screen.
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// The header is hidden by a negative top padding as tall as its text.
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		header = new LinearLayout(context);
		header.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		header.setPadding(0, -headerHeight, 0, 0);
		// Not selectable, so the header is never reported as a row click.
		addHeaderView(header, null, false);

		// The footer keeps its height while its text shows; hiding the text hides the footer.
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setOnClickListener(new LoadMoreFooterListener(this));
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		addFooterView(footer, null, false);

		setOnScrollListener(new LoadMoreScrollListener(this));
		// Gives the footer its idle text from the start.
		setFooterState(FOOTER_IDLE);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		// loadMoreEnabled also gates startLoadMore, so scrolling to a hidden footer starts
		// nothing.
		footerText.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Without a scrollbar the list is as tall as all its rows and never scrolls by itself.
	 */
	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
		setVerticalScrollBarEnabled(haveScrollbar);
		// requestLayout makes onMeasure run again under the new height rule.
		requestLayout();
	}

	/**
	 * Hides the header again; a footer that is not loading goes back to offering more rows.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		// setHeaderPull(0) puts the padding back to minus the header height and resets pull.
		setHeaderPull(0);
		// A running load keeps its state. A no-more or empty footer becomes tappable again.
		if (footerState != FOOTER_LOADING) {
			setFooterState(FOOTER_IDLE);
		}
	}

	public void onLoadMoreComplete() {
		// Back to idle so the next tap or idle scroll can load. Call setNoMore after this, not
		// before, if the last page has come, or this call overwrites it.
		setFooterState(FOOTER_IDLE);
	}

	/**
	 * The footer says there is nothing more; load-more stays off until the next refresh.
	 */
	public void setNoMore() {
		setFooterState(FOOTER_NO_MORE);
	}

	/**
	 * The footer says there is no data; load-more stays off until the next refresh.
	 */
	public void setEmptyState() {
		setFooterState(FOOTER_EMPTY);
	}

	final void startLoadMore() {
		// Every guard must pass: enabled, not refreshing, footer idle and a listener set. Repeated
		// taps during a load fail the idle check.
		if (loadMoreEnabled && !refreshing && footerState == FOOTER_IDLE
				&& listener != null) {
			// The state changes before the call, so a listener that completes at once leaves the
			// footer idle, not stuck at loading.
			setFooterState(FOOTER_LOADING);
			listener.onLoadMore();
		}
	}

	/**
	 * Any state that is not listed gets the idle text.
	 */
	private void setFooterState(int state) {
		footerState = state;
		switch (state) {
		case FOOTER_LOADING:
			footerText.setText("正在加载...");
			break;
		case FOOTER_NO_MORE:
			footerText.setText("没有更多了");
			break;
		case FOOTER_EMPTY:
			footerText.setText("暂无数据");
			break;
		default:
			footerText.setText("加载更多");
			break;
		}
	}

	private void setHeaderPull(int pull) {
		this.pull = pull;
		// The top padding goes from -headerHeight (hidden) towards 0. With a 150px header, a pull
		// of 90 gives -60, so 90px of the header show.
		header.setPadding(0, pull - headerHeight, 0, 0);
		// The hint switches once pull reaches the full header height, the same test that ACTION_UP
		// uses to arm a refresh.
		headerText.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
	}

	/**
	 * True when position 0 (the header) is shown and its top is not scrolled above the padding. A
	 * list with no children counts as at the top.
	 */
	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec becomes AT_MOST a huge value, so ListView measures every row and reports
		// their total height. The shift by two keeps the size within MeasureSpec's size bits.
		if (!haveScrollbar) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Pull handling runs only when a refresh could start. Otherwise every event goes straight
		// to the ListView.
		if (refreshEnabled && !refreshing && listener != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				if (!pulling) {
					// Until the top is reached, the start point follows the finger, so the pull is
					// measured from where the top was reached.
					if (!atTop()) {
						startY = y;
					} else if (y - startY > touchSlop) {
						pulling = true;
						startY = y;
					}
				}
				if (pulling) {
					// Half the finger distance: a 300px drag gives a 150px pull, just enough to
					// arm with a 150px header.
					int p = (int) ((y - startY) / 2);
					setHeaderPull(Math.max(p, 0));
					// While pulling, moves are consumed so the list does not scroll. Moving back
					// above the start ends the pull and hands the event to the list.
					if (p >= 0) {
						return true;
					}
					pulling = false;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					// Armed: the header stays fully shown at padding 0, with the refreshing text,
					// until onRefreshComplete.
					if (pull >= headerHeight) {
						refreshing = true;
						header.setPadding(0, 0, 0, 0);
						headerText.setText("正在刷新...");
						listener.onRefresh();
					} else {
						// A short pull hides the header again without refreshing.
						setHeaderPull(0);
					}
					// The list itself must not take the gesture's end as a tap on a row.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					// Consumed, so the original up or cancel never reaches the list.
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
