/*
 * Routes a click on an entry of another user's collection, using the same steps as
 * OtherCollectClickListener. If the entry matches the session user on both nickname and customer
 * name, it opens the own-activity page with the session's id, nickname, head image and background
 * image. Any other entry has its user id stored in the adapter's placeholder. That user's
 * information page opens when the app is logged in, and the default login dialog opens otherwise.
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

class OtherCollectClickListenerAlt implements View.OnClickListener {
    final MyCollectionAdapter adapter;
    final OtherCollectResponse response;

    OtherCollectClickListenerAlt(MyCollectionAdapter adapter, OtherCollectResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        String currentNickname = UserSession.getInstance().nickName;
        String currentCustomerName = UserSession.getInstance().userCustomerName;
        // The session nickname and customer name must be non-null, because equals is called on
        // them. A partial match, such as the nickname alone, counts as another user.
        if (currentNickname.equals(response.getNiName()) && currentCustomerName.equals(response.getUserCustomerName())) {
            Intent intent = new Intent(adapter.context, PersonDongTanActivity2.class);
            intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
            intent.putExtra("othersName", UserSession.getInstance().nickName);
            intent.putExtra("headimg", UserSession.getInstance().headImg);
            intent.putExtra("bgImg", UserSession.getInstance().bgImg);
            adapter.context.startActivity(intent);
        } else {
            // The id is stored even when the login dialog follows, so adapter.placeholder always
            // reflects the last other-user entry clicked, and FriendRequestHandler reads that
            // field.
            adapter.placeholder = response.getShouCangedUserCustomerId();
            if (MChatApplication.getInstance().isLogin) {
                Intent intent = new Intent(adapter.context, PersonanInformationActivity.class);
                intent.putExtra("othersId", adapter.placeholder);
                intent.putExtra("niName", response.getNiName());
                intent.putExtra("othersName", response.getUserCustomerName());
                intent.putExtra("HeadImg", response.getHeadImg());
                adapter.context.startActivity(intent);
            } else {
                // The adapter's context must be an Activity for this cast to succeed; otherwise
                // ClassCastException is thrown.
                AppHelper.showDefaultLoginDialog((Activity) adapter.context);
            }
        }
    }
}
