/*
 * Tests the picture pager end to end against RunningStandIn: a post with a stored JPEG is inserted
 * into the groupSpace table, its detail screen is opened, and a tap on its picture starts
 * ImagePagerActivity. The pager loads the picture from the server's trade port. A long press, made
 * from a down event, a one-second idle and an up event, opens a dialog whose copy button writes
 * the file under FileUtil.SDPATHs. CirclesTest supplies the phone reset, the sign-in and the
 * waiting helpers.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.ui.R;
import com.galvanix.ichat.util.FileUtil;
import com.tornerio.utils.RunningStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

/**
 * Against the servers' stand-in: a post's picture, tapped, opens in the picture pager,
 * which loads it from the server; a long press offers to save it, and saving puts it in the
 * phone's pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ImagePagerTest {

    private RunningStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new RunningStandIn();
        // Resets the phone's state before each test signs in.
        CirclesTest.freshPhone();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aPostsPictureOpensInThePagerAndIsSaved() throws Exception {
        // Signs in as user 611, the same user who owns the post.
        CirclesTest.be("611", "13900000611", "老王");
        // External storage is reported mounted, so the save has a place to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 × 30 blue bitmap as JPEG bytes, served as the post's picture.
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The picture and the post as the circle's space keeps them once posted (CirclesTest posts one).
        standIn.server.store.files.put("b_coal.jpg", jpeg.toByteArray());
        JSONObject post = new JSONObject();
        post.put("InfoId", "p1");
        post.put("GroupId", "g1");
        post.put("InfoType", "1");
        post.put("UserCustomerId", "611");
        post.put("InfoContent", "新到块煤");
        // The picture URL points at the running server's trade port, so the pager fetches the
        // bytes stored just above.
        post.put("FileUrl", "http://" + standIn.host + ":" + standIn.server.tradePort() + "/files/b_coal.jpg");
        standIn.server.store.insert("groupSpace", post);

        Intent toPost = new Intent(RuntimeEnvironment.getApplication(), GroupDongTaiActivity.class);
        toPost.putExtra("infoID", "p1");
        GroupDongTaiActivity detail = Robolectric.buildActivity(GroupDongTaiActivity.class, toPost).setup().get();
        // Waits until the detail has loaded, so the picture view is filled before it is tapped.
        CirclesTest.await(() -> detail.dynamicDetail != null);
        detail.findViewById(R.id.group_dongtai_image).performClick();
        ImagePagerActivity pager = CirclesTest.next(detail, ImagePagerActivity.class);
        ImageView big = (ImageView) pager.findViewById(R.id.group_dongtai_big_image);
        // The big image is visible once the pager has loaded the picture.
        CirclesTest.await(() -> big.getVisibility() == View.VISIBLE);

        // A long press on the picture: the finger stays down past the long-press time.
        long down = SystemClock.uptimeMillis();
        // The down event, then one second of looper time so the long-press callback fires, then
        // the up event 1000 ms after the down.
        big.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        big.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        // The dialog's copy button is the save action.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        // The saved name is the picture's file name with ".jpeg" added.
        File saved = new File(FileUtil.SDPATHs, "b_coal.jpg.jpeg");
        assertTrue(saved.getPath(), saved.isFile());
    }
}
