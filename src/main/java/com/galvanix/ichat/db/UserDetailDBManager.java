/*
 * Holds the current user's UserDetail as one row, in the same way as the User manager. insert
 * truncates the table before adding a row, and getCurrentUser returns the first queried row, or
 * null if there are none. Profile, password and location edits share one update call. The shared
 * instance comes from getManager and is released by destory, after which the next getManager call
 * creates a fresh manager.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.UserDetail;

import java.util.List;

public class UserDetailDBManager extends BaseDBManager<UserDetail> {

    static UserDetailDBManager manager;


    private UserDetailDBManager() {
        super(UserDetail.class);
    }

    /**
     * Closes the shared instance and resets the field, so getManager creates a new object on its
     * next call.
     */
    public static void destory() {

        if (manager != null)
            manager.close();
        manager = null;

    }

    public static UserDetailDBManager getManager() {
        if (manager == null)
            manager = new UserDetailDBManager();
        return manager;
    }

    public void clear() {
        mBeanDao.truncate();
    }

    /**
     * 获取当前登录用户
     */
    public UserDetail getCurrentUser() {
        // Returns whichever row queryAll lists first. Because insert clears the table beforehand,
        // that row is the one written by the latest insert call.
        List<UserDetail> objs = mBeanDao.queryAll();
        if (objs != null && objs.size() > 0) {
            return objs.get(0);
        }
        return null;
    }

    /**
     * 清空后保存个人信息
     */
    public void insert(UserDetail source) {
        // clear runs before the insert, so an earlier user's detail row is gone before the new one
        // is stored.
        clear();
        mBeanDao.insert(source);
    }

    public void modifyProfile(UserDetail user) {
        mBeanDao.update(user);
    }

    public void modifyPassword(UserDetail user) {
        mBeanDao.update(user);
    }

    public void modifyLocation(UserDetail user) {
        mBeanDao.update(user);
    }


}
