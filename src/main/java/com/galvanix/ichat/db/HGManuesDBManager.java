/*
 * Keeps manufacturer name entries in sole_hg_manues, keyed by a text mid, behind a shared instance
 * that getManager() creates on first use. saveHGManuesBeanList copies each incoming bean's id and
 * enterprise name into a fresh bean and inserts the rows with raw SQL in one transaction on
 * mSQLiteDatabase. The other reads and single inserts use mBeanDao.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.HGManuesBean;

import java.util.List;

public class HGManuesDBManager extends BaseDBManager<HGManuesBean> {
	private static HGManuesDBManager manager;

	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static HGManuesDBManager getManager() {
		if ((manager == null)) {
			manager = new HGManuesDBManager();
		}
		return manager;
	}

	public HGManuesDBManager() {
		super(HGManuesBean.class);
	}

	public List<HGManuesBean> queryHGManuesBeanList() {
		return mBeanDao.queryByMapOrdered(null, null, null);
	}

	public List<HGManuesBean> queryHGManuesBeanList(String mid) {
		String[] arg = { mid };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_hg_manues where mid=?", arg);
	}

	public void saveHGManuesBean(HGManuesBean bean) {
		mBeanDao.insert(bean);
	}

	public void saveHGManuesBeanList(List<HGManuesBean> manues) {
		long startTime = System.currentTimeMillis();
		try {
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < manues.size(); i++) {
				HGManuesBean row = new HGManuesBean();
				// The id is stored as text in mid, which queryHGManuesBeanList(String) must match,
				// e.g. id 7 is looked up as "7".
				row.setMid(String.valueOf(manues.get(i).getId()));
				row.setEnterpriseName(manues.get(i).getEnterpriseName());
				mSQLiteDatabase.execSQL("insert into sole_hg_manues(" +
                        "mid,enterpriseName" +
                        ") " +
                        "values(?,?)",
                        new Object[] {
                        row.getMid(),
                        row.getEnterpriseName() });
			}
			// Skipped on any exception, so endTransaction rolls back the whole batch and the
			// failure is only logged.
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d("msg", e.getLocalizedMessage()
					+ " saveHGManuesBeanList");
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		long endTime = System.currentTimeMillis();
		Log.e("msg", (endTime - startTime)
				+ " saveHGManuesBeanList");
	}
}
