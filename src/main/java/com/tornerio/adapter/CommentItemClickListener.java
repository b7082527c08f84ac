package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.ZhaopianqiangMainActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

/**
 * Handles head-image clicks in the comment list.
 */
class CommentItemClickListener implements View.OnClickListener {
    final  CommentListAdapter adapter;
    final  int position;

    CommentItemClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * If the user is not logged in, a login dialog is shown. The adapter's context must then be a
     * ZhaopianqiangMainActivity, or the cast fails.
     */
    @Override
    public void onClick(View v) {
        if (!MChatApplication.getInstance().isLogin) {
            AppHelper.showLoginDialog((ZhaopianqiangMainActivity) adapter.context, adapter.context.getString(R.string.string_login_tip));
        } else if (UserSession.getInstance().userCustomerId != null && !UserSession.getInstance().userCustomerId.equals(adapter.items.get(position).get("UserCustomerId"))) {
            adapter.pendingUserId = adapter.items.get(position).get("UserCustomerId");
            Intent intent = new Intent(adapter.context, PersonanInformationActivity.class);
            intent.putExtra("othersId", adapter.items.get(position).get("UserCustomerId"));
            intent.putExtra("othersName", adapter.items.get(position).get("UserCustomerName"));
            intent.putExtra("HeadImg", adapter.items.get(position).get("HeadImg"));
            intent.putExtra("niName", adapter.items.get(position).get("niName"));
            adapter.context.startActivity(intent);
        } else if (UserSession.getInstance().userCustomerId != null && UserSession.getInstance().userCustomerId.equals(adapter.items.get(position).get("UserCustomerId"))) {
            Intent intent = new Intent(adapter.context, PersonDongTanActivity2.class);
            intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
            intent.putExtra("othersName", UserSession.getInstance().userCustomerName);
            intent.putExtra("headimg", UserSession.getInstance().headImg);
            intent.putExtra("bgImg", UserSession.getInstance().bgImg);
            adapter.context.startActivity(intent);

        }
    }
}
