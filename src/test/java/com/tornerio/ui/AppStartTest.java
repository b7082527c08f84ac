/*
 * Drives the app the way a new user meets it: `startPastTheWelcomePages` starts the launcher,
 * pages to the last welcome dot, taps start and opens the activity it launched as the main screen.
 * Both tests begin from that shared helper and then tap views and read `MainActivity` fields
 * directly. Each tap is followed by `AppLauncher.settle()` before the pager, title or fragments
 * are checked.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app started from its launcher, as the start (AppStart) starts it, by a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * A new user's start: the launcher shows the welcome pages first; the user goes to the last
     * page (its dot) and taps its start button, and the main screen opens.
     */
    static MainActivity startPastTheWelcomePages() throws Exception {
        Activity launcher = AppLauncher.start();
        ViewGroup dots = (ViewGroup) launcher.findViewById(R.id.ll);
        // Clicks the last child of the dots container, so with five dots it is child 4; the start
        // button is tapped only after this.
        dots.getChildAt(dots.getChildCount() - 1).performClick();
        launcher.findViewById(R.id.iv_start_main).performClick();
        // The intent the start button launched is opened, and the cast throws if that screen is
        // not a `MainActivity`.
        return (MainActivity) AppLauncher.open(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * The launcher opens the main screen for a new user, a guest; a feature that needs an account
     * (the "my collection" row of the last page) sends the guest to log in.
     */
    @Test
    public void launcherOpensMainScreenForAGuestWhomAnAccountFeatureSendsToLogIn() throws Exception {
        MainActivity main = startPastTheWelcomePages();
        assertFalse(MChatApplication.getInstance().isLogin);
        // A fresh main screen sits on page 0, which the later tab checks rely on.
        assertEquals(0, main.viewPager.getCurrentItem());
        main.findViewById(R.id.main_tab_business_layout).performClick();
        AppLauncher.settle();
        ListView menu = (ListView) main.fragments.get(4).getView().findViewById(R.id.menu_listview);
        int myCollection = 4; // the header, then publish, my products, my shop, my collection
        // A null view with the adapter's own id for position 4 runs the list's item-click listener
        // as a real tap would.
        menu.performItemClick(null, myCollection, menu.getItemIdAtPosition(myCollection));
        // This is the intent the row's click started; if none was started it is null and the next
        // line throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppLauncher.open(next) instanceof LoginNewActivity);
    }

    /** Each tab opens its page, titled, with the page's view in place. */
    @Test
    public void eachTabOpensItsPage() throws Exception {
        MainActivity main = startPastTheWelcomePages();
        int[] tabs = {R.id.main_tab_find_product_layout, R.id.main_tab_dynamic_layout,
                R.id.main_tab_discovery_layout, R.id.main_tab_message_layout, R.id.main_tab_business_layout};
        String[] titles = {"消息", "动态", "消息", "商友", "我的"};
        // Walking from the last tab down to 0 means every click moves the pager: 4, 3, 2, 1, then
        // back to the starting page 0.
        for (int page = tabs.length - 1; page >= 0; page--) {
            // the tab the user taps says the page it opens (page 0 hides the title)
            assertEquals(page == 0 ? "找产品" : titles[page],
                    ((TextView) ((ViewGroup) main.findViewById(tabs[page])).getChildAt(0)).getText().toString());
            assertTrue(main.findViewById(tabs[page]).performClick());
            AppLauncher.settle();
            assertEquals(page, main.viewPager.getCurrentItem());
            assertEquals(titles[page], main.titleView.getText().toString());
            // The more menu is expected on pages 1 to 4 and hidden on page 0.
            assertEquals(page != 0, main.findViewById(R.id.sole_more_menu).isShown());
            Fragment shown = main.fragments.get(page);
            assertTrue(shown.isResumed());
            // A parent proves the fragment's view was attached, not only created.
            assertNotNull(shown.getView().getParent());
        }
    }
}
