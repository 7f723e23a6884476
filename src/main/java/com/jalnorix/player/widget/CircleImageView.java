/*
 * Overrides draw so that everything the ImageView paints, background included, passes through a
 * circular clip that is rebuilt from the current size on each draw.
 */
package com.jalnorix.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle: image and background are clipped to the largest circle
 * centred in the view.
 */
public class CircleImageView extends ImageView {
	private final Path clip = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		clip.reset();
		// The radius is half the shorter side. A 200x120 view gets centre (100, 60) and radius 60,
		// so the far sides of a wide view stay blank.
		clip.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
		// Restoring to the saved count drops the clip, so the parent's later drawing is not
		// clipped.
		int saved = canvas.save();
		canvas.clipPath(clip);
		super.draw(canvas);
		canvas.restoreToCount(saved);
	}
}
