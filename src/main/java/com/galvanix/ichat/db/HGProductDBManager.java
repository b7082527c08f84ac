/*
 * Stores product rows that link brand names to enterprise and category ids in sole_hg_product,
 * behind a shared instance that getManager() creates on first use. saveHGProductBeanList converts
 * the enterprise and category ids to text and inserts the rows with raw SQL in one transaction on
 * mSQLiteDatabase. Lookups by enterpriseid and single inserts use mBeanDao.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.HGProductBean;

import java.util.List;

public class HGProductDBManager extends BaseDBManager<HGProductBean> {
	private static HGProductDBManager manager;

	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static HGProductDBManager getManager() {
		if ((manager == null)) {
			manager = new HGProductDBManager();
		}
		return manager;
	}

	public HGProductDBManager() {
		super(HGProductBean.class);
	}

	public List<HGProductBean> queryHGProductBeanList() {
		return mBeanDao.queryByMapOrdered(null, null, null);
	}

	public List<HGProductBean> queryHGProductBeanList(String enterpriseId) {
		String[] arg = { enterpriseId };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_hg_product where enterpriseid=?", arg);
	}

	public void saveHGProductBean(HGProductBean bean) {
		mBeanDao.insert(bean);
	}

	public void saveHGProductBeanList(List<HGProductBean> products) {
		long startTime = System.currentTimeMillis();
		try {
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < products.size(); i++) {
				HGProductBean row = new HGProductBean();
				row.setCategoryid(String.valueOf(products.get(i).getCategoryId()));
				// Stored as text, so queryHGProductBeanList(String) must be given the text form,
				// e.g. enterprise 15 is looked up as "15".
				row.setEnterpriseid(String.valueOf(products.get(i).getEnterpriseId()));
				row.setBrandName(products.get(i).getBrandName());
				row.setProduictid(products.get(i).getProduictid());
				// The id column gets the item's position in this list, so the first product of
				// each call gets id "0", the second "1", and so on; ids depend on list order, not
				// on the product itself.
				mSQLiteDatabase.execSQL("insert into sole_hg_product(" +
                        "id,produictid,brandName,enterpriseid,categoryid" +
                        ") " +
                        "values(?,?,?,?,?)",
                        new Object[] {
                        String.valueOf(i),
                        row.getProduictid(),
                        row.getBrandName(),
                        row.getEnterpriseid(),
                        row.getCategoryid() });
			}
			// Skipped on any exception, so endTransaction rolls back every row of this call and
			// the error is only logged.
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d("msg", e.getLocalizedMessage()
					+ " saveHGProductBeanList");
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		long endTime = System.currentTimeMillis();
		Log.e("msg", (endTime - startTime)
				+ " saveHGProductBeanList");
	}

}
