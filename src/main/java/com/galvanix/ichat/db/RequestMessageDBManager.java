/*
 * Stores request messages in T_ICHAT_REQUEST_MESSAGE. Most reads, updates and deletes are limited
 * to rows whose accountSwitchesFlag equals the session's userCustomerId, and saveMessage stamps
 * that value onto each row it inserts. Status "0" is the value that the counts and the pending
 * queries look for: readBySender and readBySendAll move rows from "0" to "1", while updateStatus
 * and readByAgree write any given status. Handling results live in the JSON content:
 * batchModifyAgree parses it, adds a result, and writes it back through modifyMsgContent.
 * getRecentMessage keeps the newest message per conversation pair and decodes it with the parser
 * registered for its type.
 */
package com.galvanix.ichat.db;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.SystemMsg;
import com.galvanix.ichat.message.parser.MessageParser;
import com.galvanix.ichat.message.parser.MessageParserFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequestMessageDBManager extends BaseDBManager<RequestMessage> {

    static RequestMessageDBManager manager;

    private RequestMessageDBManager() {

        super(RequestMessage.class);
    }

    public static void destory() {

        if (manager != null) {
            manager.close();
            manager = null;

        }

    }

    public static RequestMessageDBManager getManager() {
        if (manager == null)
            manager = new RequestMessageDBManager();
        return manager;
    }

    /*** 查询 所有待处理消息总数  */
    public int queryNewCount() {
        String sql = "SELECT count(gid)  FROM T_ICHAT_REQUEST_MESSAGE where status =? and  accountSwitchesFlag=?";
        return mBeanDao.count(sql,
                new String[]{"0",
                        UserSession.getInstance().userCustomerId});
    }


    /***
     * 按类型查询待处理请求数量
     */
    public int countMessage(String type) {

        String sql = "SELECT count(gid)  FROM T_ICHAT_REQUEST_MESSAGE where type =? and status =? and  accountSwitchesFlag=?";
        return mBeanDao.count(sql,
                new String[]{type, "0",
                        UserSession.getInstance().userCustomerId});
    }


    /*** 查询某个用户待处理消息数量 */
    public int countNewBySender(String sender) {
        // A null sender returns 0 without running a query.
        if (sender != null) {
            String sql = "SELECT count(gid)  FROM t_ichat_request_message where sender =? and status =? and  accountSwitchesFlag=?";
            return mBeanDao.count(sql,
                    new String[]{sender, "0",
                            UserSession.getInstance().userCustomerId});
        } else {
            return 0;
        }

    }


    /***
     * 将指定来源账号、尚未处理的请求标记为同意
     */
    public void batchModifyAgree(String sourceAccount, String requestType) {
        HashMap<String, String> where = new HashMap<>();
        where.put("type", requestType);
        // The query filters only by type, across every account. The check on sourceAccount and on
        // a missing handle result is done in Java for each row.
        List<RequestMessage> requestMessageList = mBeanDao.queryByMap(where);

        for (RequestMessage request : requestMessageList) {
            JSONObject json = JSON.parseObject(request.content);
            Object source = json.get("sourceAccount");

            // The result is written only when the JSON sourceAccount equals the argument and no
            // handle result exists yet. A row that already has a result keeps it.
            if (sourceAccount.equals(source)) {
                Object result = json.get(SystemMsg.HANDLE_RESULT);
                if (result == null) {
                    json.put(SystemMsg.HANDLE_RESULT, SystemMsg.RESULT_AGREE);
                    request.content = JSON.toJSONString(json);
                    modifyMsgContent(request);
                }
            }
        }
    }


    /**
     * 修改消息内容
     **/
    public void modifyMsgContent(RequestMessage message) {
        String sql = "update T_ICHAT_REQUEST_MESSAGE set content = ? where   gid = ? and  accountSwitchesFlag=?";
        // The gid must also belong to the current userCustomerId, so a row stored under another
        // account is not changed.
        mBeanDao.execute(sql, new String[]{message.content, message.gid, UserSession.getInstance().userCustomerId});
    }


    /**
     * 查询未处理的请求消息
     */
    public List<RequestMessage> queryNewMessage(String receiver) {
        HashMap<String, String> where = new HashMap<String, String>();
        where.put("receiver", receiver);
        where.put("status", "0");
        return mBeanDao.queryByMap(where);
    }


    /**
     * 查询最近和自己有关的消息
     */
    public List<HashMap<String, Object>> getRecentMessage(String uid, int flag) {
        // The set holds both concatenation orders, sender+receiver and receiver+sender, so a
        // conversation is recognised whichever side sent. Because rows arrive newest first, only
        // the latest message for each pair is kept.
        Set set = new HashSet();
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        HashMap<String, String> where = new HashMap<String, String>();
        where.put("accountSwitchesFlag", UserSession.getInstance().userCustomerId);

        List<RequestMessage> requestMessages = mBeanDao.queryByMapOrdered(where, "createTime desc", null);
        for (RequestMessage item : requestMessages) {
            // Rows are matched by userCustomerName, unlike the accountSwitchesFlag filter, which
            // uses userCustomerId. A row where the current name is neither receiver nor sender is
            // skipped.
            if (!item.receiver.equals(UserSession.getInstance().userCustomerName) && !item.sender.equals(UserSession.getInstance().userCustomerName)) {
                continue;
            }
            // When flag is 0, rows with status 1, 3 or 4 are left out. Any other flag keeps all
            // statuses.
            if (flag == 0 && (item.status.trim().equals("1") || item.status.trim().equals("3") || item.status.equals("4"))) {
                continue;
            }
            if (set.contains(item.sender + item.receiver) || set.contains(item.receiver + item.sender)) {
                continue;
            }
            // The pair is recorded before the parser lookup, so a message whose type has no parser
            // still uses up its pair: older messages in that conversation are then skipped.
            set.add(item.receiver + item.sender);
            set.add(item.sender + item.receiver);
            HashMap<String, Object> map = new HashMap<String, Object>();
            MessageParser parser = MessageParserFactory.getFactory().getMessageParser(item.type);
            if (parser == null) {
                continue;
            }
            Logger.error("yyc", "name===========" + item.sendname);
            // Replaces content on the bean in memory only; the stored row is not updated.
            item.content = parser.decodeContentToRequestString(item);
            map.put("message", item);
            map.put("SOURCE", MessageParserFactory.getFactory().getMessageParser(item.type).decodeRequestMessageSource(item));
            list.add(map);
        }

        return list;
    }

    /*** 分页查询与某个用户相关的消息，每页 10 条 */
    public List<RequestMessage> queryMessage(String uid, int startPage) {
        String sql = "SELECT * FROM T_ICHAT_REQUEST_MESSAGE where ( sender = ?   or   receiver = ?) and  accountSwitchesFlag=?  order by createTime desc   LIMIT ?,? ";

        // The same uid fills both the sender and receiver placeholders. The offset is (startPage -
        // 1) * 10, so page 2 returns rows 11 to 20, newest first.
        String[] arr = {uid, uid, UserSession.getInstance().userCustomerId, (startPage - 1) * 10 + "", 10 + ""};

        return mBeanDao.queryRaw(sql, arr);
    }

    /*** 查询某个用户所有消息 */
    public List<RequestMessage> queryMessage(String sender) {
        HashMap<String, String> where = new HashMap<String, String>();
        where.put("sender", sender);
        return mBeanDao.queryByMapOrdered(where,
                "createTime desc", null);
    }

    /**
     * 查询某条请求消息
     *
     * @param gid 消息内部id
     */
    public RequestMessage queryMessageById(String gid) {
        return mBeanDao.queryFirst(gid);
    }

    /*** 保存消息 */
    public void saveMessage(RequestMessage message) {
        // Action messages are not stored. Other messages get the current userCustomerId as
        // accountSwitchesFlag before the insert, which keeps them visible to the scoped queries.
        if (!message.isActionMessage()) {
            message.accountSwitchesFlag = UserSession.getInstance().userCustomerId;
            mBeanDao.insert(message);
        }
    }

    /**
     * 删除操作
     */
    public void deleteById(String messageId) {
        String sql = "delete from T_ICHAT_REQUEST_MESSAGE where   gid = ? and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{messageId, UserSession.getInstance().userCustomerId});
    }

    /**
     * 按发送者修改处理状态
     *
     * @param sender 发送者id
     */
    public void readByAgree(String sender, String status) {

        String sql = "update T_ICHAT_REQUEST_MESSAGE set status = ? where sender = ? and  accountSwitchesFlag=?";
        mBeanDao
                .execute(sql, new String[]{status, sender,
                        UserSession.getInstance().userCustomerId});
    }

    /**
     * 修改消息状态
     *
     * @param gid gid
     */
    public void updateStatus(String gid, String status) {
        mBeanDao.execute("update T_ICHAT_REQUEST_MESSAGE set status = ? where gid = ? and  accountSwitchesFlag=?",
                new String[]{status, gid, UserSession.getInstance().userCustomerId});
    }


    /**
     * 删除操作
     */
    public void deleteBySender(String sender) {
        String sql = "delete from T_ICHAT_REQUEST_MESSAGE where (sender = ?  or receiver = ?) and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{sender, sender, UserSession.getInstance().userCustomerId});
    }


    /*** 根据发送者，将指定的发送者消息全部改为已读  **/
    public void readBySender(String sender) {

        // Only rows still at "0" become "1", so rows that already have a handled status keep it.
        String sql = "update T_ICHAT_REQUEST_MESSAGE set status = ? where sender = ? and status = ? and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{
                "1", sender, "0",
                UserSession.getInstance().userCustomerId});
    }

    /*** 将所有未读消息改为已读  **/
    public void readBySendAll() {

        // Same move from "0" to "1" as readBySender, applied to every sender of the current
        // account.
        String sql = "update T_ICHAT_REQUEST_MESSAGE set status = ? where status=? and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{
                "1", "0",
                UserSession.getInstance().userCustomerId});
    }

    /**
     * 删除所有请求
     */
    public void deleteAll() {
        // No account condition, so rows of every account are removed.
        mBeanDao.execute("delete from T_ICHAT_REQUEST_MESSAGE", new String[]{});
    }


    /**
     * 删除某个类型的信息
     */
    public void deleteByType(String type) {
        String sql = "delete from T_ICHAT_REQUEST_MESSAGE where   type = ? and  accountSwitchesFlag=?";
        mBeanDao.execute(sql, new String[]{type, UserSession.getInstance().userCustomerId});
    }


}
