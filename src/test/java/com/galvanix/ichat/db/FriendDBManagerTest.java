/*
 * Runs one friend through FriendDBManager's save, list, lookup, status change and delete, all
 * keyed by account.
 */
package com.galvanix.ichat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvanix.ichat.bean.Friend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendDBManagerTest {

    @Test
    public void savesReadsUpdatesAndDeletesAFriendByAccount() {
        FriendDBManager manager = FriendDBManager.getManager();
        // The manager comes from a shared getManager, so the table is emptied first to keep the
        // size check exact.
        manager.delFriendList();
        Friend friend = new Friend();
        // The apostrophe checks that the account survives quoting in every statement that uses it.
        friend.account = "li'lei";
        friend.name = "Li Lei";

        manager.saveFriend(friend);
        // Saving the same account twice must still leave a single row, and a new friend reads back
        // with online "0".
        manager.saveFriend(friend);
        assertEquals(1, manager.queryFriendList().size());
        assertEquals("Li Lei", manager.queryFriend("li'lei").name);
        assertEquals("0", manager.queryFriend("li'lei").online);

        manager.modifyOnlineStatus("li'lei", "1");
        assertEquals("1", manager.queryFriend("li'lei").online);

        manager.deleteFriend("li'lei");
        assertNull(manager.queryFriend("li'lei"));
    }
}
