/*
 * Routes taps on the user info menu list to screens. A user who is not logged in is sent to login,
 * whatever row was tapped. Row 0 opens the profile page. Later rows map through
 * fragment.menuItems, offset by one, and a switch on navigationType picks the target activity and
 * its extras. The myWshop entry goes through fragment.showDialog and openWshop instead of starting
 * an activity here.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornerio.ui.Account_Management_New_One_Activity;
import com.tornerio.ui.CompanyProductList;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.ProductCategoryActivity;
import com.tornerio.ui.navigationDrawer.NavigationItem;
import com.tornerio.ui.titlebar.CompanyAccountSetupActivity;
import com.tornerio.ui.titlebar.MyCollectionActivity;
import com.tornerio.ui.titlebar.MyInfomationActivity;
import com.tornerio.ui.titlebar.MyInfosetupActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class MyUserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final MyUserInfoFragment fragment;

    MyUserInfoItemClickListener(MyUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This check comes before the position check, so every row, including row 0, redirects to
        // login while isLogin is false.
        if (!MChatApplication.getInstance().isLogin) {
            Intent intent = new Intent(fragment.getActivity(), LoginNewActivity.class);
            fragment.startActivity(intent);
            return;
        }


        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), MyInfomationActivity.class);
            // The extra "args" is set to "setting", and the user's background image is passed from
            // UserSession.
            intent.putExtra("args", "setting");
            intent.putExtra("backgroundImg", UserSession.getInstance().bgImg);
            fragment.startActivity(intent);
        } else if (position > 0) {
            // Row 0 is the profile entry, so the menu list is shifted by one; for example,
            // position 1 reads menuItems.get(0) and position 3 reads menuItems.get(2).
            NavigationItem item = fragment.menuItems.get(position - 1);
            Intent intent = new Intent();
            switch (item.navigationType) {
                case myProduct:
                    intent.setClass(fragment.getActivity(), CompanyProductList.class);
                    // The product list gets the company name, account id and customer id from
                    // UserSession, plus fixed string flags ("0" and "1") for the list's options.
                    intent.putExtra("companyName", UserSession.getInstance().companyName);
                    intent.putExtra("AccountID", UserSession.getInstance().accountId);
                    intent.putExtra("hasHongdian", "0");
                    intent.putExtra("infoType", "1");
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("iscomfromMy", "1");
                    intent.putExtra("from", "1");
                    // FLAG_ACTIVITY_NEW_TASK is set only for this entry; the other entries start
                    // their screens without extra flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                    break;
                case myWshop:
                    boolean isOpen = fragment.settings
                            .getBoolean("WShopIsOpen" + UserSession.getInstance().userCustomerId, false);

                    // The progress dialog is shown first so that it is up while openWshop(true)
                    // runs.
                    fragment.showDialog("进入微店中", true);
                    fragment.openWshop(true);
                    break;
                case myCollection:
                    intent.setClass(fragment.getActivity(), MyCollectionActivity.class);
                    fragment.startActivity(intent);
                    break;
                case myAccount:
                    intent.setClass(fragment.getActivity(), Account_Management_New_One_Activity.class);
                    fragment.startActivity(intent);
                    break;
                case myPublishProduct:
                    // Publishing is gated by the profile check: an incomplete profile shows a
                    // dialog asking the user to complete it first, and the product category screen
                    // is not opened.
                    if (UserProfileChecker.getInstance().isProfileIncomplete()) {
                        AppHelper.showCompleteProfileDialog(fragment.getActivity(), "请先完善资料");
                    } else {
                        intent.setClass(fragment.getActivity(), ProductCategoryActivity.class);
                        fragment.startActivity(intent);
                    }
                    break;

                case companySetting:
                    intent.setClass(fragment.getActivity(), CompanyAccountSetupActivity.class);
                    fragment.startActivity(intent);
                    break;
                case mySettings:
                    intent.setClass(fragment.getActivity(), MyInfosetupActivity.class);
                    fragment.startActivity(intent);
                    break;
                // Navigation types not listed here do nothing on tap.
                default:
                    break;
            }
        }

    }
}
