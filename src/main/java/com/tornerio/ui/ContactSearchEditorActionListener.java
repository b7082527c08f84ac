/*
 * Turns the keyboard's search key into a result for the screen that started SearchContactActivity:
 * non-empty text goes back with RESULT_OK under the extras request and request_str and the
 * activity finishes, while empty text shows a toast and keeps the screen open.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.galvanix.ichat.util.StringUtils;

class ContactSearchEditorActionListener implements TextView.OnEditorActionListener{
    private final SearchContactActivity activity;

    ContactSearchEditorActionListener(SearchContactActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (StringUtils.isNotEmpty(v.getText().toString())) {
                Intent intent = new Intent();
                intent.putExtra("request",v.getText().toString());
                intent.putExtra("request_str","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false in every case lets the TextView carry on with its default handling of
        // the action.
        return false;
    }

}
