/*
 * Caches feed entries in the local PersonHomePageCash table behind one shared, lazily created
 * manager: it inserts, counts, deletes, marks read and pages them through the inherited DAO.
 * Status "0" is what the unread count looks for, and the read methods set it to "1".
 * queryMessageByPage and queryOtherMessageByPage take a zero-based page and build LIMIT inline,
 * while queryMessage_yyc takes a one-based page as bound parameters. queryNewCount reads the
 * DONGTAN_MESSAGE table rather than this one.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.PersonHomePageCashUtil;

import java.util.HashMap;
import java.util.List;

public class PersonHomePageCashDBManager extends BaseDBManager<PersonHomePageCashUtil> {

	static PersonHomePageCashDBManager manager;

	private PersonHomePageCashDBManager() {

		super(PersonHomePageCashUtil.class);
	}

	public static void destory() {

		if (manager != null) {

			manager.close();
			manager = null;
		}
	}

	public static PersonHomePageCashDBManager getManager() {

		if (manager == null) {

			manager = new PersonHomePageCashDBManager();
		}
		return manager;
	}

	/**
	 * 清空动态缓存表
	 */
	public void deleteMemoryCach() {

		String sql = "DELETE FROM PersonHomePageCash";
		// Runs the delete through queryRaw with no arguments, and it removes every cached row.
		// deleteAll does the same through execute.
		mBeanDao.queryRaw(sql, new String[] {});
	}

	// 获取动态消息总条数
	public int countDongTanMessage(String serviceAccountId) {

		String sql = "SELECT count(*) FROM PersonHomePageCash";
		return mBeanDao.count(sql, new String[] {});
	}

	/**
	 * 获取动态详情页面总条数
	 * 
	 * @param eventid
	 * @param usercustomerid
	 */
	public int countNewByEventid(String eventid, String usercustomerid) {

		// Counts the rows for one event and one publisher.
		String sql = "SELECT count(gid)  FROM PersonHomePageCash where eventid =? and usercustomerid=?";
		return mBeanDao.count(sql, new String[] { eventid, usercustomerid });
	}

	/**
	 * 统计发送者类型为4的未读消息数
	 */
	public int countNewBySender_guanzhu(String havePrefixAccountName) {

		int count = 0;
		if (havePrefixAccountName != null) {

			String sql = "SELECT count(gid)  FROM PersonHomePageCash where sender =? and type=? and status =? ";
			// A null account gives 0. Only unread type 4 rows from that sender are counted.
			count = mBeanDao.count(sql, new String[] { havePrefixAccountName, "4", "0" });
		}
		return count;
	}

	// 统计指定他人主页的动态消息条数
	public int countOtherDongTanMessage(String usercustomerid) {

		String sql = "SELECT count(*) FROM PersonHomePageCash where  other_usercustomerid=?";
		// Counts rows by other_usercustomerid, which queryOtherMessageByPage pages by, not by
		// usercustomerid.
		return mBeanDao.count(sql, new String[] { usercustomerid });
	}

	public void deleteAll() {

		String sql = "delete from PersonHomePageCash";
		mBeanDao.execute(sql, new String[0]);
	}

	/**
	 * 删除根据事件ID的消息
	 * 
	 * @param eventid
	 * @param usercustomerid
	 */

	public void deleteByEventid(String eventid, String usercustomerid) {

		String schema = "delete from PersonHomePageCash where eventid = ? and usercustomerid=?";
		// Removes the rows for one event by that publisher.
		mBeanDao.execute(schema, new String[] { eventid, usercustomerid });
	}

	public void deleteBySender(String sender) {

		String sql = "delete from PersonHomePageCash where sender = ?";
		mBeanDao.execute(sql, new String[] { sender });
	}

	public void deleteByType(String type) {

		String sql = "delete from PersonHomePageCash where   type = ?";
		mBeanDao.execute(sql, new String[] { type });
	}

	public void modifyMsgContent(Message message) {

		// Takes a Message bean but updates this table's content by its gid.
		String sql = "update PersonHomePageCash set content = ? where   gid = ?";
		mBeanDao.execute(sql, new String[] { message.content, message.gid });
	}

	/**
	 * 查询动态消息
	 */
	public List<PersonHomePageCashUtil> queryDongTanEvent() {

		return mBeanDao.queryAll();
	}

	public List<PersonHomePageCashUtil> queryMessage(String sender) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sender", sender);

		return mBeanDao.queryByMapOrdered(map, "createTime desc", null);
	}

	public PersonHomePageCashUtil queryMessageById(String gid) {

		return mBeanDao.queryFirst(gid);
	}

	/**
	 * 动态详情(人)
	 * 
	 * @param page
	 *            条目
	 * @param userCustomerId
	 *            动态发布者唯一ID
	 */
	public List<PersonHomePageCashUtil> queryMessageByPage(int page, String userCustomerId) {

		// page is zero-based here and placed inline: page 0 gives LIMIT 0,10 and page 2 gives
		// LIMIT 20,10. Rows are ordered by truetime, not createTime.
		String sql = "SELECT * FROM PersonHomePageCash where usercustomerid= ? order by truetime desc "
				+ "LIMIT " + page * 10 + "," + 10;
		return mBeanDao.queryRaw(sql, new String[] { userCustomerId });
	}

	public List<PersonHomePageCashUtil> queryMessage_yyc(String sender, int page) {

		String sql = "SELECT * FROM PersonHomePageCash where (type!=? and (sender=? or receiver = ?))   order by createTime desc   LIMIT ?,? ";
		// page is one-based here: page 1 gives offset 0. Type 4 rows are left out.
		return mBeanDao.queryRaw(sql, new String[] { "4", sender, sender, String.valueOf((page - 1) * 10), String.valueOf(10) });
	}

	public int queryNewCount() {

		String sql = "SELECT count(gid)  FROM DONGTAN_MESSAGE where status =? ";
		return mBeanDao.count(sql, new String[] { "0" });
	}

	/**
	 * 查询详情页面
	 * 
	 * @param page
	 *            条目
	 * @param otherUserCustomerId
	 *            指定客店ID查询
	 */
	public List<PersonHomePageCashUtil> queryOtherMessageByPage(int page, String otherUserCustomerId) {

		// Zero-based paging like queryMessageByPage, but filtered by other_usercustomerid.
		String sql = "SELECT * FROM PersonHomePageCash where other_usercustomerid= ? order by truetime desc LIMIT " + page * 10 + ",10";
		return mBeanDao.queryRaw(sql, new String[] { otherUserCustomerId });
	}

	public void readBySender(String sender) {

		String sql = "update PersonHomePageCash set status = ? where sender = ? and status = ?";
		// Marks as read every unread row from the sender, of any type.
		mBeanDao.execute(sql, new String[] { "1", sender, "0" });
	}

	public void readBySender_guanzhu(String sender) {

		String sql = "update PersonHomePageCash set status = ? where sender = ? and status = ? and type=?";
		mBeanDao.execute(sql, new String[] { "1", sender, "0", "4" });
	}

	public void readBySender_message(String sender) {

		String sql = "update PersonHomePageCash set status = ? where sender = ? and status = ? and type!=?";
		mBeanDao.execute(sql, new String[] { "1", sender, "0", "4" });
	}

	public void saveDongtanCash(PersonHomePageCashUtil persionCash) {

		mBeanDao.insert(persionCash);
	}

	public void updateStatus(String gid, String status) {

		String sql = "update PersonHomePageCash set status = ? where gid = ? ";
		mBeanDao.execute(sql, new String[] { status, gid });
	}
}
