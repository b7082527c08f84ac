package com.tornerio.ui;

import android.view.View;

class CopyrightBackListener implements View.OnClickListener {
	final CopyrightListActivity activity;

	CopyrightBackListener(CopyrightListActivity copyrightlistactivity) {
		activity = copyrightlistactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
