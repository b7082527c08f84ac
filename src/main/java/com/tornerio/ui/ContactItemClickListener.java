/*
 * Opens a chat with the contact tapped in the fragment's contact list. The tapped SortModel
 * supplies the other party's account, display name, optional remark name, avatar and customer id.
 * These go to ChatFriendMessageActivity as extras. A null item only logs a warning.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.bean.SortModel;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.util.StringUtils;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{
	final BusinessFragment fragment;

	ContactItemClickListener(BusinessFragment browsefragment) {
        super();
        this.fragment = browsefragment;
    }

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        SortModel sortModel = (SortModel)adapterview.getItemAtPosition(position);
        if (sortModel == null)
            Logger.warn("yyc", "sortModel is null");
        else {
            Intent intent = new Intent();
            intent.setClass(fragment.activity, ChatFriendMessageActivity.class);
            // An existing chat screen already on the task's back stack is reused instead of
            // stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The account name is trimmed for othersId but sent untrimmed as AccountID and as the
            // fallback othersName. trim throws if the name is null.
            intent.putExtra("othersId", sortModel.getUserCustomerName().trim());
            String nickname = sortModel.getNiName();
            String backname = sortModel.getBackName();

            // backname is added only when it is non-empty, so the chat screen finds no extra at
            // all rather than an empty one.
            if(StringUtils.isNotEmpty(backname)){
                intent.putExtra("backname", backname);
            }

            // The fallback to the account name applies only to null. An empty nickname is passed
            // through as it is.
            if (nickname != null) {
                intent.putExtra("othersName", nickname);

            } else {
                intent.putExtra("othersName", sortModel.getUserCustomerName());
            }

            intent.putExtra("headimg", sortModel.getHeadImg());
            intent.putExtra("UserCustomerId", sortModel.getUserCustomerId());
            intent.putExtra("BgImgUrl", "");
            // These extras are fixed for every contact: IsGuanZhued "1" and isFromGuanzhu "0",
            // with empty BgImgUrl and Company.
            intent.putExtra("IsGuanZhued", "1");
            intent.putExtra("AccountID", sortModel.getUserCustomerName());
            intent.putExtra("Company","");
            intent.putExtra("isFromGuanzhu", "0");
            fragment.activity.startActivity(intent);
        }
    }
}
