/*
 * Draws a slide switch from three bitmaps (on track, off track, thumb) and keeps its state in the
 * static GroupSettingsActivity.isOpenSound flag. onTouch records the finger's x in currentX while
 * touching is true. On release it sets the flag from the half of the track the finger left, then
 * invalidates so onDraw repaints. onDraw picks the track from the flag and draws the thumb under
 * the finger while dragging, otherwise at a rest edge taken from leftBounds or rightBounds. The
 * constructor's init loads the bitmaps and bounds both methods read, and needs the Context to be
 * an Activity.
 */
package com.tornerio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.activity.GroupSettingsActivity;
import com.galvanix.ichat.activity.OnchangeListener.OnChangedListener;

public class SlipButton extends View implements View.OnTouchListener {

	private boolean touching =false;
	private OnChangedListener listener;
	private boolean listenerAttached =false;
	private Context context;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private float currentX;
	/**
	 * Shared by all instances and overwritten by each init; onDraw compares it to 1.5 and 2 to
	 * pick the thumb's top offset.
	 */
	public static float density =0f;
	private float startX;
	private Rect leftBounds;
	private Rect rightBounds;

	public SlipButton(Context context,AttributeSet attrs){

		super(context,attrs);
		this.context =context;
		init();
	}

	private void init(){

		onBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_207);
		offBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_205);
		thumbBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_206);

		leftBounds=new Rect(2, 0,thumbBitmap.getWidth(), thumbBitmap.getHeight());
		// Only the left edges of these rectangles are read: with a 100px track and 40px thumb,
		// rightBounds.left is 58 and leftBounds.left is 2.
		rightBounds=new Rect(offBitmap.getWidth() - thumbBitmap.getWidth()-2, 5, offBitmap.getWidth(), thumbBitmap.getHeight());

		setOnTouchListener(this);


		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		SlipButton.density = dm.density;

	}

	@Override
	protected void onDraw(Canvas canvas){

		super.onDraw(canvas);

		Matrix matrix =new Matrix();
		Paint paint =new Paint();
		float x =0;
		Logger.info("mira", "=1=====>>"+GroupSettingsActivity.isOpenSound);
		if (currentX < (onBitmap.getWidth()/2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		// Drawn over the currentX-based track, so the visible track follows the flag rather than
		// the finger.
		if(!GroupSettingsActivity.isOpenSound){

			canvas.drawBitmap(offBitmap, matrix, paint);

		}else if(GroupSettingsActivity.isOpenSound){

			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		if(touching){

			if(currentX>=onBitmap.getWidth()){

				x=onBitmap.getWidth()-thumbBitmap.getWidth()/2-3;

			}else{

				// Centres the thumb on the finger, shifted 3px right: a finger at 70 with a 40px
				// thumb gives x = 53.
				x=(currentX - thumbBitmap.getWidth() /2)+3;
			}

		}else{

			if (GroupSettingsActivity.isOpenSound){

				x=rightBounds.left - 3;
			}
			else if(!GroupSettingsActivity.isOpenSound){

				x=leftBounds.left + 3;
			}

		}

		// Clamp: with a 100px track and a 40px thumb, any x above 60 becomes 62.
		if (x < 0){

			x=0;
		}
		else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()){

			x=onBitmap.getWidth() - thumbBitmap.getWidth() + 2;
		}


		if (density == 1.5){

			canvas.drawBitmap(thumbBitmap, x, 2, paint);
		}
		else if (density == 2){

			canvas.drawBitmap(thumbBitmap,x, 3, paint);
		}else{

			canvas.drawBitmap(thumbBitmap, x, 4, paint);
		}

	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight())
                return false;
            touching = true;
            startX = event.getX();
            currentX = startX;
            break;

        case MotionEvent.ACTION_MOVE:
            currentX = event.getX();
            break;

        case MotionEvent.ACTION_UP:
            touching = false;
            boolean lastChange = GroupSettingsActivity.isOpenSound;

            // A release at or past the track's integer half-width (50 for a 100px track) turns the
            // flag on.
            if (event.getX() >= (onBitmap.getWidth() / 2)) {

            	GroupSettingsActivity.isOpenSound = true;
            }
            else {
            	GroupSettingsActivity.isOpenSound = false;
            }

            if (listenerAttached && lastChange != GroupSettingsActivity.isOpenSound)
                listener.OnChanged(GroupSettingsActivity.isOpenSound);
            break;

        default:
            break;
        }

        invalidate();
        return true;
    }

}
