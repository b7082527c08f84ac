/*
 * Drives product publishing from end to end under Robolectric. A series is created on the category
 * screen, its save runs through the service that screen starts, and picking it opens the product
 * form. The form gets its text fields, a picture path placed in PhotoBitmapUtils.filePaths, a hot
 * tag handed back from the highlight screen and an industry from the search screen. The attributes
 * screen's submit then starts a second service. Control passes from screen to screen through
 * next(), await() pumps the main looper until asynchronous work lands, and the assertions read the
 * rows kept in standIn's server store.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.utils.PhotoBitmapUtils;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;
import com.tornerio.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A seller makes a series, picks it, fills the product form with a picture from the album,
 * picks a highlight and an industry and publishes; the stand-in keeps the product under the series,
 * with its picture and highlight.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishProductTest {

    /**
     * A new one is made in start() and stopped in stop() for each test, so store rows never carry
     * over between tests.
     */
    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        // The session ids and user key are set before any activity is built, and the
        // UserCustomerId of "501" asserted at the end comes from here.
        UserSession.getInstance().userCustomerId = "501";
        UserSession.getInstance().accountId = "seller501";
        MChatApplication.getInstance().UserKey = "k501";
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Polls done about every 20 ms for up to 30 s, idling the main looper each round so that
     * callbacks posted by background work run on the test thread. On timeout it returns quietly
     * and leaves the caller's assertion to fail; the last idle flushes anything posted after the
     * condition became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service that the screen started, as the system would. */
    static void runStartedService() throws Exception {
        // Precondition: the screen must have started a service, or started is null. Each call
        // consumes one queued start request.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1 and runs
        // onStartCommand on the test thread before returning.
        Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next activity that from started, checks that it targets type, and builds it
        // from that same intent so the previous screen's extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aProductPublishedUnderANewSeriesIsKept() throws Exception {
        ProductCategoryActivity categories = Robolectric.buildActivity(ProductCategoryActivity.class).setup().get();
        categories.findViewById(R.id.product_category_create_new_category_layout).performClick();
        // The name goes straight to onConfirm, as the dialog opened by the click above would pass
        // it.
        categories.onConfirm("五金工具");
        runStartedService();
        await(() -> categories.seriesList.size() == 1);
        ListView list = (ListView) categories.findViewById(R.id.product_category_listview);
        // Row 0 is the only series, so clicking it picks the series just made and starts the
        // product form.
        list.performItemClick(null, 0, 0);

        Public_Activity form = next(categories, Public_Activity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drill.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The path is added to the shared list that the album screen would fill, so the form sees
        // one chosen picture; the later check only requires that the kept image name ends with
        // drill.jpg.
        PhotoBitmapUtils.filePaths.add(picture.getPath());
        ((EditText) form.findViewById(R.id.productName)).setText("电钻");
        ((EditText) form.findViewById(R.id.productPrice)).setText("199");
        ((EditText) form.findViewById(R.id.product_stock_et)).setText("20");
        ((EditText) form.findViewById(R.id.productDescribe)).setText("家用冲击电钻");
        form.findViewById(R.id.product_Keyword_iv).performClick();
        ProductHighLightActivity highlights = next(form, ProductHighLightActivity.class);
        // The hot tags load asynchronously, and position 1 exists only once all four are in; that
        // pick yields the asserted ProductHotTags of "2,全国包邮".
        await(() -> highlights.hotTags.size() == 4);
        GridView hot = (GridView) highlights.findViewById(R.id.product_high_light_hot_gridview);
        hot.performItemClick(null, 1, 1);
        highlights.findViewById(R.id.title_right_tv).performClick();
        // One activity's result is not routed to another on its own here, so the highlight
        // screen's result intent is handed to the form by hand with RESULT_OK.
        shadowOf(form).receiveResult(new Intent(form, ProductHighLightActivity.class), Activity.RESULT_OK,
                shadowOf(highlights).getResultIntent());
        form.findViewById(R.id.partOfIndustry_iv).performClick();
        // The industry screen is not queued straight after the click, so the test peeks until
        // something is queued, which leaves it in place for next() to consume.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);

        SearchProductActivity industries = next(form, SearchProductActivity.class);
        ListView rows = (ListView) industries.findViewById(R.id.my_search_listview);
        rows.performItemClick(null, 0, 0);
        SignedIn.tap(industries.getWindow().getDecorView(), "确定");

        ProductAttributesActivity attributes = next(industries, ProductAttributesActivity.class);
        attributes.findViewById(R.id.title_right_tv).performClick();
        runStartedService();
        List<JSONObject> products = standIn.server.store.table("products");
        await(() -> products.size() == 1);

        JSONObject product = products.get(0);
        assertEquals("电钻", product.getString("ProductName"));
        assertEquals("501", product.getString("UserCustomerId"));
        // The product must point at the Id of the series made at the start, which ties both halves
        // of the flow together.
        assertEquals(standIn.server.store.table("productSeries").get(0).getString("Id"), product.getString("ProductSeriesID"));
        assertEquals("411", product.getString("SmallIndustryId"));
        assertTrue(product.getString("ProductImage").endsWith("drill.jpg"));
        assertEquals("1", product.getString("IsXiaJia"));
        assertEquals("2,全国包邮", product.getString("ProductHotTags"));
    }
}
