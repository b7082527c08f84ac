/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 21: jobs 32-42 (companies, people and contacts).
 *
 * Accounts are AccountHandlers' kind "account" (UserCustomerId, UserCustomerName - the chat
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
        registerPeople(s);
    }

    // ---- jobs 37, 38: adding friends, requests and contacts ----

    private static void registerFriends(StandIn s) {
        // SearchBusinessContactActivity.searchContacts: {"code","data":[BusinessContactInfo]}, a
        // page of PageSize from page 1; the caller is not listed.
        s.on("searchContactsUrl", r -> {
            String me = r.param("MyUserCustomerId");
            String word = r.param("QueryName").trim();
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject u : s.store.table("account")) {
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

    // ---- jobs 39-41: a user's profile, the visitors, a scanned card ----

    private static void registerPeople(StandIn s) {
        // UserInfoDialog, UserCardDialog, TimelineAlbumActivity (userInfoUrl), FindFragment's scan
        // (GET_USER_INFO_URL), MainActivity's scan (USER_DETAIL_URL): a JSON array holding the one
        // UserInfoResponse of UserCustomerId as MyUserCustomerId sees it; empty when there is none.
        StandIn.Handler profile = r -> {
            JSONArray list = new JSONArray();
            JSONObject u = user(s, r.param("UserCustomerId"));
            if (u != null) {
                list.add(profile(s, u, r.param("MyUserCustomerId")));
            }
            return list;
        };
        s.on("userInfoUrl", profile);
        s.on("GET_USER_INFO_URL", profile);
        s.on("USER_DETAIL_URL", profile);
        // PersonanInformationActivity (PersonInfoCallback, PersonItem): Method=GetPersonalPage of
        // PersonalUserId as UserCustomerId sees it, ReturnCode "1"; the look is kept as a visit.
        s.on("personalPageUrl", r -> {
            String me = r.param("UserCustomerId");
            JSONObject u = user(s, r.param("PersonalUserId"));
            JSONObject answer = new JSONObject(true);
            if (u == null) {
                answer.put("ReturnCode", "0");
                answer.put("IsSuccess", false);
                answer.put("Message", "该用户不存在");
                return answer;
            }
            String id = u.getString("UserCustomerId");
            if (!me.isEmpty() && !me.equals(id) && user(s, me) != null) {
                JSONObject visit = new JSONObject();
                visit.put("UserCustomerId", id);
                visit.put("VisitorUserCustomerId", me);
                visit.put("CreateTime", now());
                s.store.insert("visits", visit);
            }
            JSONObject friend = friendship(s, me, id);
            JSONObject sheJiao = new JSONObject(true);
            sheJiao.put("IsFriend", friend != null ? 1 : 0);
            sheJiao.put("BackName", friend == null ? "" : text(friend, "BackName"));
            sheJiao.put("SouMaiName", account(u));
            sheJiao.put("CommCount", common(s, me, id).size());
            sheJiao.put("FriendCount", friendsOf(s, id).size());
            JSONObject info = new JSONObject(true);
            info.put("AccountID", number(u.getString("AccountID")));
            info.put("UserName", account(u));
            info.put("niName", text(u, "niName"));
            info.put("Sex", number(u.getString("Sex")));
            info.put("ContactArea", text(u, "City"));
            info.put("ContactEmail", text(u, "EMail").isEmpty() ? text(u, "Email") : text(u, "EMail"));
            info.put("MobilePhone", text(u, "MobilePhone"));
            info.put("HeadImg", text(u, "HeadImg"));
            info.put("BgImgUrl", text(u, "BgImgUrl"));
            info.put("CompanyName", text(u, "Company"));
            info.put("CompanyID", text(u, "CompanyID"));
            info.put("Profession", text(u, "Profession"));
            JSONObject types = new JSONObject(true);
            types.put("SheJiao", sheJiao);
            types.put("CompanyInfo", info);
            types.put("Actives", new JSONArray());
            answer.put("ReturnCode", "1");
            answer.put("IsSuccess", true);
            answer.put("Message", "");
            answer.put("Types", types);
            return answer;
        });
        // PersonanInformationActivity.fetchPage (MicroStationBean): the user's web card and public
        // account, Status 1 when there is one; the stand-in keeps none, so both are 0.
        s.on("personalInfoUrl", r -> {
            JSONObject none = new JSONObject(true);
            none.put("Status", 0);
            none.put("Info", "");
            JSONObject answer = new JSONObject(true);
            answer.put("Web", none);
            answer.put("Qr", none);
            return answer;
        });
        // PersonanInformationActivity.updateBackName (AddFriendCallback, CommonResponse):
        // Method=UpdateBackName keeps the remark UserCustomerId gives the friend FriendUserId.
        s.on("friendActionUrl", r -> {
            JSONObject answer = new JSONObject(true);
            JSONObject f = friendship(s, r.param("UserCustomerId"), r.param("FriendUserId"));
            boolean done = "UpdateBackName".equals(r.param("Method")) && f != null;
            if (done) {
                f.put("BackName", r.param("BackName"));
            }
            answer.put("IsSuccess", done);
            answer.put("ReturnCode", done ? "1" : "0");
            answer.put("Message", done ? "" : "不是好友");
            return answer;
        });
        // PersonCommonfriendsActivity (CommonFriendsCallback, PersonCommonFriend): Type 1 the
        // friends UserCustomerId and PersonalUserId share, Type 2 PersonalUserId's friends.
        s.on("FRIEND_INFO_URL", r -> {
            String me = r.param("UserCustomerId");
            String person = r.param("PersonalUserId");
            JSONArray rows = new JSONArray();
            for (String id : "1".equals(r.param("Type")) ? common(s, me, person) : friendsOf(s, person)) {
                JSONObject u = user(s, id);
                if (u != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("UserCustomerId", number(id));
                    row.put("AccountID", number(u.getString("AccountID")));
                    row.put("niName", text(u, "niName").isEmpty() ? account(u) : text(u, "niName"));
                    row.put("HeadImg", text(u, "HeadImg"));
                    row.put("City", text(u, "City"));
                    row.put("Country", text(u, "Country"));
                    row.put("Company", text(u, "Company"));
                    row.put("BigIndustryName", text(u, "BigIndustryName"));
                    row.put("MidIndustryName", text(u, "MidIndustryName"));
                    row.put("IsFriend", friendship(s, me, id) != null ? 1 : 0);
                    rows.add(row);
                }
            }
            JSONObject content = new JSONObject();
            content.put("dataInfo", rows);
            JSONObject answer = new JSONObject(true);
            answer.put("ReturnCode", "1");
            answer.put("IsSuccess", true);
            answer.put("Total", rows.size());
            answer.put("Content", content);
            return answer;
        });
        // RecentVisitorsActivity (JsonDataParser.parseVisitorStats): an array whose one object
        // holds TotalAccessCount, DayTotalAccessCountList (DateStr, DayTotalAccessCount) and
        // UserCustomerList (a page of the visitors, the latest visit first, with LastTime).
        s.on("RECENT_VISITORS_URL", r -> {
            String me = r.param("UserCustomerId");
            List<JSONObject> visits = s.store.find("visits", v -> me.equals(v.getString("UserCustomerId")));
            java.util.Map<String, Integer> days = new java.util.TreeMap<String, Integer>();
            java.util.LinkedHashMap<String, String> last = new java.util.LinkedHashMap<String, String>();
            for (int i = visits.size() - 1; i >= 0; i--) {
                JSONObject v = visits.get(i);
                String day = v.getString("CreateTime").substring(0, 10);
                days.put(day, days.containsKey(day) ? days.get(day) + 1 : 1);
                if (!last.containsKey(v.getString("VisitorUserCustomerId"))) {
                    last.put(v.getString("VisitorUserCustomerId"), v.getString("CreateTime"));
                }
            }
            JSONArray dayList = new JSONArray();
            for (java.util.Map.Entry<String, Integer> d : days.entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("DateStr", d.getKey());
                row.put("DayTotalAccessCount", String.valueOf(d.getValue()));
                dayList.add(row);
            }
            List<JSONObject> visitors = new ArrayList<JSONObject>();
            for (java.util.Map.Entry<String, String> e : last.entrySet()) {
                JSONObject u = user(s, e.getKey());
                if (u != null) {
                    JSONObject row = profile(s, u, me);
                    row.put("LastTime", e.getValue());
                    visitors.add(row);
                }
            }
            JSONObject all = new JSONObject(true);
            all.put("TotalAccessCount", String.valueOf(visits.size()));
            all.put("DayTotalAccessCountList", dayList);
            all.put("UserCustomerList", Store.page(visitors, r.intParam("page", 1), r.intParam("PageSize", 10), 1));
            JSONArray answer = new JSONArray();
            answer.add(all);
            return answer;
        });
    }

    /** A user as UserInfoResponse reads it (BusinessContactInfo's fields and a few more). */
    static JSONObject profile(StandIn s, JSONObject u, String me) {
        JSONObject p = contact(s, u, me);
        p.put("EMail", text(u, "EMail").isEmpty() ? text(u, "Email") : text(u, "EMail"));
        p.put("BgImgUrl", text(u, "BgImgUrl"));
        p.put("QianMing", text(u, "QianMing"));
        p.put("CompanyLogoUrl", text(u, "CompanyLogoUrl"));
        p.put("IsGuanZhued", "0");
        // SearchBusinessContactActivity's scan: "1" a friend, "0" none.
        p.put("MyFriendStatus", p.getString("IsFriend"));
        return p;
    }

    /** The ids of the friends in id's list. */
    static List<String> friendsOf(StandIn s, String id) {
        List<String> ids = new ArrayList<String>();
        for (JSONObject f : s.store.table("friends")) {
            if (id != null && id.equals(f.getString("UserCustomerId"))) {
                ids.add(f.getString("FriendUserCustomerId"));
            }
        }
        return ids;
    }

    static List<String> common(StandIn s, String a, String b) {
        List<String> ids = friendsOf(s, a);
        ids.retainAll(friendsOf(s, b));
        return ids;
    }

    /** A number the beans read as int; 0 for none. */
    static int number(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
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

    /** An account of AccountHandlers' kind "account" by UserCustomerId, or null. */
    static JSONObject user(StandIn s, String userCustomerId) {
        return s.store.first("account", "UserCustomerId", userCustomerId);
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
