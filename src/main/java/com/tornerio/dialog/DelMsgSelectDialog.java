/*
 * Confirmation dialog whose title shows the text passed to the constructor. The caller learns of a
 * confirm only through the Handler it supplies, while cancel simply closes the dialog.
 */
package com.tornerio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.ui.R;

public class DelMsgSelectDialog extends AlertDialog implements View.OnClickListener {
	
	private Button enterButton;
	private Button cancelButton;
	
	TextView titleView;
	
	private String message = "";
	String hint = "";
	private Handler resultHandler;
	
	private Handler internalHandler = new TextUpdateHandler(this);

	public DelMsgSelectDialog(Context context, String message, Handler resultHandler) {
		super(context);
		this.message = message;
		this.resultHandler = resultHandler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide the title, enter and cancel ids, and the message is copied into
		// the title here, so it has to be passed in before the dialog is shown.
		setContentView(R.layout.del_msg_select_dialog);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(message);
		
		enterButton = (Button) findViewById(R.id.enter);
		cancelButton = (Button) findViewById(R.id.cancel);
		enterButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.enter:
			
			// Only posts the empty message 4003 to the caller's handler; this branch does not
			// dismiss the dialog itself.
			resultHandler.sendEmptyMessage(4003);
			break;
		case R.id.cancel:
			DelMsgSelectDialog.this.dismiss();
			break;
		}
	}
}
