/*
 * A non-focusable TextView that reacts to touch by changing its highlight colour: zanbg while
 * pressed, translant after release. Each of the three constructors applies the application
 * typeface, grey text and the same listeners.
 */
package com.tornerio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

/**
 * 谁赞了文本
 */
@SuppressLint("ResourceAsColor")
public class CustomTextView_Content extends TextView implements View.OnClickListener,View.OnTouchListener{
	private String str="";
	public CustomTextView_Content(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
		this.setHighlightColor(getResources().getColor(R.color.zanbg));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setTextColor(Color.parseColor("#7e7e7e"));
		// With focus turned off, a touch goes straight to click handling instead of first taking
		// focus.
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}

    private void applyTypeface(){
    	Typeface typeface= MChatApplication.typeFace;
    	setTypeface(typeface);
    }
    
	/**
	 * Empty, but registering it makes the view clickable.
	 */
	@Override
	public void onClick(View v) {
	}
	public CustomTextView_Content(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
		this.setHighlightColor(getResources().getColor(R.color.zanbg));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setTextColor(Color.parseColor("#7e7e7e"));
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}
	
	public CustomTextView_Content(Context context) {
		super(context);
		applyTypeface();
		this.setHighlightColor(getResources().getColor(R.color.zanbg));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setTextColor(Color.parseColor("#7e7e7e"));
		this.setFocusable(false);
		this.setFocusableInTouchMode(false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only DOWN and UP change the colour; MOVE and CANCEL leave the current one in place.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.setHighlightColor(getResources().getColor(R.color.zanbg));
			break;
		case MotionEvent.ACTION_UP:
			this.setHighlightColor(getResources().getColor(R.color.translant));
			break;
		default:
			break;
		}
		// Returning false lets TextView's own touch handling continue.
		return false;
	}
}
