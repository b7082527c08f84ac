/*
 * Opens a profile for a tapped avatar. A guest gets the login dialog. The entry is read from the
 * activity's sortedCommentList at the captured position, not from the adapter's own items, so the
 * adapter must be built on a list whose indices match sortedCommentList. Another user's entry sets
 * tempText to their id and opens the information page. The signed-in user's own entry opens the
 * personal page with UserSession data.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;

class LikeAvatarClickListener implements View.OnClickListener {
    final LikeAvatarAdapter adapter;
    final int position;

    LikeAvatarClickListener(LikeAvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (!MChatApplication.getInstance().isLogin) {
            // activity.context is cast to ZhaopianqiangMainActivity here, so that context must be
            // the activity itself.
            AppHelper.showLoginDialog(((ZhaopianqiangMainActivity) adapter.activity.context),
                    adapter.activity.context
                            .getString(R.string.string_login_tip));
            return;
        }

        // Both branches require a non-null session id, so with a null id the tap does nothing.
        if (UserSession.getInstance().userCustomerId != null
                && !UserSession.getInstance().userCustomerId
                .equals(adapter.activity.sortedCommentList.get(position)
                        .get("UserCustomerId"))) {

            // tempText keeps the tapped user's id on the activity after the information page
            // opens.
            adapter.activity.tempText = adapter.activity.sortedCommentList
                    .get(position).get("UserCustomerId");

            Intent intent = new Intent(adapter.activity.context,
                    PersonanInformationActivity.class);
            intent.putExtra("othersId",
                    adapter.activity.sortedCommentList
                            .get(position).get("UserCustomerId"));
            intent.putExtra("othersName",
                    adapter.activity.sortedCommentList
                            .get(position).get("UserCustomerName"));
            intent.putExtra(
                    "HeadImg",
                    adapter.activity.sortedCommentList
                            .get(position).get("HeadImg"));
            intent.putExtra(
                    "niName",
                    adapter.activity.sortedCommentList
                            .get(position).get("niName"));
            adapter.activity.context.startActivity(intent);

        } else if (UserSession.getInstance().userCustomerId != null
                && UserSession.getInstance().userCustomerId
                .equals(adapter.activity.sortedCommentList
                        .get(position).get("UserCustomerId"))) {

            Intent intent = new Intent(adapter.activity.context,
                    PersonDongTanActivity2.class);
            intent.putExtra("UserCustomerId",
                    UserSession.getInstance().userCustomerId);
            intent.putExtra("othersName",
                    UserSession.getInstance().nickName);
            intent.putExtra("headimg",
                    UserSession.getInstance().headImg);
            intent.putExtra("bgImg",
                    UserSession.getInstance().bgImg);
            adapter.activity.context.startActivity(intent);
        }
    }
}
