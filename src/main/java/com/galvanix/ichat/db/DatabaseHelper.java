/*
 * Opens the app's SQLite database and, on any version change up or down, hands the schema to
 * TableUpgrader; onCreate only logs. After an upgrade it also copies the first user row's
 * UserCustomerId into accountSwitchesFlag of every row in both message tables.
 */
package com.galvanix.ichat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornerio.utils.Logger;
import com.tornerio.utils.TableUpgrader;

public class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Changing this number makes SQLiteOpenHelper call onUpgrade or onDowngrade the next time a
	 * database stored with another version is opened.
	 */
	private static final int DATABASE_VERSION = 35;//数据库版本

	private static DatabaseHelper instance;

	public DatabaseHelper(Context context, String name)
	{
		super(context, name, null, DATABASE_VERSION);
	}

	public static synchronized DatabaseHelper instance(Context context, String name)
	{
		// Only the first call's name is used; later calls return the same helper whatever name
		// they pass.
		if (null == instance)
		{
			instance = new DatabaseHelper(context, name);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Logger.info("yyc","数据库创建了");
	}

	/**
	 * 降级时同样更新表结构，更改表字段时onUpgrade和onDowngrade都要处理
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.info("yyc","降级:"+newVersion+" "+oldVersion);
		TableUpgrader.upgradeTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.info("yyc","升级:"+newVersion+" "+oldVersion);
		TableUpgrader.upgradeTables(db);
		try {
			db.execSQL("UPDATE  t_ichat_message SET 'accountSwitchesFlag' =(select UserCustomerId from t_shoumai_userdetail limit 1);");
			db.execSQL("UPDATE  t_ichat_request_message SET 'accountSwitchesFlag' =(select UserCustomerId from t_shoumai_userdetail limit 1);");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
