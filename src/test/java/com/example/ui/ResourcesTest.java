/*
 * Checks the app's resources against what the code reads from them. It compares drawable numbers
 * with the constants DrawableIds holds and pairs the emoticon name and key arrays with each other
 * and with their drawables. It also checks that custom view attributes sit at the indexes their
 * styleables give them. Robolectric loads the app's resources for each test.
 */
package com.example.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** A drawable looked up by name in DrawableIds (BusinessMessageAdapter) shows the image of that name. */
    @Test
    public void drawablesKeepTheNumbersThatDrawableIdsHolds() throws Exception {
        // held maps each DrawableIds name to its number and nameOf maps the number back, so each
        // drawable can be checked both ways.
        Map<String, Integer> held = new HashMap<String, Integer>();
        Map<Integer, String> nameOf = new HashMap<Integer, String>();
        for (Field field : DrawableIds.class.getFields()) {
            held.put(field.getName(), field.getInt(null));
            nameOf.put(field.getInt(null), field.getName());
        }
        int shared = 0;
        for (Field field : R.drawable.class.getFields()) {
            int id = field.getInt(null);
            // A shared name must carry the same number, and any other drawable must not reuse a
            // number that DrawableIds gives to some name, or a lookup by that number would show a
            // different image.
            if (held.containsKey(field.getName())) {
                assertEquals(field.getName(), held.get(field.getName()).intValue(), id);
                shared++;
            } else {
                assertFalse(field.getName() + " takes the number of " + nameOf.get(id), nameOf.containsKey(id));
            }
        }
        // More than 107 names, so at least 108, must be shared; decoding f_static_106 then shows
        // that a held number loads a real image.
        assertTrue(shared > 107);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(BitmapFactory.decodeResource(resources, DrawableIds.f_static_106));
    }

    /** MChatApplication.initEmotions pairs the arrays by index; a delete takes five characters off. */
    @Test
    public void emoticonKeysPairWithDrawablesByIndex() {
        Application application = RuntimeEnvironment.getApplication();
        Resources resources = application.getResources();
        String[] names = resources.getStringArray(R.array.emoticosTwo);
        String[] keys = resources.getStringArray(R.array.emoticoKeysTwo);
        assertEquals(names.length, keys.length);
        // A set as large as the array means no key repeats.
        assertEquals(keys.length, new HashSet<String>(Arrays.asList(keys)).size());
        for (int i = 0; i < keys.length; i++) {
            // Each key must be exactly five characters long.
            assertEquals(keys[i], 5, keys[i].length());
            // Each name must resolve to a drawable of this package, since getIdentifier returns 0
            // when there is none, and that drawable must load.
            int id = resources.getIdentifier(names[i], "drawable", application.getPackageName());
            assertNotEquals(names[i], 0, id);
            assertNotNull(names[i], resources.getDrawable(id, null));
        }
        // MyCollegeDetailActivity's face images, f000 to f106.
        assertNotNull(resources.getDrawable(R.drawable.f106, null));
    }

    /** SoleRecyclerView, SoleRefreshRecyclerView and RoundImageView read their attributes by index. */
    @Test
    public void customAttributesStandAtTheIndexesTheViewsRead() {
        Application application = RuntimeEnvironment.getApplication();
        AttributeSet recycler = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.span_count, "3")
                .addAttribute(R.attr.pull_refresh_enabled, "true")
                .addAttribute(R.attr.layout_type, "grid")
                .addAttribute(R.attr.list_orientation, "horizontal")
                .build();
        TypedArray types = application.obtainStyledAttributes(recycler, R.styleable.SoleRecyclerView);
        // Index 0 reads span_count as 3 and index 4 reads true, the only boolean set. Indexes 5
        // and 6 read 1 and 0, which neither default would give, so they hold the two enum
        // attributes that were set. Index 1 reads false.
        assertEquals(3, types.getInteger(0, 1));
        assertFalse(types.getBoolean(1, false));
        assertTrue(types.getBoolean(4, false));
        assertEquals(1, types.getInteger(5, 0));
        assertEquals(0, types.getInteger(6, 1));
        // recycle hands the TypedArray back to the framework, so it must not be read after this.
        types.recycle();

        AttributeSet round = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.border_width, "4px")
                .addAttribute(R.attr.second_border_color, "#FF0000")
                .build();
        TypedArray array = application.obtainStyledAttributes(round, R.styleable.roundedimageview);
        // Index 0 is border_width, and 4px reads as 4 pixels. Index 1 returns the default 7, so
        // neither given attribute sits there. Index 2 is second_border_color, where #FF0000 reads
        // as opaque red 0xFFFF0000.
        assertEquals(4, array.getDimensionPixelSize(0, 0));
        assertEquals(7, array.getColor(1, 7));
        assertEquals(0xFFFF0000, array.getColor(2, 0));
        array.recycle();
    }
}
