/*
 * Logs a registered phone in through LoginActivity under Robolectric, against the server that
 * RunningStandIn starts, and checks the state the login leaves behind. The main screen must be the
 * next activity and the application must be marked as logged in. The session must hold the
 * account's customer id, and the friend linked on the server must be in the phone's friend
 * database.
 */
package com.tornerio.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.tornerio.ui.MainActivity;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older login screen (opened by a web page's login call): a registered phone logs in
 * with its password, the friend list is loaded as the newer screen loads it, and the main screen
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aRegisteredPhoneLogsInAndTheMainScreenOpens() throws Exception {
        // Stopped in the finally block, so a failing assertion still shuts the server down.
        RunningStandIn standIn = new RunningStandIn();
        try {
            String id = SignedIn.register(standIn.server, "13900000021", "secret123");
            String friendId = SignedIn.register(standIn.server, "13900000022", "secret456");
            JSONObject friendship = new JSONObject();
            friendship.put("UserCustomerId", id);
            friendship.put("FriendUserCustomerId", friendId);
            // A friends row linking the two accounts, so the friend list loaded at login has
            // exactly one entry, found below by the friend's phone.
            standIn.server.store.insert("friends", friendship);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_account_et)).setText("13900000021");
            ((EditText) login.findViewById(R.id.login_password_et)).setText("secret123");
            // In this layout, login_tab_tv is the view whose click sends the login.
            login.findViewById(R.id.login_tab_tv).performClick();

            // peekNextStartedActivity leaves the Intent in place, so the getNextStartedActivity
            // call below still receives it.
            SignedIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(true, MChatApplication.getInstance().isLogin);
            // The session is refreshed before its customer id is read.
            UserSession.refresh();
            assertEquals(id, UserSession.getInstance().userCustomerId);
            assertNotNull(FriendDBManager.getManager().queryFriend("13900000022"));
            // the phone keeps the password as the login sends it, not as typed
            assertEquals(Md5Util.md5Upper("secret123"), UserDBManager.getManager().getCurrentUser().password);
        } finally {
            standIn.stop();
        }
    }
}
