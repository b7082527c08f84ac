/*
 * Draws a slide switch from an on track, an off track and a thumb bitmap, bound to the static
 * GroupSettingsActivity.isOpenMessage flag. onTouch follows the finger in currentX while touching
 * is true. On release it sets the flag from the half of the track the finger left and invalidates
 * so onDraw repaints track and thumb. After setOnChangedListener, a release that flips the flag
 * reports the new value through OnChangedMsg. Both constructors run init, which loads the bitmaps
 * and bounds every later draw and touch reads.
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

public class SlipButtonMes extends View implements View.OnTouchListener {

	private boolean touching =false;
	private OnChangedListener listener;
	private boolean listenerAttached =false;
	private Context context;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private float currentX;
	/**
	 * Shared by all instances and overwritten by each init; onDraw uses it only to choose the
	 * thumb's vertical offset.
	 */
	public static float density =0f;
	private float startX;
	private Rect leftBounds;
	private Rect rightBounds;

	public SlipButtonMes(Context context,AttributeSet attrs){

		super(context,attrs);
		this.context =context;
		init();
	}

	/**
	 * Code-only constructor; like the XML one it runs init, so it also needs an Activity as its
	 * Context.
	 */
	public SlipButtonMes(Context context){
		super(context);
		this.context =context;
		init();

	}
	private void init(){

		onBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_207);
		offBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_205);
		thumbBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_206);

		leftBounds=new Rect(2, 0,thumbBitmap.getWidth(), thumbBitmap.getHeight());
		rightBounds=new Rect(offBitmap.getWidth() - thumbBitmap.getWidth()-2, 5, offBitmap.getWidth(), thumbBitmap.getHeight());

		setOnTouchListener(this);


		// The metrics are read through the Activity's window, so a Context that is not an Activity
		// fails the cast with a ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		SlipButtonMes.density = dm.density;


	}

	  public void setOnChangedListener(OnChangedListener listener)
	{
		// onTouch checks this flag before calling back, so a listener only hears releases that
		// happen after this call.
		listenerAttached =true;
		this.listener =listener;
	}

	@Override
	protected void onDraw(Canvas canvas){

		super.onDraw(canvas);
		Matrix matrix =new Matrix();
		Paint paint =new Paint();
		float x =0;

		if (currentX < (onBitmap.getWidth()/2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}


		Logger.info("mira", "=2=====>>"+GroupSettingsActivity.isOpenMessage);
		if(!GroupSettingsActivity.isOpenMessage){

			canvas.drawBitmap(offBitmap, matrix, paint);

		}else if(GroupSettingsActivity.isOpenMessage){

			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		if(touching){

			if(currentX>=onBitmap.getWidth()){

				// A finger past the track's right edge pins the thumb at track width minus half
				// the thumb minus 3: 100 - 20 - 3 = 77, which the clamp below lowers to 62.
				x=onBitmap.getWidth()-thumbBitmap.getWidth()/2-3;

			}else{

				x=(currentX - thumbBitmap.getWidth() /2)+3;
			}

		}else{

			if (GroupSettingsActivity.isOpenMessage){

				// At rest the thumb sits 3px inside the edge rectangles: leftBounds.left + 3 = 5
				// when off, rightBounds.left - 3 when on.
				x=rightBounds.left - 3;
			}
			else if(!GroupSettingsActivity.isOpenMessage){

				x=leftBounds.left + 3;
			}

		}

		if (x < 0){

			x=0;
		}
		else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()){

			x=onBitmap.getWidth() - thumbBitmap.getWidth() + 2;
		}


		// Exact float match: density 1.5 draws the thumb 2px down, density 2 draws it 3px down,
		// any other density 4px.
		if (SlipButtonMes.density == 1.5){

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
            // A press outside the on-track bitmap's width or height returns false with no state
            // change and no redraw.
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
             boolean lastChange = GroupSettingsActivity.isOpenMessage;

           if (event.getX() >= (onBitmap.getWidth() / 2)) {

        	   GroupSettingsActivity.isOpenMessage = true;
            }
            else {
            	GroupSettingsActivity.isOpenMessage = false;
            }

            // Fires only when a listener is set and this release actually changed the flag.
            if (listenerAttached && lastChange != GroupSettingsActivity.isOpenMessage)
                listener.OnChangedMsg(GroupSettingsActivity.isOpenMessage);
            break;

        default:
            break;
        }

        invalidate();
        return true;
    }

}
