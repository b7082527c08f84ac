package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.dialog.ForcedOfflineDialog;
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

/**
 * Job 1, the start: the launcher shows the welcome pages on the first start and opens the main
 * screen when they end, later starts go straight on; a stored user is restored and the main
 * screen checks its session, reports its version, uploads its push id and takes the messages
 * that came while the app was closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SplanshActivityTest {

    @Before
    public void setUp() {
        UserDetailDBManager.getManager().clear();
        MChatApplication.getInstance().isLogin = false;
        MChatApplication.getInstance().UserKey = null;
        UserSession.refresh();
    }

    @Test
    public void theFirstStartShowsTheWelcomePagesThenTheMainScreenAndLaterStartsGoStraightOn() {
        ActivityController<SplanshActivity> first = Robolectric.buildActivity(SplanshActivity.class).setup();
        assertNull(shadowOf(first.get()).getNextStartedActivity());

        // the last page's dot, then its start button
        ViewGroup dots = (ViewGroup) first.get().findViewById(R.id.ll);
        dots.getChildAt(dots.getChildCount() - 1).performClick();
        first.get().findViewById(R.id.iv_start_main).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.get().isFinishing());

        ActivityController<SplanshActivity> later = Robolectric.buildActivity(SplanshActivity.class).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredUserIsRestoredAndTheMainScreenChecksItsSession() throws Exception {
        RunningStandIn standIn = new RunningStandIn();
        try {
            String id = SignedIn.register(standIn.server, "13900000011", "secret123");
            SignedIn.logIn("13900000011", "secret123");
            // a friend's message that came while the app was closed
            JSONObject kept = new JSONObject();
            kept.put("mid", "m1");
            kept.put("type", "0");
            kept.put("sender", "13900000012");
            kept.put("receiver", "13900000011");
            kept.put("content", "样品已寄出");
            kept.put("timestamp", String.valueOf(System.currentTimeMillis()));
            standIn.server.push(kept);
            // the app starts again: the user comes from the local database
            MChatApplication.getInstance().isLogin = false;
            MChatApplication.getInstance().UserKey = null;
            UserSession.refresh();
            Robolectric.buildActivity(SplanshActivity.class).setup().get().execute();

            Activity main = AppLauncher.start();

            assertTrue(main instanceof MainActivity);
            assertTrue(MChatApplication.getInstance().isLogin);
            assertEquals(id, UserSession.getInstance().userCustomerId);
            JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
            SignedIn.await(() -> account.containsKey("JgRegisterID") && account.containsKey("UpdateVersion"));
            assertEquals(JPushInterface.getRegistrationID(main), account.getString("JgRegisterID"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof ForcedOfflineDialog);
            SignedIn.await(() -> !MessageDBManager.getManager().queryMessage("13900000012").isEmpty());
            assertEquals("样品已寄出", MessageDBManager.getManager().queryMessage("13900000012").get(0).content.trim());
        } finally {
            standIn.stop();
        }
    }
}
