/*
 * Handles taps on the about-me topic list. It reads the tapped AboutMeResponse from the adapter
 * and branches on its info type. Type "6" starts ZhaopianqiangMainActivity for a result through
 * the hosting AboutmeTopicsActivity, and type "1" starts BusinessMsgSendActivity through the
 * activity's context. Other types, and a null item, do nothing beyond the position bookkeeping and
 * the log line.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.response.AboutMeResponse;
import com.tornerio.utils.DynamicEventClickListener;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

class AboutmeTopicsItemClickListener implements AdapterView.OnItemClickListener {
    final AboutmeTopicsActivity activity;

    AboutmeTopicsItemClickListener(AboutmeTopicsActivity aboutmeTopicsActivity) {
        activity = aboutmeTopicsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Runs before the null check, so the activity's unusedCount is set even when no item is
        // found; a tap on position 5 stores 3.
        activity.unusedCount = position - 2;
        Logger.info("Nimbus", "click----onitem----listview--" + position);
        // The cast assumes the adapter holds AboutMeResponse objects for every row it reports.
        AboutMeResponse aboutMeResponse = (AboutMeResponse) adapterView.getItemAtPosition(position);
        if (aboutMeResponse == null) {
            Logger.warn("qrt", "AboutmeTopicsActivity map is null");
            return;
        }
        String infoType = aboutMeResponse.getInfoType();
        String infoID = aboutMeResponse.getInfoID();
        String infoContent = aboutMeResponse.getInfoContent();
        String imgUrl = aboutMeResponse.getImgUrl();
        String isTrad = aboutMeResponse.getIsTrad();
        if (infoType.equals("6")) {
            Intent intent = new Intent(activity, ZhaopianqiangMainActivity.class);
            intent.putExtra("id", infoID);
            intent.putExtra("UserCustomerID",
                    UserSession.getInstance().userCustomerId);
            intent.putExtra("fromAboutMe", true);
            // Clears the shared static currentEventUtil on DynamicEventClickListener before the
            // new screen starts.
            DynamicEventClickListener.currentEventUtil = null;
            // Started for a result with request code 131, so the outcome comes back to the
            // activity's onActivityResult under that code.
            activity.startActivityForResult(intent, 131);
        } else if (infoType.equals("1")) {
            Intent intent = new Intent(activity.context, BusinessMsgSendActivity.class);
            intent.putExtra("shangqingtitle", infoContent);
            intent.putExtra("shangqingid", infoID);
            intent.putExtra("InfoImgUrl", imgUrl);
            // Both shoucang ids are sent as the string "0".
            intent.putExtra("shoucangAccoutID", "0");
            intent.putExtra("shoucangUserCustomerId", "0");
            intent.putExtra("shangqing_isTrad", isTrad);
            activity.context.startActivity(intent);
        }
    }
}
