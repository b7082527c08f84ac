/*
 * Builds a confirmation dialog entirely in the constructor by inflating msg_send_card_dialog. For
 * type 100 it writes the name, cut to 8 characters plus an ellipsis, followed by the current_ichat
 * text, with the name part in blue. Pressing enter sends the empty message SEND_WHAT to the
 * caller's Handler; pressing cancel dismisses the dialog.
 */
package com.tornerio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ui.R;

public class SendCardDialog extends Dialog implements View.OnClickListener {
    /**
     * Static but not final, so the code sent is whatever the field holds at click time.
     */
    public static int SEND_WHAT = 10101;
    private Handler handler;

    public SendCardDialog(Activity activity, int type,
                          String unused, String name, String headImg, Handler handler) {
        super(activity, R.style.dialog);
        this.handler = handler;
        View view = LayoutInflater.from(activity).inflate(
                R.layout.msg_send_card_dialog, null);
        RelativeLayout enterButton = (RelativeLayout) view
                .findViewById(R.id.dialog_button_enter);
        RelativeLayout cancelButton = (RelativeLayout) view
                .findViewById(R.id.dialog_button_cancel);
        enterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        TextView contentText = (TextView) view
                .findViewById(R.id.content);
        // Only type 100 fills the content view; any other type leaves the layout's own text.
        switch (type) {
            default:
                break;
            case 100:

                // Names longer than 8 characters are cut to 8 and get an ellipsis, so a
                // 10-character name becomes 9 characters. name must be non-null for type 100.
                if (name.length() > 8) {
                    name = name.substring(0, 8) + "\u2026";
                }
                // k is taken after truncation, so the blue part covers the name and its ellipsis
                // but not the current_ichat text.
                int k = name.length();
                // append keeps any text the layout already put in the view and adds the coloured
                // text after it.
                contentText.append(buildText(
                        name
                                + activity.getResources().getString(
                                R.string.current_ichat), k));

        }


        setContentView(view);
    }

    /**
     * Colours characters from 0 up to, but not including, highlightEnd. highlightEnd must not
     * exceed the text length or setSpan throws.
     */
    private SpannableString buildText(String text, int highlightEnd) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 0,
                highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_cancel:
                dismiss();
                break;
            case R.id.dialog_button_enter:
                // Enter only notifies the handler; this branch does not dismiss the dialog.
                handler.sendEmptyMessage(SEND_WHAT);

            default:
                break;
        }
    }
}
