/*
 * Edits the signed-in user's profile through MyInfomationActivity, ChangeInfoActivity,
 * City_ListView_Activity and ChangeHeadDialog2, then waits until the account row in standIn's
 * store shows the change. Every child screen is built separately, and its result is handed back to
 * the page with receiveResult. Some saves only reach the account after the lifecycle steps each
 * test drives, so that order matters. signIn and await are shared from FeedTest.
 */
package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static com.tornerio.ui.FeedTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorService;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Editing my profile, with the servers' stand-in: a new name (an empty one is refused),
 * a city picked from the city list and a head picture from the album reach the account that
 * friends are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        Application app = RuntimeEnvironment.getApplication();
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        // Binds CIMConnectorService to an instance built here, so the activities' bindService
        // calls in every test get its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aNewNameAndCityReachTheAccount() throws Exception {
        String id = signIn(standIn, "13900000031", "Li Lei");
        // MainActivity is set up first and resumed again later in this test, after the profile
        // page is destroyed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyInfomationActivity.class).putExtra("args", "setting");
        ActivityController<MyInfomationActivity> profile = Robolectric.buildActivity(MyInfomationActivity.class, edit).setup();
        MyInfomationActivity page = profile.get();

        page.findViewById(R.id.rl_username).performClick();
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        ChangeInfoActivity name = Robolectric.buildActivity(ChangeInfoActivity.class, open).setup().get();
        ((EditText) name.findViewById(R.id.et_content)).setText("");
        // An empty name is refused with the niname_can_not_be_empty toast, and the same
        // ChangeInfoActivity is then reused for a valid name.
        assertTrue(SignedIn.tap(name.getWindow().getDecorView(), "完成"));
        assertEquals(page.getString(R.string.niname_can_not_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_content)).setText("Lei Li");
        assertTrue(SignedIn.tap(name.getWindow().getDecorView(), "完成"));
        shadowOf(page).receiveResult(open, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Lei Li", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        page.findViewById(R.id.rl_city).performClick();
        open = shadowOf(page).getNextStartedActivityForResult().intent;
        City_ListView_Activity cities = Robolectric.buildActivity(City_ListView_Activity.class, open).setup().get();
        // The top button in the city list's header picks the city, and the account is then
        // expected to hold 上海.
        cities.findViewById(R.id.headview_content_top_btn).performClick();
        shadowOf(page).receiveResult(open, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
        await(() -> "上海".equals(account.getString("City")));

        // The new name is awaited only after the profile page is destroyed and MainActivity is
        // paused and resumed, while the city is awaited earlier, right after its result.
        profile.pause().stop().destroy();
        main.pause().resume();
        await(() -> "Lei Li".equals(account.getString("niName")));
    }

    @Test
    public void aNewPositionFromTheSettingsReachesTheAccountAsTheProfession() throws Exception {
        String id = signIn(standIn, "13900000033", "Li Lei");
        ActivityController<MyInfosetupActivity> settings = Robolectric.buildActivity(MyInfosetupActivity.class).setup();
        // The profile page is reached from the settings screen's head image, and its started
        // intent is taken to build MyInfomationActivity.
        settings.get().findViewById(R.id.myInfo_headImage).performClick();
        ActivityController<MyInfomationActivity> profile = Robolectric.buildActivity(MyInfomationActivity.class,
                shadowOf(settings.get()).getNextStartedActivity());
        MyInfomationActivity page = profile.setup().get();
        settings.pause().stop();

        page.findViewById(R.id.rl_profession).performClick();
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        ChangeInfoActivity position = Robolectric.buildActivity(ChangeInfoActivity.class, open).setup().get();
        ((EditText) position.findViewById(R.id.et_content)).setText("engineer");
        assertTrue(SignedIn.tap(position.getWindow().getDecorView(), "完成"));
        shadowOf(page).receiveResult(open, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
        profile.pause().stop().destroy();
        // Settings is restarted and resumed after the profile page is destroyed, and only then is
        // the account checked.
        settings.restart().resume();

        JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
        // The wait accepts either key, but the assertion below requires Profession to hold the
        // value.
        await(() -> "engineer".equals(account.getString("Profession")) || "engineer".equals(account.getString("ZhiYe")));
        assertEquals("engineer", account.getString("Profession"));
    }

    @Test
    public void aHeadPictureFromTheAlbumReachesTheAccount() throws Exception {
        String id = signIn(standIn, "13900000032", "Li Lei");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.tornerio.dialog.ChangeHeadDialog2.class)
                .putExtra("headImage", "headImage");
        com.tornerio.dialog.ChangeHeadDialog2 head = Robolectric.buildActivity(com.tornerio.dialog.ChangeHeadDialog2.class, open).setup().get();
        // The dialog first asks the album for a picture and then asks for a crop. Each
        // receiveResult answers the request that is pending, so the content Uri must come before
        // the 20 by 20 bitmap in the "data" extra.
        Intent album = shadowOf(head).getNextStartedActivityForResult().intent;
        shadowOf(head).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
        shadowOf(head).receiveResult(crop, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)));
        // Runs the service that the dialog started, and the account is polled only after that.
        FeedTest.runStartedService();

        JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
        // the account keeps the address before the upload's answer reaches the session
        await(() -> account.getString("HeadImg") != null && !account.getString("HeadImg").isEmpty()
                && account.getString("HeadImg").equals(com.tornerio.utils.UserSession.getInstance().headImg));
        assertEquals(account.getString("HeadImg"), com.tornerio.utils.UserSession.getInstance().headImg);
    }
}
