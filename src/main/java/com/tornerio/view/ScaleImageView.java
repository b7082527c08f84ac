/*
 * Measures the image view at the width it is offered and a height that keeps the drawable's
 * intrinsic aspect ratio. Without a drawable, it measures as a plain ImageView.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
	protected Context context;

	public ScaleImageView(Context context) {
		super(context);
		this.context = context;
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if( getDrawable() == null)
        {
			super.onMeasure( widthMeasureSpec, heightMeasureSpec );
			return;
        }

        // 得到控件的宽度和高度
        int  newWidth = MeasureSpec.getSize( widthMeasureSpec );
        // Example: an offered width of 720 and a 400x300 drawable give 720 * 300 / 400 = 540. The
        // multiplication comes first so integer division does not lose the ratio.
        int newHeight = newWidth * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        // 设置控件的宽度和高度
        this.setMeasuredDimension( newWidth, newHeight );

	}

}
