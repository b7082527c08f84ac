/*
 * Shows a one-button message dialog. The constructor keeps the text until onCreate inflates
 * common_toast_dialog, puts the text in the text view and attaches a CommonToastClickListener to
 * the button. That listener dismisses the dialog when the button is pressed.
 */
package com.tornerio.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.ui.R;

public class CommonToastDialog extends AlertDialog {

    private Context context;

    private TextView textView;
    private TextView rightButton;

    private String text = "";

    public CommonToastDialog(Context context, String text) {
        super(context);
        this.context = context;
        this.text = text;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toast_dialog);
        this.textView = ((TextView) findViewById(R.id.dialogText));
        this.rightButton = ((TextView) findViewById(R.id.dialogRightBtn));
        this.textView.setText(this.text);
        this.rightButton.setOnClickListener(new CommonToastClickListener(this));
    }
}
