/*
 * Covers publishing a purchase request and what other screens then show. The full form flow picks
 * an album picture and a camera photo, categories, unit and city, goes through phone verification,
 * and the check screen posts it through HttpPostFormService. The other tests publish directly
 * through the check screen with publish() and then read the hall, its region filter, the owner's
 * lists and profile block, and the quote path from a supplier to the owner, who ends the purchase.
 * Every post runs through runStartedService() and then waits on standIn's server store or a toast.
 * signIn's returned id is used to tell owner and supplier apart.
 */
package com.tornerio.ui;

import static com.tornerio.ui.BulkReleaseTest.await;
import static com.tornerio.ui.BulkReleaseTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.tornerio.service.HttpPostFormService;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A purchase request published with a picture from the album and a photo taken, the
 * purchase hall, the purchase lists, and a supplier's quote that the owner sees before ending the
 * purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // filePaths is a static list shared between screens and tests, and needReset is a static
        // flag, so both are reset here so that an earlier test's state cannot reach this one.
        PhotoBitmapUtils.filePaths.clear();
        NewPurchaseTimelyActivity.needReset = false;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Runs the service that the app started last, as Android would. */
    static void runStartedService() {
        // Always builds HttpPostFormService from the intent, whatever component it names;
        // assertNotNull fails early if nothing was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(HttpPostFormService.class, started).create().startCommand(0, 1);
    }

    /** Publishes a request through the check screen, with the form that NewPurchaseTimelyActivity hands it. */
    private List<JSONObject> publish(String count, String info) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        form.put("CustomerId", UserSession.getInstance().userCustomerId);
        form.put("AccountID", UserSession.getInstance().accountId);
        // These are fixed ids and names in the shape the form screen hands over; only count and
        // info vary. Data "51:不锈钢" is read back by the hall test as getDataVal "不锈钢".
        form.put("BigIndustryId", "1");
        form.put("BigMidIndustryId", "101");
        form.put("MidIndustryId", "1011");
        form.put("SmallIndustryId", "10111");
        form.put("ProvinceId", "14");
        form.put("CityId", "1401");
        form.put("CaiGouAddress", "山西-太原");
        form.put("CaiGouCount", count);
        form.put("Unit", "台");
        form.put("CaiGouInfo", info);
        form.put("Data", "51:不锈钢");
        // The maps go in as HashMap extras. With fileMap empty, the request carries no files.
        Intent check = new Intent(RuntimeEnvironment.getApplication(), PurchaseCheckActivity.class)
                .putExtra("paramMap", new HashMap<String, String>(form)).putExtra("fileMap", new HashMap<String, String>());
        // Counting first lets the wait see this publish even when earlier calls already added
        // rows: a second publish waits for a size greater than 1.
        int before = standIn.server.store.table("purchases").size();
        // Building the check screen is enough to start its posting service, which the next line
        // then runs.
        Robolectric.buildActivity(PurchaseCheckActivity.class, check).setup();
        runStartedService();
        await(() -> standIn.server.store.table("purchases").size() > before);
        return standIn.server.store.table("purchases");
    }

    private static void result(Activity activity, Class<?> picker, int code, Intent data) {
        // Each call consumes one queued for-result start, so every click that opens a picker must
        // be followed by exactly one matching call, in order.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, code, data);
    }

    /**
     * The phone's camera, as it answers the photo that activity asked for: the picture is written
     * to the address given (EXTRA_OUTPUT, which Android has the MediaStore scan into its own).
     */
    static void takePhoto(Activity activity, File picture) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The Uri in EXTRA_OUTPUT is turned into a file by AppStart.Album, and the prepared
        // picture is copied there. The result carries null data, so the photo reaches the form
        // only through that file.
        Files.copy(picture.toPath(), AppStart.Album.file((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void requestWithAnAlbumPictureIsPublishedAndMatched() throws Exception {
        // The supplier signs in first and the owner last, so the owner's session is active while
        // the form is used; the supplier's id is what the check screen must match later.
        String supplier = signIn(standIn, "13900002102", "赵工");
        signIn(standIn, "13900002101", "钱经理");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<NewPurchaseTimelyActivity> screen =
                Robolectric.buildActivity(NewPurchaseTimelyActivity.class).setup();
        NewPurchaseTimelyActivity form = screen.get();
        // unitList is loaded asynchronously, and the unit popup used further down relies on it.
        await(() -> form.unitList != null);

        form.findViewById(R.id.btn_caigou).performClick();
        // With no picture chosen, the submit goes no further than this toast.
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());

        // A picture from the album: the album screen leaves the chosen path in the shared list.
        form.findViewById(R.id.iv_front).performClick();
        // The dialog's right button picks the album. The album screen itself is not run; its
        // result is simulated by the file and path below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        assertEquals(AlbumsSelectHomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pump.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        PhotoBitmapUtils.filePaths.add(picture.getPath());
        // Cycling the form through pause and resume stands for coming back from the album screen,
        // with the path already in filePaths.
        screen.pause().resume();
        // And a photo taken (拍照), on a phone whose MediaStore answers the scan of the camera's file.
        Robolectric.setupContentProvider(AppStart.Album.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.iv_opposite).performClick();
        // The left button picks the camera, which queues the capture intent that takePhoto
        // answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogLeftBtn).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pump-side.jpg");
        out = new FileOutputStream(photo);
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        takePhoto(form, photo);

        form.findViewById(R.id.ll_master_category).performClick();
        // The first pick supplies the first and second level ids. The second supplies the third
        // level with an empty fourth, which gives the asserted SmallIndustryName "扳手".
        result(form, CategorySeleteActivity.class, Activity.RESULT_OK, new Intent().putExtra("categroyFirstId", "2")
                .putExtra("categroySecondId", "201").putExtra("categroyFirstName", "五金工具").putExtra("categroySecondName", "手动工具"));
        form.findViewById(R.id.ll_secondary_category).performClick();
        result(form, CategorySeleteActivity.class, Activity.RESULT_OK, new Intent().putExtra("categroyThreeId", "2011")
                .putExtra("categroyFourId", "").putExtra("categroyThreeName", "扳手").putExtra("categroyFourName", "").putExtra("data", ""));
        ((EditText) form.findViewById(R.id.et_product_count)).setText("200");
        ((EditText) form.findViewById(R.id.et_require)).setText("17-19mm 双头开口扳手");
        SignedIn.tap(form.getWindow().getDecorView(), "单位");
        // The popup must open on tapping the unit, but the unit itself is then set on tv_unit
        // directly.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ((TextView) form.findViewById(R.id.tv_unit)).setText("套");
        form.findViewById(R.id.ll_city_chose).performClick();
        result(form, AreaOrTypesSLListActivity.class, Activity.RESULT_OK, new Intent().putExtra("cityID", "3205")
                .putExtra("cityName", "苏州").putExtra("areaId", "32").putExtra("areaName", "江苏"));

        form.findViewById(R.id.btn_caigou).performClick();
        // Submitting first asks for phone verification. The answer, with result code 1111, the
        // phone and a code, lets the form go on to start the check screen.
        result(form, ChangeBindPhoneNumActivity.class, 1111, new Intent().putExtra("MobilePhone", "13900002101").putExtra("LastCode", "1234"));
        Intent check = shadowOf(form).getNextStartedActivity();
        PurchaseCheckActivity checking = Robolectric.buildActivity(PurchaseCheckActivity.class, check).setup().get();
        runStartedService();
        await(() -> "采购发布成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("采购发布成功", ShadowToast.getTextOfLatestToast());
        // Exactly one supplier matched: the one signed in first.
        assertEquals("1", String.valueOf(checking.supplierCount));
        assertEquals(supplier, checking.supplierIds[0]);
        JSONObject published = standIn.server.store.table("purchases").get(0);
        assertEquals("扳手", published.getString("SmallIndustryName"));
        assertEquals("苏州", published.getString("CityName"));
        // The URL is cut to its last path segment by removing everything up to the final slash, so
        // "x/up/a.jpg" becomes "a.jpg", the key into the store's files. Equal lengths show that
        // the album picture is under ZMImgUrl and the photo under FMImgUrl.
        byte[] kept = standIn.server.store.files.get(published.getString("ZMImgUrl").replaceAll(".*/", ""));
        assertEquals(picture.length(), kept.length);
        kept = standIn.server.store.files.get(published.getString("FMImgUrl").replaceAll(".*/", ""));
        assertEquals(photo.length(), kept.length);
    }

    @Test
    public void aPublishThatGetsNoAnswerEndsAsFailed() throws Exception {
        signIn(standIn, "13900002501", "林经理");
        // With UNIT_SUBMIT answered by null the post gets no answer, and the check screen must
        // then finish and toast "发布失败".
        standIn.server.on("UNIT_SUBMIT", r -> null);
        Map<String, String> form = new HashMap<String, String>();
        form.put("CustomerId", UserSession.getInstance().userCustomerId);
        form.put("CaiGouCount", "2");
        form.put("CaiGouInfo", "截止阀 DN50");
        Intent check = new Intent(RuntimeEnvironment.getApplication(), PurchaseCheckActivity.class)
                .putExtra("paramMap", new HashMap<String, String>(form)).putExtra("fileMap", new HashMap<String, String>());
        PurchaseCheckActivity checking = Robolectric.buildActivity(PurchaseCheckActivity.class, check).setup().get();
        runStartedService();
        await(checking::isFinishing);
        assertTrue(checking.isFinishing());
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHallListsOpenRequestsNewestFirst() throws Exception {
        signIn(standIn, "13900002201", "孙经理");
        // Both requests come from one user and another then signs in, so the hall is seen by a
        // non-owner; the one published second must come first.
        publish("5", "IS80-65-160 离心泵");
        publish("12", "不锈钢离心泵 流量50");
        signIn(standIn, "13900002202", "周工");

        PurchaseHallActivity hall = Robolectric.buildActivity(PurchaseHallActivity.class).setup().get();
        await(() -> hall.purchaseList.size() == 2);

        assertEquals("不锈钢离心泵 流量50", hall.purchaseList.get(0).getCaiGouInfo());
        assertEquals("不锈钢", hall.purchaseList.get(0).getDataVal());
        // the filter rows the user taps hold the words they show
        assertEquals(hall.findViewById(R.id.region_ll), hall.findViewById(R.id.region_tv).getParent());
        assertEquals(hall.findViewById(R.id.industry_ll), hall.findViewById(R.id.industry_tv).getParent());
    }

    @Test
    public void theHallComingBackAfterItsNextPageShowsTheRequestsFromTheTop() throws Exception {
        signIn(standIn, "13900002206", "钱经理");
        publish("3", "多级离心泵 扬程120");
        org.robolectric.android.controller.ActivityController<PurchaseHallActivity> screen =
                Robolectric.buildActivity(PurchaseHallActivity.class).setup();
        PurchaseHallActivity hall = screen.get();
        await(() -> hall.purchaseList.size() == 1);
        // The hall moves on to its next page and is stopped. After a new publish, the restart must
        // reload from the top, holding both requests with the newest first, rather than add to the
        // paged list.
        hall.onLoadMore();
        screen.pause().stop();
        publish("8", "磁力泵 耐腐蚀");

        screen.restart().resume();
        await(() -> hall.purchaseList.size() == 2);
        assertEquals("磁力泵 耐腐蚀", hall.purchaseList.get(0).getCaiGouInfo());
        assertEquals(2, hall.purchaseList.size());
    }

    @Test
    public void aRegionWithoutCitiesShowsNoneOfTheLastRegionsCities() throws Exception {
        signIn(standIn, "13900002203", "何经理");
        // These rows are saved to the local area table: the region "西藏" with one child city, and
        // "香港" with no child at all.
        area("2591", "西藏", "0", "3");
        area("259101", "拉萨", "2591", "4");
        area("2592", "香港", "0", "3");
        PurchaseHallActivity hall = Robolectric.buildActivity(PurchaseHallActivity.class).setup().get();
        hall.findViewById(R.id.region_ll).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.ListView regions = (android.widget.ListView) popup.findViewById(R.id.my_multi_listView);
        android.widget.ListView cities = (android.widget.ListView) popup.findViewById(R.id.my_multi_subListView);
        tapRegion(regions, "西藏");
        // Footer rows are subtracted so that only city rows are counted.
        assertEquals(1, cities.getAdapter().getCount() - cities.getFooterViewsCount());

        tapRegion(regions, "香港");
        // A region with no cities must empty the sub list, rather than leave the previous region's
        // single city.
        assertEquals(0, cities.getAdapter().getCount() - cities.getFooterViewsCount());
    }

    private static void tapRegion(android.widget.ListView regions, String name) {
        // Each row view is built through the adapter and its text view is clicked when the text
        // matches. If no row matches, an AssertionError is thrown, so a region that was never
        // saved fails loudly.
        for (int i = 0; i < regions.getAdapter().getCount() - regions.getFooterViewsCount(); i++) {
            TextView row = (TextView) regions.getAdapter().getView(i, null, regions).findViewById(R.id.mymulti_listview_item_textview);
            if (name.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    private static void area(String id, String name, String parent, String level) {
        com.tornerio.bean.AreaSLBean area = new com.tornerio.bean.AreaSLBean();
        area.setId(id);
        area.setAreaName(name);
        area.setAreaParentID(parent);
        area.setLevel(level);
        com.galvanix.ichat.db.AreaSLDBManager.getManager().saveAreaSL(area);
    }

    @Test
    public void myPurchasesAndAnotherUsersOpenPurchases() throws Exception {
        String owner = signIn(standIn, "13900002301", "吴经理");
        // published on an earlier day, which the list shows as its month and day
        publish("3", "闸阀 DN100").get(0).put("CreateTime", "2026-03-05 10:00:00");
        MyPurchaseListActivity mine = Robolectric.buildActivity(MyPurchaseListActivity.class).setup().get();
        // The list lives in the first fragment's PullDownView and is reached through its
        // getListView.
        android.widget.ListView rows = ((com.tornerio.view.PullDownView) mine.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.emtry_listview)).getListView();
        // Waits until there is at least one data row beyond the header and footer rows. That data
        // row is then built at the first position after the headers.
        await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("单级离心泵", ((TextView) row.findViewById(R.id.purchase_name)).getText().toString());
        assertEquals("采购中", ((TextView) row.findViewById(R.id.purchase_statu)).getText().toString());
        assertEquals("03-05", ((TextView) row.findViewById(R.id.purchase_time)).getText().toString());
        SignedIn.tap(mine.getWindow().getDecorView(), "我的报价");
        // Tapping "我的报价" must switch the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) mine.findViewById(R.id.recharge_viewpager)).getCurrentItem());

        // another user opens them from the owner's profile, whose purchase block names the latest
        signIn(standIn, "13900002302", "郑工");
        // The profile is opened by another user with the owner's id. Its purchase block shows only
        // after loading, and its "(数量 3)" comes from the count of "3" published above.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), PersonanInformationActivity.class).putExtra("UserCustomerId", owner);
        PersonanInformationActivity page = Robolectric.buildActivity(PersonanInformationActivity.class, profile).setup().get();
        View purchases = page.findViewById(R.id.preson_purchase_top_layout);
        await(() -> purchases.getVisibility() == View.VISIBLE);
        assertEquals("单级离心泵 (数量 3)", ((TextView) purchases.findViewById(R.id.cg_nameand_number)).getText().toString());
        purchases.performClick();
        Intent other = shadowOf(page).getNextStartedActivity();
        MyPurchaseInfoActivity info = Robolectric.buildActivity(MyPurchaseInfoActivity.class, other).setup().get();
        await(() -> info.purchaseList != null && info.purchaseList.size() == 1);
        assertEquals("闸阀 DN100", info.purchaseList.get(0).getCaiGouInfo());
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp") // the chat's list has room for the text sent
    public void aSupplierQuotesAndTheOwnerSeesTheQuoteAndEndsThePurchase() throws Exception {
        String owner = signIn(standIn, "13900002401", "冯经理");
        // WoYaoCaiGouID is read from the stored row and becomes the purchase id extra; the quote
        // id is "0".
        String id = publish("8", "多级离心泵 扬程60m").get(0).getString("WoYaoCaiGouID");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailsActivity.class)
                .putExtra(PurchaseDetailsActivity.EXTRA_USER_CUSTOMER_ID, owner)
                .putExtra(PurchaseDetailsActivity.EXTRA_PURCHASE_ID, id).putExtra(PurchaseDetailsActivity.EXTRA_QUOTE_ID, "0");

        signIn(standIn, "13900002402", "陈工");
        PurchaseDetailsActivity seen = Robolectric.buildActivity(PurchaseDetailsActivity.class, page).setup().get();
        await(() -> seen.detail != null);
        // A user other than the owner gets the quote button.
        assertTrue(seen.findViewById(R.id.tv_bj).isShown());
        seen.findViewById(R.id.tv_bj).performClick();
        Dialog quote = ShadowDialog.getLatestDialog();
        quote.findViewById(R.id.enter_refused_bt).performClick();
        // An empty quote is refused with a toast before anything is sent.
        assertEquals("报价不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) quote.findViewById(R.id.refused_edit_text)).setText("4200");
        ((EditText) quote.findViewById(R.id.refused_edit_text_state)).setText("含税含运，七天交货");
        quote.findViewById(R.id.enter_refused_bt).performClick();
        await(() -> standIn.server.store.table("purchaseQuotes").size() == 1);

        // The session is cleared before logging in again as the owner, so the same page intent is
        // now seen by its owner.
        UserSession.clearSession();
        SignedIn.logIn("13900002401", "secret123");
        PurchaseDetailsActivity own = Robolectric.buildActivity(PurchaseDetailsActivity.class, page).setup().get();
        await(() -> own.detail != null && own.quoteList.size() == 1);
        // Memo carries the quoted price, and BaoJiaShuoMing the note typed with it.
        assertEquals("4200", own.quoteList.get(0).Memo);
        assertEquals("含税含运，七天交货", own.quoteList.get(0).BaoJiaShuoMing);
        // the owner reaches the supplier from the quote's row by its words
        android.widget.ListView quotes = ((com.tornerio.view.PullDownView) own.findViewById(R.id.purchase_detail_listview)).getListView();
        // The first data row is the one after the list's headers, and its "发消息" control starts the
        // chat.
        SignedIn.tap(quotes.getAdapter().getView(quotes.getHeaderViewsCount(), null, quotes), "发消息");
        Intent chat = shadowOf(own).getNextStartedActivity();
        assertEquals(ChatFriendMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The owner's page shows the end button, and not the quote button that others get.
        assertTrue(own.endPurchaseText.isShown());
        assertFalse(own.findViewById(R.id.tv_bj).isShown());
        own.endPurchaseText.performClick();
        // Ending the purchase asks for confirmation; the right button confirms, and success shows
        // the already-ended text.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        await(() -> "结束采购成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, own.alreadyEndText.getVisibility());

        // the chat that 发消息 opened sends a text, whose row shows on the 消息 tab (the supplier has no picture)
        assertEquals("我说:泵的质保期多久", PersonanInformationActivityTest.sentOnMessageTab(chat, "泵的质保期多久", standIn));
    }
}
