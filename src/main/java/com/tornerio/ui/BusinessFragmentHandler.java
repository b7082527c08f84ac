/*
 * Handles messages posted to the contacts fragment by their what code. Code 0 reloads friends and
 * groups, and 10 refreshes the unread count. Code 111 rebuilds the fragment's current group from a
 * string array and redraws the group list. Code 3002 reloads friend details, and any other code
 * does nothing.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.galvanix.ichat.bean.Group;

    class BusinessFragmentHandler extends Handler
	{
        final BusinessFragment fragment;

        BusinessFragmentHandler(BusinessFragment browsefragment)
        {
            super();
            this.fragment = browsefragment;
        }

        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            switch(message.what)
            {
            default:
                break;

            case 0:
                fragment.loadFriends();
                fragment.loadGroups();
                break;

                case 10:
                    fragment.refreshUnreadCount();
                    break;

                case 111:

                    // obj must be a String[] with at least three entries: index 1 is the group id,
                    // index 2 its name and the optional index 3 its logo. Index 0 is not read. For
                    // example, {"a", "42", "Team"} gives group 42 named Team with logo "".
                    String[] content = (String[]) message.obj;
                    fragment.group = new Group();
                    fragment.group.groupid   =  content[1];
                    fragment.group.groupname =  content[2];
                    if(content.length > 3)
                    {
                        fragment.group.grouplogo =  content[3];
                    } else {
                        fragment.group.grouplogo = "";
                    }
                    fragment.groupAdapter.notifyDataSetChanged();
                    break;

                case 3002:
                    fragment.loadFriendDetail();
                    break;


         }
    }
}
