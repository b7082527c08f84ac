/*
 * Displays a '，'-separated list of names in which each name is a clickable span. setNameList or
 * setText(String) drops the text after the last separator and keeps the rest in fullText. It shows
 * at most five names and appends "等"+suffix+"人" when the list is trimmed. A click on the view
 * shows the full list once more than five names exist. addClickablePart builds the spans, each a
 * CustomTextViewSpan holding the name's index.
 */
package com.tornerio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class CustomTextView extends TextView implements View.OnClickListener,View.OnTouchListener{

	private Context context;
	private String fullText;
	/**
	 * Names from fullText split on '，'; its length decides trimming and whether a click expands
	 * the list.
	 */
	private String[] str;
	ArrayList<String> names;
	
	/**
	 * Cleared on each touch; onClick expands the list only while it is false.
	 */
	boolean expanded=false;
	Handler handler;
	/**
	 * Number text placed between "等" and "人" on a trimmed list.
	 */
	private String suffix="";

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
		this.context = context;
		this.setHighlightColor(getResources().getColor(R.color.zanbg));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setTextColor(Color.parseColor("#7e7e7e"));
	}

	/**
	 * Finds each name's range by searching from the end of the previous one, so repeated names get
	 * separate spans. Example: "a，bb，c" yields spans 0-1, 2-4 and 5-6 with indices 0, 1 and 2. The
	 * empty prefix spanStr adds 0 to every offset. The suffix is appended after the spans, so it
	 * is not clickable.
	 */
	private SpannableStringBuilder addClickablePart(String nclick,boolean expanded) {
		SpannableString spanStr=new SpannableString("");
		SpannableStringBuilder ssb = new SpannableStringBuilder(spanStr);
		ssb.append(nclick);
		String[] split = nclick.split("，");
		if (split.length>0) {
			int begin=0;
			for(int i=0;i<split.length;i++){
			String ncl=split[i];
			int st = nclick.indexOf(ncl,begin);
			int ed = st + spanStr.length() + ncl.length();
			begin=ed-spanStr.length();
			ssb.setSpan(new CustomTextViewSpan(this,i), st + spanStr.length(), ed, 0);
			}
		}
		if (expanded) {
			ssb.append("等"+suffix+"人");
		}
		return ssb;
	}
    private void applyTypeface(){
    	Typeface typeface= MChatApplication.typeFace;
    	setTypeface(typeface);
    }
    
	/**
	 * Does nothing unless fullText contains '，'. Example: "甲，乙，丙，" becomes "甲，乙，丙", three names,
	 * all shown; seven names show the first five plus the suffix.
	 */
	public void setNameList(String fullText, ArrayList<String> names,String suffix,Handler handler) {
		StringBuilder sb = new StringBuilder();
		if(fullText.contains("，")){
		sb.append(fullText);
        
		this.suffix=suffix;
		int lastIndexOf = sb.lastIndexOf("，");
		this.fullText = sb.substring(0, lastIndexOf).toString();
		
		// LinkMovementMethod routes taps to the clickable spans.
		this.setMovementMethod(LinkMovementMethod.getInstance());

		str = this.fullText.split("，");
		if (str.length<5) {
			CharSequence addClickablePart = addClickablePart(sb.substring(0, lastIndexOf), false);
			this.setText(addClickablePart, BufferType.SPANNABLE);
		}else{
			String st="";
			for (int i = 0; i <5; i++) {
				st+=str[i]+"，";
			}
			// Joining the first five names with a trailing '，' and then cutting at the last one
			// removes the final separator.
			CharSequence addClickablePart = addClickablePart(st.substring(0,st.lastIndexOf("，")), true);
			this.setText(addClickablePart, BufferType.SPANNABLE);
		}
		this.names=names;
		this.handler=handler;
		
		this.invalidate();
		}
	}

	@Override
	public void onClick(View v) {
	// Expansion needs more than five names; the full list is shown without the suffix.
	if (str!=null&&str.length>5&&!expanded) {
		CharSequence addClickablePart = addClickablePart(fullText,false);
		this.setText(addClickablePart, BufferType.SPANNABLE);
	}
	}

	
	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
		this.context = context;
		this.setHighlightColor(getResources().getColor(R.color.zanbg));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setTextColor(Color.parseColor("#7e7e7e"));
	}
	
	public CustomTextView(Context context) {
		super(context);
		applyTypeface();
		this.context = context;
		this.setHighlightColor(getResources().getColor(R.color.zanbg));
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setTextColor(Color.parseColor("#7e7e7e"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		expanded=false;
		// Returning false lets the click and link handling still run.
		return false;
	}
	
	
	/**
	 * Same flow as setNameList without the separator guard and without storing names, handler or
	 * suffix; the text must contain '，' because the cut position comes from its last index.
	 */
	public void setText(String fullText) {
		StringBuilder sb = new StringBuilder();
		sb.append(fullText);
        
		int lastIndexOf = sb.lastIndexOf("，");
		this.fullText = sb.substring(0, lastIndexOf).toString();
		
		this.setMovementMethod(LinkMovementMethod.getInstance());

		str = this.fullText.split("，");
		if (str.length<5) {
			CharSequence addClickablePart = addClickablePart(sb.substring(0, lastIndexOf), false);
			this.setText(addClickablePart, BufferType.SPANNABLE);
		}else{
			String st="";
			for (int i = 0; i <5; i++) {
				st+=str[i]+"，";
			}
			CharSequence addClickablePart = addClickablePart(st.substring(0,st.lastIndexOf("，")), true);
			this.setText(addClickablePart, BufferType.SPANNABLE);
		}
		
		this.invalidate();
		}
}
