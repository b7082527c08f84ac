/*
 * Opens GroupTuiJianIndustry for a tapped row, copying GroupID, GroupName, GroupNo,
 * QunZhuUserCustomerId and the big, mid and small industry ids as String extras. Each row must be
 * a Map whose values are Strings or null.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GroupTuiJianClickListener
  implements AdapterView.OnItemClickListener
{
  final GroupBusiness business;

  GroupTuiJianClickListener(GroupBusiness business) {
    this.business = business;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Map item = (Map)parent.getItemAtPosition(position);
    Intent intent = new Intent(this.business, GroupTuiJianIndustry.class);
    intent.putExtra("GroupID", (String)item.get("GroupID"));
    intent.putExtra("GroupName", (String)item.get("GroupName"));
    intent.putExtra("GroupNo", (String)item.get("GroupNo"));
    intent.putExtra("QunZhuUserCustomerId", (String)item.get("QunZhuUserCustomerId"));
    intent.putExtra("BigIndustryId", (String)item.get("BigIndustryId"));
    intent.putExtra("MidIndustryId", (String)item.get("MidIndustryId"));
    intent.putExtra("SmallIndustryId", (String)item.get("SmallIndustryId"));
    this.business.startActivity(intent);
  }
}
