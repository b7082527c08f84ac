/*
 * Measures and lays out a FlowLayout directly, without an activity, to check where it places
 * fixed-size children. The first test uses margins and an exact width to force a wrap. The second
 * leaves one child GONE and gives an AT_MOST width to check the wrapped width. Every expected
 * number follows from child size plus margins.
 */
package com.tornerio.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /** Keyword tags as the search screens add them: a tag that does not fit starts a new row. */
    @Test
    public void wrapsTagsToANewRow() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            TextView tag = new TextView(RuntimeEnvironment.getApplication());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 40);
            lp.setMargins(10, 5, 10, 5);
            layout.addView(tag, lp);
        }

        // The width is exactly 300 px and the height is unspecified, so the layout reports the
        // height its rows need.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        View first = layout.getChildAt(0), second = layout.getChildAt(1), third = layout.getChildAt(2);
        // Each tag takes 100 + 10 + 10 = 120 across, so the first sits at its left margin, 10, and
        // the second at 120 + 10 = 130.
        assertEquals(10, first.getLeft());
        assertEquals(130, second.getLeft());
        assertEquals(first.getTop(), second.getTop());
        // 3 x 120 with margins is past 300: the third tag opens the second row.
        assertEquals(10, third.getLeft());
        // Each row takes 40 + 5 + 5 = 50 down, so the second row's tag starts at 50 + 5 = 55, and
        // two rows make the height 100.
        assertEquals(55, third.getTop());
        assertEquals(100, layout.getMeasuredHeight());
    }

    /** A hidden tag takes no room; wrap_content width is the widest row. */
    @Test
    public void skipsGoneChildrenAndWrapsItsWidth() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            TextView tag = new TextView(RuntimeEnvironment.getApplication());
            layout.addView(tag, new ViewGroup.MarginLayoutParams(100, 40));
        }
        layout.getChildAt(1).setVisibility(View.GONE);

        // AT_MOST 500 lets the layout shrink to its content. Two visible tags of 100 with no
        // margins give 200 by 40, and the third sits right after the first, at 100.
        layout.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(100, layout.getChildAt(2).getLeft());
    }
}
