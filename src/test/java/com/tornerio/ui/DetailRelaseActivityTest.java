/*
 * Covers one case of the module screen. With the static category cache cleared and style 666,
 * tapping the purchase entry shows the poor-network toast and starts no activity.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The coal and steel release forms read the category lists the module screen loads; while those
 * are missing, the module screen says the network is poor and opens no form.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRelaseActivityTest {

    @Test
    public void coalReleaseWithoutItsCategoryListsOpensNoForm() {
        // cachedData is static, so it is reset here to make sure no list loaded by another test is
        // present.
        DetailRelaseActivity.cachedData = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRelaseActivity.class);
        intent.putExtra("style", "666");
        DetailRelaseActivity activity = Robolectric.buildActivity(DetailRelaseActivity.class, intent).setup().get();

        activity.findViewById(R.id.detil_relase_caigou_tv).performClick();

        assertEquals("网络不佳", ShadowToast.getTextOfLatestToast());
        // A null next-started activity means that no form was opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
