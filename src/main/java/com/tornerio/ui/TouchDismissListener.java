/*
 * Acts only on ACTION_UP. Without a login it shows the default login dialog and consumes the
 * event. When logged in it hides a visible emoticon panel but returns false, so the view still
 * handles the touch.
 */
package com.tornerio.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tornerio.utils.AppHelper;
import com.galvanix.ichat.app.MChatApplication;

// On touch release: asks for login, or hides the emoticon panel
class TouchDismissListener implements View.OnTouchListener
{
    final ZhaopianqiangMainActivity activity;

    TouchDismissListener(ZhaopianqiangMainActivity activity){this.activity=activity;}

    public boolean onTouch(View v,MotionEvent event)
    {
        if(event.getAction()==MotionEvent.ACTION_UP)
        {
            if(!MChatApplication.getInstance().isLogin)
            {
                AppHelper.showDefaultLoginDialog(activity);
                return true;
            }
            else
            {
                if(activity.emoticonPanel.getVisibility()==View.VISIBLE)
                    activity.emoticonPanel.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
