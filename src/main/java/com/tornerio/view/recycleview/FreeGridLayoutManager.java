/*
 * Lets a grid size itself to its content by measuring every adapter item directly. onMeasure calls
 * measureItem for each position, which binds, measures and recycles the item and writes its size
 * into the shared measuredSize buffer. It then sums sizes along the scroll direction, one item per
 * line, and takes the first item's size across it. A dimension whose spec is EXACTLY replaces the
 * summed value with the given size.
 */
package com.tornerio.view.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FreeGridLayoutManager extends GridLayoutManager {

	/**
	 * Scratch width/height pair, margins included, reused by every measureItem call; if a measure
	 * fails or is skipped it still holds the previous item's values.
	 */
	private int[] measuredSize=new int[2];

	public FreeGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public FreeGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
		// Positions at or past the item count are skipped, leaving measuredDimension untouched.
		if(position<getItemCount()) {
			try {
				View view = recycler.getViewForPosition(position);
				if (view != null) {
					RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
					int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
					int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
					view.measure(childWidthSpec, childHeightSpec);
					

					measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
					measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin+p.topMargin;

					// The measured view goes back to the recycler so this pass does not keep views
					// that the real layout pass will need.
					recycler.recycleView(view);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int mode=View.MeasureSpec.getMode(widthSpec);
		int mode1=View.MeasureSpec.getMode(heightSpec);
		int objwidth=View.MeasureSpec.getSize(widthSpec);
		int objheight=View.MeasureSpec.getSize(heightSpec);
		int W=0;
		int H=0;

		for(int i=0;i<getItemCount();i++ )
		{
			measureItem(recycler, i,View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);

			// Sum one item per row/column along the orientation, take the first item's size across it
			if(getOrientation()==HORIZONTAL)
			{
				// An item adds to the total only when its index is a multiple of the items per
				// line; e.g. spanCount 3 and span size 1 give 3 per line, so items 0, 3 and 6 are
				// counted.
				if(i%(getSpanCount()/getSpanSizeLookup().getSpanSize(i))==0)
					W+=measuredSize[0];
				if(i==0)
					H=measuredSize[1];
			}
			else
			{
				if(i%(getSpanCount()/getSpanSizeLookup().getSpanSize(i))==0)
					H+=measuredSize[1];
				if(i==0)
					W=measuredSize[0];
			}

		}
		switch (mode){
			case View.MeasureSpec.AT_MOST:
				break;
			case View.MeasureSpec.EXACTLY:
				W=objwidth;
				break;
			case View.MeasureSpec.UNSPECIFIED:
				break;
		}

		switch (mode1){
			case View.MeasureSpec.AT_MOST:
				break;
			case View.MeasureSpec.EXACTLY:
				H=objheight;
				break;
			case View.MeasureSpec.UNSPECIFIED:
				break;
		}

		setMeasuredDimension(W, H);
	}
}
