/*
 * Covers the two ways a session ends: logging out from the settings, and being forced offline when
 * the same account logs in elsewhere. Each test starts from an empty local user table, then
 * registers and logs in one account on a fresh RunningStandIn server. The forced-offline test
 * plays the other phone with otherPhoneLogsIn: a raw HTTP login followed by a socket that binds
 * the account. It then follows the first phone through ForcedOfflineDialog, a new login and a
 * pushed message. Last, a second forced logout is chosen with 退出.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.dialog.ForcedOfflineDialog;
import com.tornerio.ui.titlebar.MyInfosetupActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandIn;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * Logging out from the settings, and forced offline - the same account logging in on
 * another phone makes the first show ForcedOfflineDialog while its app is open, and 重新登录
 * logs it in again, its chat connection with it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private RunningStandIn standIn;
    /**
     * Server-side id of the account registered in setUp; the logout test finds the account row by
     * it.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // The local user table is emptied and the login flag is cleared so that the registration
        // and login below set both afresh.
        UserDetailDBManager.getManager().clear();
        MChatApplication.getInstance().isLogin = false;
        id = SignedIn.register(standIn.server, "13900000071", "secret123");
        SignedIn.logIn("13900000071", "secret123");
        // Reloads the session from the user the login just stored.
        UserSession.refresh();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theSettingsLogOutAndThePushIdIsCleared() throws Exception {
        MyInfosetupActivity settings = Robolectric.buildActivity(MyInfosetupActivity.class).setup().get();
        // The exit row only starts ExitActivity; that intent is built into a real activity on the
        // next lines, and its button performs the logout.
        settings.findViewById(R.id.myinfo_exit).performClick();
        Intent exit = shadowOf(settings).getNextStartedActivity();
        Activity exitScreen = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        // Waits until the push id has reached the server, so the later check that logout empties
        // it cannot pass without a change.
        SignedIn.await(() -> !"".equals(standIn.server.store.first("account", "UserCustomerId", id).getString("JgRegisterID")));
        exitScreen.findViewById(R.id.exit_login).performClick();

        // Logout clears the flag, removes the current user from the local database and finishes
        // both the exit screen and the settings screen under it.
        assertFalse(MChatApplication.getInstance().isLogin);
        assertNull(UserDetailDBManager.getManager().getCurrentUser());
        assertTrue(exitScreen.isFinishing());
        assertTrue(settings.isFinishing());
        // The server clears the push id asynchronously, so the test waits before asserting the
        // empty string.
        SignedIn.await(() -> "".equals(standIn.server.store.first("account", "UserCustomerId", id).getString("JgRegisterID")));
        assertEquals("", standIn.server.store.first("account", "UserCustomerId", id).getString("JgRegisterID"));
    }

    @Test
    public void aLoginOnAnotherPhoneForcesTheOpenAppOfflineAndItLogsInAgain() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
        // The guide flag set above lets the launch land on MainActivity, which the cast needs.
        MainActivity main = (MainActivity) AppLauncher.start();
        SignedIn.await(() -> standIn.server.connectionsOf("13900000071").size() == 1);
        // The first phone's connection is kept to watch it lose the account.
        StandIn.Connection first = standIn.server.connectionsOf("13900000071").get(0);
        // the Me page's header shows the user
        assertTrue(SignedIn.tap(main.getWindow().getDecorView(), "我的"));
        // Index 4 of the main screen's fragments is the Me page that the tap just opened.
        android.view.View me = main.fragments.get(4).getView();
        assertTrue(SignedIn.showing(me, "13900000071") != null);

        // the other phone: its login, then its chat connection binds the account
        Socket other = otherPhoneLogsIn();
        // The server unbinds the first connection when the other phone binds, so the account still
        // has one connection, now the other phone's.
        SignedIn.await(() -> first.account == null);
        assertEquals(1, standIn.server.connectionsOf("13900000071").size());
        StandIn.Connection second = standIn.server.connectionsOf("13900000071").get(0);

        // the chat server's offline notice reaches the first phone's open main screen
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof ForcedOfflineDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ForcedOfflineDialog);

        // 重新登录: the first phone logs in again, its chat connection is the account's again and a
        // friend's message comes at once
        ShadowDialog.getLatestDialog().findViewById(R.id.summitUpdate).performClick();
        // the app runs on a few seconds, its main screen finishing, before the login screen is up (as
        // the start does after each action): the main screen's retry of the closed connection opens one
        AppLauncher.settle();
        // follow builds the activity the previous one started; after the dialog this must be the
        // login screen.
        Activity again = AppLauncher.follow();
        assertTrue(again instanceof LoginNewActivity);
        ((EditText) again.findViewById(R.id.telephone)).setText("13900000071");
        ((EditText) again.findViewById(R.id.password)).setText("secret123");
        again.findViewById(R.id.summitUpdate).performClick();
        // The login finishes off the main thread, so the test waits for the started intent before
        // following it.
        SignedIn.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        MainActivity main2 = (MainActivity) AppLauncher.follow();
        // The other phone's connection loses the account when this phone binds again, leaving one
        // connection.
        SignedIn.await(() -> second.account == null && standIn.server.connectionsOf("13900000071").size() == 1);
        assertEquals(1, standIn.server.connectionsOf("13900000071").size());
        JSONObject message = new JSONObject();
        message.put("mid", "m71");
        message.put("type", "0");
        message.put("sender", "13900000072");
        message.put("receiver", "13900000071");
        message.put("content", "报价单已发");
        // The server pushes over the connection bound to the receiver; the text arriving in the
        // local database under the sender shows this phone holds the account again.
        standIn.server.push(message);
        SignedIn.await(() -> !MessageDBManager.getManager().queryMessage("13900000072").isEmpty());
        assertEquals("报价单已发", MessageDBManager.getManager().queryMessage("13900000072").get(0).content.trim());
        other.close();

        // the other phone logs in once more: 退出 logs this phone out, and back on the main screen
        // the Me page, which showed the user, shows none
        assertTrue(SignedIn.tap(main2.getWindow().getDecorView(), "我的"));
        android.view.View me2 = main2.fragments.get(4).getView();
        assertTrue(SignedIn.showing(me2, "13900000071") != null);
        // The dialog shown last is kept so that the wait below detects a new dialog, not this
        // earlier one.
        android.app.Dialog forced = ShadowDialog.getLatestDialog();
        Socket third = otherPhoneLogsIn();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != forced);
        // 退出 on the new dialog takes the logout instead of a new login.
        assertTrue(SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        third.close();
        // Pausing and resuming makes the main screen refresh, after which the Me page must stop
        // showing the phone.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main2);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main2);
        SignedIn.await(() -> SignedIn.showing(me2, "13900000071") == null);
        assertNull(SignedIn.showing(me2, "13900000071"));
    }

    /** The other phone: its login, then its chat connection binds the account. */
    private Socket otherPhoneLogsIn() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(ApiUrls.LOGIN).openConnection();
        login.setDoOutput(true);
        OutputStream out = login.getOutputStream();
        out.write(("UserCustomerName=13900000071&miPass=" + Md5Util.md5Upper("secret123")).getBytes("UTF-8"));
        out.close();
        assertTrue(IOUtils.toString(login.getInputStream(), "UTF-8").startsWith("["));
        Socket other = new Socket(standIn.host, standIn.server.socketPort());
        Writer writer = new OutputStreamWriter(other.getOutputStream(), "UTF-8");
        writer.write("{\"frame\":\"sent\",\"key\":\"client_auth\",\"data\":{\"account\":\"13900000071\"}}\n");
        writer.flush();
        return other;
    }
}
