/*
 * Opens ChooseListActivity with three entries and a title in its extras, then clicks the middle
 * row. It expects RESULT_OK, index 1 in the result and the screen finishing. EXTRA_DATA carries a
 * String array going in and an int coming back.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The release forms pick a category, origin or delivery place from ChooseListActivity: the tapped
 * row's index comes back as the int extra "data".
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseListActivityTest {

    @Test
    public void tappedRowIsHandedBackAsItsIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseListActivity.class);
        intent.putExtra(ChooseListActivity.EXTRA_DATA, new String[] {"动力煤", "焦煤", "无烟煤"});
        intent.putExtra(ChooseListActivity.EXTRA_TITLE, "请选择分类");
        ChooseListActivity activity = Robolectric.buildActivity(ChooseListActivity.class, intent).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.listView_lv);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the middle one of the three entries, so the index handed back must be 1.
        shadowOf(list).performItemClick(1);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of -1 makes a missing extra fail the assert instead of reading as row 0.
        assertEquals(1, shadow.getResultIntent().getIntExtra(ChooseListActivity.EXTRA_DATA, -1));
        assertTrue(activity.isFinishing());
    }
}
