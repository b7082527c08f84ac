/*
 * Opens a profile when the post header is tapped. Nothing happens while photoList is empty, and a
 * guest gets the login dialog. If the first photoList entry belongs to the signed-in user, the
 * personal page opens with UserSession data. Otherwise the poster's information page opens with
 * fields read from that entry.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;

import java.util.Map;

class HeaderClickListener implements View.OnClickListener {
    final ZhaopianqiangMainActivity activity;

    HeaderClickListener(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The entry at index 0 describes the post's author, so at least one entry is required
        // before it is read.
        if (activity.photoList.size() == 0) {
            return;
        }

        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog(activity,
                    activity.getString(R.string.string_login_tip));
            return;
        } else {
            Intent intent;
            // A null session id never matches, so such a user always gets the information page,
            // even for their own post.
            if (UserSession.getInstance().userCustomerId != null
                    && UserSession.getInstance().userCustomerId
                    .equals(activity.photoList.get(0)
                            .get("UserCustomerId"))) {

                intent = new Intent(activity.context,
                        PersonDongTanActivity2.class);

                intent.putExtra("UserCustomerId",
                        UserSession.getInstance().userCustomerId);
                intent.putExtra("othersName",
                        UserSession.getInstance().nickName);
                intent.putExtra("headimg",
                        UserSession.getInstance().headImg);
                intent.putExtra("bgImg",
                        UserSession.getInstance().bgImg);

            } else {
                Map<String, String> poster = activity.photoList
                        .get(0);
                intent = new Intent(activity.context,
                        PersonanInformationActivity.class);
                intent.putExtra("othersId",
                        poster.get("UserCustomerId"));
                intent.putExtra("othersName",
                        poster.get("UserCustomerName"));
                intent.putExtra("niName", poster.get("niName"));
                // These extras are sent as empty strings, so the target screen reads "" for them
                // rather than null.
                intent.putExtra("BgImgUrl", "");
                intent.putExtra("HeadImg", poster.get("HeadImg"));
                intent.putExtra("AccountName", "");
                intent.putExtra("AccountID", "");
                intent.putExtra("Company", "");
                intent.putExtra("CompanyLogoUrl", "");
                intent.putExtra("ProductCount", "");
                intent.putExtra("CaiGouCount", "");
                intent.putExtra("JobCount", "");
                intent.putExtra("ZiZhiCount", "");
                intent.putExtra("UserCustomerId",
                        poster.get("UserCustomerId"));
            }
            activity.context.startActivity(intent);
        }

    }
}
