/*
 * Runs on the activity's main thread. When the clear-cache or clear-chat thread posts 112 or 113,
 * it closes the progress dialog those flows opened and shows the same success toast for both.
 * Other message codes are ignored.
 */
package com.tornerio.ui.titlebar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
    final MyInfosetupActivity activity;

    MessageHandler(MyInfosetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 112:
                // The dialog was created as cancelable and may already be closed, so it is checked
                // before dismissing.
                if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case 113:
                if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "清除成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
