/*
 * Wraps an AlertDialog whose window, once shown, gets the dialog_supply layout with a text field,
 * a character counter and an OK button. setHint must come before show, which reads the hint once
 * while wiring the views. The confirm listener is read only at click time. show attaches three
 * helpers that use this object's package-private fields: EditAreaClickListener uses
 * inputMethodManager, TextLimitWatcher caps the input and updates the counter, and
 * ConfirmClickListener2 hands the text and dialog to confirmListener.
 */
package com.tornerio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class PriceHintDialog {
	AlertDialog dialog;
	private DisplayMetrics displayMetrics;
	InputDialogListener confirmListener;
	final InputMethodManager inputMethodManager;
	private String hint;

	public PriceHintDialog(Context context) {
		this.displayMetrics = context.getResources().getDisplayMetrics();
		this.dialog = new AlertDialog.Builder(context).create();
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void show() {
		if (dialog != null) {
			this.dialog.show();
			
			// Clearing these flags lets the window take focus and the soft keyboard for the edit
			// text set up below, and the soft-input mode asks for the keyboard to be visible.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); 
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			Window window = this.dialog.getWindow();
			int width = displayMetrics.widthPixels;
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// The width is the screen width in pixels minus 60; for example, 1080 becomes 1020.
			params.width = width - 60;
			dialog.getWindow().setAttributes(params);
			// The content is set after show, so the findViewById calls below look up views in this
			// layout.
			window.setContentView(R.layout.dialog_supply);
			RelativeLayout rlEditArea = (RelativeLayout) window.findViewById(R.id.rl_edit_area);
			EditText editText = (EditText) window.findViewById(R.id.et_msg);
			TextView countView = (TextView) window.findViewById(R.id.tv_num);
			if (!TextUtils.isEmpty(hint))
				editText.setHint(hint);
			rlEditArea.setOnClickListener(new EditAreaClickListener(this, editText));
			editText.addTextChangedListener(new TextLimitWatcher(this, editText, countView));
			((Button) window.findViewById(R.id.btn_ok)).setOnClickListener(new ConfirmClickListener2(this, editText));
		}
	}
	
	public void setConfirmListener(InputDialogListener listener) {
		this.confirmListener = listener;
	}
	
	public void setHint(String hint) {
		this.hint = hint;
	}
}
