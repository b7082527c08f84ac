/*
 * Keeps notices in a local table behind one shared, lazily created manager: it inserts notices,
 * counts and marks them read by a list of types, and returns the newest unread notices of types
 * 801 and 802.
 */
package com.galvanix.ichat.db;

import android.text.TextUtils;

import com.galvanix.ichat.bean.Notice;

import java.util.List;

public class NoticeDBManager extends BaseDBManager<Notice> {

    static NoticeDBManager manager;

    private NoticeDBManager() {

        super(Notice.class);
    }

    public static void destory() {

        if (manager != null) {

            manager.close();
            manager = null;
        }
    }

    public static NoticeDBManager getManager() {

        if (manager == null) {

            manager = new NoticeDBManager();
        }
        return manager;
    }

    public void batchReadNotice(String[] type) {

        // The type values are joined with commas straight into the IN list rather than bound, so
        // {"801","802"} gives in(801,802). Every notice of those types is set to status 1.
        String sql = "update T_ICHAT_NOTICE set status = ? where type in("+TextUtils.join(",", type )+") ";
        mBeanDao.execute(sql, new String[]{"1"});
    }

    public int countNotice(String[] type) {
        String sql = "SELECT count(gid)  FROM T_ICHAT_NOTICE where type in("+TextUtils.join(",", type )+") and status =? ";
        return mBeanDao.count(sql, new String[]{"0"});
    }

    public List<Notice> queryCircleNotice(int limit) {

        // Returns up to limit unread notices of types 801 or 802, newest first, always starting at
        // offset 0.
        String sql = "SELECT * FROM T_ICHAT_NOTICE where  (type = ? or  type = ?) and status = ?  order by createTime desc LIMIT 0,?";
        return mBeanDao.queryRaw(sql, new String[]{"801", "802", "0", String.valueOf(limit)});
    }


    public void saveNotice(Notice notice) {

        mBeanDao.insert(notice);
    }
}
