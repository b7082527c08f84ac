/*
 * Drives the business-circle screens end to end against the server that RunningStandIn runs. The
 * phone side is Robolectric activities and services, and the server side is `standIn.server`,
 * whose `store` tables the tests seed and then check. Each test first signs in an account with
 * `be`, then taps through screens. It follows started intents with `next` and `runStartedService`,
 * and waits for network and socket results with `await`. Static phone state survives between tests
 * in the same process, so `start` resets it before each test, and `stop` shuts the server down
 * after each one.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.activity.GroupSettingsActivity;
import com.galvanix.ichat.activity.GroupSpaceMainActivity;
import com.galvanix.ichat.activity.NewFriendActivity;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.popup.GroupMorePopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.view.PullDownView;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Business circles, against the servers' stand-in: an owner creates a circle and adds
 * a friend, a second account applies and the owner lets it in, the owner removes a member, a
 * member renames itself and leaves, and a member posts to the circle's space with a picture and
 * comments on the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CirclesTest {

    /**
     * Each account's phone number is also its login name and the key under which the server tracks
     * its socket connections; ids "601" and "602" pair with these two phones throughout.
     */
    static final String OWNER = "13900000601";
    static final String MEMBER = "13900000602";

    /**
     * A new instance is made for every test and stopped after it, so store rows from one test
     * never reach another.
     */
    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        // Created before the accounts are seeded, because `account` inserts into this instance's
        // store.
        standIn = new RunningStandIn();
        // Runs before any screen is built, since the managers are process-wide singletons and
        // would otherwise carry friends, groups and messages from an earlier test.
        freshPhone();
        account("601", OWNER, "老王");
        account("602", MEMBER, "小李");
    }

    @After
    public void stop() {
        // Runs whether the test passed or failed, because JUnit calls @After methods in both
        // cases.
        standIn.stop();
    }

    /** An account as the register address keeps it. */
    private void account(String id, String phone, String name) {
        // Both id fields carry the same id and both name fields carry the phone, so lookups by
        // either id key or by phone find this one row.
        JSONObject a = new JSONObject();
        a.put("Id", id);
        a.put("UserCustomerId", id);
        a.put("UserCustomerName", phone);
        a.put("MobilePhone", phone);
        a.put("niName", name);
        a.put("HeadImg", "");
        standIn.server.store.insert("account", a);
    }

    /** A phone with nothing kept from an earlier test of this process (its tables and flags). */
    static void freshPhone() {
        FriendDBManager.getManager().delFriendList();
        MessageDBManager.getManager().deleteAll();
        GroupDBManager.getManager().deleteAll();
        GroupMemberDBManager.getManager().deleteAll();
        // Cleared so that a fresh GroupBusiness does not begin with a refresh left pending by an
        // earlier test's screens.
        GroupBusiness.needRefresh = false;
        // Drops listeners registered by earlier screens, so socket messages in this test reach
        // only this test's listeners.
        CIMConnectorManager.getCIMListeners().clear();
    }

    /** The phone's signed-in user, as the login stores it, with a complete profile. */
    static void be(String id, String phone, String name) {
        // Tests call this again mid-test to switch from one account to the other on the same
        // phone; the circle created by the owner stays in the server's store across the switch.
        UserDetail detail = new UserDetail();
        detail.UserCustomerId = id;
        detail.userCustomerName = phone;
        detail.niName = name;
        // Clears the detail table before the insert, so the previous account's detail is not left
        // beside the new one.
        UserDetailDBManager.getManager().clear();
        UserDetailDBManager.getManager().insert(detail);
        UserSession.refresh();
        User user = new User();
        user.account = phone;
        user.name = name;
        UserDBManager.getManager().insert(user);
        UserSession session = UserSession.getInstance();
        session.mobilePhone = phone;
        // This company name matches the circle name used in
        // aCompanysMemberAppliesToACompanyCircle.
        session.companyName = "宏达煤业";
        session.bigIndustryName = "能源";
        session.profession = "经理";
        session.city = "太原";
        session.mainProduct1 = "煤炭";
    }

    /**
     * Polls for up to 30 s. Each round idles the main looper so that callbacks posted by
     * background work run, then sleeps 20 ms so network threads can progress. A timeout does not
     * fail the test; it only stops waiting, so callers assert after it returns. A condition met
     * after about 100 ms returns after roughly five rounds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop, so callbacks posted by the change that satisfied the
        // condition also run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service that the screen started, as the system would. */
    static void runStartedService() throws Exception {
        // Takes the next started-service intent off the application's queue, so each call consumes
        // one start. If no service was started, `started` is null and the next line throws a
        // NullPointerException.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
        // startId 1 with flags 0, the same as a first plain start; `create` runs before
        // `startCommand` as it does in the system.
        Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the activity's next started intent, so calling this again on the same activity
        // checks the intent it started after that one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // `setup` takes the new activity through create, start and resume with the real intent, so
        // its extras are readable in onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only rows whose State is "joined" count; an applicant's "applied" row is left out. Rows keep
     * the table's order, so index 0 is the owner row that creating the circle added.
     */
    private List<JSONObject> members() {
        List<JSONObject> joined = new ArrayList<JSONObject>();
        for (JSONObject m : standIn.server.store.table("groupMembers")) {
            if ("joined".equals(m.getString("State"))) {
                joined.add(m);
            }
        }
        return joined;
    }

    /** The owner creates a circle from the circles page (a first try with no name); its id. */
    private String createCircle(GroupBusiness business, String name) throws Exception {
        // The first save is tapped with the name empty and must only show the empty-name toast;
        // the second save, made after the fields are filled, starts the service that creates the
        // circle.
        business.findViewById(R.id.title_right_tv).performClick();
        // Peeked rather than taken, so that `next` below can still consume the same intent, while
        // `toCreate` stays on hand for `receiveResult`.
        Intent toCreate = shadowOf(business).peekNextStartedActivity();
        CreateGroupActivity create = next(business, CreateGroupActivity.class);
        create.findViewById(R.id.title_right_tv).performClick();
        assertEquals("圈子名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) SignedIn.showing(create.getWindow().getDecorView(), "圈子名称")).setText(name);
        ((EditText) SignedIn.showing(create.getWindow().getDecorView(), "圈子简介")).setText("山西煤炭贸易交流");
        // the member count, which nothing fills and whose tap does nothing, shows no placeholder
        assertNull(SignedIn.showing(create.getWindow().getDecorView(), "数量"));
        create.findViewById(R.id.title_right_tv).performClick();
        // The creating request runs only when this service is run; the await then waits until the
        // screen has finished with its result.
        runStartedService();
        await(create::isFinishing);
        // Hands the result back to the circles page as the system would. Tests that add members
        // call `next(business, AddChengYuanToGroup.class)` right after this, so the page must
        // start that screen on this result.
        shadowOf(business).receiveResult(toCreate, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // The id returned here is the key the tests use to find the circle's rows in the store.
        return shadowOf(create).getResultIntent().getStringExtra("GroupID");
    }

    /**
     * The owner creates a circle and adds a friend to it, the friend that the chat's
     * message of the other's accept saved (Type101MessageHandler).
     */
    @Test
    public void aCreatedCircleHoldsItsOwnerAndTheFriendAdded() throws Exception {
        be("601", OWNER, "老王");
        // Connects before the friend request is answered, so that the server can push the accept
        // message over this socket.
        CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
        // Waits until the server has registered the socket; otherwise the accept message could go
        // out before the phone listens.
        await(() -> !standIn.server.connectionsOf(OWNER).isEmpty());
        // the other agrees to the owner's request, as its new-friends row does (NewFriendListViewAdapter)
        try (InputStream in = new URL(ApiUrls.addFriendUrl + "UserCustomerId=602&UserCustomerId1=602&UserCustomerId2=601").openStream()) {
            // Reading one byte makes the request reach the server; the response body is not
            // needed.
            in.read();
        }
        // The friend appears only once the socket message has been handled and saved, and the
        // add-members list built below needs that row.
        await(() -> FriendDBManager.getManager().queryFriend(MEMBER) != null);
        GroupBusiness business = Robolectric.buildActivity(GroupBusiness.class).setup().get();

        String groupId = createCircle(business, "晋煤商圈");

        JSONObject group = standIn.server.store.first("groups", "GroupID", groupId);
        assertEquals("晋煤商圈", group.getString("GroupName"));
        assertEquals("601", group.getString("QunZhuUserCustomerId"));
        AddChengYuanToGroup add = next(business, AddChengYuanToGroup.class);
        ListView list = add.pullDownView.getListView();
        ((CheckBox) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.checkbox)).performClick();
        add.findViewById(R.id.title_right_tv).performClick();
        await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Two joined rows: the owner from creation and the friend added here, in that order, so
        // index 1 is the friend.
        assertEquals(2, members().size());
        assertEquals(MEMBER, members().get(1).getString("UserCustomerName"));
        // Closes the socket, so the session does not stay open into the next test.
        CIMConnectorManager.closeSession();
    }

    /**
     * A second account finds the circle and applies; the owner, told by the notice that the
     * applicant's phone sent, lets it in, and the new member reads the circle's messages.
     */
    @Test
    public void anApplicantIsInTheCircleOnceTheOwnerLetsItIn() throws Exception {
        be("601", OWNER, "老王");
        // The owner creates the circle without a socket connection; only the later approval step
        // needs one.
        String groupId = createCircle(Robolectric.buildActivity(GroupBusiness.class).setup().get(), "晋煤商圈");

        be("602", MEMBER, "小李");
        GroupBusiness business = Robolectric.buildActivity(GroupBusiness.class).setup().get();
        // Waits until the recommendations hold one entry and that entry has loaded, since the list
        // can be sized before its item arrives.
        await(() -> business.recommendGroups.size() == 1 && business.recommendGroups.get(0) != null);
        ListView recommended = (ListView) business.findViewById(R.id.recom_group);
        recommended.performItemClick(null, 0, 0);
        GroupTuiJianIndustry industry = next(business, GroupTuiJianIndustry.class);
        await(() -> industry.groupList.size() == 1);
        // Item positions count header views, so the first circle sits at the header count.
        industry.listView.performItemClick(null, industry.listView.getHeaderViewsCount(), 0);
        GroupInfomationActivity info = next(industry, GroupInfomationActivity.class);
        await(() -> info.groupInfos != null && info.groupInfos.size() == 1);
        assertTrue(SignedIn.tap(info.getWindow().getDecorView(), "申请加入商圈"));
        await(() -> "申请成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // the join row gives way to the page's 成员列表, which opens the members
        assertEquals(null, SignedIn.showing(info.getWindow().getDecorView(), "申请加入商圈"));
        assertTrue(SignedIn.tap(info.getWindow().getDecorView(), "成员列表"));
        assertEquals(GroupChengYuanActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Applying must not add a joined row, so only the owner counts here.
        assertEquals(1, members().size());
        JSONObject applied = standIn.server.store.first("groupMembers", "UserCustomerId", "602");
        assertEquals("applied", applied.getString("State"));
        // The applicant's phone sends a type "8" notice to the owner, and its content carries the
        // circle id, which the owner's screen needs to approve the right circle.
        JSONObject notice = standIn.server.store.first("messages", "type", "8");
        assertEquals(OWNER, notice.getString("receiver"));
        assertTrue(notice.getString("content"), notice.getString("content").contains(groupId));

        be("601", OWNER, "老王");
        // Drops the member session's listeners before the owner reconnects on the same phone.
        CIMConnectorManager.getCIMListeners().clear();
        CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
        Intent toRequests = new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class);
        // Extra "type" carries "8", the same as the notice's type.
        toRequests.putExtra("type", "8");
        // Waits until the pushed notice is saved under "groupAdmin" before building the screen, so
        // its list has the row when it is created.
        await(() -> !MessageDBManager.getManager().queryMessage("groupAdmin").isEmpty());
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, toRequests).setup().get();
        ListView rows = (ListView) requests.findViewById(R.id.list_view_group);
        await(() -> rows.getAdapter().getCount() == 1);
        assertEquals(1, rows.getAdapter().getCount());
        // The first row's agree button sends the approval.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.request_agree).performClick();
        await(() -> members().size() == 2);
        // `applied` was fetched before the approval and is not fetched again, so this passes only
        // if the store updates that same row object.
        assertEquals("joined", applied.getString("State"));
        // Waits until the type "1" message from the owner is in the store before the owner's
        // session closes.
        await(() -> standIn.server.store.first("messages", "type", "1") != null);
        CIMConnectorManager.closeSession();

        // the new member reads the circle's messages: the owner's welcome, kept until it connects
        be("602", MEMBER, "小李");
        CIMConnectorManager.getCIMListeners().clear();
        CIMConnectorManager.getManager(RuntimeEnvironment.getApplication()).connect(standIn.host, standIn.server.socketPort());
        // The member receives the message that was kept for it only after it connects; the wait
        // ends once the phone has saved it for this circle.
        await(() -> !MessageDBManager.getManager().queryMemberMessage(groupId, 1).isEmpty());
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), GroupMessageActivity.class);
        toChat.putExtra("GroupID", groupId);
        toChat.putExtra("GroupName", "晋煤商圈");
        GroupMessageActivity chat = Robolectric.buildActivity(GroupMessageActivity.class, toChat).setup().get();
        ListView said = (ListView) chat.findViewById(R.id.chat_list);
        // Exactly one row: the owner's message, and nothing else.
        assertEquals(1, said.getAdapter().getCount());
        // a circle's chat offers no 加为商友
        assertEquals(null, SignedIn.showing(chat.getWindow().getDecorView(), "加为商友"));
        CIMConnectorManager.closeSession();
    }

    /** A member of a company that has no company circle yet applies to a company circle. */
    @Test
    public void aCompanysMemberAppliesToACompanyCircle() throws Exception {
        be("601", OWNER, "老王");
        String groupId = createCircle(Robolectric.buildActivity(GroupBusiness.class).setup().get(), "宏达煤业");
        be("602", MEMBER, "小李");
        // Set on the member's session before the page is built, so the page reads the flag when it
        // is created.
        UserSession.getInstance().isJoinCompany = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfomationActivity.class)
                .putExtra("GroupID", groupId).putExtra("GroupName", "宏达煤业").putExtra("GroupType", "企业群");
        GroupInfomationActivity info = Robolectric.buildActivity(GroupInfomationActivity.class, intent).setup().get();
        await(() -> info.groupInfos != null && info.groupInfos.size() == 1);
        assertTrue(SignedIn.tap(info.getWindow().getDecorView(), "申请加入商圈"));
        await(() -> "申请成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("applied", standIn.server.store.first("groupMembers", "UserCustomerId", "602").getString("State"));
    }

    /** The owner opens its circle's page, then its member list, and removes a member. */
    @Test
    public void theOwnerRemovesAMember() throws Exception {
        be("601", OWNER, "老王");
        // The friend is saved straight into the phone's friend table, so no socket connection is
        // needed to fill the add-members list.
        Friend friend = new Friend();
        friend.account = MEMBER;
        friend.UsercustomerId = "602";
        friend.name = "小李";
        FriendDBManager.getManager().saveFriends(new ArrayList<Friend>(Arrays.asList(friend)));
        GroupBusiness business = Robolectric.buildActivity(GroupBusiness.class).setup().get();
        String groupId = createCircle(business, "晋煤商圈");
        AddChengYuanToGroup add = next(business, AddChengYuanToGroup.class);
        ListView friends = add.pullDownView.getListView();
        ((CheckBox) friends.getAdapter().getView(friends.getHeaderViewsCount(), null, friends).findViewById(R.id.checkbox)).performClick();
        add.findViewById(R.id.title_right_tv).performClick();
        await(() -> members().size() == 2);

        // the owner finds its circle among the recommended ones; its page's member row opens the list
        GroupBusiness again = Robolectric.buildActivity(GroupBusiness.class).setup().get();
        await(() -> again.recommendGroups.size() == 1 && again.recommendGroups.get(0) != null);
        ((ListView) again.findViewById(R.id.recom_group)).performItemClick(null, 0, 0);
        GroupTuiJianIndustry industry = next(again, GroupTuiJianIndustry.class);
        await(() -> industry.groupList.size() == 1);
        industry.listView.performItemClick(null, industry.listView.getHeaderViewsCount(), 0);
        GroupInfomationActivity info = next(industry, GroupInfomationActivity.class);
        await(() -> info.groupInfos != null && info.groupInfos.size() == 1);
        // the owner is offered no 申请加入商圈; its page's 成员列表 opens the members
        assertEquals(null, SignedIn.showing(info.getWindow().getDecorView(), "申请加入商圈"));
        // Taps inside the adapter's first row view, built here, rather than searching the window.
        assertTrue(SignedIn.tap(info.groupInfoAdapter.getView(0, null, info.listView), "成员列表"));
        GroupChengYuanActivity list = next(info, GroupChengYuanActivity.class);
        await(() -> list.members.size() == 2);
        // The owner leads the list, so the member to remove is the next row.
        assertEquals("601", list.members.get(0).get("UserCustomerId"));
        // Header count plus one is the second member row; with one header that is position 2, the
        // member 602.
        int row = list.listView.getHeaderViewsCount() + 1;
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, row, 0);
        // Confirms the removal in the dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        await(() -> members().size() == 1);
        assertEquals("601", members().get(0).getString("UserCustomerId"));
    }

    /** A member renames itself in the circle, then leaves it. */
    @Test
    public void aMemberRenamesItselfAndLeaves() throws Exception {
        be("601", OWNER, "老王");
        String groupId = createCircle(Robolectric.buildActivity(GroupBusiness.class).setup().get(), "晋煤商圈");
        // The member is put straight into the store as joined with UserType "0", matching the
        // UserType extra passed to the settings screen below.
        JSONObject member = new JSONObject();
        member.put("GroupID", groupId);
        member.put("UserCustomerId", "602");
        member.put("UserCustomerName", MEMBER);
        member.put("UserType", "0");
        member.put("State", "joined");
        standIn.server.store.insert("groupMembers", member);

        be("602", MEMBER, "小李");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSettingsActivity.class);
        intent.putExtra("GroupID", groupId);
        intent.putExtra("GroupName", "晋煤商圈");
        intent.putExtra("UserType", "0");
        GroupSettingsActivity settings = Robolectric.buildActivity(GroupSettingsActivity.class, intent).setup().get();
        // the row the member taps holds the name it changes
        assertEquals(settings.findViewById(R.id.modifyNickName), settings.findViewById(R.id.nickName).getParent());
        settings.findViewById(R.id.modifyNickName).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The submit control's first child is the label whose text is checked here.
        assertEquals("确定", ((android.widget.TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.summitUpdate)).getChildAt(0)).getText().toString());
        ((EditText) dialog.findViewById(R.id.nickname_edit_text)).setText("李经理");
        dialog.findViewById(R.id.summitUpdate).performClick();
        // Polls the same object that was inserted into the store, so it sees the server's change
        // only if the store updates that row in place.
        await(() -> "李经理".equals(member.getString("UserNameInGroup")));
        assertEquals("李经理", member.getString("UserNameInGroup"));

        // The first tap asks to leave, and the dialog's confirm button carries out the leave.
        settings.findViewById(R.id.enter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        await(() -> members().size() == 1);
        assertEquals("退出生意圈成功", ShadowToast.getTextOfLatestToast());
    }

    /** The back key on a post being written asks before it drops the text. */
    @Test
    public void theBackKeyAsksBeforeAPostBeingWrittenIsDropped() throws Exception {
        be("601", OWNER, "老王");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dynamic_Publishing_Group.class).putExtra("GroupId", "1");
        Dynamic_Publishing_Group publish = Robolectric.buildActivity(Dynamic_Publishing_Group.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.dynamic_publishing_group_publish_content)).setText("新到一批优质块煤");
        // Both key-down and key-up are dispatched, as a real press of the back key does.
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With text typed, the back key must leave the screen open and show a dialog instead of
        // finishing.
        assertFalse("the back key closed the post being written", publish.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A member posts to the circle's space with a picture, and comments on the post; the
     * group chat's top button opens the circle's space, which lists the post and whose 动态 opens
     * the posts.
     */
    @Test
    public void aPostWithAPictureIsKeptAndTakesAComment() throws Exception {
        be("601", OWNER, "老王");
        String groupId = createCircle(Robolectric.buildActivity(GroupBusiness.class).setup().get(), "晋煤商圈");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDongTanListAvtivity.class);
        intent.putExtra("GroupID", groupId);
        intent.putExtra("GroupName", "晋煤商圈");
        // UserType "1" is passed here, unlike the member's "0" in the rename test.
        intent.putExtra("UserType", "1");
        GroupDongTanListAvtivity space = Robolectric.buildActivity(GroupDongTanListAvtivity.class, intent).setup().get();
        space.findViewById(R.id.title_right_tv).performClick();
        // Peeked so that `next` can take the same intent and `toPublish` can be handed back with
        // the result.
        Intent toPublish = shadowOf(space).peekNextStartedActivity();
        Dynamic_Publishing_Group publish = next(space, Dynamic_Publishing_Group.class);
        // The first send with no text must only show the empty-content toast.
        publish.findViewById(R.id.title_right_tv).performClick();
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "coal.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The path ends in ".jpg", and the FileUrl check below depends on that ending.
        PhotoBitmapUtils.filePaths.add(picture.getPath());
        ((EditText) publish.findViewById(R.id.dynamic_publishing_group_publish_content)).setText("新到一批优质块煤");
        publish.findViewById(R.id.title_right_tv).performClick();
        // The result goes back to the space screen before the started service runs, the order the
        // system would follow.
        shadowOf(space).receiveResult(toPublish, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        runStartedService();
        // The list is taken before the wait, so the wait sees the post only if the store adds it
        // to this same list.
        List<JSONObject> posts = standIn.server.store.table("groupSpace");
        await(() -> posts.size() == 1);
        assertEquals("新到一批优质块煤", posts.get(0).getString("InfoContent"));
        assertTrue(posts.get(0).getString("FileUrl").endsWith(".jpg"));

        // Reopened with the same intent, so it loads the circle's posts from the server, now
        // including the new one.
        GroupDongTanListAvtivity reopened = Robolectric.buildActivity(GroupDongTanListAvtivity.class, intent).setup().get();
        await(() -> reopened.groupInfoList.size() == 1);
        ListView rows = reopened.pullDownView.getListView();
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        GroupDongTaiActivity post = next(reopened, GroupDongTaiActivity.class);
        await(() -> post.dynamicDetail != null);
        long loaded = System.currentTimeMillis() + 1500;
        // Waits another 1.5 s after the detail arrives, idling the looper meanwhile, so that the
        // screen's background work finishes before the comment is typed.
        await(() -> System.currentTimeMillis() > loaded);
        ((EditText) post.findViewById(R.id.group_detailinfo_pinglun_msg_edit)).setText("价格多少？");
        post.findViewById(R.id.group_detailinfo_pinglun_send_bt).performClick();
        runStartedService();
        List<JSONObject> comments = standIn.server.store.table("groupSpaceComments");
        await(() -> comments.size() == 1);
        assertEquals("价格多少？", comments.get(0).getString("PingLunContent"));
        // The comment is tied to the post through the post's InfoId.
        assertEquals(posts.get(0).getString("InfoId"), comments.get(0).getString("InfoId"));

        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), GroupMessageActivity.class);
        // Copies the space screen's extras (GroupID, GroupName, UserType), so the chat opens the
        // same circle.
        toChat.putExtras(intent);
        GroupMessageActivity chat = Robolectric.buildActivity(GroupMessageActivity.class, toChat).setup().get();
        chat.findViewById(R.id.TOP_RIGHT_IMAGEBUTTON).performClick();
        GroupSpaceMainActivity main = next(chat, GroupSpaceMainActivity.class);
        ListView spaceRows = ((PullDownView) main.findViewById(R.id.layout_pullDownView)).getListView();
        await(() -> spaceRows.getAdapter() != null && spaceRows.getAdapter().getCount() > spaceRows.getHeaderViewsCount());
        // Counts only item rows: with three rows, one header and one footer, 3 − 1 − 1 = 1 post.
        assertEquals(1, spaceRows.getAdapter().getCount() - spaceRows.getHeaderViewsCount() - spaceRows.getFooterViewsCount());
        // the space's header entry 动态 opens the circle's posts
        main.findViewById(R.id.group_space_dongtai_tv).performClick();
        assertEquals(GroupDongTanListAvtivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the owner's menu (+) leaves out the disc's two entries, which only its "12" form shows
        View menu = new GroupMorePopup(main, 0, null, "qun").getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.mtv_disc_setting).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.mtv_disc_space).getVisibility());
    }
}
