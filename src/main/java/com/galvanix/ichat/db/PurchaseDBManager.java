/*
 * Stores shopping-cart rows for PurchaseUtil beans in the gouwuche table, through one shared
 * instance from getManager that destory closes. savePurchaseUtil adds items: when the same
 * productID is added again, it raises that row's number by one instead of inserting a duplicate.
 * Reads either page through an account's rows, grouped by company, ten at a time, or list all rows
 * for one company name.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.PurchaseUtil;

import java.util.List;

public class PurchaseDBManager extends BaseDBManager<PurchaseUtil> {

    static PurchaseDBManager manager;

    private PurchaseDBManager() {

        super(PurchaseUtil.class);
    }

    /**
     * Closes the shared instance and clears the field, so a later getManager call creates a new
     * one.
     */
    public static void destory() {

        if (manager != null) {
            manager.close();
            manager = null;
        }

    }

    public static PurchaseDBManager getManager() {
        if (manager == null)
            manager = new PurchaseDBManager();
        return manager;
    }

    /*** 查询购物车条数 */
    public int countPurchase() {
        String sql = "SELECT count(gid) FROM gouwuche";
        return mBeanDao.count(sql,new String[]{});
    }


    /***
     * 按用户名查询购物车，按公司名分组，每页 10 条
     */
    public List<PurchaseUtil> queryPurchase(String account,int startPage) {
        // GROUP BY companyname returns one row per company, and the createTime ordering applies to
        // those grouped rows.
        String sql = "SELECT * FROM gouwuche where account = ? group by companyname order by createTime desc LIMIT ?,? ";
       // Pages start at 1 and hold 10 rows each. startPage 1 gives offset 0, and startPage 3 gives
       // offset 20, so rows 21 to 30 are returned.
       String[] arr = {account,(startPage-1)*10+"",10+""};
        return mBeanDao.queryRaw(sql,arr);

    }


    /***
     * 按公司名查询购物车条目
     */
    public List<PurchaseUtil> queryPurchase_item(String companyname) {
        String sql  = "SELECT * FROM gouwuche where companyname = ?";
        String[] param = {companyname};
        return mBeanDao.queryRaw(sql,param);
    }



    /**
     * 保存购物车条目，已存在则数量加一
     */
    public void savePurchaseUtil(PurchaseUtil purchaseUtil) {
        String sql = "select count(gid) from gouwuche where productID = ?";
        int count = mBeanDao.count(sql, new String[]{String.valueOf(purchaseUtil.productID)});

        // When a row exists, number is raised by one on every row with that productID. The fields
        // of the passed bean, including its own number, are then ignored.
        if (count > 0) {
            mBeanDao.execute("update gouwuche set number = number + 1 where productID = ?", new String[]{purchaseUtil.productID});
        } else {
            mBeanDao.insert(purchaseUtil);
        }
    }

    /**
     * 根据商品id删除购物车某一项
     *
     * @param shangid 商品id
     */
    public void deleteByShangId(String shangid) {
        mBeanDao.execute("delete from gouwuche where productID = ?", new String[]{shangid});
    }


    /***
     * 删除所有
     */
    public void deleteAll() {
        // Removes every cart row, with no account condition.
        mBeanDao.execute("delete from gouwuche", new String[]{});
    }
}
