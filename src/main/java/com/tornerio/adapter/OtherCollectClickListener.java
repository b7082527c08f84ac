/*
 * Handles a click on an entry of another user's collection. If the entry's nickname and customer
 * name both equal the signed-in session's values, it opens the own-activity page filled from the
 * session. Otherwise it stores the entry's user id in the adapter's placeholder field. If the app
 * is logged in, it then opens that user's information page with the entry's name fields and head
 * image. If not, it shows the default login dialog.
 */
package com.tornerio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tornerio.bean.response.OtherCollectResponse;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class OtherCollectClickListener implements View.OnClickListener {
    final MyCollectionAdapter adapter;
    final OtherCollectResponse response;

    OtherCollectClickListener(MyCollectionAdapter adapter, OtherCollectResponse response) {

        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        String currentNickname = UserSession.getInstance().nickName;
        String currentCustomerName = UserSession.getInstance().userCustomerName;
        // equals is called on the session strings, so both must be non-null here. Both fields have
        // to match: the same nickname with a different customer name takes the other-user branch.
        if (currentNickname.equals(response.getNiName()) && currentCustomerName.equals(response.getUserCustomerName())) {
            Intent intent = new Intent(adapter.context, PersonDongTanActivity2.class);
            intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
            intent.putExtra("othersName", UserSession.getInstance().nickName);
            intent.putExtra("headimg", UserSession.getInstance().headImg);
            intent.putExtra("bgImg", UserSession.getInstance().bgImg);
            adapter.context.startActivity(intent);
        } else {
            // This is written before the login check, so the adapter keeps the id even when the
            // login dialog is shown. FriendRequestHandler later reads this same field when it
            // opens its dialogs.
            adapter.placeholder = response.getShouCangedUserCustomerId();
            if (MChatApplication.getInstance().isLogin) {
                Intent intent = new Intent(adapter.context, PersonanInformationActivity.class);
                intent.putExtra("othersId", adapter.placeholder);
                intent.putExtra("niName", response.getNiName());
                intent.putExtra("othersName", response.getUserCustomerName());
                intent.putExtra("HeadImg", response.getHeadImg());

                adapter.context.startActivity(intent);
            } else {
                // The cast requires the adapter's context to be an Activity; any other Context
                // throws ClassCastException here.
                AppHelper.showDefaultLoginDialog((Activity) adapter.context);

            }
        }
    }
}
