/*
 * Holds the logged-in user as a single User row. insert empties the table before adding a row, so
 * the new user replaces the previous one. getCurrentUser returns the first row that queryAll
 * gives, or null when the table is empty or the result is null. The profile, password and location
 * edits all call the same bean update.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.User;

import java.util.List;

public class UserDBManager extends BaseDBManager<User> {

    static UserDBManager manager;

    private UserDBManager() {
        super(User.class);
    }

    /**
     * synchronized, so threads calling at the same time during first use get one instance rather
     * than separate ones.
     */
    public static synchronized UserDBManager getManager() {
        if (manager == null)
            manager = new UserDBManager();
        return manager;

    }

    public void clear() {
        mBeanDao.truncate();
    }

    /**
     * 获取当前登录用户
     */
    public User getCurrentUser() {
        List<User> objs = mBeanDao.queryAll();
        if (objs != null && objs.size() > 0) {
            return objs.get(0);
        }
        return null;
    }

    /**
     * 清空后保存个人信息
     */
    public void insert(User source) {
        // Truncating first replaces the previous user instead of adding a second row that
        // getCurrentUser could return.
        clear();
        mBeanDao.insert(source);
    }

    public void modifyProfile(User user) {
        mBeanDao.update(user);
    }

    public void modifyPassword(User user) {
        mBeanDao.update(user);
    }

    public void modifyLocation(User user) {
        mBeanDao.update(user);
    }


}
