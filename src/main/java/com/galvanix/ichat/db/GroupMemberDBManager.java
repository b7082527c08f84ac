/*
 * Reads and writes group member rows in the niudai_groupMember table through the shared instance
 * handed out by getManager(). Lookups are keyed by groupid, optionally combined with
 * usercustomerid or usertype, and run as parameterized raw SQL or map queries through mBeanDao.
 * queryMemberAccountList builds on queryMemberList, so it inherits that query's row cap and
 * ordering.
 */
package com.galvanix.ichat.db;

import com.galvanix.ichat.bean.GroupMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMemberDBManager extends BaseDBManager<GroupMember> {

	private static GroupMemberDBManager manager;

	/**
	 * Like the other managers the field is cleared, so getManager() creates a new instance
	 * afterwards.
	 */
	public static void destory() {
		if (manager != null) {
			manager.close();
			manager = null;
		}
	}

	public static GroupMemberDBManager getManager() {
		if ((manager == null)) {
			manager = new GroupMemberDBManager();
		}
		return manager;
	}

	private GroupMemberDBManager() {
		super(GroupMember.class);
	}

	public List<String> queryMemberAccountList(String groupId) {

		// Collects the member field of each row from queryMemberList, so at most 12 accounts come
		// back rather than the full membership.
		List<String> members = new ArrayList<String>();
		List<GroupMember> list = queryMemberList(groupId);
		for (GroupMember groupMember : list) {
			members.add(groupMember.member);
		}
		return members;
	}

	public int queryMember_count(String groupId) {

		String[] arg = { groupId };
		// Counts every member of the group without the 12-row cap of queryMemberList, e.g. a group
		// of 30 members gives 30 here while that list holds 12.
		return mBeanDao.count(
				"SELECT COUNT(*) FROM niudai_groupMember where groupid=?", arg);
	}

	public void saveMember(GroupMember member) {

		mBeanDao.insert(member);
	}

	public int queryMember_yyc(String groupId, String uuid) {

		String[] arg = { groupId, uuid };
		// Row count for this user in this group, 0 when the user is not a member.
		return mBeanDao
				.queryRaw("SELECT * FROM niudai_groupMember where groupid=? and usercustomerid=?",
						arg).size();
	}

	public List<GroupMember> queryQuanZhuList(String groupId, String userType) {
		String[] arg = { groupId, userType };
		List<GroupMember> members = mBeanDao
				.queryRaw("SELECT * FROM niudai_groupMember where groupid=? and usertype=?",
						arg);
		return members;
	}

	public List<GroupMember> queryMemberList(String groupId) {

		String[] arg = { groupId };
		//最多取12条数据，按用户类型降序排列
		List<GroupMember> members = mBeanDao
				.queryRaw("SELECT * FROM niudai_groupMember where groupid=? order by usertype desc LIMIT 0,12",
						arg);
		return members;
	}

	public void deleteByGID(String gid, String uuid) {
		//删除该用户在该群的成员记录
		String[] arg = { gid, uuid };
		mBeanDao.execute(
				"delete from t_ichat_groupMember where groupId=? and usercustomerid=?",
				arg);
	}
	
	public void delete(String gid, String uuid) {
		//删除该用户在该群的成员记录
		String[] arg = { gid, uuid };
		mBeanDao.execute(
				"delete from niudai_groupMember where groupId=? and usercustomerid=?",
				arg);
	}
	

    public void deleteAll(){
        mBeanDao.execute("delete from niudai_groupMember", new String[0]);
    }
    public GroupMember queryMember(String groupId, String account) {

        // Map keys are matched as column values for equality, and a member that is not found gives
        // null rather than an empty object.
        HashMap<String, String> queryWhere = new HashMap<String, String>();
        queryWhere.put("account", account);
        queryWhere.put("groupId", groupId);
        List<GroupMember> list = mBeanDao.queryByMap(queryWhere);

        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

	public List<GroupMember> queryQunMember(String gid, String uuid) {

		String[] arg = { gid, uuid };
		List<GroupMember> members = mBeanDao
				.queryRaw("SELECT * FROM niudai_groupMember where groupid=? and usercustomerid=?",
						arg);
		return members;
	}
}
