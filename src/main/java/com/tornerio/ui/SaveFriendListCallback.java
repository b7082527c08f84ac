/*
 * Replaces the locally stored friend list with the list the server returns, then refreshes the
 * unread count and reloads the fragment's friends. The local list is deleted first, so a null or
 * empty reply leaves no friends saved. A network error shows a timeout toast and keeps the old
 * list.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;

import java.util.List;

   class SaveFriendListCallback extends HttpCallback {
        final BusinessFragment fragment;

        SaveFriendListCallback(BusinessFragment browsefragment) {
            // The anonymous TypeReference subclass keeps List<Friend> at runtime, so the reply
            // parses into Friend objects rather than untyped JSON.
            super(new TypeReference<List<Friend>>() {}.getType());
            this.fragment = browsefragment;
        }

        @Override
        public void onError() {
            Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Object data) {
            List<Friend> list = ((List<Friend>) data);
            replaceFriendList(list);
        }

        public void replaceFriendList(List<Friend> list)
        {
            FriendDBManager.getManager().delFriendList();

            if(list!=null && list.size()>0) {
                for (Friend friend:list) {
                    // Each server-named field is copied into account, icon, name and motto before
                    // saving. motto takes BackName.
                    friend.account = friend.UserCustomerName;
                    friend.icon = friend.HeadImg;
                    friend.name = friend.niName;
                    friend.motto = friend.BackName;
                }
                FriendDBManager.getManager().saveFriends(list);
            }
            fragment.refreshUnreadCount();
            fragment.loadFriends();
        }
    }
