/*
 * Checks that opening a push while the app's process reports background importance goes through
 * the launch screen to the purchase list. The test starts past the welcome pages, registers and
 * logs in a user, and sets the process list. It then hands MyReceiver the opened-notification
 * broadcast with Type 3 in its extras, and follows each started activity with AppLauncher.open
 * until MyPurchaseListActivity is requested.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tornerio.push.MyReceiver;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * A push that a signed-in user opens while the app is in the background, as JPush's service
 * broadcasts it, brings the app up through the launcher, whose main screen opens the push's page
 * (type 3: the quotes on my purchases).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushOpenedInTheBackgroundOpensItsPageThroughTheLauncher() throws Exception {
        AppStartTest.startPastTheWelcomePages();
        RunningStandIn standIn = new RunningStandIn();
        SignedIn.register(standIn.server, "13900000731", "push731");
        SignedIn.logIn("13900000731", "push731");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The receiver sees just this one process entry, for the app's own package with background
        // importance.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"Type\":\"3\"}").putExtra(JPushInterface.EXTRA_MESSAGE, ""));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplanshActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = AppLauncher.open(next);
        // Each screen opens the next; an intent that names none of the app's is the system's
        // permission request, left open over the app.
        for (next = shadowOf(screen).getNextStartedActivity(); next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(MyPurchaseListActivity.class.getName()));
                next = shadowOf(screen).getNextStartedActivity()) {
            screen = next.getComponent() == null ? screen : AppLauncher.open(next);
        }
        // If the queue ran dry, next is null here and the test fails.
        assertEquals(MyPurchaseListActivity.class.getName(), next.getComponent().getClassName());
        // The pushed Type 3 must arrive as isFromTimely "MyBaoJia".
        assertEquals("MyBaoJia", next.getStringExtra("isFromTimely"));
        standIn.stop();
    }
}
