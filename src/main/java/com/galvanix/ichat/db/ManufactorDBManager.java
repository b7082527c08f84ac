/*
 * Stores manufacturer entries per material in sole_sl_manufactou behind a shared instance that
 * getManager() creates on first use. saveManuList takes the nested DataListBean items of a
 * ManufactorItemBean, maps each one to a ManufactorBean with text ids, and inserts the rows with
 * raw SQL in one transaction on mSQLiteDatabase. queryManufactorList then reads the rows for one
 * materialId through mBeanDao.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.ManufactorBean;
import com.tornerio.bean.ManufactorItemBean;

import java.util.List;

public class ManufactorDBManager extends BaseDBManager<ManufactorBean> {
	private static ManufactorDBManager manager;

	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static ManufactorDBManager getManager() {
		if ((manager == null)) {
			manager = new ManufactorDBManager();
		}
		return manager;
	}

	public ManufactorDBManager() {
		super(ManufactorBean.class);
	}

	public List<ManufactorBean> queryManList() {
		return mBeanDao.queryByMapOrdered(null, null, null);
	}

	public void saveManufactor(ManufactorBean bean){
		mBeanDao.insert(bean);
	}

	/**
	 * Takes the nested item type rather than ManufactorBean, and converts each item into a table
	 * row below.
	 */
	public void saveManuList(
			List<ManufactorItemBean.TypesBean.DataListBean> tMaList) {
		long startTime = System.currentTimeMillis();
		try {
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < tMaList.size(); i++) {
				ManufactorBean tManufactorBean = new ManufactorBean();
				tManufactorBean.setMaterialId(String.valueOf(tMaList.get(i)
						.getMaterialId()));
				tManufactorBean.setEnterpriseName(tMaList.get(i)
						.getEnterpriseName());
				tManufactorBean.setEnterpriseId(String.valueOf(tMaList.get(i)
						.getEnterpriseId()));
				// The id column gets the item's position in this list, so ids restart at "0" on
				// every call and follow list order.
				mSQLiteDatabase.execSQL("insert into sole_sl_manufactou(" +
                        "id,enterpriseName,materialId,enterpriseId" +
                        ") " +
                        "values(?,?,?,?)",
                        new Object[] {
                        String.valueOf(i),
                        tManufactorBean.getEnterpriseName(),
                        tManufactorBean.getMaterialId(),
                        tManufactorBean.getEnterpriseId() });
			}
			// Skipped on any exception, so endTransaction rolls back the whole batch and the error
			// is only logged.
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d("msg", e.getLocalizedMessage()
					+ " saveManuList");
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		long endTime = System.currentTimeMillis();
		Log.e("msg", (endTime - startTime)
				+ " saveManuList");
	}

	/**
	 * materId must use the same text form that saveManuList wrote, e.g. material 12 is looked up
	 * as "12".
	 */
	public List<ManufactorBean> queryManufactorList(String materId) {
		String[] arg = {materId  };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_sl_manufactou where materialId= ? ", arg);
	}
}
