/*
 * Handles the reply to a friend-list request made during login, through the parsed result that
 * onSuccess hands to handleFriendList. That method clears the stored friends, copies each friend's
 * server fields onto its display fields and saves the list. It then reads the login activity's
 * entity to choose between opening MainActivity and opening BindAccountActivity. It shares the
 * activity's editor, progressDialog and request parameters, so it must run after the activity has
 * set them.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.TypeReference;
import android.content.Intent;
import android.widget.Toast;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.Md5Util;

import java.util.Iterator;
import java.util.List;

class LoginFriendListCallback extends HttpCallback {

    final LoginNewActivity activity;

    LoginFriendListCallback(LoginNewActivity activity) {
        // The anonymous TypeReference subclass keeps the full List<Friend> generic type, which is
        // passed to the base class.
        super(new TypeReference<List<Friend>>() {}.getType());
        this.activity = activity;
    }

    public void handleFriendList(List<Friend> list)
    {
        // The delete runs before the null-or-empty check, so a null or empty list leaves no stored
        // friends at all.
        if(FriendDBManager.getManager() != null)
            FriendDBManager.getManager().delFriendList();
        if(list != null && list.size() > 0)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                Friend friend = (Friend)iterator.next();
                // Copies in place, so the saved Friend objects hold both the server values and the
                // display fields.
                friend.account = friend.UserCustomerName;
                friend.icon = friend.HeadImg;
                friend.name = friend.niName;
                friend.motto = friend.BackName;
            }

            if(FriendDBManager.getManager() != null)
                FriendDBManager.getManager().saveFriends(list);
        }
        activity.editor.putString("guanbi", "1");
        activity.editor.commit();
        // Constant-first equals keeps a null TempValue1 from throwing; any value other than "1"
        // takes the bind branch.
        if("1".equals(activity.entity.TempValue1))
        {
            MessageFragment.needRefresh = true;
            BusinessFragment.needRefresh = true;
            AppState.loggedIn = true;
            // Stores the uppercase MD5 of the submitted password, and only on this branch.
            activity.editor.putString("password", Md5Util.md5Upper(activity.myparm.get("Password")));
            activity.editor.commit();
            Intent intent = new Intent(activity, MainActivity.class);
            MChatApplication.getInstance().isActivity = activity.isActivity;
            if(activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            activity.startActivity(intent);
            MChatApplication.finishLoginActivity();
            activity.finish();
        } else
        {
            // This branch never finishes the login activity, so it stays on the back stack.
            Intent intent = new Intent(activity, BindAccountActivity.class);
            intent.putExtra("isActivity", activity.isActivity);
            intent.putExtra("types", "2");
            intent.putExtra("mobilePhone", "");
            if(activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError()
    {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result)
    {
        // This raw cast relies on the base class delivering the list type given in the
        // constructor.
        handleFriendList((List)result);
    }
}
