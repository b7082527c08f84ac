/*
 * Handles taps on GroupChengYuanActivity's member list, where the tapped position is shifted down
 * by 2 to index the activity's members list. Another member's row opens
 * PersonanInformationActivity with that member's id, name, niName and HeadImg, and empty strings
 * for the other extras. The current user's own row opens PersonDongTanActivity2 with session data
 * when logged in, or LoginNewActivity otherwise.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

import java.util.Map;

class GroupMemberClickListener
  implements AdapterView.OnItemClickListener
{
  final GroupChengYuanActivity activity;

  GroupMemberClickListener(GroupChengYuanActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions 0 and 1 carry no member, so position 2 maps to members[0]. With 3 members, only
    // positions 2 to 4 act, and any other position is ignored.
    if ((this.activity.members.size() > position - 2) && (position - 2 >= 0))
    {
      Map member = (Map)this.activity.members.get(position - 2);
      String customerId = (String)member.get("UserCustomerId");
      String customerName = (String)member.get("UserCustomerName");
      // The comparison starts from the session id, so a row with a null UserCustomerId counts as
      // another user.
      if (!UserSession.getInstance().userCustomerId.equals(customerId))
      {
        Intent intent = new Intent(this.activity, PersonanInformationActivity.class);
        intent.putExtra("othersId", customerId);
        intent.putExtra("othersName", customerName);
        intent.putExtra("niName", (String)member.get("niName"));
        intent.putExtra("BgImgUrl", "");
        intent.putExtra("HeadImg", (String)member.get("HeadImg"));
        intent.putExtra("AccountName", "");
        intent.putExtra("AccountID", "");
        intent.putExtra("Company", "");
        intent.putExtra("CompanyLogoUrl", "");
        intent.putExtra("ProductCount", "");
        intent.putExtra("CaiGouCount", "");
        intent.putExtra("JobCount", "");
        intent.putExtra("ZiZhiCount", "");
        intent.putExtra("UserCustomerId", customerId);
        this.activity.startActivity(intent);
        return;
      }
      Intent intent = new Intent();
      // This branch is reached only for the signed-in user's own row.
      if (MChatApplication.getInstance().isLogin)
      {
        intent.setClass(this.activity, PersonDongTanActivity2.class);
        intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
        intent.putExtra("othersName", UserSession.getInstance().userCustomerName);
        intent.putExtra("headimg", UserSession.getInstance().headImg);
        intent.putExtra("bgImg", UserSession.getInstance().bgImg);
      }
      else
      {
        intent.setClass(this.activity, LoginNewActivity.class);
      }
      this.activity.startActivity(intent);
    }
  }
}
