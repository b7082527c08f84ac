/*
 * Keeps per-event records in t_praise_message, where each row is found by the pair eventID and
 * eventType. One shared instance is created on the first getManager call and closed and dropped by
 * destory. queryPraiseMessagsResent is the save-or-update path: it looks up the pair, then either
 * rewrites status, dianzanUrl, upAddLoad and XiangPianQiangDianZanID on the matching rows or
 * inserts the whole bean. The no-argument getPraiseMessagsData lists rows whose upAddLoad is "1".
 * Its overload runs caller-supplied SQL and copies four columns into new beans.
 */
package com.galvanix.ichat.db;

import android.database.Cursor;

import com.galvanix.ichat.bean.PraiseMessags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PraiseMessgesDBManager extends BaseDBManager<PraiseMessags> {

    /**
     * Shared instance; getManager creates it lazily and destory resets it to null.
     */
    static PraiseMessgesDBManager manager;

    private PraiseMessgesDBManager() {
        super(PraiseMessags.class);
    }

    /**
     * Closes the shared instance if one was created and clears the field, so getManager builds a
     * new one.
     */
    public static void destory() {

        if (manager != null)
            manager.close();
        manager = null;

    }

    public static PraiseMessgesDBManager getManager() {
        if (manager == null)
            manager = new PraiseMessgesDBManager();
        return manager;
    }


    /**
     * 根据动态ID和类型删除
     */
    public void deleteById(String eventID, String type) {
        // Deletes every row that matches both eventID and type. A pair with no rows leaves the
        // table unchanged.
        mBeanDao.execute("delete from t_praise_message where   eventID = ? and eventType = ?", new String[]{eventID, type});
    }


    /**
     * 查询 upAddLoad 为 1 的记录
     */
    public List<PraiseMessags> getPraiseMessagsData() {
        HashMap<String, String> where = new HashMap<>();
        where.put("upAddLoad", "1");
        return mBeanDao.queryByMapOrdered(where, null, null);
    }


    /***
     * 执行查询语句
     */
    public List<PraiseMessags> getPraiseMessagsData(String sql) {
        List<PraiseMessags> list = new ArrayList<>();
        mSQLiteDatabase.beginTransaction();

        // The SQL runs exactly as passed, with no bind arguments. Its result must contain the
        // columns eventID, eventType, status and dianzanUrl, and only those four bean fields are
        // filled; any other field keeps the value set by the PraiseMessags constructor.
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            PraiseMessags messags = new PraiseMessags();
            messags.eventID = cursor.getString(cursor.getColumnIndex("eventID"));
            messags.eventType = cursor.getString(cursor.getColumnIndex("eventType"));
            messags.status = cursor.getString(cursor.getColumnIndex("status"));
            messags.dianzanUrl = cursor.getString(cursor.getColumnIndex("dianzanUrl"));
            list.add(messags);

        }
        mSQLiteDatabase.endTransaction();
        cursor.close();

        return list;
    }


    /***
     * 查询记录，已存在则更新，否则保存
     */
    public List<PraiseMessags> queryPraiseMessagsResent(PraiseMessags messags) {
        String[] param = {messags.eventID, messags.eventType};
        String sql = "SELECT * FROM t_praise_message where eventID = ? and eventType = ?";
        List<PraiseMessags> lists = mBeanDao.queryRaw(sql, param);
        // One or more existing rows lead to the update, which rewrites every row with that pair.
        // The returned list holds the rows as they were read before the update, and it is empty
        // when the bean was inserted instead.
        if (lists.size() > 0) {
            updateStatus(messags.eventID, messags.eventType, messags.status, messags.dianzanUrl, messags.upAddLoad, messags.XiangPianQiangDianZanID);

        } else {
            savePraiseMessags(messags);
        }
        return lists;
    }


    /***
     * 保存
     */
    public void savePraiseMessags(PraiseMessags messags) {
        mBeanDao.insert(messags);

    }

    /***
     * 修改
     */
    public void updateStatus(PraiseMessags messags) {
        mBeanDao.update(messags);
    }


    /***
     * 修改
     */
    public void updateStatus(String eventID, String eventType, String status, String dianzanUrl, String upAddLoad, String id) {

        // Bind values follow the placeholders in order: the four SET values first, then eventID
        // and eventType for the WHERE clause.
        mBeanDao.execute("update t_praise_message set status = ? ,dianzanUrl = ? ,upAddLoad = ? ,XiangPianQiangDianZanID = ?  where eventID = ? and eventType = ?", new String[]{status, dianzanUrl, upAddLoad, id, eventID, eventType});

    }

    /***
     * 修改相片墙点赞ID和上传状态
     */
    public void updateStatusPhotoId(String eventID, String eventType,  String id,String upAddLoad) {
        // Only the photo-wall ID and upAddLoad change; status and dianzanUrl keep their stored
        // values.
        mBeanDao.execute("update t_praise_message set XiangPianQiangDianZanID = ? ,upAddLoad = ?  where eventID = ? and eventType = ?", new String[]{ id, upAddLoad, eventID, eventType});

    }



    /***
     * 修改相片墙点赞ID和上传状态
     */
    public void updateUpaddPhotoIdStatu(String status,String eventID,String photoId) {
        mBeanDao.execute("update t_praise_message set XiangPianQiangDianZanID = ? ,upAddLoad = ?  where eventID = ? and eventType = ?", new String[]{photoId, status, eventID});


    }

}
