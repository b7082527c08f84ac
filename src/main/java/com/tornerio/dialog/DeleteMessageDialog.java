/*
 * Asks the user to confirm a deletion. The constructor stores the title, optional button labels
 * and the caller's Handler, and onCreate builds the view, sizes the window and routes both buttons
 * to onClick. Confirming posts code 2105432 to the caller's Handler and closes; cancelling only
 * closes. The caller's Handler must therefore be non-null whenever the enter button can be
 * pressed.
 */
package com.tornerio.dialog;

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
import com.galvanix.ichat.util.StringUtils;

public class DeleteMessageDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    /**
     * message and titleView are package-visible so that DeleteMessageHandler can read them.
     */
    String message = "";
    TextView titleView;
    private Button enterButton;
    private Button cancelButton;
    private String title = "";
    private String enterText;
    private String cancelText;

    /**
     * cancelText and enterText replace the layout's own labels only when StringUtils.isEmpty does
     * not reject them.
     */
    public DeleteMessageDialog(Context context, String title, Handler callbackHandler, String cancelText, String enterText) {
        super(context);
        this.title = title;
        this.callbackHandler = callbackHandler;
        this.context = context;
        this.cancelText = cancelText;
        this.enterText = enterText;

    }

    private Handler callbackHandler;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.enter:
                // tells the caller that deletion was confirmed
                this.callbackHandler.obtainMessage(2105432).sendToTarget();
                dismiss();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.del_msg_select_dialog);
        Window window = getWindow();
        // Height wraps the content. Width is the common_dialog_width dimension, converted to
        // pixels and truncated to int. The changes apply only once setAttributes writes them back.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int) this.context.getResources().getDimension(R.dimen.common_dialog_width);
        window.setAttributes(params);
        this.titleView = ((TextView) findViewById(R.id.title));
        this.titleView.setText(title);
        this.enterButton = ((Button) findViewById(R.id.enter));
        this.cancelButton = ((Button) findViewById(R.id.cancel));
        // A rejected label leaves the text defined in the layout in place.
        if(!(StringUtils.isEmpty(enterText))) {
            this.enterButton.setText(enterText);
        }
        if(!(StringUtils.isEmpty(cancelText))) {
            this.cancelButton.setText(cancelText);
        }
        this.enterButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    /**
     * Copies message into titleView on any message it receives, so it relies on onCreate having
     * set titleView first.
     */
    private Handler textHandler = new DeleteMessageHandler(this);
}
