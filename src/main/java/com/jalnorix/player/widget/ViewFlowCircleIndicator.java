/*
 * Draws a row of dots sized from the density and centred in the padded area. The dot count comes
 * from the linked flow's side buffer, and the filled dot from the flow's position modulo that
 * count, so a repeating adapter cycles through the dots.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a ViewFlow: one circle for each real item (the flow's side buffer), the current
 * one filled, the others drawn as rings.
 */
public class ViewFlowCircleIndicator extends View {
	/**
	 * Set by ViewFlow.setFlowIndicator. With no flow linked the count is 0 and nothing is drawn.
	 */
	ViewFlow flow;

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;

	public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// A 4dp radius and a 6dp gap between dots.
		radius = 4 * density;
		gap = 6 * density;
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL);
		ringPaint.setColor(Color.WHITE);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(density);
	}

	/**
	 * Call after the number of items changed.
	 */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	private int count() {
		return flow == null ? 0 : Math.max(0, flow.sideBuffer);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = count();
		// The width fits the row plus padding and 2px of slack. Five dots at density 2 (radius 8,
		// gap 12) need 80 + 48 + 2 = 130px.
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius
				+ Math.max(0, count - 1) * gap + 2);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 2);
		// resolveSize lets an exact or smaller parent size win over the wanted size.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0) {
			return;
		}
		// Position modulo the count: with 4 dots, position 9 fills dot 1.
		int current = flow.position % count;
		float rowWidth = count * 2 * radius + (count - 1) * gap;
		// x starts at the first dot's centre, with the whole row centred in the padded width.
		float x = getPaddingLeft()
				+ (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, i == current ? radius : radius - 0.5f,
					i == current ? fillPaint : ringPaint);
			x += 2 * radius + gap;
		}
	}
}
