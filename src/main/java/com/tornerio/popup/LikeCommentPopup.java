/*
 * Shows a small popup with two tappable areas whose visibility depends on the info type, and
 * reports taps to the caller's Handler as messages 5000 and 6000. The constructor inflates the
 * layout, picks the visible areas, sizes the window by screen height, and sets focus, animation
 * and a transparent background.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tornerio.utils.Logger;
import com.example.ui.R;

public class LikeCommentPopup extends PopupWindow implements android.view.View.OnClickListener {

    private View contentView;
    private Handler handler;
    private DisplayMetrics metrics;
    private RelativeLayout rootLayout, relativat1, relativat2;

    private String InfoType = "";

    /**
     * context must be an Activity, because its window manager is read for the screen height, and
     * infoType must not be null, since equals is called on it.
     */
    public LikeCommentPopup(Context context, Handler mSelectPicPopHandler, String infoType) {
        super(context);
        this.handler = mSelectPicPopHandler;
        this.InfoType = infoType;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dianzan_and_pinglun, null);
        rootLayout = (RelativeLayout) contentView
                .findViewById(R.id.relative_root);
        relativat1 = (RelativeLayout) contentView.findViewById(R.id.relative1);
        relativat1.setOnClickListener(this);
        relativat2 = (RelativeLayout) contentView.findViewById(R.id.relative2);
        relativat2.setOnClickListener(this);

        Logger.info("Vega", "InfoType---popupwind-----" + infoType);

        // Types "1" and "2" show only relativat2, types "3" and "4" show both areas, and any other
        // value leaves both as the layout declares them.
        if (infoType.equals("1")) {
            relativat1.setVisibility(View.GONE);
            relativat2.setVisibility(View.VISIBLE);
        } else if (infoType.equals("2")) {
            relativat1.setVisibility(View.GONE);
            relativat2.setVisibility(View.VISIBLE);
        } else if (infoType.equals("3")) {
            relativat1.setVisibility(View.VISIBLE);
            relativat2.setVisibility(View.VISIBLE);
        } else if (infoType.equals("4")) {
            relativat1.setVisibility(View.VISIBLE);
            relativat2.setVisibility(View.VISIBLE);
        }
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        this.setContentView(contentView);

        // A height of 1920 pixels or more gets the doubled size (480x120); every lower height
        // gets 240x60 pixels.
        if (metrics.heightPixels >= 1920) {
            // These are pixel values, not density-independent units, so the popup's physical size
            // varies with screen density.
            this.setWidth(480);
            this.setHeight(120);
        } else {
            this.setWidth(240);
            this.setHeight(60);
        }
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mystyle);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Only the message code is sent, with no data, and the popup stays open after either tap.
        switch (v.getId()) {
            case R.id.relative1: {//点赞
                handler.obtainMessage(5000).sendToTarget();
            }
            break;
            case R.id.relative2: {//评论
                handler.obtainMessage(6000).sendToTarget();
            }
            break;
        }


    }


}
