package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.activity.GroupSpaceMainActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Forwarding against the servers' stand-in: a message of a chat is forwarded to another friend, picked
 * from the friends list and confirmed in the send popup; the chat server takes it for that friend.
 * A circle's message is forwarded so too, after a post to the circle's space, whose notice the
 * circle's chat sends when it is back: one send for the forward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ShareToFriendTest {

    /**
     * Created before each test and stopped after it, so no server rows carry from one test to the
     * next.
     */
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
        // Makes 901 the signed-in user, so the chats below send as that account.
        CirclesTest.be("901", "13900000901", "老王");
        Friend friend = new Friend();
        friend.account = "13900000903";
        friend.UsercustomerId = "903";
        friend.name = "Zhang";
        // Only one friend is stored, so the share list has a single row; the first row after the
        // headers is the one whose account the forward must reach.
        FriendDBManager.getManager().saveFriends(new ArrayList<Friend>(Arrays.asList(friend)));
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class);
        toChat.putExtra("othersId", "13900000902");
        toChat.putExtra("othersName", "小李");
        ChatFriendMessageActivity chat = Robolectric.buildActivity(ChatFriendMessageActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("本周煤价每吨820元");
        chat.findViewById(R.id.sendMessageButton).performClick();
        // Read once and checked again later, so the asserts rely on this list growing as the chat
        // server stores each send: index 0 is the chat message, 1 its forward, 2 the circle
        // notice, 3 the circle text, 4 that text's forward.
        List<JSONObject> sent = standIn.server.store.table("messages");
        CirclesTest.await(() -> sent.size() == 1);

        Intent toShare = new Intent(RuntimeEnvironment.getApplication(), MyFridendListOfShareActivity.class);
        toShare.putExtra("type", "2");
        // The stored row's Id is what the share screen is told to forward; the same intent is
        // reused for the circle message with only gid changed.
        toShare.putExtra("gid", sent.get(0).getString("Id"));
        MyFridendListOfShareActivity share = Robolectric.buildActivity(MyFridendListOfShareActivity.class, toShare).setup().get();
        ListView friends = (ListView) share.findViewById(R.id.contacts_list_view);
        // Data rows come after any header views, so the first friend sits at the header count; no
        // view is passed, so the click handler gets only the position.
        friends.performItemClick(null, friends.getHeaderViewsCount(), 0);
        // The send button lives in the latest popup the app showed, which the friend click opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_to_friend_popuwindow_rlsend).performClick();
        // Two rows now: the original and its forward.
        CirclesTest.await(() -> sent.size() == 2);

        assertEquals("13900000903", sent.get(1).getString("receiver"));
        // Compared trimmed, so only the text itself has to match the original.
        assertEquals("本周煤价每吨820元", sent.get(1).getString("content").trim());

        // a circle's message: the 动态 posted from the circle's space goes out when its chat is back,
        // and forwarding the circle's text to the friend is one send
        GroupBusiness business = Robolectric.buildActivity(GroupBusiness.class).setup().get();
        // The title bar's right action leads on to circle creation.
        business.findViewById(R.id.title_right_tv).performClick();
        CreateGroupActivity create = CirclesTest.next(business, CreateGroupActivity.class);
        ((EditText) create.findViewById(R.id.groupname)).setText("晋煤商圈");
        create.findViewById(R.id.title_right_tv).performClick();
        // The creation work is handed to a started service, which is run here; the create screen
        // finishes only after that.
        CirclesTest.runStartedService();
        CirclesTest.await(create::isFinishing);
        // The new circle's id comes back in the result intent; it addresses the circle chat and is
        // later the notice's receiver.
        String groupId = shadowOf(create).getResultIntent().getStringExtra("GroupID");
        Intent toCircle = new Intent(RuntimeEnvironment.getApplication(), GroupMessageActivity.class)
                .putExtra("GroupID", groupId).putExtra("GroupName", "晋煤商圈").putExtra("UserType", "1");
        ActivityController<GroupMessageActivity> circle = Robolectric.buildActivity(GroupMessageActivity.class, toCircle).setup();
        new File(Constant.CACHE_DIR).mkdirs(); // as on a phone: the app's cache folder is there
        circle.get().findViewById(R.id.TOP_RIGHT_IMAGEBUTTON).performClick();
        // Paused and stopped as when the space screen covers the chat, so its later restart is
        // what brings it back.
        circle.pause().stop();
        GroupSpaceMainActivity space = CirclesTest.next(circle.get(), GroupSpaceMainActivity.class);
        space.findViewById(R.id.TOP_RIGHT_BUTTON).performClick();
        // Kept so the publish screen's result can be delivered to the space as the answer to this
        // very request.
        Intent toPublish = shadowOf(space).peekNextStartedActivity();
        Dynamic_Publishing_Group publish = CirclesTest.next(space, Dynamic_Publishing_Group.class);
        ((EditText) publish.findViewById(R.id.dynamic_publishing_group_publish_content)).setText("新到一批优质块煤");
        publish.findViewById(R.id.title_right_tv).performClick();
        // Robolectric routes no result from one activity to another, so the publish result is
        // handed to the space by hand.
        shadowOf(space).receiveResult(toPublish, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        CirclesTest.runStartedService();
        // Waits for the chat's refresh flag before bringing the chat back.
        CirclesTest.await(() -> GroupMessageActivity.messageRefresh);
        // Only after the restart and resume is the third send, the notice, expected.
        circle.restart().resume();
        CirclesTest.await(() -> sent.size() == 3);
        assertEquals(groupId, sent.get(2).getString("receiver"));
        // The notice's content is itself JSON, and its infotype field is read from that.
        assertEquals("1", JSONObject.parseObject(sent.get(2).getString("content")).getString("infotype"));
        assertEquals("", sent.get(2).getString("file")); // a post with no picture names no file
        // the notice's heading says what its tap opens: the circle's posts
        assertTrue(SignedIn.tap(circle.get().getWindow().getDecorView(), "商圈动态"));
        assertEquals(GroupDongTanListAvtivity.class.getName(), shadowOf(circle.get()).getNextStartedActivity().getComponent().getClassName());

        ((EditText) circle.get().findViewById(R.id.messageEditText)).setText("块煤每吨900元");
        circle.get().findViewById(R.id.sendMessageButton).performClick();
        CirclesTest.await(() -> sent.size() == 4);
        circle.pause().stop();
        // Same intent with a new gid: row 3 is the circle text just sent.
        toShare.putExtra("gid", sent.get(3).getString("Id"));
        share = Robolectric.buildActivity(MyFridendListOfShareActivity.class, toShare).setup().get();
        friends = (ListView) share.findViewById(R.id.contacts_list_view);
        friends.performItemClick(null, friends.getHeaderViewsCount(), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_to_friend_popuwindow_rlsend).performClick();
        // The chat is brought back after the forward, so any notice it sent again on return would
        // show up as an extra row.
        circle.restart().resume();
        // A fixed two-second wait, not a wait for a count, so an extra send after the restart is
        // caught: exactly five rows must remain.
        long settled = System.currentTimeMillis() + 2000;
        CirclesTest.await(() -> System.currentTimeMillis() > settled);
        assertEquals(5, sent.size());
        assertEquals("13900000903", sent.get(4).getString("receiver"));
        assertEquals("块煤每吨900元", sent.get(4).getString("content").trim());
    }
}
