/*
 * Animation that resizes a view linearly from its height at construction time to a target height.
 */
package com.tornerio.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ParallaxShrinkAnimation extends Animation {

	View view;
	int heightDelta;
	int startHeight;
	int targetHeight;
	final ParallaxScollListView owner ;
	protected ParallaxShrinkAnimation(ParallaxScollListView pl,View view, int targetHeight) {
		owner= pl;
		this.view = view;
		this.targetHeight = targetHeight;
		this.startHeight = view.getHeight();
		this.heightDelta = this.targetHeight - this.startHeight;


	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear interpolation toward the target. Starting at 400 with target 300, delta is -100,
		// so at t=0.5 the height is 300+50=350.
		int dHeight = (int) (targetHeight - heightDelta
				* (1 - interpolatedTime));
		view.getLayoutParams().height = dHeight;
		view.requestLayout();

	}

}
