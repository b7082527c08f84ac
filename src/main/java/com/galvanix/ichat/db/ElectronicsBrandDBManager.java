/*
 * Stores and looks up electronics brand rows in the sole_dz_brand table through a shared instance
 * that getManager() creates on first use. Bulk loads go through saveBrandList, which copies each
 * incoming bean field by field and inserts the rows with raw SQL inside one transaction on
 * mSQLiteDatabase. Single saves and the lookups by Letter, CID or Location go through mBeanDao
 * from BaseDBManager. destory() closes the shared instance and clears the field, so the next
 * getManager() call builds a fresh one.
 */
package com.galvanix.ichat.db;

import android.util.Log;

import com.tornerio.bean.ElectronicsBrandBean;

import java.util.List;

public class ElectronicsBrandDBManager extends BaseDBManager<ElectronicsBrandBean> {
	private static ElectronicsBrandDBManager manager;
	
	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static ElectronicsBrandDBManager getManager() {
		if ((manager == null)) {
			manager = new ElectronicsBrandDBManager();
		}
		return manager;
	}

	public ElectronicsBrandDBManager() {
		super(ElectronicsBrandBean.class);
	}

	public List<ElectronicsBrandBean> queryBrandList() {
		// All-null arguments to queryByMapOrdered are used here to read every brand row without a
		// filter.
		return mBeanDao.queryByMapOrdered(null, null, null);
	}

	public void saveBrand(ElectronicsBrandBean brandBean) {
		mBeanDao.insert(brandBean);
	}

	public void saveBrandList(List<ElectronicsBrandBean> brands) {
		long startTime = System.currentTimeMillis();
		try {
			mSQLiteDatabase.beginTransaction();
			for (int i = 0; i < brands.size(); i++) {
				ElectronicsBrandBean row = new ElectronicsBrandBean();
				// String.valueOf stores the id as text in CID, so queryLetterBrandListByCid must
				// be given the same text form, e.g. id 42 is looked up as "42".
				row.setCID(String.valueOf(brands.get(i).getChangShangID()));
				row.setCNChangShangName(brands.get(i).getCNChangShangName());
				row.setChangShangLogoUrl(brands.get(i).getChangShangLogoUrl());
				row.setChangShangDesc(brands.get(i).getChangShangDesc());
				row.setChangShangName(brands.get(i).getChangShangName());
				row.setLetter(brands.get(i).getLetter());
				row.setLocation(brands.get(i).getLocation());
				row.setZongBuSuoZaiDi(brands.get(i).getZongBuSuoZaiDi());
				// The placeholder order follows the column list below, not the setter order above,
				// so the Object[] must stay aligned with the column names when either changes.
				mSQLiteDatabase.execSQL("insert into sole_dz_brand(" +
                        "CID,ChangShangName,ChangShangLogoUrl,ZongBuSuoZaiDi,Letter,Location,CNChangShangName,ChangShangDesc" +
                        ") " +
                        "values(?,?,?,?,?,?,?,?)",
                        new Object[] {
                        row.getCID(),
                        row.getChangShangName(),
                        row.getChangShangLogoUrl(),
                        row.getZongBuSuoZaiDi(),
                        row.getLetter(),
                        row.getLocation(),
						row.getCNChangShangName(),
						row.getChangShangDesc() });
			}
			// Reached only when every insert succeeded; if any row throws, this is skipped and
			// endTransaction in finally rolls back the whole batch, so no rows from this call are
			// kept and the error is only logged.
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.d("msg", e.getLocalizedMessage()
					+ " saveBrandList ElectronicsBrandDBManager");
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		long endTime = System.currentTimeMillis();
		// Logs the elapsed milliseconds of the whole batch, including runs that were rolled back.
		Log.e("msg", (endTime - startTime) + " saveBrandList ElectronicsBrandDBManager");
	}

	/**
	 * The parameter is matched against the Letter column.
	 */
	public List<ElectronicsBrandBean> queryLetterBrandList(String letter) {
		String[] arg = { letter };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_dz_brand where Letter=?", arg);
	}

	public List<ElectronicsBrandBean> queryLetterBrandListByCid(String cid) {
		String[] arg = { cid };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_dz_brand where CID=?", arg);
	}

	public List<ElectronicsBrandBean> queryLocaBrandList(String location) {
		String[] arg = { location };
		return mBeanDao
				.queryRaw("SELECT * FROM sole_dz_brand where Location=?", arg);
	}
}
