/*
 * Opens a profile when a common-friend row is tapped, using the view's tag as an index into
 * activity.dataList. A logged-in user who taps their own entry goes to PersonDongTanActivity2 with
 * session data. Any other entry opens PersonanInformationActivity with that friend's fields. A
 * user who is not logged in gets the login dialog instead.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class FriendProfileClickListener implements View.OnClickListener {

  final PersonCommonfriendsActivity activity;

  FriendProfileClickListener(PersonCommonfriendsActivity personCommonfriendsActivity) {
    activity = personCommonfriendsActivity;
  }

  public void onClick(View v) {
    //查看用户信息
    int p = (Integer) v.getTag();
    Logger.info("msg", ">>>>>>>>>>userid===" + activity.dataList.get(p).getUserCustomerId());
    if (MChatApplication.getInstance().isLogin) {
      Intent intent = new Intent();
      // The row's id is turned into a String with "" + so it can be compared with the session's
      // string id. A null session id always takes the other-user branch.
      if (UserSession.getInstance().userCustomerId != null &&
          UserSession.getInstance().userCustomerId
              .equals("" + activity.dataList.get(p).getUserCustomerId())) {
        intent.setClass(activity, PersonDongTanActivity2.class);
        intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
        intent.putExtra("othersName", UserSession.getInstance().nickName);
        intent.putExtra("headimg", UserSession.getInstance().headImg);
        intent.putExtra("bgImg", UserSession.getInstance().bgImg);
        activity.startActivity(intent);
      } else {
        // niName and AccountName are sent empty. The friend's id is sent twice: as-is under
        // othersId, and as a string under UserCustomerId.
        intent.setClass(activity, PersonanInformationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("othersId", activity.dataList.get(p).getUserCustomerId());
        intent.putExtra("othersName", activity.dataList.get(p).getNiName());
        intent.putExtra("niName", "");
        intent.putExtra("HeadImg", (String) activity.dataList.get(p).getHeadImg());
        intent.putExtra("AccountName", "");
        intent.putExtra
            ("AccountID", "" + activity.dataList.get(p).getAccountID());
        intent.putExtra("UserCustomerId", "" + activity.dataList.get(p)
            .getUserCustomerId());
        activity.startActivity(intent);
      }
    } else {
      AppHelper.showDefaultLoginDialog(activity);
    }
  }
}
