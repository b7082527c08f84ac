/*
 * Handles the server's reply to deleting a friend from the contacts fragment. A result of "1" or
 * "0" removes the entry at the fragment's index from sortedContacts. It also deletes the friend
 * and that sender's messages and requests from the local databases, keyed by filterText, then
 * flags MessageFragment for refresh and redraws the list. Any other reply is ignored, and a
 * network error shows a timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;

    class DeleteFriendCallback extends HttpCallback{
        final BusinessFragment fragment;

        DeleteFriendCallback(BusinessFragment browseFragment) {
            super();
            this.fragment = browseFragment;
        }

        @Override
        public void onError() {
            Toast.makeText(fragment.getActivity(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Object data) {
            handleDeleteResult((String) data);
        }

        //handle result
        public void handleDeleteResult(String result)
        {
            if (("1".equals(result)) ||  ("0".equals(result))) {

                // index and filterText must already identify the deleted contact when the reply
                // arrives. The list removal is skipped when sortedContacts is null or empty, but
                // the database deletes still run.
                if(fragment.sortedContacts!=null && fragment.sortedContacts.size()>0){
                    fragment.sortedContacts.remove(fragment.index);
                }
                FriendDBManager.getManager().deleteFriend(fragment.filterText);
                MessageDBManager.getManager().deleteBySender(fragment.filterText);
                RequestMessageDBManager.getManager().deleteBySender(fragment.filterText);
                // A static flag on MessageFragment is set here; this callback makes no direct call
                // to that fragment.
                MessageFragment.needRefresh = true;
                fragment.contactsAdapter.notifyDataSetChanged();

            }
        }

    }
