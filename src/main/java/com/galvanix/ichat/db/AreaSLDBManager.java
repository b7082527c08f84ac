/*
 * Caches area records in the sole_sl_area table of the shared app database. A lazily created
 * single manager inserts a downloaded list inside one transaction or single beans through the DAO,
 * and reads rows back by parent id, by level or all at once. getManager creates the instance on
 * first use, and destory closes its database handle and clears the reference so the next
 * getManager opens a fresh one.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.AreaSLBean;
import com.tornerio.bean.AreaSLItemBean;

import java.util.List;

public class AreaSLDBManager extends BaseDBManager<AreaSLBean> {

    /**
     * Set lazily by getManager without a lock, so two threads reaching it first at the same moment
     * may each build an instance.
     */
    private static AreaSLDBManager manager;

    public AreaSLDBManager() {
        super(AreaSLBean.class);
    }

    public static void destory() {
        if (null != manager) {
            manager.close();
            manager = null;
        }

    }

    public static AreaSLDBManager getManager() {
        if (manager == null) {
            manager = new AreaSLDBManager();
        }
        return manager;
    }

    /*批量插入，提高插入数据速度*/
    public void saveAreaList(final List<AreaSLItemBean.TypesBean.DataListBean> list) {

        //记录当前时间
        long time = System.currentTimeMillis();
        try {
            // All rows share one transaction: if any insert throws, the catch skips
            // setTransactionSuccessful and endTransaction in finally rolls back every row of this
            // call; a null list fails the same way at list.size().
            mSQLiteDatabase.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                AreaSLBean areaSLBean = new AreaSLBean();
                // The bean only carries the source fields converted with String.valueOf (an id of
                // 12 becomes "12") into the bind arguments of the insert below.
                areaSLBean.setId(String.valueOf(list.get(i).getId()));
                areaSLBean.setAreaName(list.get(i).getAreaName());
                areaSLBean.setAreaParentID(String.valueOf(list.get(i).getAreaParentID()));
                areaSLBean.setLevel(String.valueOf(list.get(i).getLevel()));
                mSQLiteDatabase.execSQL("insert into sole_sl_area(id,AreaName,AreaParentID,level) values(?,?,?,?)", new Object[]{areaSLBean.getId(), areaSLBean.getAreaName(), areaSLBean.getAreaParentID(), areaSLBean.getLevel()});
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("msg", e.getLocalizedMessage() + " saveAreaList");
        } finally {
            mSQLiteDatabase.endTransaction();
        }
        Log.e("msg", (System.currentTimeMillis() - time) + " saveAreaList");
    }

    /*
    保存单条数据
    */
    public void saveAreaSL(AreaSLBean bean) {
        mBeanDao.insert(bean);
    }

    /*根据AreaParentID来查询整行数据*/
    public List<AreaSLBean> queryAreaParentListTwo(String areaID) {

        return mBeanDao.queryRaw("SELECT * FROM sole_sl_area where AreaParentID=?", new String[]{areaID});
    }

    public List<AreaSLBean> queryAreaSLList() {
        return mBeanDao.queryByMapOrdered(null, null, null);
    }

    public List<AreaSLBean> queryAreaLevelList(String level) {
        return mBeanDao.queryRaw("SELECT * FROM sole_sl_area where level=?", new String[]{level});
    }
}
