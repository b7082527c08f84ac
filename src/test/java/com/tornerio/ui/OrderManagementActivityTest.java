/*
 * Opens order management, runs it through to destroy, then opens it again and checks that the
 * second screen is not finishing. The second screen shows its shipped page while the list left by
 * the first screen is still empty.
 */
package com.tornerio.ui;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Order management opens again after it was closed: its first page, the shipped orders, is shown
 * before that page is created, while the list the earlier screen left is still empty.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagementActivityTest {

    @Test
    public void opensAgainWhenTheShippedListIsEmpty() {
        // The first screen runs its full lifecycle, so only state that outlives an activity
        // carries over to the second opening.
        Robolectric.buildActivity(OrderManagementActivity.class).setup().pause().stop().destroy();

        OrderManagementActivity again = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();

        assertFalse(again.isFinishing());
    }
}
