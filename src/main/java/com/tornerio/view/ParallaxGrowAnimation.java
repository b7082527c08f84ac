package com.tornerio.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the cover from its current height to owner.lineViewHeight, storing the start height and
 * delta on the owner.
 */
public class ParallaxGrowAnimation extends Animation {


	View targetView;
	final ParallaxScollListView owner;

	protected ParallaxGrowAnimation(ParallaxScollListView pl,View view, int targetHeight) {

		this.targetView = view;
		owner = pl;
		owner.coverStartHeight = view.getHeight();
		owner.coverHeightDelta = owner.lineViewHeight - owner.coverStartHeight;

	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int dHeightC = (int) (owner.lineViewHeight - owner.coverHeightDelta * (1 - interpolatedTime));
		// Clamps to at least coverHeight, so a cover below that target snaps straight up to it.
		if (dHeightC < owner.lineViewHeight)
			dHeightC = owner.lineViewHeight;
		targetView.getLayoutParams().height = dHeightC;
		targetView.requestLayout();

	}

}
