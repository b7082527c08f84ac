package com.tornerio.ui;

import static com.tornerio.ui.FeedTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.ui.titlebar.FillingAccountSetupActivity;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Completing the account before publishing, with the servers' stand-in: a new user's
 * publish button asks to complete the account; the company is picked from the registry by a word
 * of its name (an empty name is refused) and reaches the account.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAccountTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aNewUserCompletesTheCompanyBeforePublishing() throws Exception {
        String id = SignedIn.register(standIn.server, "13900000041", "secret123");
        // The session is cleared after registering so that the signed-in state comes only from the
        // logIn below, which must return non-null.
        UserSession.clearSession();
        assertNotNull(SignedIn.logIn("13900000041", "secret123"));
        PersonDongTanActivity feed = Robolectric.buildActivity(PersonDongTanActivity.class).setup().get();
        feed.findViewById(R.id.homepage_more_imageview).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's right button leads on, and the next started activity must be
        // FillingAccountSetupActivity.
        prompt.findViewById(R.id.dialogRightBtn).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(FillingAccountSetupActivity.class.getName(), open.getComponent().getClassName());
        FillingAccountSetupActivity filling = Robolectric.buildActivity(FillingAccountSetupActivity.class, open).setup().get();

        filling.findViewById(R.id.rl_company_name).performClick();
        // The company row is opened for a result, so this intent is kept to hand the picker's
        // result back to the form later.
        open = shadowOf(filling).getNextStartedActivityForResult().intent;
        AutoMatchCompanyActivity company = Robolectric.buildActivity(AutoMatchCompanyActivity.class, open).setup().get();
        // Confirming while the name field is still empty must only show the refusal toast.
        company.findViewById(R.id.title_right_tv).performClick();
        assertEquals(company.getString(R.string.text23), ShadowToast.getTextOfLatestToast());
        ((EditText) company.findViewById(R.id.et_company_name)).setText("泵阀");
        // Only one word of the name is typed; the test waits for exactly one match, then puts that
        // full name into the field before confirming.
        await(() -> company.companyNames.size() == 1);
        ((EditText) company.findViewById(R.id.et_company_name)).setText(company.companyNames.get(0));
        company.findViewById(R.id.title_right_tv).performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are delivered to the form manually.
        shadowOf(filling).receiveResult(open, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());

        filling.findViewById(R.id.title_right_tv).performClick();
        // The account row is looked up by the registered id; the wait below is for its Company
        // field to be filled once the form is saved.
        JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
        await(() -> account.getString("Company") != null);
        assertEquals("江苏恒润泵阀有限公司", account.getString("Company"));
    }
}
