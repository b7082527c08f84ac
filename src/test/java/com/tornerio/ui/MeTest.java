/*
 * Tests of the Me page and the screens it opens, run under Robolectric against a RunningStandIn
 * that each test gets fresh and stops afterwards. Each test first signs an account in
 * (FeedTest.signIn or RegisterActivityTest.register), then builds activities, clicks their views
 * and waits with FeedTest.await for asynchronous results. The checks read toasts, the intents each
 * click started, and rows that the app's requests left in standIn.server.store tables. Activities
 * opened by a click are built from the started intent, so they get the same extras the app passed.
 */
package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static com.tornerio.ui.FeedTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.tornerio.ui.fragment.MyUserInfoFragment;
import com.tornerio.ui.titlebar.MyCollectionActivity;
import com.tornerio.ui.titlebar.MyInfomationActivity;
import com.tornerio.ui.titlebar.MyInfosetupActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me page and what it opens, with the servers' stand-in: the account on the page and its
 * entries, a changed password that logs in, feedback, the update check and the cleared chats, the wallet's pay password and a
 * recharge that the payment service leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Created in setUp and stopped in tearDown; its server's store is where the tests read what
     * the app sent.
     */
    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        Application app = RuntimeEnvironment.getApplication();
        // A live CIMConnectorService is created and its binder registered for that component name,
        // so a bindService for CIMConnectorService from app code is handed this instance's binder.
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theMePageShowsTheAccountAndOpensItsEntries() throws Exception {
        signIn(standIn, "13900000011", "Li Lei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 of MainActivity.fragments is taken to be the Me page; the cast fails if that
        // order changes.
        MyUserInfoFragment me = (MyUserInfoFragment) main.fragments.get(4);
        assertEquals("13900000011", ((TextView) me.getView().findViewById(R.id.tv_user_phone)).getText().toString());

        ListView menu = (ListView) me.getView().findViewById(R.id.menu_listview);
        // Each entry is the activity that the menu row at the same position must start; row 3 is
        // null, so the loop makes no check for it.
        Class<?>[] opens = {MyInfomationActivityClass(), ProductCategoryActivity.class, CompanyProductList.class, null,
                MyCollectionActivity.class, Account_Management_New_One_Activity.class,
                com.tornerio.ui.titlebar.CompanyAccountSetupActivity.class, MyInfosetupActivity.class};
        for (int position = 0; position < opens.length; position++) {
            if (opens[position] == null) {
                continue;
            }
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started, and null means the row started nothing.
            menu.performItemClick(menu.getChildAt(position), position, position);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull("row " + position, started);
            assertEquals(opens[position].getName(), started.getComponent().getClassName());
        }
    }

    private static Class<?> MyInfomationActivityClass() {
        return com.tornerio.ui.titlebar.MyInfomationActivity.class;
    }

    /**
     * The wrong old password is rejected first, then the same dialog is reused with the right one,
     * so the dialog must stay open after a failed submit.
     */
    @Test
    public void aNewAccountChangesItsPasswordAtOnceAndLogsIn() throws Exception {
        RegisterActivityTest.register(standIn, R.id.login_regiest_new_tv, "13900000012", "secret123");
        MyInfosetupActivity settings = Robolectric.buildActivity(MyInfosetupActivity.class).setup().get();
        settings.findViewById(R.id.myinfo_chpasswordw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.oldPassword)).setText("wrong-one");
        ((EditText) dialog.findViewById(R.id.newPassword)).setText("newpass456");
        ((EditText) dialog.findViewById(R.id.newPassword2)).setText("newpass456");
        dialog.findViewById(R.id.summitUpdate).performClick();
        assertEquals("原密码输入错误", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.oldPassword)).setText("secret123");
        dialog.findViewById(R.id.summitUpdate).performClick();
        // The dialog closing is the sign that the change went through.
        await(() -> !dialog.isShowing());
        // the phone keeps the new password as the app sends it, not as typed
        assertEquals(com.tornerio.utils.Md5Util.md5Upper("newpass456"),
                com.galvanix.ichat.db.UserDBManager.getManager().getCurrentUser().password);

        // Clearing the session makes the next logIn do a full login with the new password; a
        // non-null intent means it succeeded.
        com.tornerio.utils.UserSession.clearSession();
        assertNotNull(SignedIn.logIn("13900000012", "newpass456"));
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void settingsSendFeedbackAndFindTheAppUpToDate() throws Exception {
        signIn(standIn, "13900000016", "Li Lei");
        MyInfosetupActivity settings = Robolectric.buildActivity(MyInfosetupActivity.class).setup().get();
        settings.findViewById(R.id.check_update_verson).performClick();
        // The update check reports the current version through the alrealy_new_version string
        // resource as a toast.
        await(() -> settings.getString(R.string.alrealy_new_version).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(SignedIn.tap(settings.getWindow().getDecorView(), "个人资料")); // the row that opens the profile
        assertEquals(MyInfomationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.myinfo_feedback_rl).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // With the content still empty the click only shows a toast; the feedback table is read
        // later, after content is entered.
        feedback.findViewById(R.id.title_right_tv).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.yijian_context)).setText("Please add a price alert");
        feedback.findViewById(R.id.title_right_tv).performClick();
        // The tips view turning visible marks the request as done, after which the first feedback
        // row must hold the text in FanKuiContent.
        await(() -> feedback.findViewById(R.id.feedback_tips).getVisibility() == android.view.View.VISIBLE);
        assertNotNull(SignedIn.showing(feedback.getWindow().getDecorView(), "反馈成功"));
        assertEquals("Please add a price alert", standIn.server.store.table("feedback").get(0).getString("FanKuiContent"));

        // 清空聊天记录 after chats with two friends: cancelled once, then confirmed, and the 消息 tab is empty when the user is back
        for (String friend : new String[] {"13900000017", "13900000018"}) {
            // One chat per friend, each sending one message, gives two rows in the messages table
            // and two items on the message tab.
            ChatFriendMessageActivity chat = Robolectric.buildActivity(ChatFriendMessageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChatFriendMessageActivity.class)
                            .putExtra("othersId", friend).putExtra("othersName", "Friend " + friend)).setup().get();
            ((EditText) chat.findViewById(R.id.messageEditText)).setText("Valves in stock?");
            chat.findViewById(R.id.sendMessageButton).performClick();
        }
        await(() -> standIn.server.store.table("messages").size() == 2);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 2 of the fragments is the 消息 tab; the same fragment object is checked again after
        // clearing.
        MessageFragment tab = (MessageFragment) main.get().fragments.get(2);
        assertEquals(2, tab.messageItems.size());
        // Main is paused and stopped before clearing and restarted after, so the tab is checked
        // after the user comes back to it.
        main.pause().stop();
        settings.findViewById(R.id.rl_clear_chat_infomation).performClick();
        // The left button cancels, so the chats must survive this first try; the right button on
        // the second dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogLeftBtn).performClick();
        settings.findViewById(R.id.rl_clear_chat_infomation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        await(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        main.restart().resume();
        assertEquals(0, tab.messageItems.size());
    }

    @Test
    public void theWalletSetsAPayPasswordAndKeepsAnUnpaidRecharge() throws Exception {
        String id = signIn(standIn, "13900000013", "Li Lei");
        Account_Management_New_One_Activity wallet = Robolectric.buildActivity(Account_Management_New_One_Activity.class).setup().get();
        // price is filled in asynchronously, so the test waits for it before reading the balance.
        await(() -> wallet.price != null);
        assertEquals("0.00", wallet.price);
        // cachedValue is static; it reads "0" before a pay password exists and must turn to "1"
        // once one is saved.
        assertEquals("0", Account_Management_New_One_Activity.cachedValue);

        wallet.findViewById(R.id.account_password_layout).performClick();
        AddPasswordActivity password = Robolectric.buildActivity(AddPasswordActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.password_et)).setText("pay12345");
        ((EditText) password.findViewById(R.id.password_confirm_et)).setText("pay12346");
        // The two entries differ only in their last digit (pay12345 and pay12346), which must be
        // caught before any request.
        password.findViewById(R.id.title_right_tv).performClick();
        assertEquals("两次密码设置不一致!", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.password_confirm_et)).setText("pay12345");
        password.findViewById(R.id.title_right_tv).performClick();
        // The password screen finishing is the sign that the save succeeded.
        await(password::isFinishing);
        assertEquals("1", Account_Management_New_One_Activity.cachedValue);

        wallet.findViewById(R.id.account_recharge_layout).performClick();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        recharge.findViewById(R.id.rl_wechat).performClick();
        // The amount field is found by its hint text after choosing the WeChat option.
        EditText amount = (EditText) SignedIn.showing(recharge.getWindow().getDecorView(), "请输入充值金额");
        // An amount of 0 is under the 0.01 minimum and is rejected with a toast.
        amount.setText("0");
        recharge.findViewById(R.id.summitUpdate).performClick();
        assertEquals("金额不能少于0.01元", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        recharge.findViewById(R.id.summitUpdate).performClick();
        await(() -> !standIn.server.store.table("recharges").isEmpty());
        // The 50 entered is stored as "50.00" with PayState "0", so the recharge row exists but is
        // unpaid.
        assertEquals("50.00", standIn.server.store.table("recharges").get(0).getString("RechargeCash"));
        assertEquals("0", standIn.server.store.table("recharges").get(0).getString("PayState"));

        // A newly built wallet still shows "0.00", so the unpaid 50.00 recharge does not add to
        // the balance; the row is still tied to the signed-in id.
        Account_Management_New_One_Activity again = Robolectric.buildActivity(Account_Management_New_One_Activity.class).setup().get();
        await(() -> again.price != null);
        assertEquals("0.00", again.price);
        assertEquals(id, standIn.server.store.table("recharges").get(0).getString("UserCustomerId"));
    }

    @Test
    public void clearingTheCacheShowsWhatItIsDoing() throws Exception {
        signIn(standIn, "13900000019", "Li Lei");
        MyInfosetupActivity settings = Robolectric.buildActivity(MyInfosetupActivity.class).setup().get();
        // Confirming with the right button starts the clear; the dialog shown next must be the
        // loading dialog with the clear_cache_toast text until the 清除成功 toast appears.
        settings.findViewById(R.id.clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(SignedIn.showing(loading.getWindow().getDecorView(), settings.getString(R.string.clear_cache_toast)));
        await(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
