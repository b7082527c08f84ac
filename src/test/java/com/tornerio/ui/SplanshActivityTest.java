package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.tornerio.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher: it restores the user the local database holds and opens MainActivity, where a
 * guest stays logged out.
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
    public void aSavedUserIsRestoredAndTheMainScreenOpens() {
        UserDetail saved = new UserDetail();
        saved.UserCustomerId = "10086";
        saved.UserKey = "key-10086";
        UserDetailDBManager.getManager().insert(saved);

        ActivityController<SplanshActivity> launcher = Robolectric.buildActivity(SplanshActivity.class).setup();

        assertTrue(MChatApplication.getInstance().isLogin);
        assertEquals("key-10086", MChatApplication.getInstance().UserKey);
        assertEquals("10086", UserSession.getInstance().userCustomerId);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void aGuestOpensTheMainScreenLoggedOut() {
        ActivityController<SplanshActivity> launcher = Robolectric.buildActivity(SplanshActivity.class).setup();

        assertFalse(MChatApplication.getInstance().isLogin);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
