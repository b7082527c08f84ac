/*
 * Shows a non-cancelable custom "matching result" dialog sized from the screen width. The order of
 * use is construct, showDialog, then setMatchedResult, because showDialog installs the layout and
 * finds the result TextView. The OK button runs the optional callback and then dismisses.
 * dismissDialog nulls the dialog, so each instance can be shown only once.
 */
package com.tornerio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class MatchingDialog {

	private AlertDialog dialog;

	private final DisplayMetrics metrics;

	OnConfirmListener callback;

	private TextView resultView;
	private Context context;

	public MatchingDialog(Context context) {
		metrics = context.getResources().getDisplayMetrics();
		dialog = new AlertDialog.Builder(context).create();
		// Back presses and outside touches are disabled, so only the OK button closes the dialog.
		setCancelable(false);
		this.context = context;
	}

	public void showDialog() {
		if (dialog != null) {
			// The dialog is shown first so that its window exists. The custom content set
			// afterwards then replaces the AlertDialog's own layout.
			dialog.show();
			Window window = dialog.getWindow();

			int windWidth = metrics.widthPixels;
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

			// The dialog is 60 px narrower than the screen.
			params.width = windWidth - 60;
			dialog.getWindow().setAttributes(params);

			window.setContentView(R.layout.dialog_matching);
			RelativeLayout rl_bg = (RelativeLayout) window
					.findViewById(R.id.rl_bg);
			ViewGroup.LayoutParams p = rl_bg.getLayoutParams();

			Display display = dialog.getWindow().getWindowManager()
					.getDefaultDisplay();

			int width = display.getWidth();
			// The background is given a height equal to the display width minus 60, which makes it
			// about as tall as the dialog is wide.
			p.height = width - 60;
			rl_bg.setLayoutParams(p);

			Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
			resultView = (TextView) window.findViewById(R.id.tv_matching_result);
			btn_ok.setOnClickListener(new MatchingDialogOkListener(MatchingDialog.this));

		}
	}

	public void setCallback(OnConfirmListener callback) {
		this.callback = callback;
	}


	/**
	 * resultView is only assigned in showDialog, so this must be called after the dialog is shown.
	 * The count is shown in green inside the sentence.
	 */
	public void setMatchedResult(String result) {
		resultView.setText(Html
				.fromHtml("已为您匹配到 <font color='#48d340'>"+result+"</font> 家供应商"));
	}
 
	public void setCancelable(boolean cancelable) {
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.setCancelable(cancelable);
		}
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// After this, showDialog and setCancelable do nothing, because both check for null.
			dialog = null;
		}
	}

}
