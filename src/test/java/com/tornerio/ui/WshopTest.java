package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.ichat.app.MChatApplication;
import com.tornerio.dialog.ChangeHeadDialog2;
import com.tornerio.ui.fragment.WShopAuthorizationActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A new seller's micro-shop opens once bound; its page shows the shop and its
 * products' count, and opens the
 * shop's settings; the shop's name is changed there (an empty one is refused); the decoration
 * page, left before its templates come, just closes; a logo picked from the album and cropped is
 * kept as the shop's, and a camera closed with no photo starts no crop.
 */
@RunWith(RobolectricTestRunner.class)
public class WshopTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        // Set directly rather than by a login, so tests that open a screen straight away act as
        // 801.
        UserSession.getInstance().userCustomerId = "801";
        MChatApplication.getInstance().UserKey = "k801";
        JSONObject p = new JSONObject();
        p.put("UserCustomerId", "801");
        p.put("ProductName", "角磨机");
        p.put("IsXiaJia", "1");
        // This single product is what makes the shop page's count read 1.
        standIn.server.store.insert("products", p);
    }

    @After
    public void stop() throws Exception {
        CIMConnectorManager.closeSession();
        Thread.sleep(100);
        standIn.stop();
    }

    /**
     * A new seller's micro-shop is not yet bound to a WeChat official account: "我的微店" opens the
     * binding screen, which opens the shop once the server tells of the binding over the chat.
     */
    @Test
    public void myShopOpensOnceBoundToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created by hand and its binder registered with the shadow app, so a
        // bindService to it gets this binder; Robolectric binds nothing on its own.
        CIMConnectorService service = Robolectric.buildService(CIMConnectorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CIMConnectorService.class),
                service.onBind(new Intent(app, CIMConnectorService.class)));
        SignedIn.register(standIn.server, "13900000811", "shop811");
        SignedIn.logIn("13900000811", "shop811");
        MainActivity main = (MainActivity) AppLauncher.open(new Intent(app, MainActivity.class));
        // As the connector service that the main screen binds connects it.
        CIMConnectorManager.getManager(main).connect(standIn.host, standIn.server.socketPort());
        // Waits until the chat server holds a connection for this account, so the binding notice
        // can reach the phone.
        PublishProductTest.await(() -> !standIn.server.connectionsOf("13900000811").isEmpty());
        main.findViewById(R.id.main_tab_business_layout).performClick();
        AppLauncher.settle();
        ListView menu = (ListView) main.fragments.get(4).getView().findViewById(R.id.menu_listview);
        int myShop = 3; // the header, then publish, my products, my shop
        // The item id is passed as the list reports it for that position.
        menu.performItemClick(null, myShop, menu.getItemIdAtPosition(myShop));
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] opened = new Intent[1];
        // The system's permission request that the main screen makes names none of the app's screens.
        PublishProductTest.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Intents with no component are skipped, and the last one that names a component is
            // kept.
            opened[0] = next != null && next.getComponent() != null ? next : opened[0];
            return opened[0] != null;
        });

        Activity binding = AppLauncher.open(opened[0]);
        assertEquals(WShopAuthorizationActivity.class, binding.getClass());
        // The binding screen moves on only after the server's notice, so its next start is polled.
        PublishProductTest.await(() -> shadowOf(binding).peekNextStartedActivity() != null);
        assertEquals(WshopActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(binding.isFinishing());
    }

    @Test
    public void theShopPageShowsTheShopAndItsProducts() throws Exception {
        WshopActivity shop = Robolectric.buildActivity(WshopActivity.class).setup().get();
        TextView count = (TextView) shop.findViewById(R.id.tv_product_num);
        // The count is filled in by a request, so it is polled before the asserts.
        PublishProductTest.await(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());
        // The shown shop name must match whatever the session holds.
        assertEquals(UserSession.getInstance().storeName, ((TextView) shop.findViewById(R.id.tv_wshop_name)).getText().toString());
        shop.findViewById(R.id.ll_shop_manage).performClick();
        assertEquals(ShopManagementActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShopIsRenamedAndAnEmptyNameRefused() throws Exception {
        ShopManagementActivity settings = Robolectric.buildActivity(ShopManagementActivity.class).setup().get();
        // Tapped by its visible label rather than by a view id.
        SignedIn.tap(settings.getWindow().getDecorView(), "店铺名称");
        UpdateShopActivity rename = PublishProductTest.next(settings, UpdateShopActivity.class);
        EditText name = (EditText) rename.findViewById(R.id.update_shop_name_edit);
        // Spaces alone count as empty: the save is refused and the screen stays open.
        name.setText("  ");
        rename.findViewById(R.id.title_right_tv).performClick();
        assertTrue(!rename.isFinishing());
        name.setText("老王五金");
        rename.findViewById(R.id.title_right_tv).performClick();
        PublishProductTest.await(rename::isFinishing);
        assertEquals("老王五金", standIn.server.store.first("shops", "UserCustomerId", "801").getString("StoreName"));

        SignedIn.tap(settings.getWindow().getDecorView(), "店铺装修");
        ShopRenovationActivity decoration = PublishProductTest.next(settings, ShopRenovationActivity.class);
        // Back is pressed before any templates arrive; the screen must simply finish.
        decoration.findViewById(R.id.imageView_back).performClick();
        assertTrue(decoration.isFinishing());
    }

    @Test
    public void aLogoFromTheAlbumIsKeptAsTheShops() throws Exception {
        // Storage permission is granted before the settings screen opens, so the album path is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopManagementActivity settings = Robolectric.buildActivity(ShopManagementActivity.class).setup().get();
        settings.findViewById(R.id.shopIcon_linear).performClick();
        // The dialog's right button takes the album path; the left one, in the camera test, takes
        // the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The picker activity is built from the intent the settings screen started for a result.
        ChangeHeadDialog2 logo = Robolectric.buildActivity(ChangeHeadDialog2.class, open).setup().get();
        Intent album = shadowOf(logo).getNextStartedActivityForResult().intent;
        // The album answers with a content URI for one image, and the picker then asks for a crop.
        shadowOf(logo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(logo).getNextStartedActivityForResult().intent;
        shadowOf(logo).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // The upload is handed to a started service, which is run here.
        FeedTest.runStartedService();

        // A one-element array so the polling lambda can hand the URL out.
        String[] logoUrl = {""};
        PublishProductTest.await(() -> {
            JSONObject shop = standIn.server.store.first("shops", "UserCustomerId", "801");
            // A missing shop row counts as not saved yet, so polling goes on.
            logoUrl[0] = shop == null ? "" : shop.getString("StoreLogo");
            return !logoUrl[0].isEmpty();
        });
        // Everything up to the last slash is dropped, so a URL ending in /x/logo.png gives
        // logo.png, the key for the file's bytes.
        byte[] kept = standIn.server.store.files.get(logoUrl[0].replaceAll(".*/", ""));
        assertTrue(kept != null && kept.length > 0);
    }

    @Test
    public void aCameraClosedWithNoPhotoStartsNoCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // On a phone whose MediaStore answers the scan of the camera's file.
        Robolectric.setupContentProvider(AppStart.Album.class, MediaStore.AUTHORITY);
        ShopManagementActivity settings = Robolectric.buildActivity(ShopManagementActivity.class).setup().get();
        settings.findViewById(R.id.shopIcon_linear).performClick();
        // The left button takes the camera path.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogLeftBtn).performClick();
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera returns no data intent.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull("a crop started on a file the camera never wrote", shadowOf(settings).getNextStartedActivityForResult());
    }
}
