/*
 * Dispatches taps on the detail screen's menu popup by row position. Row 0 asks the handler to add
 * a favorite and row 1 opens the share-to-event screen. Row 2 fills the global AppConfig extras
 * and opens the share dialog, and row 3 opens the friend list to send the item. Rows 0 to 2 read
 * the first detailItems entry, directly or through message 20005, so they need the detail reply
 * (message 20001) to have arrived first.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the entries of the detail screen's menu popup.
 */
class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ShangyezixunDetailActivity activity;

    MoreMenuItemClickListener(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        switch (position) {
            case 0:
                Logger.info("Orion", "收藏");
                activity.menuPopup.dismiss();
                // ShangyezixunDetailHandler builds and sends the favorite request for message
                // 20005.
                activity.handler.sendEmptyMessage(20005);
                break;
            case 1:
                // Rows 1 and 3 check the popup before dismissing it, while rows 0 and 2 dismiss it
                // without checking.
                if (null != activity.menuPopup
                        && activity.menuPopup.isShowing()) {
                    activity.menuPopup.dismiss();
                }
                Intent intent = new Intent(activity,
                        Share_To_Event_Activity.class);
                intent.putExtra("ImageUrl", (String) ((Map) activity.detailItems.get(0))
                        .get("HuaTiImg1"));
                intent.putExtra("Contenttitle",
                        activity.title);
                // Request code 0 here and 1 for the friend list keep the two screens' results
                // distinct.
                activity.startActivityForResult(intent, 0);
                break;
            case 2:
                Logger.info("Orion", "分享");
                activity.menuPopup.dismiss();
                // A new map replaces the global extras each time, so fields from an earlier share
                // are not carried over. ShangyezixunDetailHandler clears the map after a
                // successful upload (message 9001).
                AppConfig.getInstance().extras = new HashMap<String, String>();
                AppConfig.getInstance().extras
                        .put("Uid", UserSession.getInstance().userCustomerId);
                AppConfig.getInstance().extras.put("InfoType", "2");
                ((Map) AppConfig.getInstance().extras).put(
                        "InfoId",
                        ((Map) activity.detailItems.get(0)).get(
                                "ShengYiQuanHuaTiID"));
                // Titles containing "[供应]" lose their first four characters, the length of that
                // tag, so "[供应]Steel" becomes "Steel". The cut always takes the first four
                // characters, wherever the tag appears in the title.
                if (activity.title.contains("[供应]")) {
                    AppConfig.getInstance().extras
                            .put("InfoTitle",
                                    activity.title.substring(4,
                                            activity.title.length()));
                } else {
                    AppConfig.getInstance().extras
                            .put("InfoTitle", activity.title);
                }
                AppConfig.getInstance().extras.put("Comment", "");
                ((Map) AppConfig.getInstance().extras).put(
                        "imgUrl",
                        ((Map) activity.detailItems.get(0)).get("HuaTiImg1"));
                activity.showShareDialog(false, null, false);
                break;
            case 3:
                Logger.error("Tianhe",
                        "点击发送给朋友-----------------------------");
                if (null != activity.menuPopup
                        && activity.menuPopup.isShowing()) {
                    activity.menuPopup.dismiss();
                }
                Intent intent2 = new Intent(activity,
                        MyFridendListOfShareActivity.class);
                intent2.putExtra("type", "1");
                activity.startActivityForResult(intent2, 1);
                break;
            default:
                break;
        }
    }
}
