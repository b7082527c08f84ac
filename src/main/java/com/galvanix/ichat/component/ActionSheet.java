package com.galvanix.ichat.component;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

/**
 * iOS-style action sheet alert Action Sheet
 *
 */
public class ActionSheet extends Dialog {
	/** Animation objects **/
	private Animation mAnimation;
	/** The dialog's layout view **/
	private View dialogContentView;
	/** The animated part of the sheet **/
	private View actionContentView;
	/** 
	 * The View which contains the operative buttons
	 */
	private LinearLayout operateContentView;
	/** The main/primitive title of this action bar **/
	private TextView titleTextView;
	/** The secondary title of this action bar **/
	private TextView secondTitleTextView;

	private LayoutInflater layoutInflater;

	/** Context **/
	private Context _context;

	private android.view.View.OnClickListener cellOnClickListener ;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		// MENU and BACK both close the sheet and are always reported as handled, even when it is
		// not showing, so they never reach the default Dialog handling.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)) {
			if (isShowing()) {
				dismiss();
			}
			onKeyDown = true;
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	protected ActionSheet(Context context) {
		super(context, R.style.MenuDialogStyle);
		_context = context;
		this.layoutInflater = LayoutInflater.from(_context);
		this.dialogContentView = this.layoutInflater.inflate(R.layout.action_sheet_view, null);
		this.actionContentView = this.dialogContentView.findViewById(R.id.action_sheet_actionView);
		this.operateContentView = (LinearLayout) this.dialogContentView.findViewById(R.id.action_sheet_contentView);
		this.titleTextView = (TextView) this.dialogContentView.findViewById(R.id.action_sheet_title);
		this.secondTitleTextView = (TextView) this.dialogContentView.findViewById(R.id.action_sheet_secondary_title);
		this.dialogContentView.findViewById(R.id.action_sheet_cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Goes through super because setContentView is overridden below to replace only the button
		// area.
		super.setContentView(this.dialogContentView);
	}

	/**
	 * A static method to create an ActionSheet
	 * 
	 * @return A new ActionSheet object
	 */
	public static ActionSheet create(Context context) {
		ActionSheet dialog = new ActionSheet(context);
		Window window = dialog.getWindow();
		// Window animations are set here, so an ActionSheet built by a subclass calling the
		// constructor directly does not get them.
		window.setWindowAnimations(R.style.MenuDialogAnimation);
		return dialog;
	}

	/**
	 * Add a button to the operative section
	 * 
	 * @param text
	 *            The title of the new button
	 * @param id 
	 *            The id the new button
	 * @param leyoutid 
	 * 			  The leyoutid of the new button
	 */
	public void addButton(CharSequence text, int leyoutid,int id) {
		View view =layoutInflater.inflate(leyoutid, null);
		Button mButton= (Button) view.findViewById(R.id.action_sheet_button);
		mButton.setText(text);
		// The button takes the caller's id so a shared click listener can tell the buttons apart
		// by view.getId().
		mButton.setId(id);
		this.operateContentView.addView(view);
		// The listener is read now, so setOnCellClickListener must be called before addButton;
		// buttons added earlier keep the old listener, possibly null.
		mButton.setOnClickListener(cellOnClickListener);	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#dismiss()
	 */
	@Override
	public void dismiss() {
		// Each dismiss() call loads a new animation and restarts it on the sheet, so repeated
		// calls delay the close rather than closing twice.
		mAnimation = AnimationUtils.loadAnimation(_context, R.anim.slide_out_to_bottom);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Runs the real Dialog dismissal only once the slide-out animation ends; calling
				// this.dismiss() here would start the animation again and the dialog would never
				// close.
				ActionSheet.super.dismiss();
			}
		});
		this.actionContentView.startAnimation(this.mAnimation);
	}

	/**
	 * Hide the cancel button
	 */
	public void hideCancelButton() {
		this.dialogContentView.findViewById(R.id.action_sheet_cancel_button).setVisibility(View.GONE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#setContentView(android.view.View)
	 */
	@Override
	public void setContentView(View view) {
		// Replaces every button added by addButton with the given view; the title and cancel
		// button stay.
		this.operateContentView.removeAllViews();
		this.operateContentView.addView(view);
	}
	
	/**
	 * Applies only to buttons added after this call.
	 */
	public void setOnCellClickListener(android.view.View.OnClickListener listener){
		cellOnClickListener=listener;
	}

	/**
	 * Set the secondary title and make it visible.
	 * 
	 * @param text
	 *            Secondary title
	 */
	public void setSecondaryTitle(CharSequence text) {
		this.secondTitleTextView.setText(text);
		this.secondTitleTextView.setVisibility(View.VISIBLE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#setTitle(java.lang.CharSequence)
	 */
	@Override
	public void setTitle(CharSequence text) {
		this.titleTextView.setText(text);
		this.titleTextView.setVisibility(View.VISIBLE);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#show()
	 */
	@Override
	public void show() {
		super.show();
		// Started after super.show() so the sheet's view is attached and visible when the slide-in
		// begins.
		mAnimation = AnimationUtils.loadAnimation(_context, R.anim.slide_in_from_bottom);
		this.actionContentView.startAnimation(this.mAnimation);
	}
}
