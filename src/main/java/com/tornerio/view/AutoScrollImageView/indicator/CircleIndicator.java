/*
 * Draws each indicator item as a circle: unselected items get a thin white outline and the
 * selected item a filled white disc, both from paints set up once during construction.
 */
package com.tornerio.view.AutoScrollImageView.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircleIndicator extends AbsViewPagerIndicator {
	private Paint fillPaint;
	private Paint strokePaint;
	private float strokeWidth;
	
	public CircleIndicator(Context context, AttributeSet attrs) {
    this(context,attrs,0);
	}
	
	public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	private void initPaints() {
		strokeWidth=1;
		
		fillPaint=new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		
		strokePaint=new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	protected void drawUnselectedItem(Canvas canvas, float left, float top, float right, float bottom, int position) {
		// The centre sits one third of the way into the item's box, not half, and the radius is
		// the smaller offset; e.g. a 30x12 box at left 0, top 0 gives centre (10, 4) and radius 4.
		float cx=(right-left)/3;
		float cy=(bottom-top)/3;
		float radius=Math.min(cx, cy);
		canvas.drawCircle(cx+left, cy+top, radius, strokePaint);
	}
	
	@Override
	protected void drawSelectedItem(Canvas canvas, float left, float top, float right, float bottom, int position) {
		float cx=(right-left)/3;
		float cy=(bottom-top)/3;
		float radius=Math.min(cx, cy);
		canvas.drawCircle(cx+left, cy+top, radius, fillPaint);
	}
}
