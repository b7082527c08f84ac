/*
 * Checks the launch screen in Robolectric. setUp empties the stored user, marks the app logged out
 * and refreshes UserSession, so each test starts with nobody signed in. The first test needs two
 * launches in order, because the welcome pages appear only on the first. The second registers two
 * users on a RunningStandIn and has the chat server hold a friend acceptance. It then relaunches
 * and checks what the main screen sent to the server and stored locally.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.dialog.ForcedOfflineDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/**
 * The start: the launcher shows the welcome pages on the first start and opens the main
 * screen when they end, later starts go straight on; a stored user is restored and the main
 * screen checks its session, reports its version, uploads its push id and takes the messages
 * that came while the app was closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SplanshActivityTest {

    @Before
    public void setUp() {
        // The database and app flags are cleared before refresh, so the session is rebuilt from an
        // empty store.
        UserDetailDBManager.getManager().clear();
        MChatApplication.getInstance().isLogin = false;
        MChatApplication.getInstance().UserKey = null;
        UserSession.refresh();
    }

    @Test
    public void theFirstStartShowsTheWelcomePagesThenTheMainScreenAndLaterStartsGoStraightOn() {
        ActivityController<SplanshActivity> first = Robolectric.buildActivity(SplanshActivity.class).setup();
        // Nothing is started yet: the welcome pages wait for the user.
        assertNull(shadowOf(first.get()).getNextStartedActivity());

        // the last page's dot, then its start button
        ViewGroup dots = (ViewGroup) first.get().findViewById(R.id.ll);
        dots.getChildAt(dots.getChildCount() - 1).performClick();
        first.get().findViewById(R.id.iv_start_main).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes itself, so back does not return to the welcome pages.
        assertTrue(first.get().isFinishing());

        // A second launch in the same test finds the first start done and opens the main screen at
        // once.
        ActivityController<SplanshActivity> later = Robolectric.buildActivity(SplanshActivity.class).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredUserIsRestoredAndTheMainScreenChecksItsSession() throws Exception {
        // Started inside this test and stopped in finally, since the first test needs no server.
        RunningStandIn standIn = new RunningStandIn();
        try {
            String friend = SignedIn.register(standIn.server, "13900000012", "secret123");
            String id = SignedIn.register(standIn.server, "13900000011", "secret123");
            SignedIn.logIn("13900000011", "secret123");
            // while the app was closed, the other accepted its friend request (NewFriendListViewAdapter's
            // request), which the chat server keeps for it as a type 101 message
            try (InputStream in = new URL(ApiUrls.addFriendUrl + "UserCustomerId=" + friend + "&UserCustomerId1=" + friend
                    + "&UserCustomerId2=" + id).openStream()) {
                // Opening the stream sends the request; reading one byte waits for the server's
                // answer before the restart.
                in.read();
            }
            // the app starts again: the user comes from the local database
            MChatApplication.getInstance().isLogin = false;
            MChatApplication.getInstance().UserKey = null;
            UserSession.refresh();
            // The launcher is built and its start work run; AppLauncher.start then takes the
            // activity it opened.
            Robolectric.buildActivity(SplanshActivity.class).setup().get().execute();

            Activity main = AppLauncher.start();

            assertTrue(main instanceof MainActivity);
            assertTrue(MChatApplication.getInstance().isLogin);
            assertEquals(id, UserSession.getInstance().userCustomerId);
            JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
            SignedIn.await(() -> account.containsKey("JgRegisterID") && account.containsKey("UpdateVersion"));
            assertEquals(JPushInterface.getRegistrationID(main), account.getString("JgRegisterID"));
            // No forced-offline dialog means the session check passed.
            assertFalse(ShadowDialog.getLatestDialog() instanceof ForcedOfflineDialog);
            // Offline messages arrive after the start, so the system list is polled until the
            // stored acceptance appears.
            SignedIn.await(() -> !MessageDBManager.getManager().queryMessage("system").isEmpty());
            Message accepted = MessageDBManager.getManager().queryMessage("system").get(0);
            assertEquals("13900000012", JSON.parseObject(accepted.content).getString("targetAccount"));
            // Only a positive create time passes, so an accepted message stored with time 0 fails.
            assertTrue(Long.parseLong(accepted.createTime) > 0);
        } finally {
            standIn.stop();
        }
    }
}
