/*
 * LayoutManager that sizes the RecyclerView to its content. onMeasure binds and measures every
 * adapter item through measureChildAt, then adds up their sizes along the orientation. It reports
 * the spec's width with the summed height, unless the height spec is EXACTLY.
 */
package com.tornerio.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.utils.Logger;

public class SyLinearLayoutManager extends LinearLayoutManager {
    private final int[] tmpSize = new int[2];
    private int fixedSize = 100;
    /**
     * Scratch array reused for every item; when measuring an item throws, the caught exception
     * leaves the previous item's values here, and those are added again.
     */
    private int[] childSizes = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Gets a bound view for the position, measures it with the parent's width spec and a height
     * spec derived from heightSpec, padding and the child's layout height, then writes its size
     * including margins into size.
     */
    private void measureChildAt(RecyclerView.Recycler recycler, int index, int widthSpec,
                                int heightSpec, int[] size) {
        View v = recycler.getViewForPosition(index);
        if (v != null) {
            RecyclerView.LayoutParams eglp = (RecyclerView.LayoutParams) v.getLayoutParams();
            // Measure the child
            v.measure(widthSpec,
                    ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                            eglp.height));
            size[0] = v.getMeasuredWidth() + eglp.leftMargin + eglp.rightMargin;
            size[1] = v.getMeasuredHeight() + eglp.bottomMargin +
                    eglp.topMargin;

            // Hands the view back to the recycler so the later layout pass can reuse it.
            recycler.recycleView(v);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int w = 0, h = 0;
        Logger.info("msg", "state:==" + state.toString());
        for (int i = 0; i < getItemCount(); i++) {
            try {
                // The height spec is UNSPECIFIED, with the loop index in its size field; a child
                // with a fixed layout height still gets that height exactly from
                // getChildMeasureSpec.
                int o=View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
                measureChildAt(recycler, i, widthSpec ,o, childSizes);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
            // Orientation 0 is horizontal: widths add up and the first item sets the height.
            // Vertically, items 48, 48 and 60 tall give h = 156.
            if (getOrientation() == 0) {
                w += childSizes[0];
                if (i == 0)
                    h = childSizes[1];
            } else {
                h += childSizes[1];
                if (i == 0)
                    w = childSizes[0];
            }
        }
        // Only EXACTLY replaces the content height; AT_MOST and UNSPECIFIED fall through, so
        // AT_MOST 100 with 156 of content still reports 156.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                h = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // The width is the spec's size, so only the height wraps the content.
        setMeasuredDimension(widthSize, h);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
