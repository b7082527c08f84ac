/*
 * Handles taps on rows of a business-contact search list by opening a profile screen for the
 * tapped contact. Nothing happens when the activity's fromJoinCompany flag is "yes", when the row
 * item is null, or when it has no customer id. Another user's row opens
 * PersonanInformationActivity with that user's name, display name, head image and id. The
 * signed-in user's own row opens PersonDongTanActivity2 with session data, or a login dialog when
 * the application reports no login.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

class BusinessContactItemClickListener
  implements AdapterView.OnItemClickListener
{

  final SearchBusinessContactActivity activity;

  BusinessContactItemClickListener(SearchBusinessContactActivity searchActivity)
  {
    activity = searchActivity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only the exact string "yes" stops navigation; null or any other value lets the tap through.
    if ((activity.fromJoinCompany == null) || (!"yes".equals(activity.fromJoinCompany)))
    {
            BusinessContactInfo contactInfo = (BusinessContactInfo)parent.getAdapter().getItem(position);
            if ((contactInfo != null) && (!StringUtils.isEmpty(contactInfo.getUserCustomerId())))
            {
                    // A null session id counts as a different user, so with no session every
                    // contact opens the other-user profile.
                    if ((UserSession.getInstance().userCustomerId == null) || (!UserSession.getInstance().userCustomerId.equals(contactInfo.getUserCustomerId())))
                    {
                            Intent infoIntent = new Intent(activity, PersonanInformationActivity.class);
                            infoIntent.putExtra("othersId", contactInfo.getUserCustomerName());
                            // The display name falls back to the customer name when the nickname
                            // is null or empty.
                            if ((contactInfo.getNiName() != null) && (contactInfo.getNiName().length() > 0))
                                    infoIntent.putExtra("othersName", contactInfo.getNiName());
                            else
                                    infoIntent.putExtra("othersName", contactInfo.getUserCustomerName());
                            infoIntent.putExtra("HeadImg", contactInfo.getHeadImg());
                            infoIntent.putExtra("UserCustomerId", contactInfo.getUserCustomerId());
                            activity.startActivity(infoIntent);
                            // Returning here keeps the own-profile branch below from also running.
                            return;
                    }
                    Intent selfIntent = new Intent();
                    if (MChatApplication.getInstance().isLogin)
                    {
                            selfIntent.setClass(activity, PersonDongTanActivity2.class);
                            selfIntent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                            selfIntent.putExtra("othersName", UserSession.getInstance().userCustomerName);
                            selfIntent.putExtra("headimg", UserSession.getInstance().headImg);
                            selfIntent.putExtra("bgImg", UserSession.getInstance().bgImg);
                            activity.startActivity(selfIntent);
                    }
                    else
                    {
                    AppHelper.showLoginDialog(activity, "要先登录才能查看详情哦");
                    }
            }
    }
  }
}
