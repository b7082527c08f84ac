/*
 * Opens GroupMessageActivity for a tapped search result, started for a result with request code 3.
 * Before that, it stores the GroupID in groupKeyValue and posts code 40001, so
 * GroupBusinessHandler loads that group's details.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.Logger;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.util.StringUtils;

import java.util.Map;

class GroupSearchResultClickListener
  implements AdapterView.OnItemClickListener
{
  final GroupBusiness business;

  GroupSearchResultClickListener(GroupBusiness business) {
    this.business = business;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Map item = (Map)parent.getItemAtPosition(position);
    // A null row is logged and otherwise ignored.
    if (item == null)
    {
      Logger.warn("devlog", "GroupBusiness map is null");
      return;
    }
    // groupKeyValue must be set before the message is posted, because the handler reads it when
    // the message runs.
    this.business.groupKeyValue = ((String)item.get("GroupID"));
    this.business.handler.sendEmptyMessage(40001);
    Intent intent = new Intent(this.business, GroupMessageActivity.class);
    intent.putExtra("GroupID", (String)item.get("GroupID"));
    intent.putExtra("GroupName", (String)item.get("GroupName"));
    intent.putExtra("GroupLogo", (String)item.get("GroupLogo"));
    // UserType here is copied straight from the row map instead of being derived from the row's
    // owner id.
    intent.putExtra("UserType", (String)item.get("UserType"));
    if (!StringUtils.isEmpty(item.get("GroupImageUrl"))) {
      intent.putExtra("GroupImageUrl", (String)item.get("GroupImageUrl"));
    }
    this.business.startActivityForResult(intent, 3);
  }
}
