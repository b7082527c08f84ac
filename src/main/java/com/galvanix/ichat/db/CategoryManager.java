/*
 * Keeps product categories in the sole_category table of the shared database and reads them back
 * by parent id, industry id and industry level in several combinations, or all at once. Two bulk
 * writers exist: saveCategories reuses one compiled statement and leaves Id unset, while
 * saveCategoryList runs a fresh execSQL per row, writes the list index as Id and then raises
 * isFinish. Both wrap their loop in one transaction, so a failure on any row discards the whole
 * batch.
 */
package com.galvanix.ichat.db;

import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.tornerio.bean.Category;
import com.tornerio.bean.CategoryBean;

import java.util.List;

public class CategoryManager extends BaseDBManager<CategoryBean> {
	
	private static CategoryManager manager;
	/**
	 * Set to true at the end of saveCategoryList whether or not its inserts were committed, and
	 * never reset in this class.
	 */
	public boolean isFinish = false;
	
	public CategoryManager(){
		super(CategoryBean.class);
	}

	public static void destory() {
		if (null != manager) {
			manager.close();
			manager = null;
		}
	}
	
	public static CategoryManager getManager() {
		if (manager == null) {
			manager = new CategoryManager();
		}
		return manager;
	}
    /**
     * 根据parentId 和industryId 查询产品类别列表,
     */
	public List<CategoryBean> queryCategoryByIndustryIdAndpId(String parentId, String industryId){
		return mBeanDao.queryRaw("SELECT * FROM sole_category where ParentId=? and IndustryId=?", new String[] {parentId, industryId});
	}
	
	public List<CategoryBean> queryCategoryByLevelAndParentId(String parentId, String industryLevel){
		return mBeanDao.queryRaw("SELECT * FROM sole_category where ParentId=? and IndustryLevel=?", new String[] {parentId, industryLevel});
	}
	
	public List<CategoryBean> queryCategoryByLevel(String industryLevel){
		return mBeanDao.queryRaw("SELECT * FROM sole_category where IndustryLevel=?", new String[] {industryLevel});
	}
	
	public List<CategoryBean> queryCategoryByIndustryIdAndLevel(String industryId, String industryLevel){
		return mBeanDao.queryRaw("SELECT * FROM sole_category where IndustryId=? and IndustryLevel=?", new String[] {industryId, industryLevel});
	}
	
	public List<CategoryBean> queryCategories(){
		return mBeanDao.queryRaw("select * from sole_category", null);
	}

    /**
     * 保存分类信息
     */
	public void saveCategories(List<Category> categories){
		try {
			// Compiled once and rebound for each category. The + "" turns each id and level into
			// text, with a null becoming "null", while a null name makes bindString throw and
			// rolls back the batch.
			SQLiteStatement insert = mSQLiteDatabase.compileStatement("insert into sole_category(IndustryId,IndustryLevel,ParentId,IndustryName) values(?,?,?,?)");
			mSQLiteDatabase.beginTransaction();
			for (Category category : categories) {
				insert.bindString(1, category.getIndustryId() + "");
				insert.bindString(2, category.getIndustryLevel() + "");
				insert.bindString(3, category.getParentId() + "");
				insert.bindString(4, category.getIndustryName());
				insert.executeInsert();
			}
			mSQLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("msg", e.getLocalizedMessage() + " saveCategories", e);
		} finally {
			// If compileStatement threw, no transaction was begun and endTransaction would throw
			// as well; this inner catch swallows that.
			try {
				if (mSQLiteDatabase != null) {
					mSQLiteDatabase.endTransaction();
				}
			} catch (Exception e) {
			}
		}
	}


    /**
     * 批量存储类别数据
     */
    public void saveCategoryList(final List<Category> categoriesList) {

        Log.d("msg","list Data size ="+categoriesList.size());
        //记录当前的时间
        long time = System.currentTimeMillis();
        try {
            mSQLiteDatabase.beginTransaction();
            for (int i = 0; i < categoriesList.size(); i++) {
                // Id is the list position as text, so a list of three gets "0", "1" and "2", and
                // each call starts again from "0".
                mSQLiteDatabase.execSQL("insert into sole_category(Id,IndustryName,IndustryId,IndustryLevel,ParentId) values(?,?,?,?,?)", new Object[]{String.valueOf(i), String.valueOf(categoriesList.get(i).getIndustryName()), String.valueOf(categoriesList.get(i).getIndustryId()), String.valueOf(categoriesList.get(i).getIndustryLevel()), String.valueOf(categoriesList.get(i).getParentId())});
            }
            Log.e("msg", (System.currentTimeMillis() - time) + "before setTransactionSuccessful saveCategoryList");
            // Restarting the timer makes the final log show only the commit time spent in
            // setTransactionSuccessful and endTransaction.
            time = System.currentTimeMillis();
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("msg", e.getLocalizedMessage() + " saveCategoryList");
        } finally {
            mSQLiteDatabase.endTransaction();
        }
        Log.e("msg", (System.currentTimeMillis() - time) + " saveCategoryList");
        isFinish = true;
    }

    /**
     * 保存分类
     */
    public void saveCategory(CategoryBean category) {
        long count = mBeanDao.insert(category);
        Log.i("suxi","count = "+count);
    }
}
