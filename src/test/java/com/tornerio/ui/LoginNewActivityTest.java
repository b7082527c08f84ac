package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.UserDBManager;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A registered phone logs in with its password on LoginNewActivity and the main screen
 * opens with the account; a wrong password and an unknown phone take the code's own messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aRegisteredPhoneLogsInAndTheMainScreenOpensWithTheAccount() throws Exception {
        String id = SignedIn.register(standIn.server, "13900000001", "secret123");

        Intent next = SignedIn.logIn("13900000001", "secret123");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MChatApplication.getInstance().isLogin);
        assertEquals(id, UserSession.getInstance().userCustomerId);
        assertEquals("13900000001", UserSession.getInstance().mobilePhone);
        // the phone keeps the password as the login sends it, not as typed
        assertEquals(Md5Util.md5Upper("secret123"), UserDBManager.getManager().getCurrentUser().password);
        assertEquals(Md5Util.md5Upper("secret123"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE).getString("password", null));
        // the chat side is the stand-in's, as the login resolved it (port 80 of its host)
        assertEquals("http://" + standIn.host + ":" + standIn.server.chatHttpPort() + "/ichat",
                AppConfig.getInstance().serverUrl);
    }

    @Test
    public void aWrongPasswordAndAnUnknownPhoneAreTold() throws Exception {
        SignedIn.register(standIn.server, "13900000002", "secret123");

        assertNull(SignedIn.logIn("13900000002", "wrong-pass"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SignedIn.logIn("13900000009", "secret123"));
        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The login binds the chat account on the main screen that the guest had open (singleTask: the
     * system brings it back, and the login's broadcast has it log in to the chat server).
     */
    @Test
    public void theLoginBindsTheChatAccountOnTheMainScreen() throws Exception {
        SignedIn.register(standIn.server, "13900000004", "secret123");
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
        MainActivity main = (MainActivity) AppLauncher.start();
        SignedIn.await(() -> CIMConnectorManager.getManager(main).isConnected());

        SignedIn.logIn("13900000004", "secret123");
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);

        SignedIn.await(() -> standIn.server.connectionsOf("13900000004").size() == 1);
        assertEquals(1, standIn.server.connectionsOf("13900000004").size());
    }
}
