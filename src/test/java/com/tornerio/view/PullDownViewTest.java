/*
 * Builds a PullDownView with a three-item list, header and footer shown and automatic fetch
 * enabled, then counts the refresh and more callbacks its listener receives. Touch events go
 * straight to the inner list view's onTouchEvent, so gestures are not dispatched through the
 * parent. Each test checks that a second request is ignored until the matching notifyDidRefresh or
 * notifyDidMore has been called and the main looper has run. Each also checks that the other
 * callback never fires.
 */
package com.tornerio.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullDownViewTest {

    private int refreshes;
    private int mores;
    private PullDownView pullDownView;
    private ScrollOverListView listView;

    @Before
    public void setUp() {
        pullDownView = new PullDownView(RuntimeEnvironment.getApplication());
        pullDownView.setOnPullDownListener(new PullDownListener() {
            public void onMoveDown() {
            }

            public void onMoveUp() {
            }

            public void onMore() {
                mores++;
            }

            public void onRefresh() {
                refreshes++;
            }
        });
        listView = pullDownView.getListView();
        listView.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.setShowHeader();
        pullDownView.setShowFooter();
        // notifyDidLoad comes before measuring, and the looper is idled after layout, so any work
        // the view posts is done before a test starts.
        pullDownView.notifyDidLoad();
        // An exact 480 by 800 size gives the list a fixed height for the pulls.
        pullDownView.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        pullDownView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses at y 10, moves to 20, then to 10 + distance, and lifts there, so the drag equals the
     * distance given: pull(30) ends at 40 and pull(700) at 710.
     */
    private void pull(int distance) {
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 20);
        touch(MotionEvent.ACTION_MOVE, 10 + distance);
        touch(MotionEvent.ACTION_UP, 10 + distance);
    }

    private void touch(int action, int y) {
        // x stays at 100, so every move is purely vertical.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 100, y, 0);
        listView.onTouchEvent(event);
        // recycle returns the event to the pool once the view has handled it.
        event.recycle();
    }

    /** A pull past three times the header's height refreshes, once until the refresh is done. */
    @Test
    public void pullingThePullDownViewRefreshes() {
        pull(30);
        assertEquals("a short pull springs back", 0, refreshes);

        pull(700);
        assertEquals(1, refreshes);
        pull(700);
        assertEquals("no second refresh while one runs", 1, refreshes);

        // Idling after notifyDidRefresh lets any posted reset run before the next pull is counted.
        pullDownView.notifyDidRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        pull(700);
        assertEquals(2, refreshes);
        assertEquals(0, mores);
    }

    /** The footer loads more, once until the load is done. */
    @Test
    public void theFooterLoadsMore() {
        ListAdapter adapter = listView.getAdapter();
        // The view at the adapter's last position is taken as the footer's, behind the three
        // items.
        View footer = adapter.getView(adapter.getCount() - 1, null, listView);

        footer.performClick();
        assertEquals(1, mores);
        footer.performClick();
        assertEquals("no second load while one runs", 1, mores);

        pullDownView.notifyDidMore();
        shadowOf(Looper.getMainLooper()).idle();
        footer.performClick();
        assertEquals(2, mores);
        assertEquals(0, refreshes);
    }
}
