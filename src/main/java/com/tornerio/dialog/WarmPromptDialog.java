/*
 * Activity shown as a dialog that displays the content of a Message passed as the "msg" extra.
 * Tapping the right layout sets the message's status to "1", deletes the stored row by gid, saves
 * the updated message through MessageDBManager, flags MessageFragment for refresh and closes. A
 * downward swipe of more than 150 px also closes it.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.MessageFragment;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;

public class WarmPromptDialog extends Activity implements View.OnClickListener,View.OnTouchListener{
	private Context context = this;
	private LayoutInflater inflater;
	private View contentView;
	private RelativeLayout parentLayout;
	private LinearLayout rightLayout;
	/**
	 * downY and upY hold the Y pixels of the last press and release.
	 */
	private int pointerX=0, pointerY=0, downY =0,upY = 0;
	private TextView hintView;
	private Message message;
	private NetworkTaskManager service;
	
	/**
	 * Consumes the first Back press of any view it is set on.
	 */
	final View.OnKeyListener keyListener = new WarmPromptKeyListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.warm_prompt_dialog, null);
		// The root view becomes the content view, so touches on it reach onTouch.
		contentView.setOnTouchListener(this);
		setContentView(contentView);
		parentLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_parent);

		rightLayout = (LinearLayout) contentView
				.findViewById(R.id.right_layout);
		hintView = (TextView) contentView.findViewById(R.id.hint_content);
		// May be null; onClick then skips the status update and only closes the dialog when
		// the right layout is tapped.
		message = (Message) getIntent().getSerializableExtra("msg");
		if(message!=null){
			hintView.setText(message.content);
		}
		rightLayout.setOnClickListener(this);
		
		DisplayMetrics metrics = new DisplayMetrics();
		service = NetworkTaskManager.getInstance();
		getWindow().setWindowAnimations(R.style.path_dialog_anim);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.right_layout:
			if(message!=null){
			message.status = "1";
			MessageDBManager.getManager().deleteById(message.gid);
			MessageDBManager.getManager().saveMessage(message);
			}
			// Set even when message is null, so confirming always asks the message list to
			// refresh.
			MessageFragment.needRefresh = true;
			finish();
			break;
		}
	}

	// a downward swipe of more than 150px closes the dialog
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			upY = (int) event.getY();
			if((upY-downY) > 150){
				finish();
			}
			break;
		}
		// Returning true keeps the view receiving the release after the press, so the swipe
		// distance can be measured.
		return true;  
	}
}
