/*
 * Checks that a pushed chat message is stored and notified while the app runs in the background. A
 * RunningStandIn is started, and the app's bindService for CIMConnectorService is routed to an
 * instance that Robolectric builds, so a connect made from any screen reaches the server's socket.
 * The test marks the app's process as background and opens the shop screen. It then connects as
 * the signed-in user, pushes a JSON message from the server and waits for exactly one notification
 * and the stored row. Teardown closes the chat session and pauses briefly before stopping the
 * server.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A friend's message that the chat server pushes while another screen of the app is open
 * and the app is in the background is stored and notified.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNoticeTest {

    /**
     * A new one for each test; created in start and stopped in stop.
     */
    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        // Clears listeners that an earlier test in this process may have registered.
        CIMConnectorManager.getCIMListeners().clear();
        Application app = RuntimeEnvironment.getApplication();
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        // Robolectric does not bind services by itself; this hands the built service's binder to
        // every bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
    }

    @After
    public void stop() throws Exception {
        CIMConnectorManager.closeSession();
        // Gives the closing session a moment before its server goes away.
        Thread.sleep(100);
        standIn.stop();
    }

    @Test
    public void aMessageWhileTheShopIsOpenInTheBackgroundIsStoredAndNotified() throws Exception {
        // Makes id 821 the signed-in user through CirclesTest.be; the pushed message's receiver is
        // that user's phone.
        CirclesTest.be("821", "13900000821", "老周");
        WshopActivity shop = Robolectric.buildActivity(WshopActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // The app reads its importance from ActivityManager's running processes, and Robolectric
        // returns exactly the list set below.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        CIMConnectorManager.getManager(shop).connect(standIn.host, standIn.server.socketPort());
        // Waits until the server lists a connection for the receiver, so that the push has a
        // connection to go out on.
        CirclesTest.await(() -> !standIn.server.connectionsOf("13900000821").isEmpty());
        JSONObject message = new JSONObject();
        message.put("mid", "9001");
        message.put("type", "2");
        message.put("sender", "13900000822");
        message.put("receiver", "13900000821");
        message.put("content", "订单已付款，请发货");
        message.put("title", "小吴");
        message.put("fileType", "0");
        standIn.server.push(message);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // CirclesTest.await runs the main looper while it waits, so the notification posted on the
        // UI thread can appear.
        CirclesTest.await(() -> shadowOf(notices).size() == 1);

        assertEquals(1, shadowOf(notices).size());
        // The stored content carries a trailing space that the pushed content lacks, and the
        // assert expects it.
        assertEquals("订单已付款，请发货 ", MessageDBManager.getManager().queryMessageById("9001").content);
    }
}
