/*
 * Reads and writes feed entries cached in nidai_dongtan_cash, keyed by gid and tied to users
 * through sender, receiver, usercustomerid and other_usercustomerid. Status "0" marks unread and
 * "1" read, and type "4" separates one kind of message from the rest, so the read, count and
 * paging methods split on those two columns. The single instance comes from getManager and is
 * closed and dropped by destory.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.DongTanCashUtil;
import com.galvanix.ichat.bean.Message;

import java.util.HashMap;
import java.util.List;

public class DongTanDBManager extends BaseDBManager<DongTanCashUtil> {
	private static DongTanDBManager manager;

	private DongTanDBManager() {
		super(DongTanCashUtil.class);
	}

	public static void destory() {
		if (null != manager) {
			manager.close();
			manager = null;
		}
	}

	public static DongTanDBManager getManager() {
		if (null == manager) {
			manager = new DongTanDBManager();
		}
		return manager;
	}
	 //分页查询与该用户相关的非关注消息，每页10条
	public List<DongTanCashUtil> queryMessage_yyc(String sender, int page) {
		// page counts from 1: page 1 gives LIMIT 0,10 and page 3 gives LIMIT 20,10. Rows come
		// newest createTime first, skip type "4", and match the user as either sender or receiver.
		return mBeanDao
				.queryRaw(
						"SELECT * FROM nidai_dongtan_cash where (type!=? and (sender=? or receiver = ?))   order by createTime desc   LIMIT ?,? ",
						new String[] { "4", sender, sender, (page-1)*10 + "", 10 + "" });
	}


	
	/**
	 * 分页查询动态数据，每页10条数据
	 */
	public List<DongTanCashUtil> queryMessageByPage(int page,String userCustomerId) {
		  // Here page counts from 0 and is written straight into the SQL, so page 2 gives LIMIT
		  // 20,10, which is rows 21 to 30 by descending truetime.
		  String sql = "SELECT * FROM nidai_dongtan_cash where usercustomerid= ? order by truetime desc LIMIT " + page * 10+ ",10";
		  return mBeanDao.queryRaw(sql, new String[]{userCustomerId});
	}

	/**
	 * 分页查询他人动态数据，每页10条数据
	 */
	public List<DongTanCashUtil> queryOtherMessageByPage(int page,String userCustomerId) {
		// Same zero-based paging as queryMessageByPage, filtered on other_usercustomerid instead.
		String sql = "SELECT * FROM nidai_dongtan_cash where other_usercustomerid= ? order by truetime desc LIMIT " + page * 10+ ",10";

		return mBeanDao.queryRaw(sql, new String[]{userCustomerId});

	}




	public List<DongTanCashUtil> queryMessage(String sender) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sender", sender);
		// Filters on sender through the DAO's column map and orders by createTime descending, with
		// no page limit.
		return mBeanDao.queryByMapOrdered(map, "createTime desc", null);
	}

	public void saveDongtanCash(DongTanCashUtil dongtan) {
		mBeanDao.insert(dongtan);
	}

	public void updateStatus(String gid, String status) {
		mBeanDao.execute("update nidai_dongtan_cash set status = ? where gid = ? ", new String[] { status,
				gid });
	}

	/**
	 * 未读消息数量
	 */
	public int queryNewCount() {
		// Counts unread gids in DONGTAN_MESSAGE rather than in nidai_dongtan_cash.
		return mBeanDao.count("SELECT count(gid)  FROM DONGTAN_MESSAGE where status =? ", new String[] { "0" });
	}

	public DongTanCashUtil queryMessageById(String gid) {
		return mBeanDao.queryFirst(gid);
	}

	public void modifyMsgContent(Message message) {
		mBeanDao.execute("update nidai_dongtan_cash set content = ? where   gid = ?", new String[] {
				message.content, message.gid });
	}

	/**
	 * 根据userID删除
	 */
	public void deleteBySender(String userID) {
		mBeanDao.execute("delete from nidai_dongtan_cash where sender = ?", new String[] { userID });
	}

	/***
	 * 根据消息类型删除消息
	 */
	public void deleteByType(String type) {
		mBeanDao.execute("delete from nidai_dongtan_cash where   type = ?", new String[] { type });
	}
	/***
	 * 根据eventid删除消息
	 */
	public void deleteByEventid(String eventid,String userCustomerId) {
		// Scoped to one user as well as the event, so the same eventid cached for another user is
		// kept.
		mBeanDao.execute("delete from nidai_dongtan_cash where eventid = ? and usercustomerid=?", new String[] { eventid ,userCustomerId});
	}
	public int countDongTanMessage(String userCustomerId) {
		String sql;
		// Counts the rows belonging to the given user id.
		sql = "SELECT count(*) FROM nidai_dongtan_cash where usercustomerid= ?";
		return mBeanDao.count(sql, new String[]{userCustomerId});
	}
	public int countOtherDongTanMessage(String otheruserCustomerId) {
		String sql;
		// Counts the rows filtered on other_usercustomerid.
		sql = "SELECT count(*) FROM nidai_dongtan_cash where other_usercustomerid= ?";
		return mBeanDao.count(sql, new String[]{otheruserCustomerId});
	}
	/**
	 * 根据消息sender标记已读
	 */
	public void readBySender(String sender) {
		// Only rows still at "0" are changed, so rows holding any other status value stay as they
		// are.
		mBeanDao.execute("update nidai_dongtan_cash set status = ? where sender = ? and status = ?", new String[] {"1",sender,  "0"} );
	}

	/**
	 * 根据消息sender标记非关注消息已读
	 */
	public void readBySender_message(String sender) {
		// Together with the type=? variant below, this splits the rows readBySender covers, except
		// rows whose type is NULL, which match neither comparison in SQL.
		mBeanDao.execute("update nidai_dongtan_cash set status = ? where sender = ? and status = ? and type!=?", new String[] {"1",sender,  "0","4"} );
	}
	/**
	 * 根据消息sender标记关注消息已读
	 */
	public void readBySender_guanzhu(String sender) {
		mBeanDao.execute("update nidai_dongtan_cash set status = ? where sender = ? and status = ? and type=?", new String[] {"1",sender,  "0","4"} );
	}

	/**
	 * 根据eventid查询
	 */
	public int countNewByEventid(String eventid,String userCustomerId) {
		return mBeanDao.count("SELECT count(gid)  FROM nidai_dongtan_cash where eventid =? and usercustomerid=?",
				new String[]{eventid,userCustomerId});
	}
	/**
	 * 根据Sender统计未读关注消息
	 */

	public int countNewBySender_guanzhu(String sender) {
		if (sender==null){
			return 0;
		}
		return mBeanDao.count("SELECT count(gid)  FROM nidai_dongtan_cash where sender =? and type=? and status =? ",
				new String[]{sender,"4","0"});
	}
	/**
	 * 删除表 nidai_dongtan_cash内容
	 */
	public void deleteAll(){
		mBeanDao.execute("delete from nidai_dongtan_cash", new String[]{});
	}
	public List<DongTanCashUtil> queryDongTanEvent(){
		return mBeanDao.queryAll();
	}

	public void deleteMemoryCach() {
		mBeanDao.queryRaw("DELETE FROM nidai_dongtan_cash", new String[]{});
	}
}
