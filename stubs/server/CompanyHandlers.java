/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 21: jobs 32-42 (companies, people and contacts).
 *
 * Accounts are AccountHandlers' kind "users" (UserCustomerId, UserCustomerName - the chat
 * account, AccountID, niName, HeadImg, MobilePhone, Company, City, ...); this file only reads them.
 *
 * Kind "friendRequests" (stored by applyUrl, job 37), one record a request, every value a string:
 *   Id - given by the stand-in;
 *   UserCustomerId - who asks; TargetUserCustomerId - whom they ask;
 *   Status - "0" waiting, "3" accepted (addFriendUrl), "4" refused;
 *   CreateTime - "yyyy-MM-dd HH:mm:ss".
 * The request itself reaches the other account as the chat's type "100" message (MESSAGE_SEND_URL,
 * ChatHandlers), which the app sends once applyUrl answers code "200".
 * Kind "friends" (stored by addFriendUrl, job 38), one record a friendship seen from one side, so
 * two records a friendship:
 *   Id; UserCustomerId - whose friend list it is in; FriendUserCustomerId - the friend;
 *   BackName - the remark that UserCustomerId gave the friend ("" none; friendActionUrl
 *   UpdateBackName); CreateTime.
 * On accepting, both accounts are also pushed the chat's type "101" message (content
 * {"targetAccount","targetIcon","targetName"}: the other side), which the app stores as a friend.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CompanyHandlers {

    private CompanyHandlers() {
    }

    static void register(StandIn s) {
        registerFriends(s);
    }

    // ---- jobs 37, 38: adding friends, requests and contacts ----

    private static void registerFriends(StandIn s) {
        // SearchBusinessContactActivity.searchContacts: {"code","data":[BusinessContactInfo]}, a
        // page of PageSize from page 1; the caller is not listed.
        s.on("searchContactsUrl", r -> {
            String me = r.param("MyUserCustomerId");
            String word = r.param("QueryName").trim();
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject u : s.store.table("users")) {
                if (!me.equals(u.getString("UserCustomerId")) && !word.isEmpty()
                        && (Store.matches(u.getString("UserCustomerName"), word) || Store.matches(u.getString("niName"), word)
                        || Store.matches(u.getString("MobilePhone"), word) || Store.matches(u.getString("AccountID"), word)
                        || Store.matches(u.getString("Company"), word))) {
                    found.add(contact(s, u, me));
                }
            }
            return ok(Store.page(found, r.intParam("page", 1), r.intParam("PageSize", 10), 1));
        });
        // SearchBusinessContactActivity.submitApply: {"code","message"}; "200" lets the app send
        // the chat's friend request.
        s.on("applyUrl", r -> {
            String me = r.param("UserCustomerId");
            String target = r.param("CompanyUserCustomerId");
            if (user(s, target) == null) {
                return result("404", "该用户不存在");
            }
            if (me.equals(target)) {
                return result("201", "不能添加自己为好友");
            }
            if (friendship(s, me, target) != null) {
                return result("202", "对方已在你的好友里");
            }
            JSONObject request = waitingRequest(s, me, target);
            if (request == null) {
                request = new JSONObject();
                request.put("UserCustomerId", me);
                request.put("TargetUserCustomerId", target);
                request.put("Status", "0");
                request.put("CreateTime", now());
                s.store.insert("friendRequests", request);
            }
            return result("200", "申请已提交");
        });
        // NewFriendListViewAdapter's accept (ImHttpThread.startAddFriendThread): a plain number,
        // 1 done (0 and -1 are read the same), 2 over the limit. UserCustomerId1 accepts
        // UserCustomerId2's request.
        s.on("addFriendUrl", r -> {
            String me = r.any("UserCustomerId1", "UserCustomerId");
            String other = r.param("UserCustomerId2");
            JSONObject mine = user(s, me);
            JSONObject theirs = user(s, other);
            if (mine == null || theirs == null) {
                return "-1";
            }
            JSONObject request = waitingRequest(s, other, me);
            if (request != null) {
                request.put("Status", "3");
            }
            if (friendship(s, me, other) == null) {
                befriend(s, me, other);
                befriend(s, other, me);
                pushFriend(s, mine, theirs);
                pushFriend(s, theirs, mine);
            }
            return "1";
        });
        // BusinessFragment, LoginNewActivity, MyFridendListOfShareActivity: a JSON array of Friend
        // (UserCustomerName, HeadImg, niName, BackName, UsercustomerId, CompanyName, ...).
        s.on("FRIEND_LIST_URL", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject f : s.store.find("friends", f -> r.param("UserCustomerId").equals(f.getString("UserCustomerId")))) {
                JSONObject u = user(s, f.getString("FriendUserCustomerId"));
                if (u != null) {
                    JSONObject friend = new JSONObject(true);
                    friend.put("UsercustomerId", u.getString("UserCustomerId"));
                    friend.put("UserCustomerName", account(u));
                    friend.put("niName", text(u, "niName"));
                    friend.put("HeadImg", text(u, "HeadImg"));
                    friend.put("BackName", text(f, "BackName"));
                    friend.put("CompanyName", text(u, "Company"));
                    friend.put("DeptName", text(u, "DeptName"));
                    friend.put("Profession", text(u, "Profession"));
                    list.add(friend);
                }
            }
            return list;
        });
        // BusinessFragment.loadFriendDetail (a contact's long press, DeleteFriendCallback): "1"
        // when the friendship of UserCustomerId and UserCustomerId2 ended, "0" when there was none.
        s.on("SHARE_TARGET_URL", r -> {
            String me = r.param("UserCustomerId");
            String other = r.param("UserCustomerId2");
            boolean was = friendship(s, me, other) != null;
            s.store.table("friends").removeIf(f -> me.equals(f.getString("UserCustomerId")) && other.equals(f.getString("FriendUserCustomerId"))
                    || other.equals(f.getString("UserCustomerId")) && me.equals(f.getString("FriendUserCustomerId")));
            return was ? "1" : "0";
        });
    }

    private static void befriend(StandIn s, String owner, String friend) {
        JSONObject f = new JSONObject();
        f.put("UserCustomerId", owner);
        f.put("FriendUserCustomerId", friend);
        f.put("BackName", "");
        f.put("CreateTime", now());
        s.store.insert("friends", f);
    }

    /** The chat's type "101" message: tells receiver's phone that target is now its friend. */
    private static void pushFriend(StandIn s, JSONObject receiver, JSONObject target) {
        JSONObject content = new JSONObject(true);
        content.put("targetAccount", account(target));
        content.put("targetIcon", text(target, "HeadImg"));
        content.put("targetName", text(target, "niName").isEmpty() ? account(target) : text(target, "niName"));
        JSONObject m = new JSONObject(true);
        m.put("mid", s.store.newId());
        m.put("type", "101");
        m.put("title", "");
        m.put("content", content.toJSONString());
        m.put("sender", "system");
        m.put("receiver", account(receiver));
        m.put("file", "");
        m.put("fileType", "");
        m.put("format", "");
        m.put("niname", content.getString("targetName"));
        m.put("headimg", content.getString("targetIcon"));
        m.put("usercustomerid", target.getString("UserCustomerId"));
        m.put("receivercustomerid", receiver.getString("UserCustomerId"));
        s.push(m);
    }

    /** The friendship record of owner's list that holds friend, or null. */
    static JSONObject friendship(StandIn s, String owner, String friend) {
        for (JSONObject f : s.store.table("friends")) {
            if (owner != null && owner.equals(f.getString("UserCustomerId")) && friend != null && friend.equals(f.getString("FriendUserCustomerId"))) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject waitingRequest(StandIn s, String from, String to) {
        for (JSONObject q : s.store.table("friendRequests")) {
            if (from.equals(q.getString("UserCustomerId")) && to.equals(q.getString("TargetUserCustomerId")) && "0".equals(q.getString("Status"))) {
                return q;
            }
        }
        return null;
    }

    /** One contact as BusinessContactInfo reads it (the adapters read City, Company, niName). */
    static JSONObject contact(StandIn s, JSONObject u, String me) {
        JSONObject c = new JSONObject(true);
        c.put("UserCustomerId", u.getString("UserCustomerId"));
        c.put("UserCustomerName", account(u));
        c.put("AccountID", text(u, "AccountID"));
        c.put("AccountName", text(u, "AccountName"));
        c.put("niName", text(u, "niName"));
        c.put("HeadImg", text(u, "HeadImg"));
        c.put("MobilePhone", text(u, "MobilePhone"));
        c.put("Company", text(u, "Company"));
        c.put("DeptName", text(u, "DeptName"));
        c.put("Profession", text(u, "Profession"));
        c.put("Sex", text(u, "Sex"));
        c.put("City", text(u, "City"));
        c.put("Country", text(u, "Country"));
        c.put("IsFriend", friendship(s, me, u.getString("UserCustomerId")) != null ? "1" : "0");
        c.put("IsReg", "1");
        return c;
    }

    /** An account of AccountHandlers' kind "users" by UserCustomerId, or null. */
    static JSONObject user(StandIn s, String userCustomerId) {
        return s.store.first("users", "UserCustomerId", userCustomerId);
    }

    /** The chat account (the name the chat socket binds), as the app keeps it: UserCustomerName. */
    static String account(JSONObject u) {
        return u.getString("UserCustomerName") != null ? u.getString("UserCustomerName") : text(u, "userCustomerName");
    }

    static String text(JSONObject record, String field) {
        String value = record.getString(field);
        return value == null ? "" : value;
    }

    static JSONObject ok(Object data) {
        JSONObject answer = result("200", "");
        answer.put("data", data);
        return answer;
    }

    static JSONObject result(String code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
