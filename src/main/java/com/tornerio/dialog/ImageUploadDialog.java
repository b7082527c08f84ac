/*
 * Dialog for editing a short text, with cancel and confirm buttons reported to an UploadCallback.
 * An InputFilterWatcher on the edit field filters and limits what is typed. Confirm reports
 * onCancel instead when the text still matches the original given to the constructor.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ui.R;

public class ImageUploadDialog extends Dialog implements android.view.View.OnClickListener {

	private UploadCallback listener;
	private String text = "";
	private String originalText;
	EditText editText;

	public ImageUploadDialog(Context context) {
		super(context, R.style.custom_dialog);
		initView();
	}

	/**
	 * originString must be non-null, since its length places the cursor at the end of the preset
	 * text.
	 */
	public ImageUploadDialog(Context context, String originString, String text) {
		super(context, R.style.custom_dialog);
		initView();
		originalText = originString;
		editText.setText(originString);
		editText.setSelection(originString.length());
	}

	private void initView() {
		setContentView(R.layout.custom_upload_img_dialog);
		findViewById(R.id.dialogLeftBtn).setOnClickListener(this);
		findViewById(R.id.dialogRightBtn).setOnClickListener(this);
		editText = (EditText) findViewById(R.id.my_edittext);
		editText.addTextChangedListener(new InputFilterWatcher(this));

	}

	public void setImage(Bitmap bitmap) {
	}

	public void setListener(UploadCallback listener) {
		this.listener = listener;
	}

	public void setButtonTexts(CharSequence leftText, CharSequence rightText) {
		((TextView) findViewById(R.id.dialogLeftBtn)).setText(leftText);
		((TextView) findViewById(R.id.dialogRightBtn)).setText(rightText);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.dialogLeftBtn:
			listener.onCancel();
			break;
		case R.id.dialogRightBtn:
			// Only the edited text is trimmed. With original "cat", typing "cat " trims to "cat"
			// and counts as unchanged, so onCancel runs. setListener must be called before any
			// click.
			if (null != originalText && originalText.equals(editText.getText().toString().trim())) {
				listener.onCancel();
			} else {
				listener.onConfirm(editText.getText().toString().trim());

			}
			break;
		case R.id.singBtn:
			listener.onConfirm(editText.getText().toString().trim());
			break;
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		((TextView) findViewById(R.id.dialogTitle)).setText(title);
	}
}
