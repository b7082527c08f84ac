/*
 * Holds material variety rows in sole_hg_vartes, each carrying a vid and a pid taken from the
 * source bean's id and parentId, behind a shared instance that getManager() creates on first use.
 * saveVarList inserts a fetched list with raw SQL in one transaction on mSQLiteDatabase.
 * queryHGVaritesList reads the rows for one pid, and the remaining reads and single inserts use
 * mBeanDao.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.HGVaritesBean;

import java.util.List;

public class HGVartesDBManager extends BaseDBManager<HGVaritesBean> {
	private static HGVartesDBManager manager;

	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static HGVartesDBManager getManager() {
		if ((manager == null)) {
			manager = new HGVartesDBManager();
		}
		return manager;
	}

	public HGVartesDBManager() {
		super(HGVaritesBean.class);
	}

	public List<HGVaritesBean> queryVarList() {
		return mBeanDao.queryByMapOrdered(null, null, null);
	}

	public void saveHGVarites(HGVaritesBean mVaritesBean) {
		mBeanDao.insert(mVaritesBean);
	}

	public void saveVarList(List<HGVaritesBean> mVarList) {
		long startTime = System.currentTimeMillis();
		try {
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < mVarList.size(); i++) {
				HGVaritesBean tVaritesBean = new HGVaritesBean();
				tVaritesBean.setMaterialName(mVarList.get(i).getMaterialName());
				tVaritesBean.setVid(String.valueOf(mVarList.get(i).getId()));
				// Both ids become text, so rows whose parentId was 3 are found with
				// queryHGVaritesList("3").
				tVaritesBean.setPid(String.valueOf(mVarList.get(i).getParentId()));
				mSQLiteDatabase.execSQL("insert into sole_hg_vartes(" +
                        "vid,pid,materialName" +
                        ") " +
                        "values(?,?,?)",
                        new Object[] {
                        tVaritesBean.getVid(),
                        tVaritesBean.getPid(),
                        tVaritesBean.getMaterialName() });
			}
			// Skipped on any exception, so endTransaction discards all rows of the batch and the
			// failure is only logged.
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d("msg", e.getLocalizedMessage()
					+ " saveVarList");
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		long endTime = System.currentTimeMillis();
		Log.e("msg", (endTime - startTime)
				+ " saveVarList");
	}

	public List<HGVaritesBean> queryHGVaritesList(String pid) {
		String[] arg = { pid };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_hg_vartes where pid=?", arg);
	}
}
