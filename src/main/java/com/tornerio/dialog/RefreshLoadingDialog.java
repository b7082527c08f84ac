/*
 * Loading dialog that runs StyleRefreshView's animation only while it is shown: show starts the
 * animation before the window appears, and dismiss stops it before the window goes. The dialog
 * sits centered, with no background dimming, and ignores touches outside it.
 */
package com.tornerio.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tornerio.view.recycleview.StyleRefreshView;
import com.example.ui.R;

public class RefreshLoadingDialog extends Dialog {

	private LayoutInflater inflater;
	private View contentView;

	/**
	 * 布局属性 *******
	 */

	private WindowManager.LayoutParams windowParams;
	public StyleRefreshView refreshView;

	private Context context;

	@SuppressLint("InflateParams")
	public RefreshLoadingDialog(Context context) {
		super(context, R.style.dialog);
		
		this.context = context;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.loading_layout, null);

		refreshView = (StyleRefreshView) contentView
				.findViewById(R.id.soumai_app_view);

		setContentView(contentView);

		windowParams = this.getWindow().getAttributes();

		windowParams.gravity = Gravity.CENTER;

		windowParams.dimAmount = 0.0f;
		
		this.getWindow().setAttributes(windowParams);

		setCanceledOnTouchOutside(false);

	}
	

	/**
	 * Dialog.cancel, which Back triggers, also goes through dismiss, so the animation stops on
	 * that path too.
	 */
	@Override
	public void dismiss() {
		
		refreshView.stopLoading();
		super.dismiss();
	}
	
	@Override
	public void show() {
		
		refreshView.startLoading();
		super.show();
	}

}
