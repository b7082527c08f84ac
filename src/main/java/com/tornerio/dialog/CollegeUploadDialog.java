/*
 * Alert dialog showing a line of text that a broadcast receiver rewrites while the dialog is on
 * screen; show registers the receiver and dismiss unregisters it, so the two calls must come in
 * pairs.
 */
package com.tornerio.dialog;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.example.ui.R;

public class CollegeUploadDialog extends AlertDialog{
	private Context context;
	private IntentFilter filter ;
	TextView messageText;
	private BroadcastReceiver receiver = new CollegeUploadReceiver(this);
	public CollegeUploadDialog(Context context) {
		super(context);
		this.context = context ;
		filter = new IntentFilter();
		filter.addAction("colledge.upload.colledge");
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Unregistering a receiver that was never registered throws, so dismiss is only valid
		// after show.
		context.unregisterReceiver(receiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_alubm_dialog);
		messageText = (TextView)findViewById(R.id.text);
	}

	@Override
	public void show()
	{
		// super.show runs first so onCreate has bound messageText before any broadcast can reach
		// the receiver.
		super.show();
		context.registerReceiver(receiver, filter);
	}
}
