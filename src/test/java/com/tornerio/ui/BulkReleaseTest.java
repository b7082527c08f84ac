/*
 * Drives the bulk release screens under Robolectric against a RunningStandIn server. Each test
 * opens a DetailRelaseActivity board for one style and starts the supply or purchase form from it.
 * It fills the form through pickers and dialogs, publishes, and then checks the server's store or
 * the refreshed board. setUp clears the board's static cachedData and signs in a user with a
 * complete profile before each test, and tearDown stops the server. ChooseListActivity pickers are
 * never run: pick answers the last result request directly, while the area and variety pickers are
 * built as AreaOrTypesSLListActivity and their result intent is handed back to the form.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.bean.AreaSLBean;
import com.galvanix.ichat.db.AreaSLDBManager;
import com.galvanix.ichat.db.BrandDBManager;
import com.galvanix.ichat.db.HGProductDBManager;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A signed-in user publishes a coal supply from the coal board's form, with the
 * board's own category lists from the stand-in, and the board then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkReleaseTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server and store; tests
     * read stored records through standIn.server.store.
     */
    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // cachedData is static, so a value left by an earlier test would satisfy the tests' await
        // on it at once; clearing it makes each await wait for this test's own load.
        DetailRelaseActivity.cachedData = null;
        signIn(standIn, "13900002001", "王经理");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Registers and logs in a user whose profile is complete, as the publish screens ask. */
    static String signIn(RunningStandIn standIn, String phone, String name) throws Exception {
        // Clears any session left over, so the logIn below starts from a signed-out state.
        UserSession.clearSession();
        String id = SignedIn.register(standIn.server, phone, "secret123");
        // The profile fields are written straight into the stored account record after register
        // and before logIn, so they are already in place when logIn runs.
        JSONObject account = standIn.server.store.first("account", "UserCustomerId", id);
        account.put("niName", name);
        account.put("Company", name + "公司");
        account.put("Profession", "采购");
        account.put("City", "太原");
        account.put("ProductKeyWord1", "动力煤");
        // logIn must give a non-null result; the id returned is the UserCustomerId that register
        // produced.
        assertNotNull(SignedIn.logIn(phone, "secret123"));
        return id;
    }

    /**
     * Polls done up to 3000 times. Each round sleeps 10 ms so background threads can answer, then
     * advances the main looper by 10 ms so their posted callbacks run. After about 30 seconds it
     * gives up without failing, and the caller's next assertion reports the condition that never
     * held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Picks row index of the list picker that the activity (or its fragment) opened last. */
    static void pick(Activity activity, int index) {
        // Takes and removes the newest result request from the activity's queue, so it must follow
        // the click that opened the picker; with no pending request this line throws a
        // NullPointerException.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseListActivity.class.getName(), picker.getComponent().getClassName());
        // Answers as the picker would, with RESULT_OK and the chosen row under the extra "data";
        // for example, pick(form, 2) hands data=2 to the form's result handling.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", index));
    }

    @Test
    public void publishedCoalSupplyShowsOnTheCoalBoard() throws Exception {
        // Style "666" opens the coal board; the other tests use "777", "888" and "999" for the
        // steel, plastics and chemicals boards.
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "666");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        // The form takes its category lists from what the board loads into cachedData, so the form
        // is opened only after that load.
        await(() -> DetailRelaseActivity.cachedData != null);

        board.findViewById(R.id.detil_relase_gonghuo_tv).performClick();
        Intent formIntent = shadowOf(board).getNextStartedActivity();
        assertEquals(ReleaseGongHuoActivity.class.getName(), formIntent.getComponent().getClassName());
        ReleaseGongHuoActivity form = Robolectric.buildActivity(ReleaseGongHuoActivity.class, formIntent).setup().get();

        View screen = form.getWindow().getDecorView();
        // Publishing before a category is chosen is refused with the toast asking for one, before
        // any other field is looked at.
        SignedIn.tap(screen, "发布");
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        SignedIn.tap(screen, "请选择分类");
        // Row 1 of the category list gives the category name that heads the board row checked at
        // the end.
        pick(form, 1);
        ((EditText) form.findViewById(R.id.ciagou_product_name_tv)).setText("山西主焦煤");
        ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText("3000");
        ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText("1680.5");
        ((TextView) form.findViewById(R.id.ciagou_time_tv)).setText("2027-01-31");
        form.findViewById(R.id.ciagou_adress_tv).performClick();
        // On this form the place is also chosen through ChooseListActivity, here at row 2.
        pick(form, 2);
        form.findViewById(R.id.ciagou_factory_price_tv).performClick();
        // The factory price field opens an AlertDialog rather than a picker activity; clicking
        // item 0 takes its first choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.ciagou_btn).performClick();
        // The form finishes itself once the release is accepted, so isFinishing marks the end of
        // the request.
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The board shows the new release only after it reloads; onRefresh fetches the list again,
        // and dataList fills asynchronously.
        board.onRefresh();
        await(() -> board.dataList.size() > 0);
        // Exactly one row shows that the store held nothing else for this board when the release
        // went in.
        assertEquals(1, board.dataList.size());
        android.widget.ListView list = board.pullDownView.getListView();
        // The list's adapter puts the header views first, so position getHeaderViewsCount() is the
        // first data row.
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_detail_name);
        // The row name is the picked category, four spaces, then the product name; startsWith
        // leaves room for whatever the row adds after that.
        assertTrue(name.getText().toString().startsWith("焦煤    山西主焦煤"));
    }
    /**
     * The coal purchase form answers a quantity or a price that is no number with a toast, and
     * the user who leaves it before the release's answer comes back keeps a running app.
     */
    @Test
    public void coalPurchaseRejectsTextThatIsNoNumberAndOutlivesItsScreen() throws Exception {
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "666");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        await(() -> DetailRelaseActivity.cachedData != null);
        board.findViewById(R.id.detil_relase_caigou_tv).performClick();
        org.robolectric.android.controller.ActivityController<ReleaseCaigouActivity> screen =
                Robolectric.buildActivity(ReleaseCaigouActivity.class, shadowOf(board).getNextStartedActivity()).setup();
        ReleaseCaigouActivity form = screen.get();
        form.findViewById(R.id.ciagou_classify_tv).performClick();
        pick(form, 0);
        ((EditText) form.findViewById(R.id.ciagou_product_name_tv)).setText("动力煤");
        ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText("1.5");
        form.findViewById(R.id.ciagou_btn).performClick();
        // The quantity toast appears while the price is still empty, so the quantity is checked
        // before the price, and "1.5" is refused.
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText("500");
        ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText(".");
        form.findViewById(R.id.ciagou_btn).performClick();
        // Once the quantity is a valid 500, a lone "." is refused as a price.
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText("620");
        ((TextView) form.findViewById(R.id.ciagou_time_tv)).setText("2027-01-31");
        form.findViewById(R.id.ciagou_adress_tv).performClick();
        pick(form, 0);
        form.findViewById(R.id.ciagou_factory_price_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.ciagou_btn).performClick();
        // Pauses, stops and destroys the form right after submitting, before the answer can be
        // handled, as a user leaving the screen would.
        screen.pause().stop().destroy();
        // The purchase reaching the store shows that the request went out even though the form is
        // gone.
        await(() -> standIn.server.store.table("bulkPurchases").size() > 0);
        // Twenty rounds of a 50 ms sleep and a looper idle give the answer time to arrive and its
        // callback time to run against the destroyed activity; any exception thrown there fails
        // the test.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stored number is the 500 that passed validation, not the refused 1.5.
        assertEquals(500, standIn.server.store.table("bulkPurchases").get(0).getIntValue("number"));
    }

    /**
     * The place picker with three more provinces, one without cities: the blank rows at the lists'
     * ends pick nothing, the province without cities lists none, and a city then picks.
     */
    @Test
    @Config(qualifiers = "h1280dp")
    public void thePlacePickersEndRowsDoNothingAndACityPicks() throws Exception {
        // Each row is id, name, parent id and level: three level "3" provinces under parent "0",
        // and two level "2" cities under 9901 and 9902, so 9903 has no city.
        for (String[] a : new String[][] {{"9901", "甲省", "0", "3"}, {"9902", "乙省", "0", "3"}, {"9903", "丙省", "0", "3"},
                {"990101", "甲市", "9901", "2"}, {"990201", "乙市", "9902", "2"}}) {
            AreaSLBean area = new AreaSLBean();
            area.setId(a[0]);
            area.setAreaName(a[1]);
            area.setAreaParentID(a[2]);
            area.setLevel(a[3]);
            // Saved before the activity is built, so its lists include these areas.
            AreaSLDBManager.getManager().saveAreaSL(area);
        }
        AreaOrTypesSLListActivity areas = Robolectric.buildActivity(AreaOrTypesSLListActivity.class).setup().get();
        // Lets the activity's list loading and posted work finish before the lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView top = (ListView) areas.findViewById(R.id.my_multi_listView);
        ListView sub = (ListView) areas.findViewById(R.id.my_multi_subListView);
        int second = -1;
        int third = -1;
        // Stops before the last row, which is the blank end row and holds no AreaSLBean; a name
        // that is never found leaves its index at -1.
        for (int i = 0; i < top.getCount() - 1; i++) {
            String name = ((AreaSLBean) top.getItemAtPosition(i)).getAreaName();
            second = "乙省".equals(name) ? i : second;
            third = "丙省".equals(name) ? i : third;
        }
        // Clicking the province list's blank end row must leave the sub list unchanged.
        shadowOf(top).performItemClick(top.getCount() - 1);
        shadowOf(top).performItemClick(third);
        // A province without cities leaves only the sub list's blank end row, so the count is 1.
        assertEquals(1, sub.getCount());
        shadowOf(top).performItemClick(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the city list's blank end row must not finish the picker.
        shadowOf(sub).performItemClick(sub.getCount() - 1);
        assertFalse(areas.isFinishing());
        shadowOf(sub).performItemClick(0);
        // Row 0 is the province's only city; the picker puts its name in the result intent under
        // "cityName".
        assertEquals("乙市", shadowOf(areas).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void plasticsSupplyPicksFromTheListsThatTheHomePageKept() throws Exception {
        // Sets guideShown in the "settings" preferences before AppLauncher.start; the lists this
        // test needs are the ones the home page keeps in the local databases.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
        AppLauncher.start();
        // Waits until brands under "821" and level "3" areas are stored, because the pickers below
        // read them.
        await(() -> BrandDBManager.getManager().queryBrandList("821").size() > 0
                && AreaSLDBManager.getManager().queryAreaLevelList("3").size() > 0);
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "888");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        board.findViewById(R.id.detil_relase_gonghuo_tv).performClick();
        ReleaseGongHuoActivity form = Robolectric.buildActivity(ReleaseGongHuoActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        // With nothing picked, the form's first complaint is the missing variety.
        form.findViewById(R.id.ciagou_btn).performClick();
        assertEquals("请选择品种", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ciagou_varieties_tv).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        AreaOrTypesSLListActivity varieties = Robolectric.buildActivity(AreaOrTypesSLListActivity.class, picker).setup().get();
        android.widget.ListView sub = (android.widget.ListView) varieties.findViewById(R.id.my_multi_subListView);
        // Clicks the text view inside a row built by the sub list's adapter, rather than
        // performing an item click on the list.
        sub.getAdapter().getView(0, null, sub).findViewById(R.id.myinfomulti_minlistview_item_textview).performClick();
        // The AreaOrTypesSLListActivity result goes back with result code 6666 instead of
        // RESULT_OK, carrying the extras the picker set.
        shadowOf(form).receiveResult(picker, 6666, shadowOf(varieties).getResultIntent());
        form.findViewById(R.id.ciagou_manufactor_tv).performClick();
        pick(form, 0);
        form.findViewById(R.id.ciagou_grade_tv).performClick();
        pick(form, 0);
        // Each of the sub-variety, maker and grade was taken from row 0, and the expected row text
        // joins them.
        publishAndSee(form, board, "8420", "120", "HDPE    5000S  中石化");
        // no delivery time was picked, and none is sent (the form's word for it is a hint)
        assertEquals("", standIn.server.store.table("bulkSupplies").get(0).getString("expireDate"));
    }

    /**
     * A plastics purchase whose variety is changed after a maker and grade were picked offers the
     * new variety's makers, then the new maker's grades, and sends those.
     */
    @Test
    public void plasticsPurchaseOffersTheMakersAndGradesOfTheVarietyPickedLast() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
        AppLauncher.start();
        await(() -> BrandDBManager.getManager().queryBrandList("822").size() > 0
                && AreaSLDBManager.getManager().queryAreaLevelList("3").size() > 0);
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "888");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        board.findViewById(R.id.detil_relase_caigou_tv).performClick();
        ReleaseCaigouActivity form = Robolectric.buildActivity(ReleaseCaigouActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        // The first variety, with its maker and grade, is replaced below, and the test then checks
        // what the form offers for the second variety.
        pickVariety(form, "聚乙烯");
        form.findViewById(R.id.ciagou_manufactor_tv).performClick();
        pick(form, 0);
        form.findViewById(R.id.ciagou_grade_tv).performClick();
        pick(form, 0);

        pickVariety(form, "聚丙烯");
        form.findViewById(R.id.ciagou_manufactor_tv).performClick();
        // Reads the maker list handed to ChooseListActivity under EXTRA_DATA before answering,
        // instead of going through pick.
        Intent makers = shadowOf(form).getNextStartedActivityForResult().intent;
        String offered = java.util.Arrays.toString(makers.getStringArrayExtra(ChooseListActivity.EXTRA_DATA));
        // The list must start with a maker of the second variety and must not hold the maker
        // offered under the first; the list itself is the failure message.
        assertTrue(offered, offered.startsWith("[中石油") && !offered.contains("中石化"));
        shadowOf(form).receiveResult(makers, Activity.RESULT_OK, new Intent().putExtra("data", 0));
        form.findViewById(R.id.ciagou_grade_tv).performClick();
        Intent grades = shadowOf(form).getNextStartedActivityForResult().intent;
        // Finds the grade by its text rather than by a fixed row.
        int t30s = java.util.Arrays.asList(grades.getStringArrayExtra(ChooseListActivity.EXTRA_DATA)).indexOf("T30S");
        shadowOf(form).receiveResult(grades, Activity.RESULT_OK, new Intent().putExtra("data", t30s));
        form.findViewById(R.id.ciagou_currency_tv).performClick();
        pick(form, 0);
        ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText("9100");
        ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText("50");
        form.findViewById(R.id.ciagou_adress_tv).performClick();
        Intent places = shadowOf(form).getNextStartedActivityForResult().intent;
        AreaOrTypesSLListActivity areas = Robolectric.buildActivity(AreaOrTypesSLListActivity.class, places).setup().get();
        // Row 0 of the area picker's sub list gives the place; its result goes back with code
        // 6666, as for the varieties picker.
        shadowOf((ListView) areas.findViewById(R.id.my_multi_subListView)).performItemClick(0);
        shadowOf(form).receiveResult(places, 6666, shadowOf(areas).getResultIntent());
        form.findViewById(R.id.ciagou_btn).performClick();
        await(form::isFinishing);
        JSONObject sent = standIn.server.store.table("bulkPurchases").get(0);
        // The sent record's enterpriseName and brandName are the maker and grade picked after the
        // variety changed.
        assertEquals("中石油 T30S", sent.getString("enterpriseName") + " " + sent.getString("brandName"));
    }

    /** Picks the first sub-variety of the named variety in the varieties picker that the form opened. */
    private static void pickVariety(Activity form, String variety) {
        form.findViewById(R.id.ciagou_varieties_tv).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        AreaOrTypesSLListActivity varieties = Robolectric.buildActivity(AreaOrTypesSLListActivity.class, picker).setup().get();
        ListView top = (ListView) varieties.findViewById(R.id.my_multi_listView);
        // Skips the last, blank row; each other row is built fresh through the adapter, and its
        // text view is clicked when its text equals variety.
        for (int i = 0; i < top.getCount() - 1; i++) {
            View row = top.getAdapter().getView(i, null, top);
            if (variety.equals(((TextView) row.findViewById(R.id.mymulti_listview_item_textview)).getText().toString())) {
                row.findViewById(R.id.mymulti_listview_item_textview).performClick();
            }
        }
        ListView sub = (ListView) varieties.findViewById(R.id.my_multi_subListView);
        // Row 0 of the sub list, which the click on the top row filled, is the sub-variety that
        // gets picked.
        sub.getAdapter().getView(0, null, sub).findViewById(R.id.myinfomulti_minlistview_item_textview).performClick();
        shadowOf(form).receiveResult(picker, 6666, shadowOf(varieties).getResultIntent());
    }

    /** The chemicals grades that the home page keeps are found by their maker, as the form asks. */
    @Test
    public void chemicalsSupplyPicksItsMakersGradeFromTheListThatTheHomePageKept() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
        AppLauncher.start();
        // The chemicals products and the level "3" areas must both be stored before the form
        // opens.
        await(() -> HGProductDBManager.getManager().queryHGProductBeanList().size() > 0
                && AreaSLDBManager.getManager().queryAreaLevelList("3").size() > 0);
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", "999");
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        board.findViewById(R.id.detil_relase_gonghuo_tv).performClick();
        ReleaseGongHuoActivity form = Robolectric.buildActivity(ReleaseGongHuoActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.ciagou_category_tv).performClick();
        pick(form, 0);
        form.findViewById(R.id.ciagou_manufactor_tv).performClick();
        pick(form, 0);
        form.findViewById(R.id.ciagou_grade_tv).performClick();
        Intent grades = shadowOf(form).getNextStartedActivityForResult().intent;
        // The grades offered for the maker picked at row 0 must start with this grade, which row 0
        // below then picks.
        assertEquals("优等品", grades.getStringArrayExtra(ChooseListActivity.EXTRA_DATA)[0]);
        shadowOf(form).receiveResult(grades, Activity.RESULT_OK, new Intent().putExtra("data", 0));
        publishAndSee(form, board, "2450", "300", "甲醇    万华化学  优等品");
    }

    /** Gives the supply form its currency, price, amount and place, publishes it, and sees it head the board. */
    private static void publishAndSee(ReleaseGongHuoActivity form, DetailRelaseActivity board, String price, String amount,
            String row) throws Exception {
        // The currency comes from row 0, and the place from the first row of the area picker's sub
        // list.
        form.findViewById(R.id.ciagou_currency_tv).performClick();
        pick(form, 0);
        ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText(price);
        ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText(amount);
        form.findViewById(R.id.ciagou_adress_tv).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        AreaOrTypesSLListActivity areas = Robolectric.buildActivity(AreaOrTypesSLListActivity.class, picker).setup().get();
        shadowOf((android.widget.ListView) areas.findViewById(R.id.my_multi_subListView)).performItemClick(0);
        shadowOf(form).receiveResult(picker, 6666, shadowOf(areas).getResultIntent());
        form.findViewById(R.id.ciagou_btn).performClick();
        // The form finishing and the success toast show that the publish went through before the
        // board reloads.
        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        board.onRefresh();
        await(() -> board.dataList.size() > 0);
        android.widget.ListView list = board.pullDownView.getListView();
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.item_detail_name);
        // Unlike the coal test, this compares the whole row text, so anything after the names
        // fails it.
        assertEquals(row, name.getText().toString());
    }

    /**
     * The coal purchase form's pay type dialog, closed without a pick, sends no pay type; the
     * next purchase's pick sends the picked one.
     */
    @Test
    public void coalPurchaseSendsOnlyThePayTypeThatWasPicked() throws Exception {
        // A whole-number count and price that pass the purchase form's checks.
        publishTwoPurchasesClosingThenPickingThePayType("666", "动力煤", "500", "620");
    }

    /**
     * The steel purchase form's pay type dialog, closed without a pick, sends no pay type; the
     * next purchase's pick sends the picked one.
     */
    @Test
    public void steelPurchaseSendsOnlyThePayTypeThatWasPicked() throws Exception {
        publishTwoPurchasesClosingThenPickingThePayType("777", "螺纹钢", "80", "3900");
    }

    /** Publishes two purchases on the board of this style: the first closes the pay type dialog, the second picks its first row. */
    private void publishTwoPurchasesClosingThenPickingThePayType(String style, String name, String count, String price) throws Exception {
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class).putExtra("style", style);
        DetailRelaseActivity board = Robolectric.buildActivity(DetailRelaseActivity.class, boardIntent).setup().get();
        await(() -> DetailRelaseActivity.cachedData != null);
        // Each round opens a new form from the board; the two rounds differ only in how the pay
        // type dialog is closed.
        for (int purchase = 0; purchase < 2; purchase++) {
            board.findViewById(R.id.detil_relase_caigou_tv).performClick();
            ReleaseCaigouActivity form = Robolectric.buildActivity(ReleaseCaigouActivity.class,
                    shadowOf(board).getNextStartedActivity()).setup().get();
            form.findViewById(R.id.ciagou_pay_tv).performClick();
            if (purchase == 0) {
                // cancel closes the dialog without choosing an item, so this purchase carries no
                // pay type.
                ShadowAlertDialog.getLatestAlertDialog().cancel();
            } else {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            }
            form.findViewById(R.id.ciagou_classify_tv).performClick();
            pick(form, 0);
            ((EditText) form.findViewById(R.id.ciagou_product_name_tv)).setText(name);
            ((EditText) form.findViewById(R.id.ciagou_num_tv)).setText(count);
            ((EditText) form.findViewById(R.id.ciagou_price_tv)).setText(price);
            ((TextView) form.findViewById(R.id.ciagou_time_tv)).setText("2027-01-31");
            form.findViewById(R.id.ciagou_adress_tv).performClick();
            pick(form, 0);
            form.findViewById(R.id.ciagou_factory_price_tv).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            form.findViewById(R.id.ciagou_btn).performClick();
            // Each publish finishes before the next round starts, so the stored records follow the
            // order of the rounds.
            await(form::isFinishing);
        }
        // Row 0 is the first round's purchase, sent with an empty payType rather than a default.
        assertEquals("", standIn.server.store.table("bulkPurchases").get(0).getString("payType"));
        // Row 1 carries, as a string, the id of the first pay type in cachedData, which matches
        // the dialog's item 0.
        assertEquals(DetailRelaseActivity.cachedData.getPayTypeDataList().get(0).getId() + "",
                standIn.server.store.table("bulkPurchases").get(1).getString("payType"));
    }
}
