package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.tornerio.utils.HttpHelper;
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
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The home page, the product search from it and the search by photo, with
 * the servers' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFindProductTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // The welcome pages were seen on an earlier start.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The home page shows the first notice, the industry grid and the exhibitions; a tile opens its channel, the notice its page. */
    @Test
    public void homePageShowsNoticesIndustriesAndExhibitions() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.start();
        HomeFindProductFragment home = (HomeFindProductFragment) main.fragments.get(0);
        assertEquals(2, home.noticeList.size());
        assertTrue(home.noticeText.getText().toString().matches("平台交易保障服务上线|年终展会报名开启"));
        GridView grid = home.industryGrid;
        assertEquals(standIn.server.store.reference("homeIndustries").size(), grid.getAdapter().getCount());
        assertEquals(3, home.zhList.size());
        assertEquals("华东五金机电博览会", home.zhList.get(0).getTitle());
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ElectronicsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("电子电工", next.getStringExtra("name"));

        // the notice shown opens its page
        String shown = home.noticeText.getText().toString();
        main.findViewById(R.id.soumai_notice_title_content).performClick();
        ShowNetPagesActivity notice = (ShowNetPagesActivity) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        String url = shadowOf((WebView) notice.findViewById(R.id.web_view)).getLastLoadedUrl();
        String html = HttpHelper.getInstance().fetchText(url);
        assertTrue(url + " " + html, html.contains(shown));
    }

    /** A word that matches no product's name shows the list's own empty result. */
    @Test
    public void aWordThatMatchesNoneShowsTheEmptyResult() throws Exception {
        publish("铜闸阀", "40");
        MainActivity main = (MainActivity) AppLauncher.start();
        main.findViewById(R.id.search_top_edit).performClick();
        SearchByKeyWords search = (SearchByKeyWords) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        SoleProductListActivity list = searchFor(search, "轮胎");
        assertEquals("暂无相关商情", ((TextView) list.findViewById(R.id.custom_empty_tv1)).getText().toString());
        // 换一批 asks for the hot words again: the word just searched
        assertTrue(SignedIn.tap(search.getWindow().getDecorView(), "换一批"));
        AppLauncher.settle();
        assertEquals("轮胎", ((TextView) ((android.view.ViewGroup) search.findViewById(R.id.search_by_keywords_flowlayout)).getChildAt(0)).getText().toString());
    }

    /** The keyboard's search key searches the word once, as 搜索 does. */
    @Test
    public void theKeyboardsSearchKeyOpensOneList() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.start();
        main.findViewById(R.id.search_top_edit).performClick();
        SearchByKeyWords search = (SearchByKeyWords) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        search.keywordInput.setText("铜闸阀");
        search.keywordInput.requestFocus();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals(SoleProductListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    /**
     * 查产品's camera, a picture from the album, a region drawn on it and 确定: the crop is
     * uploaded and the product whose picture is nearest in colour is searched and listed.
     */
    @Test
    public void aCropOfAnAlbumPictureListsTheProductNearestInColour() throws Exception {
        publish("白色瓷砖", "20").put("ProductImage", "http://x/files/" + picture("white.png", 0xFFFFFF).getName());
        publish("黑色轮胎", "300").put("ProductImage", "http://x/files/" + picture("black.png", 0x000000).getName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppLauncher.start();
        AppLauncher.current().findViewById(R.id.linear14).performClick();
        Activity hub = AppLauncher.follow();
        hub.findViewById(R.id.ll_take_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        AppLauncher.follow();
        AppLauncher.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png", 0x000000))));
        CropImgActivity crop = (CropImgActivity) AppLauncher.follow();

        View view = crop.findViewById(R.id.iv_need_crop);
        float[][] points = {{10, 10}, {60, 10}, {60, 60}, {10, 60}};
        for (int i = 0; i < points.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    points[i][0], points[i][1], 0));
        }
        crop.findViewById(R.id.tv_confirm_use).performClick();
        for (int i = 0; i < 100 && !(AppLauncher.current() instanceof SoleProductListActivity); i++) {
            AppLauncher.settle(1, 20);
            AppLauncher.follow();
        }
        SoleProductListActivity list = shown((SoleProductListActivity) AppLauncher.current());
        assertEquals(1, standIn.server.store.files.keySet().stream().filter(f -> f.endsWith(".jpg")).count());
        assertEquals("黑色轮胎", list.keywords);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.product_recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("黑色轮胎", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mtv_item_product_list_name)).getText().toString());
    }

    /** The phone drops the crop screen while its camera is open; the photo taken shows on return. */
    @Test
    public void aPhotoTakenWhileTheCropScreenWasRecreatedIsShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CropImgActivity> controller = Robolectric.buildActivity(CropImgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropImgActivity.class).putExtra("iSearchKey", 2)).setup();
        controller.get().onLeftClick();
        Uri output = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        photo.getParentFile().mkdirs();
        Files.copy(picture("photo.png", 0x000000).toPath(), photo.toPath());
        CropImgActivity crop = controller.recreate().get();
        crop.onActivityResult(1, Activity.RESULT_OK, null);
        ImageView shown = (ImageView) crop.findViewById(R.id.iv_need_crop);
        assertNotNull("the photo taken is shown", shown.getDrawable());
        assertEquals(photo.getPath(), shadowOf(((BitmapDrawable) shown.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    /** A picture of one colour, kept by the stand-in under its name, in a file of that name. */
    private File picture(String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        standIn.server.store.files.put(name, Files.readAllBytes(file.toPath()));
        return file;
    }

    private SoleProductListActivity searchFor(SearchByKeyWords search, String word) throws Exception {
        EditText input = search.keywordInput;
        input.setText(word);
        search.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        return shown((SoleProductListActivity) AppLauncher.open(shadowOf(search).getNextStartedActivity()));
    }

    static SoleProductListActivity shown(SoleProductListActivity list) throws Exception {
        // The lists are made once location answers (with no position here), on AMap's own thread.
        for (int i = 0; i < 300 && list.findViewById(R.id.product_recyclerView) == null; i++) {
            AppLauncher.settle();
        }
        AppLauncher.settle();
        return list;
    }

    /** A product as the publish form (Public_Activity) sends it, kept by the stand-in. */
    private JSONObject publish(String name, String price) {
        JSONObject p = new JSONObject();
        p.put("UserCustomerId", "77");
        p.put("AccountId", "7");
        p.put("ProductName", name);
        p.put("ProductPrice", price);
        p.put("BigIndustryId", "2");
        p.put("MidIndustryId", "21");
        p.put("isTrad", "1");
        return standIn.server.store.insert("products", p);
    }

    /**
     * The sales list that could not come (its answer failed to come as the search opened) is asked
     * again when the user turns to the sales page once answers come again, and is shown.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aSalesListThatFailedToComeIsAskedAgain() throws Exception {
        for (int i = 0; i < 3; i++) {
            publish("镀锌角钢" + i, "" + (10 + i));
        }
        MainActivity main = (MainActivity) AppLauncher.start();
        main.findViewById(R.id.search_top_edit).performClick();
        SearchByKeyWords search = (SearchByKeyWords) AppLauncher.open(shadowOf(main).getNextStartedActivity());
        // the search gets no answer while the network is down, then the stand-in's own again
        java.lang.reflect.Field trade = server.StandIn.class.getDeclaredField("trade");
        trade.setAccessible(true);
        server.StandIn.Handler answer = ((java.util.Map<String, server.StandIn.Handler>) trade.get(standIn.server)).get("PRODUCT_SEARCH_URL");
        standIn.server.on("PRODUCT_SEARCH_URL", r -> null);
        SoleProductListActivity list = searchFor(search, "角钢");
        standIn.server.on("PRODUCT_SEARCH_URL", answer);
        RecyclerView rows = null;
        for (android.support.v4.app.Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.tornerio.ui.fragment.ProductSalesFragment) {
                rows = (RecyclerView) page.getView().findViewById(R.id.product_recyclerView);
            }
        }
        assertEquals(0, rows.getAdapter().getItemCount());
        list.findViewById(R.id.rl_sole_product_sales).performClick();
        AppLauncher.settle();
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
