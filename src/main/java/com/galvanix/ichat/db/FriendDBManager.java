/*
 * One lazily created instance over the friend table, whose rows are keyed by account. saveFriend
 * replaces any existing row by deleting before inserting. saveFriends only inserts and has no such
 * delete step.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.Friend;

import java.util.List;

/**
 * Friend table access through one shared instance. A friend's row is found by its account.
 */
public class FriendDBManager extends BaseDBManager<Friend> {

    static FriendDBManager manager;

    private FriendDBManager() {
        super(Friend.class);
    }

    public static FriendDBManager getManager() {
        if (manager == null) {
            manager = new FriendDBManager();
        }
        return manager;
    }

    /**
     * The friend with this account, or null when there is none.
     */
    public Friend queryFriend(String account) {
        return mBeanDao.queryFirst(account);
    }

    public List<Friend> queryFriendList() {
        return mBeanDao.queryAll();
    }

    /**
     * Saves the friend in place of any row with the same account.
     */
    public void saveFriend(Friend friend) {
        // Deleting by the same friend first means a second save of one account keeps a single row,
        // holding the latest fields.
        mBeanDao.delete(friend);
        mBeanDao.insert(friend);
    }

    public void saveFriends(List<Friend> friends) {
        for (Friend friend : friends) {
            mBeanDao.insert(friend);
        }
    }

    public void deleteFriend(String account) {
        mBeanDao.delete(account);
    }

    public void delFriendList() {
        // Empties the whole friend table rather than deleting rows one at a time.
        mBeanDao.truncate();
    }

    public void modifyOnlineStatus(String account, String online) {
        // Raw SQL with ? placeholders, filled in order: online first, then account. An account
        // with no row changes nothing.
        mBeanDao.execute("update t_ichat_friend set online = ? where account = ?", new String[]{online, account});
    }
}
