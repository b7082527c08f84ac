/*
 * Plain loading dialog whose message can be set any time after construction, since the layout and
 * text view are set up in the constructor.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.ui.R;

public class LoadingDialog extends Dialog {

	private TextView loadingText;

	public LoadingDialog(Context context) {
		super(context, R.style.custom_dialog);
		initView();
	}

	private void initView() {
		setContentView(R.layout.custom_loading_dialog_layout);
		loadingText = (TextView) findViewById(R.id.loading_text_tv);
	}

	public void setMessage(String loadingString) {
		loadingText.setText(loadingString);
	}
}
