/*
 * Stores variety records in sole_sl_carieties and reads them by id, by parentId, or all at once.
 * saveVarietList turns each DataListBean into a VarietiesBean and inserts its materialName, cid
 * and parentId with raw SQL inside one transaction, so the batch is kept whole or dropped whole.
 * Elapsed milliseconds are logged once the batch has committed. getManager hands out a lazily
 * created shared instance and destory closes it, although the public constructor also allows
 * separate instances.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.VarietiesBean;
import com.tornerio.bean.VerietiesItemBean;

import java.util.List;

public class VarietiesDBManger extends BaseDBManager<VarietiesBean> {

    private static VarietiesDBManger manager;

    public VarietiesDBManger() {
        super(VarietiesBean.class);
    }

    /**
     * 销毁
     */
    public static void destory() {
        if (manager != null) {
            manager.close();
            manager = null;
        }

    }

    public static VarietiesDBManger getManager() {

        if (manager == null)
            manager = new VarietiesDBManger();
        return manager;

    }

    //通过品种id查询品种信息
    public VarietiesBean queryVarieties(String cateId) {
        return mBeanDao.queryFirst(cateId);

    }


    //通过品种id查询品种信息
    public List<VarietiesBean> queryVarietiesList(String cateId) {
        String sql = "SELECT * FROM " + "sole_sl_carieties" + " where id = ?";
        String[] arr = {cateId};

        return mBeanDao.queryRaw(sql, arr);

    }
    //通过品种parentID查询品种信息
    public List<VarietiesBean> queryVarParentIdList(String parentId) {
        String sql = "SELECT * FROM " + "sole_sl_carieties" + " where parentId = ?";
        String[] arr = {parentId};

        return mBeanDao.queryRaw(sql, arr);

    }

    //查询品种信息
    public List<VarietiesBean> queryVarList() {

        // Null for every argument, so the query has no filter and returns all stored varieties.
        return mBeanDao.queryByMapOrdered(null, null, null);

    }
    //保存品种信息
    public void saveVarieties(VarietiesBean varietiesBean) {

        mBeanDao.insert(varietiesBean);

    }

    //在一个事务中批量保存品种信息
    public void saveVarietList(List<VerietiesItemBean.TypesBean.DataListBean> dataListBeen) {

        long data1 = System.currentTimeMillis();
        try {
            // All inserts share one transaction, which commits only if every row in the loop
            // succeeds.
            mSQLiteDatabase.beginTransaction();
            for (int i = 0; i<dataListBeen.size();i++) {
                VarietiesBean varietiesBean = new VarietiesBean();
                // Numeric ids are converted with String.valueOf, so an id of 12 is stored as "12".
                // The same applies to parentId.
                varietiesBean.setCid(String.valueOf(dataListBeen.get(i).getId()));
                varietiesBean.setMaterialName(dataListBeen.get(i).getMaterialName());
                varietiesBean.setParentId(String.valueOf(dataListBeen.get(i).getParentId()));
               String sql = "insert into "+"sole_sl_carieties"+"(materialName,cid,parentId) values(?,?,?)";
                mSQLiteDatabase.execSQL(sql, new Object[]{
                        String.valueOf(varietiesBean.getMaterialName()),
                        varietiesBean.getCid(),
                        varietiesBean.getParentId()});
            }
            // Marks the transaction for commit only after the loop finishes. If any insert throws,
            // the error is logged and rethrown as a RuntimeException, and endTransaction in
            // finally rolls back every row of the batch.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("msg", e.getLocalizedMessage() + " saveVarietList");
            throw new RuntimeException(e);
        } finally {
            // Runs whether the batch succeeded or failed, so the transaction is always closed.
            mSQLiteDatabase.endTransaction();
        }


        // Logs how long the batch took in milliseconds when it committed.
        Log.e("msg", System.currentTimeMillis() - data1 + " saveVarietList");



    }

}
