/*
 * Drives the exhibition list screen against a RunningStandIn. It opens the list and checks how
 * many exhibitions and industries load. It then filters by the second industry and taps the
 * exhibition named in the header card. Finally it follows the URL that the started page was given.
 * Each test gets a fresh RunningStandIn, which tearDown stops, and the "guideShown" flag is stored
 * before any screen opens.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.RunningStandIn;
import com.tornerio.utils.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Exhibitions: the list, filtered by an industry, and an exhibition's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionActivitiesTest {

    private RunningStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new RunningStandIn();
        // commit() writes the preference synchronously, so the flag is stored before AppLauncher
        // opens the first activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("guideShown", true).commit();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void exhibitionsAreListedFilteredByIndustryAndOpened() throws Exception {
        ExhibitionActivitiesActivity list = (ExhibitionActivitiesActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), ExhibitionActivitiesActivity.class));
        // The first two stand as the list's headers, the rest in its rows.
        assertEquals(1, list.exhibitions.size());
        assertEquals(3, list.industryList.size());

        // The first argument is an empty string and the second is the industry at index 1; after
        // settle() the row list is empty while the header card still names the exhibition.
        list.applyFilter("", list.industryList.get(1));
        AppLauncher.settle();
        assertEquals(0, list.exhibitions.size());
        TextView title = (TextView) list.headerView.findViewById(R.id.item_top_title2_txt);
        assertEquals("深圳电子元器件展", title.getText().toString());

        assertTrue(SignedIn.tap(list.headerView, "深圳电子元器件展")); // its name, in the card that opens it
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowNetPagesActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is checked only through its intent: the "url" extra is fetched with
        // HttpHelper, and the returned page text must contain the exhibition's address.
        String page = HttpHelper.getInstance().fetchText(detail.getStringExtra("url"));
        assertTrue(page.contains("深圳市福田区福华三路"));
    }
}
