/*
 * Shows a contact-support screen whose only action, the back button, is handled by
 * RetrieveAccountCloseListener.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

public class RetrieveEmptyAccountActivity extends CommonBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_empty_account);

		TextView titleTextView = (TextView) findViewById(R.id.title_mid_tv);
		titleTextView.setText("联系客服");

		findViewById(R.id.title_left_iv).setOnClickListener(new RetrieveAccountCloseListener(this));
	}

}
