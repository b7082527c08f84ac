/*
 * ImageView that loads every image through Picasso, each loader pairing its source with its own
 * placeholder and error drawable. While pressed it is dimmed by a translucent black overlay.
 * onTouchEvent lets ImageView handle the event first and, when it is handled, invalidates so
 * onDraw adds or drops the overlay.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.ui.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SoleImageView extends ImageView {
	
	
	/**
	 * Black at alpha 80 of 255, about a third dark, drawn over the image while pressed.
	 */
	Paint pressPaint = new Paint();
	public SoleImageView(Context context) {
		super(context);
		
		pressPaint.setColor(Color.argb(80, 0, 0, 0));
	}

	public SoleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pressPaint.setColor(Color.argb(80, 0, 0, 0));
	}

	public SoleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pressPaint.setColor(Color.argb(80, 0, 0, 0));
	}

	/**
	 * Picasso scales the loaded bitmap to exactly w by h pixels before it is set on this view.
	 */
	public void setImageUrlSized(String imagePath, int w,int h){
		try{
			Picasso.with(getContext())
	        .load(imagePath)
	        .resize(w, h)
	        .placeholder(R.drawable.icon_190)
	        .error(R.drawable.icon_190)
	        .into(this);
		}catch (Exception e) {
			// Only exceptions thrown while the request is being built land here; a load that fails
			// later shows the error drawable instead.
			this.setImageResource(R.drawable.icon_190);
		}
	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The overlay covers the whole canvas, so the full view darkens and not just the image's
		// bounds.
		if(isPressed()){
			canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), pressPaint);
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		
		// Overlay changes only follow events that ImageView handled, which happens only when the
		// view is clickable or otherwise handles presses.
		if(handled){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clears the pressed state before the redraw so onDraw leaves the overlay off.
				setPressed(false);
				invalidate();
				break;
			}
		}
		
		return handled;
	}
	

	public void setImageFile(File file){
		try{
			Picasso.with(getContext())
	        .load(file)
	        .placeholder(R.drawable.icon_190)
	        .error(R.drawable.icon_190)
	        .into(this);
		}catch (Exception e) {
			this.setImageResource(R.drawable.icon_190);
		}
	}
	
	/**
	 * Overrides ImageView's method, so every setImageResource call, including the fallbacks in the
	 * catch blocks, goes through Picasso.
	 */
	public void setImageResource(int value) {
		Picasso.with(getContext())
        .load(value).into(SoleImageView.this);
	}

	public void setImageUrl(String imagePath){
		try{
			String url =  imagePath;
			Picasso.with(getContext())
	        .load(url)
	        .placeholder(R.drawable.icon_190)
	        .error(R.drawable.icon_190)
	        .into(this);
		}catch (Exception e) {
			this.setImageResource(R.drawable.icon_190);
		}
	}
	
	public void setLoadSrcDrawable(int id){
		Picasso.with(getContext())
        .load(id).into(this);
	}
	
	
	public void setPortraitImageUrl(String imagePath){
		try{
			String url =  imagePath;
			Picasso.with(getContext())
	        .load(url)
	        .placeholder(R.drawable.icon_048)
	        .error(R.drawable.icon_048)
	        .into(this);
		}catch (Exception e) {
			this.setImageResource(R.drawable.icon_048);
		}
	}
	
	public void setProductCategoryImageUrl(String imagePath){
		try {
			String url = imagePath;
			Picasso.with(getContext())
			        .load(url)
			        .placeholder(R.drawable.category_unclassify_default_icon)
			        .error(R.drawable.category_unclassify_default_icon)
			        .into(this);
		} catch (Exception e) {
			this.setImageResource(R.drawable.category_unclassify_default_icon);
		}
	}
	
}
