package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.dialog.DelMsgSelectDialog2;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A company's products as its page lists them; the owner deletes one of theirs, and
 * another user can't.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyProductListOwnerTest {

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

    private static void get(String field, String query) throws Exception {
        try (InputStream in = new URL(ApiUrls.SERVER + "/" + field + "?" + query).openStream()) {
            in.read();
        }
    }

    /** A seller with two products on the shelf; answers the seller's id. */
    private String seller(String phone) throws Exception {
        String seller = SignedIn.register(standIn.server, phone, "secret123");
        // The cast-iron valve is published first, and the owner test expects it at position 0.
        for (String name : new String[] {"铸铁闸阀", "不锈钢离心泵"}) {
            get("PRODUCT_PUBLISH", "UserCustomerId=" + seller + "&ProductName=" + URLEncoder.encode(name, "UTF-8") + "&ProductPrice=880");
        }
        return seller;
    }

    /** The product list as a profile's or company page's product row opens it. */
    private CompanyProductList open(String seller) {
        // AccountID comes from the account row that registration created, so the seller must
        // already be registered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyProductList.class)
                .putExtra("AccountID", standIn.server.store.first("account", "UserCustomerId", seller).getString("AccountID"))
                .putExtra("UserCustomerId", seller).putExtra("infoType", "1").putExtra("from", "1")
                .putExtra("companyName", "产品橱窗").putExtra("hasHongdian", "0").putExtra("iscomfromMy", "1");
        return Robolectric.buildActivity(CompanyProductList.class, intent).setup().get();
    }

    @Test
    public void theOwnerDeletesOneOfTheirProducts() throws Exception {
        String seller = seller("13900000101");
        SignedIn.logIn("13900000101", "secret123");
        CompanyProductList list = open(seller);
        GridView grid = list.findViewById(R.id.recomm_business);
        SignedIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("铸铁闸阀", ((TextView) first.findViewById(R.id.trade_leads_item_name)).getText().toString());

        first.findViewById(R.id.trade_leads_item_layout).performLongClick();
        // Idling the main looper lets the long press show its dialog before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((DelMsgSelectDialog2) ShadowDialog.getLatestDialog()).findViewById(R.id.enter).performClick();
        SignedIn.await(() -> standIn.server.store.find("products", p -> seller.equals(p.getString("UserCustomerId"))).size() == 1);

        // The grid's adapter must drop the deleted product as well, leaving one cell.
        assertEquals(1, grid.getAdapter().getCount());
        // The product still present is the second one, which shows that the first was the one
        // removed.
        assertNull(standIn.server.store.first("products", "ProductName", "铸铁闸阀"));
    }

    @Test
    public void anotherUsersProductsOfferNoDelete() throws Exception {
        String seller = seller("13900000102");
        SignedIn.register(standIn.server, "13900000103", "secret123");
        SignedIn.logIn("13900000103", "secret123");
        CompanyProductList list = open(seller);
        GridView grid = list.findViewById(R.id.recomm_business);
        SignedIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // For a user who is not the owner, the item layout is not long-clickable, so the delete
        // dialog can't be reached.
        assertFalse(grid.getAdapter().getView(0, null, grid).findViewById(R.id.trade_leads_item_layout).isLongClickable());
    }
}
