/*
 * Opens a group from a tapped list row, whose item is a Map of String fields such as GroupID and
 * GroupName. A logged-in user for whom GroupDBManager.queryGroup_yyc returns 0, and every
 * logged-out user, get GroupInfomationActivity. Any other logged-in user gets
 * GroupMessageActivity, started for a result with request code 3. On each route, UserType "1" is
 * added when the row belongs to the signed-in user.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.utils.UserSession;

import java.util.Map;

class GroupListClickListener
  implements AdapterView.OnItemClickListener
{
  final GroupBusiness business;

  GroupListClickListener(GroupBusiness business) {
    this.business = business;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Each value is cast to String, so each field read here must hold a String or null.
    Map item = (Map)parent.getItemAtPosition(position);
    if (MChatApplication.getInstance().isLogin)
    {
      // The check uses the current user id and the row's GroupID, and only a result of 0 leads to
      // the info screen.
      if (GroupDBManager.getManager().queryGroup_yyc(UserSession.getInstance().userCustomerId, (String)item.get("GroupID")) == 0)
      {
        Intent intent = new Intent(this.business, GroupInfomationActivity.class);
        intent.putExtra("GroupID", (String)item.get("GroupID"));
        intent.putExtra("GroupName", (String)item.get("GroupName"));
        intent.putExtra("GroupLogo", (String)item.get("GroupLogo"));
        intent.putExtra("GroupImageUrl", (String)item.get("GroupImageUrl"));
        intent.putExtra("GroupType", (String)item.get("GroupType"));
        String customerId = (String)item.get("UserCustomerId");
        // UserType "1" is added only when the row's UserCustomerId equals the signed-in user's id,
        // and a null id skips it.
        if ((customerId != null) && (customerId.equals(UserSession.getInstance().userCustomerId))) {
          intent.putExtra("UserType", "1");
        }
        this.business.startActivity(intent);
        return;
      }
      Intent intent = new Intent(this.business, GroupMessageActivity.class);
      intent.putExtra("GroupID", (String)item.get("GroupID"));
      intent.putExtra("GroupName", (String)item.get("GroupName"));
      intent.putExtra("GroupLogo", (String)item.get("GroupLogo"));
      intent.putExtra("GroupType", (String)item.get("GroupType"));
      // The message screen gets GroupImageUrl only when it is non-empty, while the info screens
      // always receive it.
      if (!StringUtils.isEmpty(item.get("GroupImageUrl"))) {
        intent.putExtra("GroupImageUrl", (String)item.get("GroupImageUrl"));
      }
      String customerId = (String)item.get("UserCustomerId");
      if ((customerId != null) && (customerId.equals(UserSession.getInstance().userCustomerId))) {
        intent.putExtra("UserType", "1");
      }
      // Request code 3 is the same code the search-result listener uses for this screen.
      this.business.startActivityForResult(intent, 3);
      return;
    }
    // Logged-out users skip the database check and get the info screen, with the same extras as
    // the logged-in 0 case.
    Intent intent = new Intent(this.business, GroupInfomationActivity.class);
    intent.putExtra("GroupID", (String)item.get("GroupID"));
    intent.putExtra("GroupName", (String)item.get("GroupName"));
    intent.putExtra("GroupLogo", (String)item.get("GroupLogo"));
    intent.putExtra("GroupImageUrl", (String)item.get("GroupImageUrl"));
    intent.putExtra("GroupType", (String)item.get("GroupType"));
    String customerId = (String)item.get("UserCustomerId");
    if ((customerId != null) && (customerId.equals(UserSession.getInstance().userCustomerId))) {
      intent.putExtra("UserType", "1");
    }
    this.business.startActivity(intent);
  }
}
