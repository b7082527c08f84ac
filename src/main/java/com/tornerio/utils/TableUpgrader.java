package com.tornerio.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lite.orm.util.TableInfo;
import com.lite.orm.util.TableUtils;
import com.tornerio.bean.HistoryAccount;
import com.galvanix.ichat.bean.DongTanCashUtil;
import com.galvanix.ichat.bean.DynamicCircleEventEntityUtil;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.PraiseMessags;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;

import java.util.ArrayList;
import java.util.Map;

public class TableUpgrader extends TableUtils {

	private static SQLiteDatabase db;
	
	//升级老版本的数据库表结构
	private static int rebuildTable(Class<?> clazz, String oldColmun){
		
		TableInfo tableInfo = new TableInfo(clazz);

		String sql ;
		//创建临时表并添加数据
		sql = buildCopyTableSql(tableInfo, oldColmun);
		// Copies the kept columns and their rows into temp_<table> before the drop, so data in
		// those columns survives.
		db.execSQL(sql);
		
		//删除旧表
		TableUtils.dropTables(db, new Class[]{clazz});
		
		//修改临时表名称为老表名称
		sql = buildRenameTableSql(tableInfo);
		// Renaming last puts the copy under the name the entity maps to.
		db.execSQL(sql);

		return 1;
	}

    private static int addColumn(String newColmun, Class<?> clazz){

        // The column is added by name only, with no declared type.
        String sql = buildAddColumnSql(new TableInfo(clazz),newColmun);
        db.execSQL(sql);

        return 1;
    }

	/**
	 * 创建临时表，保存旧表信息：
	 * 临时表表明前面加 temp_ 表名
	 */
	private static String buildCopyTableSql(TableInfo tableInfo, String oldColmun) {
		String tempTableName = "temp_"+tableInfo.getTableName();
		StringBuilder builder = new StringBuilder(256);
		
		builder.append(" create table ");
		builder.append(tempTableName);
		builder.append(" as select ");
		builder.append(oldColmun);
		builder.append(" from ");
		builder.append(tableInfo.getTableName());
		
		return builder.toString();
	}

	/**
	 * 查找新对象中有但是旧表没有的字段
	 * @param target 新对象
	 */
	private static ArrayList<String> getMissingColumns(Object target){

        // A table with no columns, such as one not yet created, gives null, as does an exact match
        // in the same order; the list is empty when columns were only removed.
        ArrayList<String> objectColmuns = getTrimmedValues(new TableInfo(target.getClass()).getColumns());
        ArrayList<String> databaseColmuns = getTableColumns(target.getClass());

        if(objectColmuns.equals(databaseColmuns) || databaseColmuns.size() == 0){
            return null ;
        }

        ArrayList<String> missingColmuns = new ArrayList<>();

        for(int i = 0; i < objectColmuns.size(); i++){
            String column = objectColmuns.get(i);
            if(!(databaseColmuns.contains(column))){
                missingColmuns.add(column);
            }
        }

		return missingColmuns;
	}


	private static ArrayList<String> getTrimmedValues(Map<String,String> map){
		ArrayList<String> list = new ArrayList<>();
		for(String key : map.keySet()){
			// Uses the map's values, not keys, in the map's iteration order; callers compare these
			// lists with equals, which is order-sensitive.
			String value = map.get(key).trim();
			list.add(value);
		}
		return list;
	}

	public static void upgradeTables(SQLiteDatabase database){

		db = database;

        ArrayList<Object> objects = new ArrayList<>();
        objects.add(new Group());
        objects.add(new DongTanCashUtil());
        objects.add(new Friend());
        objects.add(new Message());
        objects.add(new User());
        objects.add(new UserDetail());
        objects.add(new PraiseMessags());
        objects.add(new HistoryAccount());
        objects.add(new RequestMessage());
        objects.add(new DynamicCircleEventEntityUtil());


		for(int i = 0 ;i < objects.size() ;i++){
			Object obj = objects.get(i);

			// Obsolete columns go first, so getMissingColumns reads the rebuilt table.
			String oldColumn = getObsoleteColumns(obj);
			ArrayList<String> newColumn ;

			Logger.info("xyz","旧表删除之后:"+oldColumn);

			if(null != oldColumn){
				rebuildTable(obj.getClass(),oldColumn);
			}

			newColumn = getMissingColumns(obj);

			if(null != newColumn){

                for(int j = 0 ;j< newColumn.size() ;j++){
                    addColumn(newColumn.get(j),obj.getClass());
                }
			}
		}
	}

	/**
	 * 将临时表重命名为原表名
	 */
	private static String buildRenameTableSql(TableInfo tableInfo) {
		
		String tempTableName = "temp_"+tableInfo.getTableName();
		
		StringBuilder builder = new StringBuilder(256);
		
		builder.append(" alter table ");
		builder.append(" "+tempTableName+" "+"RENAME ");
		builder.append(" to ");
		builder.append(tableInfo.getTableName());
		
		return builder.toString();
	}

	private static String buildAddColumnSql(TableInfo tableInfo, String newColumn) {

		StringBuilder builder = new StringBuilder(256);

		builder.append(" alter table ");
		builder.append(tableInfo.getTableName());
		builder.append(" add ");
		builder.append(newColumn);

		return builder.toString();

	}
	
	private static String getObsoleteColumns(Object target){
		
		String obsoleteColmuns = null ;

        ArrayList<String> tables = new ArrayList<>();

		ArrayList<String> objectColmuns = getTrimmedValues(new TableInfo(target.getClass()).getColumns());
        ArrayList<String> databaseColmuns = getTableColumns(target.getClass());

        tables.addAll(databaseColmuns);

		if(objectColmuns.equals(databaseColmuns) || databaseColmuns.size() == 0){
			return obsoleteColmuns;
		}
		
		// databaseColmuns now holds only columns the class no longer maps; removing them from the
		// copy leaves the kept columns in table order. Table [id, name, age] against class [id,
		// name] keeps [id, name], and toString minus its brackets gives "id, name".
		databaseColmuns.removeAll(objectColmuns);

        tables.removeAll(databaseColmuns);

        int ob = tables.size() - 1 ;

		// Needs at least two kept columns; with one, no rebuild happens. Any other difference,
		// even only added columns or another order, still returns the full kept list, so the table
		// is rebuilt with its same columns.
		if(ob > 0){
            obsoleteColmuns = tables.toString().trim().substring(1,tables.toString().length()-1);
        }

		return obsoleteColmuns;
	}
	
	private static ArrayList<String> getTableColumns(Class<?> clazz){
		
		TableInfo tableInfo = new TableInfo(clazz);
		
		ArrayList<String> columns = new ArrayList<>();
		
		String sql = "PRAGMA table_info("+tableInfo.getTableName()+")";
		Cursor cursor = db.rawQuery(sql, null);
		
		while(cursor.moveToNext()){
			String column = cursor.getString(1);
			columns.add(column.trim());
		}
		return columns;
		
	}
}
