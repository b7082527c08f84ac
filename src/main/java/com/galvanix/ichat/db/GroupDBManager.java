/*
 * Keeps the user's group list in the niudai_group table, keyed by usercustomerid and groupid, with
 * a mygroup column that splits the rows into kinds. Callers reach the single shared instance
 * through getManager() because the constructor is private, and destory() closes it and clears the
 * field. Reads and writes go through mBeanDao, mostly as parameterized raw SQL. deleteCompanyGroup
 * and deleteGroup take the user id from UserSession rather than from an argument.
 */
package com.galvanix.ichat.db;

import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupDBManager extends BaseDBManager<Group> {

	private static GroupDBManager manager;

	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static GroupDBManager getManager() {
		if ((manager == null)) {
			manager = new GroupDBManager();
		}
		return manager;
	}

	private GroupDBManager() {
		super(Group.class);
	}

	public void saveGroup(Group group) {
		mBeanDao.insert(group);
	}

	public void saveGroups(List<Group> groups) {
		// Replaces the whole table: truncate runs first, so rows of every user and every mygroup
		// value are dropped before the given list is inserted one by one, with no transaction
		// around the inserts.
		mBeanDao.truncate();
		for (Group o : groups) {
			mBeanDao.insert(o);
		}

	}

	public List<Group> queryGroupList(String uuid, String mygroup) {
		List<Group> groups = null;
		// A null uuid yields a new empty list without touching the database.
		if (uuid == null) {
			groups = new ArrayList<Group>();
		} else {
			String[] arg = { uuid, mygroup };
			groups = mBeanDao
					.queryRaw("SELECT * FROM niudai_group where usercustomerid = ? and mygroup = ?",
							arg);

		}
		return groups;
	}

	public void deleteCompanyGroup() {
		// Deletes only the current user's rows whose mygroup is "2", whereas deleteGroupTable
		// below deletes mygroup "1" rows for all users.
		String[] arg = { UserSession.getInstance().userCustomerId, "2" };
		mBeanDao.execute(
				"DELETE FROM niudai_group where usercustomerid = ? and mygroup = ?",
				arg);
	}

	public void deleteGroupTable() {
		String[] arg = { "1" };
		mBeanDao.execute("DELETE FROM niudai_group where mygroup=?", arg);
	}

	public void deleteGroup(String gid) {

		String[] arg = { UserSession.getInstance().userCustomerId, gid };
		mBeanDao.execute(
				"DELETE FROM niudai_group where usercustomerid = ? and groupid = ?",
				arg);
	}

	public Group queryGroup(String gid) {

		return mBeanDao.queryFirst(gid);
	}

	public Group queryGroup_Cathy(String uuid, String gid) {
		String[] arg = { uuid, gid };
		List<Group> group = mBeanDao
				.queryRaw("SELECT * FROM niudai_group where usercustomerid = ? and groupid = ?",
						arg);

		// Returns the first matching row, and a new empty Group when nothing matches, so a missing
		// group reads as a blank Group rather than null.
		if (group != null && mBeanDao.queryRaw("SELECT * FROM niudai_group where usercustomerid = ? and groupid = ?",arg).size() != 0) {
			return   mBeanDao.queryRaw("SELECT * FROM niudai_group where usercustomerid = ? and groupid = ?",arg).get(0);
		}

		return new Group();

	}

	public int queryGroup_yyc(String uuid, String gid) {
		String[] arg = { uuid, gid };
		// The number of rows for this user and group, 0 when the group is not stored for that
		// user.
		int i = mBeanDao
				.queryRaw("SELECT * FROM niudai_group where usercustomerid = ? and groupid = ?",
						arg).size();

		return i;

	}

	public List<Group> searchGroupList(String value1, String value2) {

		// the same value is matched against both the group name and the group id
		String[] arg = { value1, value1 };
		List<Group> groups = mBeanDao
				.queryRaw("SELECT * FROM niudai_group where groupname = ? or groupid = ?",
						arg);

		return groups;
	}

	public void deleteAll() {
		mBeanDao.execute("delete from niudai_group", new String[0]);
	}

	public void updateGroup(String con, String uid, String gid) {

		// con becomes the nickname of the row matching the user and group; nothing changes when no
		// row matches.
		String[] arg = { con, uid, gid };
		mBeanDao.execute(
				"update niudai_group set nickname = ? where usercustomerid = ? and groupid = ?",
				arg);
	}

}
