/*
 * Opens the screen for a tapped conversation row in MessageFragment, choosing the target by the
 * row map's type value. Types 3 and 1 open the group chat, and 8 marks the sender's messages read
 * and opens the new-friend list. Type 7 does nothing, and any other type opens a one-to-one chat.
 * The tapped view and openedAdminChat are set on every tap, even one that opens nothing, and the
 * row map is kept on the fragment as extraData.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.activity.NewFriendActivity;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.utils.UserSession;

import java.util.Map;

class MessageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.itemView = view;
        fragment.openedAdminChat = true;
        // A null row starts nothing, but the fields set above keep their new values.
        if(parent.getItemAtPosition(position) != null)
        {
            fragment.extraData = (Map)parent.getItemAtPosition(position);
            if("3".equals(fragment.extraData.get("type")) || "1".equals(fragment.extraData.get("type")))
            {
                Intent intent = new Intent(fragment.getActivity(), GroupMessageActivity.class);
                intent.putExtra("GroupID", (String)fragment.extraData.get("sendername"));
                intent.putExtra("GroupName", (String)fragment.extraData.get("name"));
                intent.putExtra("title", (String)fragment.extraData.get("title"));
                // UserType is looked up in the local group table by the session user id and the
                // group id in sendername; the lookup must return a group, since its usertype is
                // read directly.
                intent.putExtra("UserType", GroupDBManager.getManager().queryGroup_Cathy(UserSession.getInstance().userCustomerId, (String)fragment.extraData.get("sendername")).usertype);
                intent.putExtra("GroupLogo", (String)fragment.extraData.get("headimg"));
                intent.putExtra("type", (String)fragment.extraData.get("type"));
                fragment.getActivity().startActivity(intent);
            } else
            if(!((String)fragment.extraData.get("type")).equals("7"))
            {
                if(((String)fragment.extraData.get("type")).equals("8"))
                {
                    // All messages from that sender are marked read before the new-friend screen
                    // opens.
                    MessageDBManager.getManager().readBySender((String)fragment.extraData.get("sendername"));
                    Intent intent1 = new Intent(fragment.getActivity(), NewFriendActivity.class);
                    intent1.putExtra("type", (String)fragment.extraData.get("type"));
                    fragment.startActivity(intent1);
                } else
                if(position >= 0)
                {
                    // Any other type opens a direct chat with the sender named in sendername.
                    Intent intent2 = new Intent(fragment.getActivity(), ChatFriendMessageActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("othersId", (String)fragment.extraData.get("sendername"));
                    intent2.putExtra("othersName", (String)fragment.extraData.get("name"));
                    intent2.putExtra("headimg", (String)fragment.extraData.get("headimg"));
                    intent2.putExtra("from", "messageFragment");
                    // UserCustomerId is passed only when the row's user differs from the logged-in
                    // user; a row whose usercustomerid equals the session id omits the extra.
                    if(fragment.extraData.get("usercustomerid") != null && !((String)fragment.extraData.get("usercustomerid")).equals(UserSession.getInstance().userCustomerId))
                        intent2.putExtra("UserCustomerId", (String)fragment.extraData.get("usercustomerid"));
                    intent2.putExtra("AccountID", (String)fragment.extraData.get("receivercustomerid"));
                    intent2.putExtra("Company", (String)fragment.extraData.get("CompanyName"));
                    intent2.putExtra("BgImgUrl", "");
                    intent2.putExtra("IsGuanZhued", "1");
                    intent2.putExtra("isFromGuanzhu", "0");
                    // A name ending in the somai_tool string resource forces type "2"; an empty
                    // name or any other name passes the row's own type.
                    if(!StringUtils.isEmpty(fragment.extraData.get("name")))
                    {
                        if(((String)fragment.extraData.get("name")).endsWith(fragment.getString(R.string.somai_tool)))
                            intent2.putExtra("type", "2");
                        else
                            intent2.putExtra("type", (String)fragment.extraData.get("type"));
                    } else
                    {
                        intent2.putExtra("type", (String)fragment.extraData.get("type"));
                    }
                    fragment.startActivity(intent2);
                }
            }
        }
    }
}
