/*
 * A ListView that lets the content be dragged past its top or bottom edge at half the finger
 * distance, then springs it back with an accelerating animation when the finger lifts.
 * onTouchEvent tracks the press and scrolls the view itself, then posts this object as a Runnable;
 * run() steps offset back to zero every 10 ms.
 */
package com.tornerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyMultiListView extends ListView implements Runnable{
    /**
     * Zero means no press is being tracked, and ACTION_DOWN records a new start only while both
     * this and offset are zero.
     */
    private float startY = 0.0f;
    private int offset = 0;
    private int speed = 10;
    private boolean reverse = false;
    public MyMultiListView(Context context) {
        super(context);
    }

    public MyMultiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMultiListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                if(startY!=0.0f){
                    // A positive offset means the finger moved up. Example: a start of 400 and a
                    // finger at 500 give -100, which is halved to -50 at the top edge, so scrollTo
                    // shows 50 px of space above the first row.
                    offset = (int)(startY - ev.getY());
                    if(offset<0&&getFirstVisiblePosition()==0&&getChildAt(0)!=null&&getChildAt(0).getTop()==0||offset>0&&getLastVisiblePosition()==getCount()-1){
                        offset/=2;
                        scrollTo(0,offset);
                        return true;
                    }
                }
                offset = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                if(startY==0.0f&&offset==0){
                    startY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(offset!=0){
                    speed = 1;
                    // Records which side of zero the animation starts on, so run() can tell when
                    // offset has crossed back.
                    reverse = offset>=0?true:false;
                    post(this);
                    return true;
                }else{
                    startY = 0.0f;
                    offset = 0;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void run() {
        // Each frame moves offset toward zero by a speed that grows by one. Example: 50 goes to
        // 49, 47, 44, 40, 35, 29, 22, 14, 5 and then -5, which crosses zero and resets everything.
        offset+=(offset>0?-speed:speed);
        scrollTo(0, offset);
        if(reverse&&offset<=0||!reverse&&offset>=0){
            scrollTo(0,0);
            offset = 0;
            startY = 0.0f;
        }else{
            speed++;
            postDelayed(this, 10);
        }
    }
}
