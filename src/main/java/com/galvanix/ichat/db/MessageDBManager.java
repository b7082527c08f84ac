/*
 * Keeps chat messages in a local table behind one shared, lazily created manager, and offers
 * counting, listing, paging, read-marking and deletion through the inherited DAO and raw database
 * handle. Most queries also filter on accountSwitchesFlag equal to the session's userCustomerId,
 * which saveMessage writes on each insert, so each logged-in customer sees only its own rows;
 * several count, delete and read methods leave that filter out. Status "0" is what the unread
 * counts look for, and the read methods set it to "1". getRecentMessage runs a grouped query
 * through getMessageData, keeps one row per conversation and passes each to addMessageToList,
 * which rewrites the content for display with a type-specific parser.
 */
package com.galvanix.ichat.db;

import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.SystemMsg;
import com.galvanix.ichat.message.parser.MessageParser;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDBManager extends BaseDBManager<Message> {

    /**
     * Shared instance: getManager creates it on first use and destory closes and clears it, so the
     * next getManager opens a new one.
     */
    private static MessageDBManager manager;
    public String noReadCount = "";

    private MessageDBManager() {
        super(Message.class);
        // The (sender, receiver) index backs the many sender/receiver filters below. "if not
        // exists" lets every new instance run this again without error.
        mBeanDao.execute("create index if not exists idxT2 on T_ICHAT_MESSAGE(sender,receiver)", new String[0]);
    }


    public static void destory() {
        if (manager != null) {
            manager.close();
            manager = null;
        }
    }

    public static MessageDBManager getManager() {
        if (manager == null) {
            manager = new MessageDBManager();
        }
        return manager;
    }


    /**
     * Sets the handle result to agreed on every message of the given type whose JSON content has
     * sourceAccount equal to sender and no result yet, then saves each one by gid. A message that
     * already has a result keeps it. Content that fails to parse is logged and skipped, and the
     * loop goes on. The type filter spans all customers.
     */
    public void batchModifyAgree(String sender, String type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);

        List<Message> list = mBeanDao.queryByMap(map);

        for (Message message : list) {
            try {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(message.content);

                if (sender.equals(json.get("sourceAccount"))) {

                    if (json.get(SystemMsg.HANDLE_RESULT) == null) {
                        json.put(SystemMsg.HANDLE_RESULT, SystemMsg.RESULT_AGREE);
                        message.content = JSON.toJSONString(json);
                        modifyMsgContent(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public int countChamberMessage(String type, String sender) {
        String sql = "SELECT count(gid)  FROM T_ICHAT_MESSAGE where type =? and status =? and sender=? and  accountSwitchesFlag=?";
        // Counts unread rows of one type from one sender, for the current customer only.
        return mBeanDao.count(sql, new String[]{type, "0", sender, UserSession.getInstance().userCustomerId});
    }

    public int countCurrenChamberMessage(String friendaccount, String type, String userCustomerID) {
        String sql = "SELECT count(gid)  FROM T_ICHAT_MESSAGE where sender =? and type =? and status =? and usercustomerId=? and  accountSwitchesFlag=?";
        // Unlike countChamberMessage, this also matches the usercustomerId column against the
        // given id, while the flag still uses the session id.
        return mBeanDao.count(sql, new String[]{friendaccount, type, "0", userCustomerID, UserSession.getInstance().userCustomerId});
    }

    public int countMessage(String type) {
        String sql = "SELECT count(gid)  FROM T_ICHAT_MESSAGE where type =? and status =?";
        // Counts unread rows of a type across all customers, with no account filter.
        return mBeanDao.count(sql, new String[]{type, "0"});
    }

    public int countMessage_yyc(String sender) {
        String sql = "SELECT count(gid) FROM T_ICHAT_MESSAGE where (type!=? and (sender=? or receiver = ?))";
        // Counts every message to or from the account except type 4, read or unread, across all
        // customers.
        return mBeanDao.count(sql, new String[]{"4", sender, sender});
    }

    /**
     * 获取用户或服务号，未读消息数
     */
    public int countNewBySender(String havePrefixAccountName) {
        int count = 0;
        // A null account skips the query and returns 0.
        if (havePrefixAccountName != null) {
            String sql = "SELECT count(gid)  FROM T_ICHAT_MESSAGE where sender =? and status =? and  accountSwitchesFlag=?";
            count = mBeanDao.count(sql, new String[]{havePrefixAccountName, "0", UserSession.getInstance().userCustomerId});
        }
        return count;
    }

    /**
     * 统计发送者类型为4的未读消息数
     */
    public int countNewBySender_guanzhu(String havePrefixAccountName) {
        int count = 0;
        // A null account gives 0. Only type 4 rows are counted, and there is no customer filter.
        if (havePrefixAccountName != null) {
            String sql = "SELECT count(gid)  FROM T_ICHAT_MESSAGE where sender =? and type=? and status =? ";
            count = mBeanDao.count(sql, new String[]{havePrefixAccountName, "4", "0"});
        }
        return count;
    }

    public int countStautsMessage(String sendName) {
        // Status 0 is written into the SQL, so the only bound parameter is the sender.
        String sql = "SELECT count(gid), * FROM t_ichat_message where status =0 and sender= ?";
        return mBeanDao.count(sql, new String[]{sendName});
    }

    public void deleteAll() {
        // Removes the rows of every customer, not only the current one.
        String sql = "delete from T_ICHAT_MESSAGE";
        mBeanDao.execute(sql, new String[0]);
    }

    public void deleteByGroupChamberSender(String sender, String usercustomerid) {
        // Type 16 is fixed in the SQL. Rows must match both the sender and the usercustomerid
        // column, within the current customer.
        String sql = "delete from T_ICHAT_MESSAGE where sender = ? and usercustomerid = ?  and type =16 and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{sender, usercustomerid, UserSession.getInstance().userCustomerId});
    }

    public void deleteByGroupSender(String sender) {
        // Matches only the sender column, with no receiver check and no customer filter, unlike
        // deleteBySender.
        String sql = "delete from T_ICHAT_MESSAGE where sender = ? ";
        mBeanDao.execute(sql, new String[]{sender});
    }


    public void deleteById(String gid) {
        String sql = "delete from T_ICHAT_MESSAGE where gid = ?";
        mBeanDao.execute(sql, new String[]{gid});
    }

    public void deleteBySender(String sender) {
        // Removes both directions of a conversation, meaning rows where the account is sender or
        // receiver, for the current customer.
        String sql = "delete from T_ICHAT_MESSAGE where (sender = ?  or receiver = ?) and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{sender, sender, UserSession.getInstance().userCustomerId});
    }

    public void deleteByType(String type) {
        String sql = "delete from T_ICHAT_MESSAGE where   type = ?";
        mBeanDao.execute(sql, new String[]{type});
    }

    public void deleteByType_yyc(String type, String serviceAccountId) {
        // The second argument is matched against the title column.
        String sql = "delete from T_ICHAT_MESSAGE where   type = ? and title=?";
        mBeanDao.execute(sql, new String[]{type, serviceAccountId});
    }

    public void deleteZhuShouMsg() {
        String sql = "delete from T_ICHAT_MESSAGE where title = ?  or title = ? or title= ?";
        // Deletes rows whose title is "1", "2" or "3", for any customer.
        mBeanDao.execute(sql, new String[]{"1", "2", "3"});
    }

    /**
     * 按语句查询消息列表
     *
     * @param sql 查询消息的语句
     */

    public List<Message> getMessageData(String sql) {
        List<Message> list = new ArrayList<Message>();
        // The SQL must have exactly two placeholders, and both are bound to the session's
        // userCustomerId. It must also return every column read below, including countNoreder.
        Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{UserSession.getInstance().userCustomerId, UserSession.getInstance().userCustomerId});
        while (c.moveToNext()) {
            Message msg = new Message();
            msg.gid = c.getString(c.getColumnIndex("gid"));
            msg.sender = c.getString(c.getColumnIndex("sender"));
            // A row with a null sender stops the scan, and only the rows read before it are
            // returned. So every returned message has a non-null sender, which getRecentMessage
            // relies on for its equals calls.
            if (msg.sender == null) {
                return list;
            }
            msg.receiver = c.getString(c.getColumnIndex("receiver"));
            msg.file = c.getString(c.getColumnIndex("file"));
            msg.fileType = c.getString(c.getColumnIndex("fileType"));

            msg.title = c.getString(c.getColumnIndex("title"));
            msg.content = c.getString(c.getColumnIndex("content"));
            msg.type = c.getString(c.getColumnIndex("type"));
            msg.status = c.getString(c.getColumnIndex("status"));
            msg.createTime = c.getString(c.getColumnIndex("createTime"));
            msg.niname = c.getString(c.getColumnIndex("niname"));
            msg.headimg = c.getString(c.getColumnIndex("headimg"));
            msg.usercustomerid = c.getString(c.getColumnIndex("usercustomerid"));
            msg.receivercustomerid = c.getString(c.getColumnIndex("receivercustomerid"));
            msg.receiver_headimg = c.getString(c.getColumnIndex("receiver_headimg"));
            msg.receiver_niname = c.getString(c.getColumnIndex("receiver_niname"));
            // count receives the unread number that the caller's SQL computed as countNoreder.
            msg.count = c.getString(c.getColumnIndex("countNoreder"));
            list.add(msg);
        }
        c.close();
        return list;
    }

    /**
     * 按语句查询私信消息列表
     *
     * @param sql 查询消息的语句
     */


    public List<Message> getPrivateMessageData(String sql) {
        List<Message> list = new ArrayList<Message>();
        // No arguments are bound, so any values must be written into the SQL itself. The result
        // must include a column literally named count(gid), which fills count.
        Cursor c = mSQLiteDatabase.rawQuery(sql, null);
        while (c.moveToNext()) {
            Message msg = new Message();
            msg.gid = c.getString(c.getColumnIndex("gid"));
            msg.sender = c.getString(c.getColumnIndex("sender"));
            if (msg.sender == null) {
                return list;
            }
            msg.receiver = c.getString(c.getColumnIndex("receiver"));
            msg.file = c.getString(c.getColumnIndex("file"));
            msg.fileType = c.getString(c.getColumnIndex("fileType"));
            msg.title = c.getString(c.getColumnIndex("title"));
            msg.content = c.getString(c.getColumnIndex("content"));
            msg.type = c.getString(c.getColumnIndex("type"));
            msg.status = c.getString(c.getColumnIndex("status"));
            msg.createTime = c.getString(c.getColumnIndex("createTime"));
            msg.niname = c.getString(c.getColumnIndex("niname"));
            msg.headimg = c.getString(c.getColumnIndex("headimg"));
            msg.usercustomerid = c.getString(c.getColumnIndex("usercustomerid"));
            msg.receivercustomerid = c.getString(c.getColumnIndex("receivercustomerid"));
            msg.receiver_headimg = c.getString(c.getColumnIndex("receiver_headimg"));
            msg.receiver_niname = c.getString(c.getColumnIndex("receiver_niname"));
            msg.count = c.getString(c.getColumnIndex("count(gid)"));
            list.add(msg);
        }
        c.close();
        return list;
    }

    public List<HashMap<String, Object>> getRecentMessage(String type) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // For each conversation already added, this set holds both sender+receiver and
        // receiver+sender. That way A to B and B to A count as one conversation.
        Set<String> appendedContact = new HashSet<String>();
        // Both placeholders take the current customerId, in the order getMessageData binds them.
        // countNoreder is the sender's unread count, or 0 when there is none. max(createtime)
        // makes each group's columns those of its newest message. Rows come newest first, so the
        // first row kept for a conversation is the one shown.
        String sql = "SELECT a.*,max(a.createtime),IFNULL(" +
                "(SELECT count(gid) FROM t_ichat_message where sender=a.sender and status =0 and  accountSwitchesFlag=? group by sender),0) as countNoreder " +
                "FROM t_ichat_message as a where a.type!=17 and  accountSwitchesFlag=? group by a.sender,a.receiver,a.type order by a.createtime desc";
        List<Message> msgs = getMessageData(sql);

        if (msgs.size() > 0) {
            for (Message msg : msgs) {
                boolean shouldAppend = false;
                // Only rows where the logged-in customer name is sender or receiver are
                // considered. Rows between other accounts are dropped.
                if (msg.sender.equals(UserSession.getInstance().userCustomerName) || msg.receiver.equals(UserSession.getInstance().userCustomerName)) {
                    // Type 16 rows skip the one-per-conversation check. For rows me→bob type 1,
                    // bob→me type 1 and me→bob type 16, newest first: the first is added, the
                    // second is skipped because "bobme" is present, and the third is added.
                    if (msg.type.equals("16")) {
                        shouldAppend = true;
                    } else {
                        // 同一会话只保留最新的一条
                        if (appendedContact.contains(msg.sender + msg.receiver) || appendedContact.contains(msg.receiver + msg.sender)) {

                        } else {
                            shouldAppend = true;
                        }
                    }

                    // A later row is dropped here only when the set holds the literal key SOURCE.
                    // Because the keys are built from sender+receiver, type 16 rows otherwise
                    // pass.
                    if (appendedContact.contains("SOURCE")) {
                        if (appendedContact.contains(msg.sender + msg.receiver) || appendedContact.contains(msg.receiver + msg.sender)) {
                            shouldAppend = false;
                        }
                    }
                }

                if (shouldAppend) {
                    appendedContact.add(msg.receiver + msg.sender);
                    appendedContact.add(msg.sender + msg.receiver);
                    // addMessageToList may add no map, one map or several maps for one message.
                    addMessageToList(list, msg);
                }
            }
        }
        return list;
    }


    /**
     * Turns a message into display maps under the key "message". Without a parser, only types 4
     * and 6 are handled and any other type adds nothing. With a parser, the content is decoded and
     * a SOURCE entry is added.
     */
    private void addMessageToList(List<HashMap<String, Object>> list, Message msg) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        MessageParser messParser = MessageParserFactory.getFactory().getMessageParser(msg.type);
        if (messParser == null) {
            if (msg.type.equals("4")) {
                // This takes from one character before the first '{' through one character after
                // the first '}', which assumes the object sits inside brackets. For x:[{"a":1}] it
                // yields [{"a":1}]. Content without braces is caught below and adds nothing.
                try {
                    String ints = msg.content.substring(msg.content.indexOf("{") - 1, msg.content.indexOf("}") + 2);

                    String aString = ints;
                    // Each array element rewrites the same msg and adds the same dataMap again. An
                    // array of n objects therefore adds n references to one map, which holds the
                    // last element's values.
                    JSONArray jsonArray = new JSONArray(aString);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                        // getString throws when a key is missing. The catch below logs it, and any
                        // entries added for earlier elements stay in the list.
                        msg.content = jsonObject.getString("YingXiaoInfoTitle");
                        msg.usercustomerid = jsonObject.getString("UserCustomerId");
                        msg.receivercustomerid = jsonObject.getString("AccountID");
                        msg.headimg = jsonObject.getString("HeadImg");
                        msg.title = jsonObject.getString("CompanyName");
                        msg.niname = msg.title + "(" + jsonObject.getString("niName") + ")";
                        dataMap.put("message", msg);
                        list.add(dataMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.type.equals("6")) {
                // Null content adds nothing.
                if (msg.content != null) {

                    String detail = "";
                    try {
                        // The content must be a JSON object with MsgType and InfoList. InfoList is
                        // parsed again as an array, and only its first element is used.
                        JSONObject jsonObj=new JSONObject(msg.content.toString());
                        String type = jsonObj.getString("MsgType");
                        // The date value is read and discarded, but if it is missing the call
                        // still throws and the message is not added.
                        jsonObj.getString("date");
                        String infoList = jsonObj.getString("InfoList");
                        JSONArray array = new JSONArray(infoList.toString());
                        JSONObject jsonObject;
                        jsonObject = (JSONObject) array.get(0);
                        // MsgType "text" shows the element's Detail, and any other MsgType shows
                        // its Title.
                        if (type.equals("text")) {
                            detail = jsonObject.getString("Detail");
                            msg.content = detail;
                        } else {
                            detail = jsonObject.getString("Title");
                            msg.content = detail;
                        }
                        dataMap.put("message", msg);
                        list.add(dataMap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        }
                    }
                }


        } else {


            if (msg.type.equals("3")) {
                try {
                    // The content holds a "user" object and an "infotype". If an infotype ends in
                    // 60, 70 or 71, the decoded text is shown alone. Otherwise it is prefixed with
                    // the friend's name, or replaced by the friend's account when the name is
                    // empty.
                    Friend friend = JSON.parseObject(JSON.parseObject(msg.content).getString("user"), Friend.class);
                    String infotype = JSON.parseObject(msg.content).getString("infotype");
                    if (infotype.endsWith("60") || infotype.endsWith("70") || infotype.endsWith("71")) {
                        msg.content = messParser.decodeContentToString(msg);
                    } else if (!StringUtils.isEmpty(friend.name)) {
                        msg.content = friend.name + ":" + messParser.decodeContentToString(msg);
                    } else {
                        msg.content = friend.account;
                    }
                } catch (Exception e) {
                    // After a parse failure the message is still added below with its content
                    // unchanged.
                    e.printStackTrace();
                }
            } else {
                msg.content = messParser.decodeContentToString(msg);
            }

            dataMap.put("message", msg);

            dataMap.put("SOURCE", MessageParserFactory.getFactory().getMessageParser(msg.type).decodeMessageSource(msg));
            list.add(dataMap);
        }
    }

    public void modifyMsgContent(Message message) {
        // Writes only the content column, matched by gid. batchModifyAgree relies on this to save
        // its rewritten JSON.
        String sql = "update T_ICHAT_MESSAGE set content = ? where   gid = ?";
        mBeanDao.execute(sql, new String[]{message.content, message.gid});
    }

    public List<Message> queryChamberMessage(String enterpriseAadmin, int page) {
        String sql = "SELECT * FROM T_ICHAT_MESSAGE where ((type=? and sender=?) or (type=? and receiver = ?) ) and  accountSwitchesFlag=? order by createTime desc LIMIT ?,? ";
        // page is one-based with ten rows per page: page 1 gives offset 0 and page 3 gives offset
        // 20. The query matches type 3 sent by the account or type 1 sent to it.
        return mBeanDao.queryRaw(sql, new String[]{"3", enterpriseAadmin, "1", enterpriseAadmin, UserSession.getInstance().userCustomerId, String.valueOf((page - 1) * 10), String.valueOf(10)});
    }

    public List<Message> queryChamberMessage(String secretAccount, String enterpriseAadmin, int page) {
        //查询所有私信类型的消息
        String sql = "SELECT * FROM T_ICHAT_MESSAGE where (type=? and sender=? or type=? and receiver = ? ) and senderSecretAccount = ? and  accountSwitchesFlag=? order by createTime desc LIMIT ?,? ";
        // AND binds tighter than OR, so the query takes type 16 from the account or type 17 to it,
        // then narrows by secret account and current customer. Paging is the same as in the method
        // above.
        return mBeanDao.queryRaw(sql, new String[]{"16", enterpriseAadmin, "17", enterpriseAadmin, secretAccount, UserSession.getInstance().userCustomerId, String.valueOf((page - 1) * 10), String.valueOf(10)});
    }

    public List<Message> queryMemberMessage(String friendaccount, int page) {
        String sql = "SELECT * FROM T_ICHAT_MESSAGE where ((type=? and sender=?)or (type=? and receiver = ?) or (type=? and receiver = ?) ) and  accountSwitchesFlag=? order by createTime desc LIMIT ?,? ";
        // Matches type 3 from the account, or type 1 or 16 to it, for the current customer, ten
        // per one-based page.
        return mBeanDao.queryRaw(sql, new String[]{"3", friendaccount, "1", friendaccount, "16", friendaccount, UserSession.getInstance().userCustomerId, String.valueOf((page - 1) * 10), String.valueOf(10)});
    }

    public List<Message> queryMessage(String sender) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sender", sender);
        // Returns every message from the sender, newest first, for any customer and without
        // paging.
        return mBeanDao.queryByMapOrdered(map, "createTime desc", null);
    }

    public List<Message> queryMessage(String sender, int page) {
        String sql = "SELECT * FROM T_ICHAT_MESSAGE where ( sender = ? or receiver = ?) and  accountSwitchesFlag=? order by createTime desc LIMIT ?,? ";
        // Both directions of a conversation for the current customer, newest first, ten per
        // one-based page.
        return mBeanDao.queryRaw(sql, new String[]{sender, sender, UserSession.getInstance().userCustomerId, String.valueOf((page - 1) * 10), String.valueOf(10)});
    }

    public Message queryMessageById(String gid) {
        return mBeanDao.queryFirst(gid);
    }

    public List<Message> queryMessageResent(String sendersend) {

        // Both directions, newest first, with no paging and no customer filter.
        String sql = "SELECT * FROM T_ICHAT_MESSAGE where ( sender = ? or receiver = ?) order by createTime desc";
        return mBeanDao.queryRaw(sql, new String[]{sendersend, sendersend});
    }

    public List<Message> queryMessage_yyc(String sender, int page) {
        // Same paging as queryMessage, but without the customer filter.
        String sql = "SELECT * FROM T_ICHAT_MESSAGE where (sender=? or receiver = ?) order by createTime desc   LIMIT ?,? ";
        return mBeanDao.queryRaw(sql, new String[]{sender, sender, String.valueOf((page - 1) * 10), String.valueOf(10)});
    }

    public int queryNewCount() {
        // Total unread count for the current customer.
        String sql = "SELECT count(gid)  FROM T_ICHAT_MESSAGE where status =? and  accountSwitchesFlag=?";
        return mBeanDao.count(sql, new String[]{"0", UserSession.getInstance().userCustomerId});
    }

    public List<Message> queryNewMessage(String currentAccount) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Unread rows addressed to the account, for any customer.
        map.put("receiver", currentAccount);
        map.put("status", "0");
        return mBeanDao.queryByMap(map);
    }

    public void readByPrivateSender(String sender, String usercustomerid) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where sender = ? and type = ? and status = ? and usercustomerid = ? and  accountSwitchesFlag=?";
        // Marks as read only the unread type 16 rows from the sender whose usercustomerid matches,
        // within the current customer.
        mBeanDao.execute(sql, new String[]{"1", sender, "16", "0", usercustomerid, UserSession.getInstance().userCustomerId});
    }

    public void readBySender(String sender) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where sender = ? and status = ? and  accountSwitchesFlag=?";
        // Marks as read every unread row from the sender, of any type, for the current customer.
        mBeanDao.execute(sql, new String[]{"1", sender, "0", UserSession.getInstance().userCustomerId});
    }

    public void readBySenderChamber(String sender) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where sender = ? and type=3 and status = ? and  accountSwitchesFlag=?";
        // Same as readBySender, but only for type 3 rows.
        mBeanDao.execute(sql, new String[]{"1", sender, "0", UserSession.getInstance().userCustomerId});
    }

    public void readBySender_guanzhu(String sender) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where sender = ? and status = ? and type=?";
        // Type 4 only, for any customer. readBySender_message covers every other type.
        mBeanDao.execute(sql, new String[]{"1", sender, "0", "4"});
    }

    public void readBySender_message(String sender) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where sender = ? and status = ? and type!=?";
        // Every type except 4, for any customer.
        mBeanDao.execute(sql, new String[]{"1", sender, "0", "4"});
    }

    public void saveMessage(Message message) {
        // Action messages are never stored. Every other message gets the current customer id, so
        // the flag-filtered queries find it.
        if (!message.isActionMessage()) {
            message.accountSwitchesFlag = UserSession.getInstance().userCustomerId;
            mBeanDao.insert(message);
        }
    }

    public void updateAllStatus(String status) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where  accountSwitchesFlag=?";
        // Sets the given status on all of the current customer's rows.
        mBeanDao.execute(sql, new String[]{status, UserSession.getInstance().userCustomerId});
    }

    public void updateStatus(String gid, String status) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where gid = ? ";
        mBeanDao.execute(sql, new String[]{status, gid});
    }

    public void writeSender(String sender) {
        String sql = "update T_ICHAT_MESSAGE set status = ? where receiver=? and sender = ? and status = ? and  accountSwitchesFlag=?";
        // The argument is bound to the receiver column and the session's accountName to the sender
        // column. This marks as read the unread messages the logged-in account sent to that
        // receiver.
        mBeanDao.execute(sql, new String[]{"1", sender, UserSession.getInstance().accountName, "0",  UserSession.getInstance().userCustomerId});
    }
}
