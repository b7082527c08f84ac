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

    public CommonToastDialog(Context paramContext, String paramString) {
        super(paramContext);
        this.context = paramContext;
        this.text = paramString;
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.common_toast_dialog);
        this.textView = ((TextView) findViewById(R.id.dialogText));
        this.rightButton = ((TextView) findViewById(R.id.dialogRightBtn));
        this.textView.setText(this.text);
        this.rightButton.setOnClickListener(new CommonToastClickListener(this));
    }
}
