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

	/**
	 * Opens the friend chat screen for the tapped contact. A null item only logs a warning and
	 * starts nothing.
	 */
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long paramLong)
    {
        SortModel localSortModel = (SortModel)adapterview.getItemAtPosition(position);
        if (localSortModel == null)
            Logger.warn("yyc", "sortModel is null");
        else {
            Intent localIntent = new Intent();
            localIntent.setClass(fragment.activity, ChatFriendMessageActivity.class);
            // An existing chat screen already on the task's back stack is reused instead of
            // stacked again.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The account name is trimmed here, while "AccountID" and the fallback "othersName"
            // below send it untrimmed.
            localIntent.putExtra("othersId", localSortModel.getUserCustomerName().trim());
            String str = localSortModel.getNiName();
            String backname = localSortModel.getBackName();

            // "backname" is left out entirely when empty, so the receiver sees it as absent rather
            // than blank.
            if(StringUtils.isNotEmpty(backname)){
                localIntent.putExtra("backname", backname);
            }

            // Only null falls back to the account name; an empty nickname is sent as it is.
            if (str != null) {
                localIntent.putExtra("othersName", str);

            } else {
                localIntent.putExtra("othersName", localSortModel.getUserCustomerName());
            }

            localIntent.putExtra("headimg", localSortModel.getHeadImg());
            localIntent.putExtra("UserCustomerId", localSortModel.getUserCustomerId());
            localIntent.putExtra("BgImgUrl", "");
            localIntent.putExtra("IsGuanZhued", "1");
            localIntent.putExtra("AccountID", localSortModel.getUserCustomerName());
            localIntent.putExtra("Company","");
            localIntent.putExtra("isFromGuanzhu", "0");
            fragment.activity.startActivity(localIntent);
        }
    }
}
