package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 46 against the servers' stand-in: a message of a chat is forwarded to another friend, picked
 * from the friends list and confirmed in the send popup; the chat server takes it for that friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ShareToFriendTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        CirclesTest.freshPhone();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aForwardedMessageGoesToThePickedFriend() throws Exception {
        CirclesTest.be("901", "13900000901", "老王");
        Friend friend = new Friend();
        friend.account = "13900000903";
        friend.UsercustomerId = "903";
        friend.name = "Zhang";
        FriendDBManager.getManager().saveFriends(new ArrayList<Friend>(Arrays.asList(friend)));
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class);
        toChat.putExtra("othersId", "13900000902");
        toChat.putExtra("othersName", "小李");
        ChatFriendMessageActivity chat = Robolectric.buildActivity(ChatFriendMessageActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("本周煤价每吨820元");
        chat.findViewById(R.id.sendMessageButton).performClick();
        List<JSONObject> sent = standIn.server.store.table("messages");
        CirclesTest.await(() -> sent.size() == 1);

        Intent toShare = new Intent(RuntimeEnvironment.getApplication(), MyFridendListOfShareActivity.class);
        toShare.putExtra("type", "2");
        toShare.putExtra("gid", sent.get(0).getString("Id"));
        MyFridendListOfShareActivity share = Robolectric.buildActivity(MyFridendListOfShareActivity.class, toShare).setup().get();
        ListView friends = (ListView) share.findViewById(R.id.contacts_list_view);
        friends.performItemClick(null, friends.getHeaderViewsCount(), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_to_friend_popuwindow_rlsend).performClick();
        CirclesTest.await(() -> sent.size() == 2);

        assertEquals("13900000903", sent.get(1).getString("receiver"));
        assertEquals("本周煤价每吨820元", sent.get(1).getString("content").trim());
    }
}
