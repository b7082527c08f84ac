/*
 * Confirmation dialog that reports a delete choice to a caller's Handler. Enter posts message 3002
 * or 3003, depending on type, and sets the shared AppState.deleteConfirmed flag to true. Cancel
 * sends nothing and sets the flag to false. Both buttons dismiss the dialog. setContent can later
 * replace the title text by posting through an UpdateTextHandler.
 */
package com.tornerio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tornerio.bean.Product;
import com.example.ui.R;

public class DelMsgSelectDialog2 extends AlertDialog implements View.OnClickListener {
    private Handler handler;
    private String title ="";
    TextView titleView;
    private int type;
    private Button enterButton;
    private Button cancelButton;
    private Context context;

    /**
     * The three-argument form leaves type at 0, so Enter takes the default branch and sends 3002
     * with obj "0".
     */
    public DelMsgSelectDialog2(Context context, String title, Handler handler) {
        super(context);
        this.title = title;
        this.handler = handler;
        type = 0;
        this.context = context;
    }
    
    public DelMsgSelectDialog2(Context context, String title,
			Handler handler, int type) {
		super(context);
		this.title = title;
        this.handler = handler;
        this.type = type;
        this.context = context;
	}

	String content ="";
    
    /**
     * Stores the text and posts message 1, so UpdateTextHandler writes it into titleView. This
     * must happen after onCreate, since only onCreate sets titleView.
     */
    public void setContent(String content){
    	this.content = content;
    	updateHandler.sendEmptyMessage(1);
    }
    
    private Handler updateHandler = new UpdateTextHandler(this);
	/**
	 * arg1Value, arg2Value and product are never assigned here, so type 3 sends zeros and, as the
	 * other types do, the type as a string.
	 */
	private int arg1Value;
	private int arg2Value;
	private Product product;

    @Override
    public void onClick(View v) {
    	Message message =null;
        switch (v.getId()) {
            case R.id.enter:
                // Type 1 sends 3003 with no payload; other types send 3002 with the type as a
                // string, which the industry picker takes for the row to remove (type 3 is its
                // row 3).
                if (type == 1){
                     message = handler.obtainMessage(3003);
                }else if (type == 3){
                     message = handler.obtainMessage(3002);
                     message.obj= String.valueOf(type);
                     message.arg1= arg1Value;
                     message.arg2 = arg2Value;
                }
                else{
                	 message = handler.obtainMessage(3002);
                      message.obj = String.valueOf(type);
                }
                // The flag is set before the message is queued, so the handler already sees true
                // when it processes 3002 or 3003.
                com.tornerio.utils.AppState.deleteConfirmed= true;
                message.sendToTarget();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                com.tornerio.utils.AppState.deleteConfirmed= false;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.del_msg_select_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // getDimension returns pixels as a float and the cast drops the fraction; the height wraps
        // the content.
        lp.width = (int) context.getResources().getDimension(R.dimen.common_dialog_width);
        dialogWindow.setAttributes(lp);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        enterButton = (Button) findViewById(R.id.enter);
        cancelButton = (Button) findViewById(R.id.cancel);
        enterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
