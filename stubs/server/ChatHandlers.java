/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * chat, sharing and business circles.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ChatHandlers {

    /** Kinds that this file keeps. */
    static final String MESSAGES = "messages";
    static final String GROUPS = "groups";
    static final String MEMBERS = "groupMembers";
    static final String SPACE = "groupSpace";
    static final String COMMENTS = "groupSpaceComments";

    /** A member's state in groupMembers: applied and waiting for the owner, or in the group. */
    static final String APPLIED = "applied";
    static final String JOINED = "joined";

    private ChatHandlers() {
    }

    static void register(StandIn s) {
        registerChat(s);
        registerCircles(s);
        registerSpace(s);
        registerPeople(s);
    }

    // ---- people: the accounts that AccountHandlers keeps (kind "account") ----

    /** An account's record by one of its fields (UserCustomerId, UserCustomerName), or null. */
    static JSONObject person(StandIn s, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return s.store.first("account", field, value);
    }

    static String text(JSONObject record, String... fields) {
        if (record == null) {
            return "";
        }
        for (String f : fields) {
            String v = record.getString(f);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    // ---- the chat server: messages over HTTP, routed on the socket ----

    private static void registerChat(StandIn s) {
        // SendMessageRequester (and the notices that circles send): keeps the message, answers
        // its id and time, and pushes it on: to its receiver, or for a group's message (type 1,
        // receiver = the group) to each member but the sender, as type 3 from the group, as
        // GroupMessageParser and GroupMessageActivity read it.
        s.onChat("/cgi/message_send.api", r -> {
            JSONObject m = new JSONObject(true);
            for (String f : new String[] {"type", "title", "content", "sender", "receiver", "file", "fileType",
                    "format", "niname", "headimg", "usercustomerid"}) {
                // No head picture ("") goes on as none (null), which the receiver's conversation
                // row hands to Picasso (Picasso.load("") throws).
                if (r.params.containsKey(f) && !("headimg".equals(f) && r.param(f).isEmpty())) {
                    m.put(f, r.param(f));
                }
            }
            String id = s.store.newId();
            long now = System.currentTimeMillis();
            m.put("mid", id);
            m.put("timestamp", now);
            JSONObject kept = m.clone();
            kept.put("Id", id);
            s.store.insert(MESSAGES, kept);
            JSONObject group = "1".equals(r.param("type")) ? s.store.first(GROUPS, "GroupID", r.param("receiver")) : null;
            if (group != null) {
                for (JSONObject member : members(s, group.getString("GroupID"), JOINED)) {
                    String account = member.getString("UserCustomerName");
                    if (account != null && !account.equals(r.param("sender"))) {
                        JSONObject copy = m.clone();
                        copy.put("type", "3");
                        copy.put("sender", group.getString("GroupID"));
                        copy.put("receiver", account);
                        // The receiver's conversation row and GroupMessageActivity name the group
                        // by the message's niname and headimg (the sender is inside the content).
                        copy.put("niname", group.getString("GroupName"));
                        copy.put("headimg", group.getString("GroupLogo"));
                        s.push(copy);
                    }
                }
            } else {
                s.push(m);
            }
            JSONObject data = new JSONObject();
            data.put("id", id);
            data.put("createTime", String.valueOf(now));
            return answer("200", data);
        });
        // MessageReceiptHandler: the receiver has the message (gid).
        s.onChat("/cgi/message_received.api", r -> {
            JSONObject m = s.store.first(MESSAGES, "Id", r.param("gid"));
            if (m != null) {
                m.put("received", "1");
            }
            return answer("200", null);
        });
    }

    static JSONObject answer(String code, Object data) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("message", "");
        if (data != null) {
            a.put("data", data);
        }
        return a;
    }

    // ---- business circles (groups) ----

    static List<JSONObject> members(StandIn s, String groupId, String state) {
        return s.store.find(MEMBERS, m -> String.valueOf(groupId).equals(m.getString("GroupID"))
                && (state == null || state.equals(m.getString("State"))));
    }

    static JSONObject member(StandIn s, String groupId, String userCustomerId) {
        for (JSONObject m : members(s, groupId, null)) {
            if (String.valueOf(userCustomerId).equals(m.getString("UserCustomerId"))) {
                return m;
            }
        }
        return null;
    }

    /** A member record of a person, from the account that AccountHandlers keeps. */
    static JSONObject newMember(StandIn s, String groupId, JSONObject person, String userType, String state) {
        JSONObject m = new JSONObject(true);
        m.put("GroupID", groupId);
        m.put("UserCustomerId", text(person, "UserCustomerId"));
        m.put("UserCustomerName", text(person, "UserCustomerName", "Mobile", "MobilePhone"));
        m.put("niName", text(person, "niName", "NiName", "NickName"));
        m.put("HeadImg", text(person, "HeadImg"));
        m.put("Company", text(person, "Company", "CompanyName"));
        m.put("Profession", text(person, "Profession"));
        m.put("Sex", text(person, "Sex"));
        m.put("AccountID", text(person, "AccountID"));
        m.put("UserType", userType);
        m.put("UserNameInGroup", "");
        m.put("State", state);
        return s.store.insert(MEMBERS, m);
    }

    /** A group as its lists read it (JsonDataParser), with its count of members, seen by a user. */
    static JSONObject groupView(StandIn s, JSONObject g, String userCustomerId) {
        JSONObject v = g.clone();
        v.put("GroupMemberCount", String.valueOf(members(s, g.getString("GroupID"), JOINED).size()));
        JSONObject m = member(s, g.getString("GroupID"), userCustomerId);
        if (m != null && JOINED.equals(m.getString("State"))) {
            v.put("UserType", m.getString("UserType"));
            v.put("UserNameInGroup", m.getString("UserNameInGroup"));
        }
        // The owner: GroupListClickListener and GroupTuiJianItemClickListener open the owner's
        // own group as its owner's when the row's UserCustomerId is the user's.
        JSONObject owner = person(s, "UserCustomerId", g.getString("QunZhuUserCustomerId"));
        v.put("UserCustomerId", g.getString("QunZhuUserCustomerId"));
        v.put("UserCustomerName", text(owner, "UserCustomerName"));
        v.put("niName", text(owner, "niName", "NiName", "NickName"));
        v.put("HeadImg", text(owner, "HeadImg"));
        return v;
    }

    static List<JSONObject> groupsMatching(StandIn s, Request r) {
        String name = r.any("GroupName", "groupName", "Keyword");
        String big = r.param("BigIndustryId");
        String mid = r.param("MidIndustryId");
        return s.store.find(GROUPS, g -> Store.matches(g.getString("GroupName"), name)
                && (big.isEmpty() || "0".equals(big) || big.equals(g.getString("BigIndustryId")))
                && (mid.isEmpty() || "0".equals(mid) || mid.equals(g.getString("MidIndustryId"))));
    }

    static JSONArray groupPage(StandIn s, Request r, List<JSONObject> groups) {
        int page = r.intParam("page", r.intParam("Page", 1));
        int size = r.intParam("pageSize", r.intParam("PageSize", 10));
        JSONArray list = new JSONArray();
        for (JSONObject g : Store.page(groups, page, size, 1)) {
            list.add(groupView(s, g, r.param("UserCustomerId")));
        }
        return list;
    }

    private static void registerCircles(StandIn s) {
        // CreateGroupActivity (multipart, GroupLogo and GroupImageUrl files): answers the new
        // group as HttpPostFormTask's GROUP_SUBMIT branch reads it, [{GroupID,GroupName,GroupLogo}].
        s.on("GROUP_SUBMIT", r -> {
            JSONObject owner = person(s, "UserCustomerId", r.param("UserCustomerId"));
            if (r.param("GroupName").isEmpty() || r.param("UserCustomerId").isEmpty()) {
                return "0";
            }
            JSONObject g = new JSONObject(true);
            String id = s.store.newId();
            g.put("Id", id);
            g.put("GroupID", id);
            g.put("GroupNo", id);
            for (String f : new String[] {"GroupName", "GroupDesc", "BigIndustryId", "MidIndustryId", "SmallIndustryId",
                    "JiaQunYanZheng", "QunGongGao", "GroupType", "GroupMemberLimit", "GroupAddress"}) {
                g.put(f, r.param(f));
            }
            // No logo goes on as none (null): the owner's conversation row of the circle hands it
            // to Picasso, and Picasso.load("") throws.
            String logo = upload(s, r, "GroupLogo");
            g.put("GroupLogo", logo.isEmpty() ? null : logo);
            g.put("GroupImageUrl", upload(s, r, "GroupImageUrl"));
            g.put("QunZhuUserCustomerId", r.param("UserCustomerId"));
            g.put("CreateTime", now());
            s.store.insert(GROUPS, g);
            JSONObject m = newMember(s, id, owner, "1", JOINED);
            m.put("UserCustomerId", r.param("UserCustomerId"));
            JSONArray a = new JSONArray();
            a.add(g);
            return a.toJSONString();
        });
        // GroupBusiness and MyFridendListOfShareActivity: the user's groups (GroupFetchThread,
        // syncJoinedGroups).
        StandIn.Handler myGroups = r -> {
            String me = r.param("UserCustomerId");
            List<JSONObject> mine = s.store.find(GROUPS, g -> {
                JSONObject m = member(s, g.getString("GroupID"), me);
                return m != null && JOINED.equals(m.getString("State"));
            });
            return groupPage(s, r, mine).toJSONString();
        };
        s.on("MY_GROUP_LIST_URL", myGroups);
        s.on("GROUP_LIST_URL", myGroups);
        // GroupBusiness: the recommended groups (RecommendGroupThread): every group, newest first.
        s.on("RECOMMEND_GROUP_URL", r -> {
            List<JSONObject> all = new ArrayList<JSONObject>(s.store.table(GROUPS));
            java.util.Collections.reverse(all);
            return groupPage(s, r, all).toJSONString();
        });
        // GroupBusiness and GroupTuiJianIndustry: search by name (parseGroupList,
        // parseGroupSearchResults); GroupTuiJianIndustry: an industry's groups.
        StandIn.Handler search = r -> groupPage(s, r, groupsMatching(s, r)).toJSONString();
        s.on("SEARCH_GROUP_URL", search);
        s.on("searchGroupsUrl", search);
        s.on("recommendGroupsUrl", search);
        // GroupBusiness.loadGroupDetail: the group.
        s.on("groupDetailUrl", r -> {
            JSONObject g = s.store.first(GROUPS, "GroupID", r.any("GroupId", "GroupID"));
            return g == null ? "" : groupView(s, g, r.param("UserCustomerId")).toJSONString();
        });
        // GroupInfomationActivity: the group and its members' pictures, two arrays joined by "∫"
        // (parseGroupAndMemberData); Forbid says what the asking user is: -1 not in it, 2 applied,
        // 0 in it.
        s.on("groupMembersUrl", r -> {
            String me = r.param("UserCustomerId");
            JSONObject g = s.store.first(GROUPS, "GroupID", r.any("groupid", "GroupID", "GroupId"));
            JSONArray info = new JSONArray();
            JSONArray pictures = new JSONArray();
            if (g != null) {
                JSONObject v = groupView(s, g, me);
                JSONObject m = member(s, g.getString("GroupID"), me);
                v.put("Forbid", m == null ? "-1" : APPLIED.equals(m.getString("State")) ? "2" : "0");
                info.add(v);
                for (JSONObject each : members(s, g.getString("GroupID"), JOINED)) {
                    JSONObject p = new JSONObject();
                    p.put("memberImg", each.getString("HeadImg"));
                    pictures.add(p);
                }
            }
            return info.toJSONString() + "∫" + pictures.toJSONString();
        });
        // GroupInfomationActivity: apply to join (GroupInfomationJoinCallback): 1 applied, 2 in it
        // already, 5 full, 0 no such group.
        StandIn.Handler apply = r -> {
            String me = r.param("UserCustomerId");
            JSONObject g = s.store.first(GROUPS, "GroupID", r.any("GroupID", "GroupId"));
            if (g == null || me.isEmpty()) {
                return "0";
            }
            if (member(s, g.getString("GroupID"), me) != null) {
                return "2";
            }
            int limit = Integer.parseInt(g.getString("GroupMemberLimit").isEmpty() ? "200" : g.getString("GroupMemberLimit"));
            if (members(s, g.getString("GroupID"), JOINED).size() >= limit) {
                return "5";
            }
            newMember(s, g.getString("GroupID"), person(s, "UserCustomerId", me), "0", APPLIED).put("UserCustomerId", me);
            return "1";
        };
        s.on("APPLY_JOIN_GROUP_URL", apply);
        s.on("addGroupUrl", apply);
        // NewFriendListViewAdapter: the owner lets an applicant in (Forbid=0) or not; the answer
        // is read as a number: 1 done, 0 not.
        s.on("groupNewMemberForbidUrl", r -> {
            JSONObject m = member(s, r.any("GroupId", "GroupID"), r.param("UserCustomerId"));
            if (m == null) {
                return "0";
            }
            if ("0".equals(r.param("Forbid"))) {
                m.put("State", JOINED);
            } else {
                s.store.table(MEMBERS).remove(m);
            }
            return "1";
        });
        // GroupChengYuanActivity, GroupInfomationActivity: the members, the owner first
        // (parseGroupMembers).
        s.on("GROUP_MEMBER_LIST_URL", r -> {
            List<JSONObject> all = members(s, r.any("GroupID", "GroupId"), JOINED);
            int page = r.intParam("page", r.intParam("Page", 1));
            int size = r.intParam("pageSize", r.intParam("PageSize", 10));
            return JSON.toJSONString(Store.page(all, page, size, 1));
        });
        // GroupChengYuanActivity: the owner removes a member (GroupMemberDeleteCallback: 1 done).
        s.on("groupMemberDeleteUrl", r -> s.store.table(MEMBERS).remove(
                member(s, r.any("GroupID", "GroupId"), r.param("UserCustomerId"))) ? "1" : "0");
        // GroupSettingsActivity: leave (ExitGroupCallback: 1 done); the owner leaving ends the
        // group.
        s.on("exitGroupUrl", r -> {
            String groupId = r.any("GroupID", "GroupId");
            JSONObject g = s.store.first(GROUPS, "GroupID", groupId);
            JSONObject m = member(s, groupId, r.param("UserCustomerId"));
            if (g == null || m == null) {
                return "0";
            }
            if ("1".equals(m.getString("UserType"))) {
                s.store.delete(MEMBERS, "GroupID", groupId);
                s.store.delete(GROUPS, "GroupID", groupId);
            } else {
                s.store.table(MEMBERS).remove(m);
            }
            return "1";
        });
        // NicknameEditDialog: the user's name in the group, or the group's name (1 done).
        s.on("updateGroupNicknameUrl", r -> {
            JSONObject m = member(s, r.any("GroupId", "GroupID"), r.param("UserCustomerId"));
            if (m == null) {
                return "0";
            }
            m.put("UserNameInGroup", r.param("UserNameInGroup"));
            return "1";
        });
        s.on("updateGroupNameUrl", r -> {
            JSONObject g = s.store.first(GROUPS, "GroupID", r.any("GroupId", "GroupID"));
            if (g == null || r.param("GroupName").isEmpty()
                    || !r.param("UserCustomerId").equals(g.getString("QunZhuUserCustomerId"))) {
                return "0";
            }
            g.put("GroupName", r.param("GroupName"));
            return "1";
        });
        // AddChengYuanToGroup: adds friends by their accounts (AddMembersCallback: 0 done, 1 full).
        s.on("ADD_GROUP_MEMBERS_URL", r -> {
            JSONObject g = s.store.first(GROUPS, "GroupID", r.any("GroupID", "GroupId"));
            if (g == null) {
                return "2";
            }
            String[] names = r.param("UserCustomerNames").split(",");
            int limit = Integer.parseInt(g.getString("GroupMemberLimit").isEmpty() ? "200" : g.getString("GroupMemberLimit"));
            if (members(s, g.getString("GroupID"), JOINED).size() + names.length > limit) {
                return "1";
            }
            for (String name : names) {
                JSONObject p = person(s, "UserCustomerName", name);
                String id = text(p, "UserCustomerId");
                JSONObject m = id.isEmpty() ? null : member(s, g.getString("GroupID"), id);
                if (m != null) {
                    m.put("State", JOINED);
                } else if (!name.isEmpty()) {
                    newMember(s, g.getString("GroupID"), p, "0", JOINED).put("UserCustomerName", name);
                }
            }
            return "0";
        });
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Keeps an uploaded file of the request and gives its address; "" when none came. */
    static String upload(StandIn s, Request r, String field) {
        byte[] bytes = r.files.get(field);
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        String given = r.fileNames.get(field);
        String name = s.store.newId() + (given != null && given.contains(".") ? given.substring(given.lastIndexOf('.')) : ".jpg");
        s.store.files.put(name, bytes);
        return r.fileUrl(name);
    }

    // ---- a circle's space: posts and comments ----

    private static void registerSpace(StandIn s) {
        // GroupDongTanListAvtivity (from Dynamic_Publishing_Group): a post with up to six
        // pictures; HttpPostFormTask's GROUP_SPACE_PUBLISH branch reads "1@<id>@<file urls>".
        s.on("GROUP_SPACE_PUBLISH", r -> {
            if (r.param("GroupId").isEmpty() || s.store.first(GROUPS, "GroupID", r.param("GroupId")) == null) {
                return "0";
            }
            JSONObject post = new JSONObject(true);
            String id = s.store.newId();
            post.put("Id", id);
            post.put("InfoId", id);
            post.put("GroupId", r.param("GroupId"));
            post.put("InfoType", r.param("InfoType"));
            post.put("UserCustomerId", r.param("UserCustomerId"));
            post.put("InfoContent", r.param("InfoContent"));
            List<String> urls = new ArrayList<String>();
            for (String f : new String[] {"FileUrl", "FileUrl2", "FileUrl3", "FileUrl4", "FileUrl5", "FileUrl6"}) {
                String url = upload(s, r, f);
                post.put(f, url);
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
            post.put("FileUrlAll", String.join(",", urls));
            post.put("CreateTime", now());
            post.put("UpdateTime", post.getString("CreateTime"));
            s.store.insert(SPACE, post);
            return "1@" + id + "@" + String.join(",", urls);
        });
        // GroupDongTanListAvtivity: the group's posts, newest first (GroupInfosBean list).
        s.on("groupSpaceUrl", r -> {
            List<JSONObject> posts = s.store.find(SPACE, p -> r.param("GroupId").equals(p.getString("GroupId"))
                    && (r.param("InfoType").isEmpty() || r.param("InfoType").equals(p.getString("InfoType"))));
            java.util.Collections.reverse(posts);
            JSONArray list = new JSONArray();
            for (JSONObject p : Store.page(posts, r.intParam("page", 1), r.intParam("PageSize", 10), 1)) {
                list.add(postView(s, p));
            }
            return list.toJSONString();
        });
        // GroupSpaceMainActivity: the circle's space, newest first ({TotalCount, GroupInfos}), its
        // count of members ([{CurrentCount, LimitCount}]) and its first TopN members (parseUserList).
        s.on("GROUP_INFO_LIST_URL", r -> {
            List<JSONObject> posts = s.store.find(SPACE, p -> r.any("GroupId", "GroupID").equals(p.getString("GroupId")));
            java.util.Collections.reverse(posts);
            JSONArray list = new JSONArray();
            for (JSONObject p : Store.page(posts, r.intParam("Page", 1), r.intParam("PageSize", 10), 1)) {
                list.add(postView(s, p));
            }
            JSONObject a = new JSONObject();
            a.put("TotalCount", posts.size());
            a.put("GroupInfos", list);
            return a.toJSONString();
        });
        s.on("GROUP_MEMBER_COUNT_URL", r -> {
            JSONObject g = s.store.first(GROUPS, "GroupID", r.any("GroupId", "GroupID"));
            JSONArray a = new JSONArray();
            if (g != null) {
                JSONObject count = new JSONObject();
                count.put("CurrentCount", String.valueOf(members(s, g.getString("GroupID"), JOINED).size()));
                count.put("LimitCount", g.getString("GroupMemberLimit"));
                a.add(count);
            }
            return a.toJSONString();
        });
        s.on("GROUP_TOP_MEMBERS_URL", r -> JSON.toJSONString(Store.page(members(s, r.any("GroupID", "GroupId"), JOINED),
                1, r.intParam("TopN", 25), 1)));
        // GroupDongTaiActivity: one post ({"InfoDetail":{...}}, parseInfoDetail).
        s.on("dynamicDetailUrl", r -> {
            JSONObject p = s.store.first(SPACE, "InfoId", r.param("InfoId"));
            if (p == null) {
                return "{}";
            }
            JSONObject a = new JSONObject();
            a.put("InfoDetail", postView(s, p));
            return a.toJSONString();
        });
        // GroupDongTanListAvtivity: the author deletes a post (BoolResultThread).
        s.on("deleteInfoUrl", r -> {
            JSONObject p = s.store.first(SPACE, "InfoId", r.param("InfoId"));
            if (p == null || !r.param("UserCustomerId").equals(p.getString("UserCustomerId"))) {
                return "0";
            }
            s.store.table(SPACE).remove(p);
            return "1";
        });
        // GroupDongTaiActivity: a comment (HttpPostFormTask's COMMENT_SUBMIT branch: its id).
        s.on("COMMENT_SUBMIT", r -> {
            if (r.param("PingLunContent").trim().isEmpty() || s.store.first(SPACE, "InfoId", r.param("InfoID")) == null) {
                return "0";
            }
            JSONObject c = new JSONObject(true);
            String id = s.store.newId();
            c.put("Id", id);
            c.put("PingLunId", id);
            c.put("InfoId", r.param("InfoID"));
            c.put("PingLunUserCustomerId", r.param("PingLunUserCustomerId"));
            c.put("PingLunContent", r.param("PingLunContent"));
            c.put("BeiHuiFuUserCustomerId", r.param("BeiHuiFuUserCustomerId"));
            c.put("UpdateTime", now());
            s.store.insert(COMMENTS, c);
            return id;
        });
        // GroupDongTaiActivity: the post's comments (InverstigateCommentResponse list).
        s.on("dynamicCommentListUrl", r -> {
            List<JSONObject> all = s.store.find(COMMENTS, c -> r.param("InfoId").equals(c.getString("InfoId")));
            JSONArray list = new JSONArray();
            for (JSONObject c : Store.page(all, r.intParam("page", 1), r.intParam("PageSize", 100), 1)) {
                JSONObject v = c.clone();
                JSONObject author = person(s, "UserCustomerId", c.getString("PingLunUserCustomerId"));
                v.put("PingLunName", text(author, "niName", "NiName", "NickName", "UserCustomerName"));
                v.put("PinglunImg", text(author, "HeadImg"));
                JSONObject replied = person(s, "UserCustomerId", c.getString("BeiHuiFuUserCustomerId"));
                v.put("BeiPLName", text(replied, "niName", "NiName", "NickName", "UserCustomerName"));
                v.put("Cunt", String.valueOf(all.size()));
                list.add(v);
            }
            return list.toJSONString();
        });
        // GroupDongTaiActivity: the author of a comment deletes it (CommentDeleteCallback).
        s.on("dynamicCommentDeleteUrl", r -> {
            JSONObject c = s.store.first(COMMENTS, "PingLunId", r.param("PingLunId"));
            if (c == null || !r.param("UserCustomerId").equals(c.getString("PingLunUserCustomerId"))) {
                return "0";
            }
            s.store.table(COMMENTS).remove(c);
            return "1";
        });
    }

    static JSONObject postView(StandIn s, JSONObject p) {
        JSONObject v = p.clone();
        JSONObject author = person(s, "UserCustomerId", p.getString("UserCustomerId"));
        v.put("UserCustomerName", text(author, "UserCustomerName"));
        v.put("niName", text(author, "niName", "NiName", "NickName"));
        v.put("HeadImg", text(author, "HeadImg"));
        v.put("CompanyName", text(author, "Company", "CompanyName"));
        v.put("PingLunCount", String.valueOf(s.store.find(COMMENTS, c -> p.getString("InfoId").equals(c.getString("InfoId"))).size()));
        return v;
    }

    // ---- the chat partner, notices and visitors ----

    private static void registerPeople(StandIn s) {
        // ChatFriendMessageActivity: the partner's profile ({"UserInfo":[...]}).
        s.on("chatUserInfoUrl", r -> {
            JSONObject p = person(s, "UserCustomerId", r.param("UserCustomerId"));
            JSONObject a = new JSONObject();
            JSONArray list = new JSONArray();
            if (p != null) {
                JSONObject v = p.clone();
                v.remove("miPass");
                v.remove("UserKey");
                v.put("HeadImg", CompanyHandlers.picture(p)); // the chat's partner, from a company's page
                list.add(v);
            }
            a.put("UserInfo", list);
            return a.toJSONString();
        });
        // MessageFragment (VisitorCallback, NoticeAndVisitor): the badges of the notice row
        // (NewsType 1, when the data file holds notices) and of the visitor row (NewsType 2, the
        // latest visitor of the user's profile, from the visits that CompanyHandlers keeps).
        s.on("NOTICE_VISITOR_URL", r -> {
            JSONArray rows = new JSONArray();
            if (!s.store.reference("homeNotices").isEmpty()) {
                JSONObject notice = new JSONObject();
                notice.put("NewsType", "1");
                notice.put("HeadImg", "");
                rows.add(notice);
            }
            List<JSONObject> visits = s.store.find("visits", v -> r.param("UserCustomerId").equals(v.getString("UserCustomerId")));
            if (!visits.isEmpty()) {
                JSONObject visitor = new JSONObject();
                visitor.put("NewsType", "2");
                visitor.put("HeadImg", text(person(s, "UserCustomerId",
                        visits.get(visits.size() - 1).getString("VisitorUserCustomerId")), "HeadImg"));
                rows.add(visitor);
            }
            JSONObject a = new JSONObject();
            a.put("IsSuccess", true);
            a.put("Rows", rows);
            return a.toJSONString();
        });
    }
}
