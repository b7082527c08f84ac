/*
 * Pull-to-refresh header whose visible height is the height of an inner inflated layout, starting
 * at zero. onMove resizes it by each drag delta and switches between normal and release-to-refresh
 * around the measured headerHeight. releaseAndRefresh then either enters refreshing and settles at
 * headerHeight or animates back to zero. finishRefresh and finishLoading set the end state and
 * post a runnable after 500 ms. The loading animation is started and stopped only inside setState.
 */
package com.tornerio.view.recycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.ui.R;

import java.util.ArrayList;

public class RecylceArrowRefreshHeader extends LinearLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_REFRESHEND = 3;

    public int headerHeight;
    private LinearLayout headerLayout;
    private Context context;
    private StyleRefreshView refreshView;

    private int state = 0; // 上拉刷新（默认）/释放刷新/正在刷新/刷新完毕
    public RecylceArrowRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public RecylceArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        this.setTag("noPadding");
        this.context = context;
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recylce_logo_header_loding, null);
        refreshView=(StyleRefreshView) headerLayout.findViewById(R.id.soumai_app_view);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        // The inner layout starts at height 0, so the header stays collapsed until
        // setVisiableHeight enlarges it.
        this.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        this.setGravity(Gravity.BOTTOM);

        // measure position of headerHeight
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This measured height is the threshold that onMove and releaseAndRefresh compare the
        // visible height against.
        headerHeight = this.getMeasuredHeight();
    }
    /**
     * The end state stops the animation at once; the Handler posts to the calling thread's looper,
     * so this must be called on a thread that has one.
     */
    public void finishRefresh() {
        setState(STATE_REFRESHEND);
        // 完成下拉动作
        new Handler().postDelayed(new DelayedStopRunnable(this), 500);
    }

    private void animateHeight(int i, final View view) {
        // Animates from the current visible height to target i over 100 ms; each frame goes to an
        // update listener built from this header and the given view.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisiableHeight(), i);
        valueAnimator.setDuration(100).start();
        valueAnimator.addUpdateListener(new HeightUpdateListener(this, view));
        valueAnimator.start();
    }

    public void onMove(float delta, OnLoadMoreListener2 onLoadMoreListener2) {
        // A collapsed header opens only on a positive delta; e.g. height 0 with delta -5 does
        // nothing, while height 20 with delta -30 clamps to 0 in setVisiableHeight.
        if(getVisiableHeight()>0||delta>0) {
            setVisiableHeight((int) delta + getVisiableHeight());
            if (state <= 1) { // 未处于刷新状态
                if (getVisiableHeight() > 0) {
                    onLoadMoreListener2.onHeaderVisible();
                }
                // With headerHeight 80, a visible height of 81 selects release-to-refresh and 80
                // selects normal.
                if (getVisiableHeight() > headerHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    public void finishLoading(View view) {
        setState(STATE_REFRESHEND);
        new Handler().postDelayed(new DelayedHideRunnable(this, view), 500);
    }

    public void resetHeader(View view) {
        animateHeight(0, view);
        setState(STATE_NORMAL);
    }

    public boolean releaseAndRefresh() {
        boolean isOnRefresh = false;
        int height = getVisiableHeight();
        // isOnRefresh is true only on entering refreshing from normal or release; releasing while
        // already refreshing returns false but still snaps back to headerHeight.
        if (getVisiableHeight() > headerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (state == STATE_REFRESHING && height <= headerHeight) {
        }
        int destHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (state == STATE_REFRESHING) {
            destHeight = headerHeight;
        }
        animateHeight(destHeight, null);
        return isOnRefresh;
    }

    public int getState() {
        return state;
    }
    private final int flipAngle = 180;
    private ArrayList<RotateView> rotateViews = new ArrayList<>();
    /**
     * getHeight reports the last laid-out height, so right after setVisiableHeight it can still
     * show the old value until the next layout pass.
     */
    public int getVisiableHeight() {
        return headerLayout.getHeight();
    }

    private int mode = 0;
    private boolean isRefreshing = false;

    public int getmState() {
        return state;
    }


    private float maxRotation = 360;

    public void setState( int state) {
        // Repeated requests for the current state return early, so the animation is not restarted
        // or stopped twice.
        if (state == this.state) {
            return;
        }


        switch (state) {
            case STATE_REFRESHING:

                refreshView.startLoading();
                break;
            case STATE_REFRESHEND:

                refreshView.stopLoading();
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (this.state != STATE_RELEASE_TO_REFRESH) {

                }
                break;
            case STATE_NORMAL:

                if (this.state == STATE_RELEASE_TO_REFRESH) {

                }
                if (this.state == STATE_REFRESHING) {

                }
                break;

        }
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, so a strong upward drag fully collapses the header.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }


}
