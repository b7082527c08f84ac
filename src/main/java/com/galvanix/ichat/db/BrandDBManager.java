/*
 * Stores brand records in the sole_sl_brand table. The lazily created single manager bulk-inserts
 * a downloaded list in one transaction, inserts single beans through the DAO, and lists brands
 * either all together or for one enterprise id. destory closes the handle and clears the instance
 * so getManager reopens on next use.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.BrandBean;
import com.tornerio.bean.BrandItemBean;

import java.util.List;

public class BrandDBManager extends BaseDBManager<BrandBean> {
    private static BrandDBManager manager;

    public BrandDBManager() {
        super(BrandBean.class);
    }

    public static void destory() {
        if (null != manager) {
            manager.close();
            manager = null;
        }

    }

    public static BrandDBManager getManager() {
        if (manager == null) {
            manager = new BrandDBManager();
        }
        return manager;
    }

    /**
     * 查询所有的品牌
     */
    public List<BrandBean> queryBrandList() {
        return mBeanDao.queryByMapOrdered(null, null, null);
    }


    /*根据企业id来查询所有的品牌*/
    public List<BrandBean> queryBrandList(String enterpriseId) {

        return mBeanDao.queryRaw("SELECT * FROM sole_sl_brand where enterpriseId=?", new String[]{enterpriseId});
    }


    /*
    保存单条数据
    */
    public void saveBrand(BrandBean bean) {
        mBeanDao.insert(bean);
    }

    /*批量插入，提高插入数据速度*/
    public void saveBrandList(final List<BrandItemBean.TypesBean.DataListBean> bList) {

        // Locking on the database object makes two threads calling this on the same manager insert
        // one after the other. The field must be non-null, that is, the manager not closed, or the
        // synchronized statement throws NullPointerException.
        synchronized (mSQLiteDatabase) {
            //记录当前时间
            long time = System.currentTimeMillis();
            try {
                // A failure on any row is caught and logged and skips setTransactionSuccessful, so
                // endTransaction rolls back the whole list.
                mSQLiteDatabase.beginTransaction();
                for (int i = 0; i < bList.size(); i++) {
                    BrandBean bBean = new BrandBean();
                    bBean.setId(String.valueOf(bList.get(i).getId()));
                    bBean.setBrandName(bList.get(i).getBrandName());
                    bBean.setEnterpriseId(String.valueOf(bList.get(i).getEnterpriseId()));
                    bBean.setMaterialId(String.valueOf(bList.get(i).getMaterialId()));
                    mSQLiteDatabase.execSQL("insert into sole_sl_brand(id,brandName,enterpriseId,materialId) values(?,?,?,?)", new Object[]{bBean.getId(), bBean.getBrandName(), bBean.getEnterpriseId(), bBean.getMaterialId()});
                }
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                Log.d("msg", e.getLocalizedMessage() + " saveBrandList BrandDBManager");
            } finally {
                mSQLiteDatabase.endTransaction();
            }
            Log.e("msg", (System.currentTimeMillis() - time) + " saveBrandList BrandDBManager");
        }
    }
}
