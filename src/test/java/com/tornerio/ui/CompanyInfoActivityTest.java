package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.example.ui.R;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A seller's company card, as a product page's bridge opens it, shows the company that
 * the seller set up.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // Signed out before each test, so the only sign-in is the one this test makes.
        SignedIn.out();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theSellersCompanyCardShowsTheirCompany() throws Exception {
        String seller = SignedIn.register(standIn.server, "13900000111", "secret123");
        // Both values are URL-encoded as UTF-8 because they are Chinese text placed in a query
        // string.
        try (InputStream in = new URL(ApiUrls.SERVER + "/UPDATE_COMPANY_URL?UserCustomerId=" + seller
                + "&CompanyName=" + URLEncoder.encode("山西晋达电缆股份有限公司", "UTF-8")
                + "&CompanyAddress=" + URLEncoder.encode("太原市小店区晋达街66号", "UTF-8")).openStream()) {
            // Reading one byte makes the request go out and be answered; the reply itself is
            // ignored.
            in.read();
        }
        SignedIn.register(standIn.server, "13900000112", "secret123");
        SignedIn.logIn("13900000112", "secret123");

        // the seller's business page, whose script hands the bridge the seller's card (index 0)
        BusinessMsgSendActivity page = Robolectric.buildActivity(BusinessMsgSendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessMsgSendActivity.class).putExtra("UserCustomerId", seller)).setup().get();
        JsObject bridge = (JsObject) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("jsObject");
        bridge.getMessage("", 0, "{\"UserCustomerId\":\"" + seller + "\",\"AccountID\":\""
                + standIn.server.store.first("account", "UserCustomerId", seller).getString("AccountID") + "\"}");
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), open.getComponent().getClassName());
        CompanyInfoActivity card = Robolectric.buildActivity(CompanyInfoActivity.class, open).setup().get();
        // Up to 3000 rounds of 10 ms, about 30 seconds; each round sleeps and then idles the main
        // looper so posted results reach the views, and the loop stops once the name is non-empty.
        for (int i = 0; i < 3000 && card.companyNameText.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("山西晋达电缆股份有限公司", card.companyNameText.getText().toString());
        assertEquals("太原市小店区晋达街66号", card.addressText.getText().toString());
    }
}
