package com.tornerio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class SendCardDialog extends Dialog implements View.OnClickListener {
    public static int SEND_WHAT = 10101;
    private Handler handler;

    public SendCardDialog(Activity paramActivity, int paramInt,
                          String paramString1, String paramString2, String paramString3, Handler paramHandler) {
        super(paramActivity, R.style.dialog);
        this.handler = paramHandler;
        View localView = LayoutInflater.from(paramActivity).inflate(
                R.layout.msg_send_card_dialog, null);
        RelativeLayout localRelativeLayout1 = (RelativeLayout) localView
                .findViewById(R.id.dialog_button_enter);
        RelativeLayout localRelativeLayout2 = (RelativeLayout) localView
                .findViewById(R.id.dialog_button_cancel);
        localRelativeLayout1.setOnClickListener(this);
        localRelativeLayout2.setOnClickListener(this);
        TextView localTextView = (TextView) localView
                .findViewById(R.id.content);
        switch (paramInt) {
            default:
                break;
            case 100:

                if (paramString2.length() > 8) {
                    paramString2 = paramString2.substring(0, 8) + "\u2026";
                }
                int k = paramString2.length();
                localTextView.append(buildText(
                        paramString2
                                + paramActivity.getResources().getString(
                                R.string.current_ichat), k));

        }


        setContentView(localView);
    }

    private SpannableString buildText(String paramString, int paramInt) {
        SpannableString localSpannableString = new SpannableString(paramString);
        localSpannableString.setSpan(new ForegroundColorSpan(-16776961), 0,
                paramInt, 18);
        return localSpannableString;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_cancel:
                dismiss();
                break;
            case R.id.dialog_button_enter:
                handler.sendEmptyMessage(SEND_WHAT);

            default:
                break;
        }
    }
}
