/*
 * Confirmation dialog that shows a title with an enter button and a cancel button. It reports the
 * user's choice by sending a message to the handler given at construction, not through a callback.
 * onCreate reads the title and onClick reads the handler, and the constructor captures both.
 */
package com.tornerio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.ui.R;

public class DelMsgSelectDialog  extends AlertDialog implements
	View.OnClickListener{
	private Context context;
	private TextView titleView;
	private Button enterButton;
	private Button cancelButton;
	private Handler handler;
	
	private String title="";
	private String content="";
	private int state;

	public  DelMsgSelectDialog(Context context,String title,Handler handler) {
		super(context);
		this.title=title;
		this.handler=handler;
		this.context=context;
		state=0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.del_msg_select_dialog);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The width comes from a dimension resource converted to pixels, so it follows screen
		// density; the height wraps the content.
		lp.width = (int) context.getResources().getDimension(R.dimen.common_dialog_width);
		window.setAttributes(lp);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);

		enterButton=(Button) findViewById(R.id.enter);
		cancelButton=(Button) findViewById(R.id.cancel);
		
		enterButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The receiver tells the two buttons apart by the message's what value. Cancel also
		// dismisses the dialog, while enter leaves it showing.
		switch (v.getId()) {
		case R.id.cancel:
			handler.obtainMessage(152140).sendToTarget();
			dismiss();
			break;
		case R.id.enter:
			handler.obtainMessage(152141).sendToTarget();
			break;
		default:
			break;
		}
	}
}
