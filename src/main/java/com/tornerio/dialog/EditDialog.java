/*
 * Dialog with a title, a message shown either as text or as an editable field, and buttons whose
 * clicks go to a ButtonClickListener. The one-argument constructor wires the left and right
 * buttons. The two-argument one hides that pair and wires a single button instead, which also
 * reports onRightClick. The layout is set in the constructor, so the setters work right after
 * construction.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ui.R;

public class EditDialog extends Dialog implements android.view.View.OnClickListener {

	private ButtonClickListener listener;
	private EditText editText;
	private String type = "";

	public EditDialog(Context context) {
		super(context, R.style.custom_dialog);
		initDoubleButtonLayout();
	}

	public EditDialog(Context context, boolean isShow) {
		super(context, R.style.custom_dialog);
		initSingleButtonLayout();
	}

	private void initSingleButtonLayout() {
		setContentView(R.layout.custom_dialog);
		editText = (EditText) findViewById(R.id.my_edittext);
		findViewById(R.id.btnLayout).setVisibility(View.GONE);
		findViewById(R.id.singleBtnLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.singBtn).setOnClickListener(this);
	}

	private void initDoubleButtonLayout() {
		setContentView(R.layout.custom_dialog);
		editText = (EditText) findViewById(R.id.my_edittext);
		findViewById(R.id.dialogLeftBtn).setOnClickListener(this);
		findViewById(R.id.dialogRightBtn).setOnClickListener(this);
	}

	public void hideMessageLayout() {
		findViewById(R.id.dialog_msg_layout).setVisibility(View.GONE);
	}

	public void setListener(ButtonClickListener listener) {
		this.listener = listener;
	}

	/**
	 * When type is "1", the text becomes the hint of an emptied, visible edit field; any other
	 * type shows the text in the plain text view and hides the field.
	 */
	public void setMessage(CharSequence text) {

		if (type.equals("1")) {
			findViewById(R.id.dialogText).setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
			editText.setText("");
			editText.setHint(text);
		} else {
			findViewById(R.id.dialogText).setVisibility(View.VISIBLE);
			editText.setVisibility(View.GONE);
			((TextView) findViewById(R.id.dialogText)).setText(text);
		}
	}

	public void setButtonTexts(CharSequence leftText, CharSequence rightText) {
		((TextView) findViewById(R.id.dialogLeftBtn)).setText(leftText);
		((TextView) findViewById(R.id.dialogRightBtn)).setText(rightText);
	}

	/**
	 * setListener must be called before any button is clicked, since each case calls the listener
	 * without a null check.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.dialogLeftBtn:
			listener.onLeftClick();
			break;
		case R.id.dialogRightBtn:
			listener.onRightClick();
			break;
		case R.id.singBtn:
			listener.onRightClick();
			break;
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		((TextView) findViewById(R.id.dialogTitle)).setText(title);
	}
}
