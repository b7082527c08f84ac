/*
 * Handles taps on a list whose items are string-keyed maps, opening one of two screens from
 * AboutmeTopicsNoReadActivity depending on the item's InfoType. A null item only logs a warning;
 * otherwise the item's fields are copied into Intent extras for the chosen screen.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.DynamicEventClickListener;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import java.util.Map;

 class AboutmeTopicsItemClickListener2 implements AdapterView.OnItemClickListener {
  final AboutmeTopicsNoReadActivity activity;

   AboutmeTopicsItemClickListener2(AboutmeTopicsNoReadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Stores an offset from the tapped position, so position 5 stores 3.
    this.activity.unusedCount = position - 2;
    Map itemMap = (Map)adapterView.getItemAtPosition(position);
    if(itemMap == null) {
      Logger.warn("yyc", "AboutmeTopicsNoReadActivity map is null");
    } else {
      String infoType = (String)itemMap.get("InfoType");
      String infoId = (String)itemMap.get("InfoID");
      String infoContent = (String)itemMap.get("InfoContent");
      String imgUrl = (String)itemMap.get("ImgUrl");
      // InfoType must be present, since equals is called on it; only "6" takes this branch, and
      // every other value, including unknown ones, goes to BusinessMsgSendActivity.
      if(infoType.equals("6")) {
        Intent intent = new Intent(this.activity, ZhaopianqiangMainActivity.class);
        intent.putExtra("id", infoId);
        intent.putExtra("UserCustomerID", UserSession.getInstance().userCustomerId);
        DynamicEventClickListener.currentEventUtil = null;
        this.activity.context.startActivity(intent);
      } else {
        Intent msgIntent = new Intent(this.activity.context, BusinessMsgSendActivity.class);
        msgIntent.putExtra("shangqingtitle", infoContent);
        msgIntent.putExtra("shangqingid", infoId);
        msgIntent.putExtra("InfoImgUrl", imgUrl);
        msgIntent.putExtra("shoucangAccoutID", "0");
        msgIntent.putExtra("shoucangUserCustomerId", "0");
        this.activity.context.startActivity(msgIntent);
      }

    }
  }
}
