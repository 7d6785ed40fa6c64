package com.ikimuhendis.ldrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the drawer-arrow library's icon: three bars that turn into an arrow pointing left
 * as the progress goes from 0 (drawer closed) to 1 (drawer open).
 */
public abstract class DrawerArrowDrawable extends Drawable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int size;
	private float progress;

	public DrawerArrowDrawable(Context context) {
		size = (int) (24 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.DKGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size / 12f);
	}

	/**
	 * true mirrors the icon, so that the arrow points right.
	 */
	public abstract boolean isLayoutRtl();

	public void setProgress(float progress) {
		this.progress = progress;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		float left = b.left + b.width() / 5f, right = b.right - b.width() / 5f;
		float cy = b.exactCenterY(), gap = b.height() / 5f, head = (right - left) / 2f;
		canvas.save();
		if (isLayoutRtl()) {
			canvas.scale(-1, 1, b.exactCenterX(), cy);
		}
		canvas.drawLine(left, cy, right, cy, paint);
		for (int side = -1; side <= 1; side += 2) {
			// each outer bar's ends move to the arrow's tip and to the end of its head
			float y = cy + side * gap;
			canvas.drawLine(left, y + (cy - y) * progress, right + (left + head - right) * progress,
					y + (cy + side * head - y) * progress, paint);
		}
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
