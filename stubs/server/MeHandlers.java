/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * the feed, news and the Me page.
 *
 * Kinds it keeps: "posts" (a moment of the feed: Id, UserCustomerId, AccountID, TxtContent,
 * Img1..Img6, UpdateTime), "postLikes" (Id, XiangPianQiangID, UserCustomerId, DianZanType,
 * CreateTime), "postComments" (Id, XiangPianQiangID, UserCustomerId, PingLunContent,
 * HuiFuedUserCustomerId, UpdateTime; a like or comment gets ReadBy<id> once listed to that account
 * as about-me), "favorites" (Id, UserCustomerId, InfoType, InfoID and what the app sent),
 * "recharges" (Id, UserCustomerId, MainOrderID, RechargeCash, PayType, PayState "0" unpaid,
 * RechargeDate), "certificates" (Id, UserCustomerId, img, certname, organ, startdate, enddate,
 * sysdate), "newsComments" (Id, ShengYiQuanHuaTiID, UserCustomerId, PingLunContent,
 * PingLunImg1..3, UpdateTime), "shares" (a moment shared on), "feedback", and the account's own fields (niName, City, Profession, Company,
 * HeadImg, BgImgUrl, miPass, PayPassword, ...) on the account record of AccountHandlers.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MeHandlers {

    /** The kind under which AccountHandlers keeps the accounts. */
    static final String ACCOUNTS = "account";

    private MeHandlers() {
    }

    static void register(StandIn s) {
        feed(s);
        post(s);
        aboutMe(s);
        news(s);
        favorites(s);
        profile(s);
        settings(s);
        wallet(s);
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The account of a customer id, or an empty record (so that its fields read as ""). */
    static JSONObject person(StandIn s, String userCustomerId) {
        JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", userCustomerId);
        return account == null ? new JSONObject() : account;
    }

    static String text(JSONObject record, String... keys) {
        for (String key : keys) {
            String value = record.getString(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /** Keeps the files of a request and returns their addresses by field name. */
    static JSONObject keepFiles(StandIn s, Request r) {
        JSONObject urls = new JSONObject();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            if (file.getValue().length == 0) {
                continue;
            }
            String name = s.store.newId() + "-" + r.fileNames.get(file.getKey());
            s.store.files.put(name, file.getValue());
            urls.put(file.getKey(), r.fileUrl(name));
        }
        return urls;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<T>(list);
        Collections.reverse(copy);
        return copy;
    }

    static JSONObject ok(String content) {
        JSONObject answer = new JSONObject();
        answer.put("IsSuccess", true);
        answer.put("ReturnCode", "1");
        answer.put("Content", content);
        answer.put("Message", "");
        return answer;
    }

    static JSONObject fail(String message) {
        JSONObject answer = new JSONObject();
        answer.put("IsSuccess", false);
        answer.put("ReturnCode", "0");
        answer.put("Content", "");
        answer.put("Message", message);
        return answer;
    }

    // ---- the feed, one's posts ----

    static void feed(StandIn s) {
        // Publishing a moment (PersonDongTanActivity through HttpPostFormService): text and up to
        // six pictures Img1..Img6; an answer longer than five characters is a success.
        s.on("ATTACHMENT_POST", r -> {
            if (r.param("UserCustomerId").isEmpty()) {
                return "0";
            }
            JSONObject post = new JSONObject();
            post.put("UserCustomerId", r.param("UserCustomerId"));
            post.put("AccountID", r.param("AccountID"));
            post.put("TxtContent", r.param("TxtContent"));
            JSONObject urls = keepFiles(s, r);
            for (int i = 1; i <= 6; i++) {
                post.put("Img" + i, urls.getString("Img" + i) == null ? "" : urls.getString("Img" + i));
            }
            post.put("UpdateTime", now());
            s.store.insert("posts", post);
            return ok(post.getString("Id"));
        });
        // The moments feed (DynamicCircleEventUtil), newest first, PageSize a page from PageIndex 1.
        s.on("DYNAMIC_EVENT_URL", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject post : Store.page(newestFirst(s.store.table("posts")),
                    r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1)) {
                rows.add(feedEntry(s, post));
            }
            JSONObject types = new JSONObject();
            types.put("EventLists", rows);
            JSONObject answer = ok("");
            answer.put("Types", types);
            return answer;
        });
        // The discovery page's mark of new moments (FindFragmentHandler, RedDotCallback): how many
        // moments came after StartTime, and the head picture of the newest one's writer.
        s.on("dynamicRedDotUrl", r -> {
            List<JSONObject> posts = newestFirst(s.store.find("posts", p -> p.getString("UpdateTime").compareTo(r.param("StartTime")) > 0));
            JSONObject count = new JSONObject();
            count.put("Cnt", posts.size());
            count.put("HeadImg", posts.isEmpty() ? "" : text(person(s, posts.get(0).getString("UserCustomerId")), "HeadImg"));
            JSONArray counts = new JSONArray();
            counts.add(count);
            JSONObject types = new JSONObject();
            types.put("EventCurr", counts);
            JSONObject answer = ok(String.valueOf(posts.size()));
            answer.put("Types", types);
            return answer;
        });
        // Deleting one's own moment from the feed or from its page: "1" when deleted.
        s.on("DELETE_DYNAMIC_URL", r -> deletePost(s, r));
        s.on("DELETE_PHOTO_WALL_URL", r -> deletePost(s, r));
        // One person's activity (PersonDongTanActivity2, PersonalDongTanEventUtil): their moments
        // as events of type 3.
        s.on("PERSONAL_API_URL", r -> {
            String whose = r.any("PersonalUserId", "UserCustomerId");
            List<JSONObject> posts = newestFirst(s.store.find("posts", p -> whose.equals(p.getString("UserCustomerId"))));
            JSONArray rows = new JSONArray();
            for (JSONObject post : Store.page(posts, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1)) {
                JSONObject entry = feedEntry(s, post);
                entry.put("EventID", post.getString("Id"));
                entry.put("EventType", "3");
                entry.put("InfoID", post.getString("Id"));
                entry.put("InfoType", "3");
                entry.put("InfoTitle", post.getString("TxtContent"));
                entry.put("niName", entry.getString("NiName"));
                rows.add(entry);
            }
            JSONObject types = new JSONObject();
            types.put("EventLists", rows);
            JSONObject answer = ok("");
            answer.put("Total", String.valueOf(posts.size()));
            answer.put("Types", types);
            return answer;
        });
        // One person's album (TimelineAlbumActivity, UserPicResponse): the pictures of their
        // moments, newest first, each with the day it was posted.
        s.on("albumPageUrl", r -> {
            String whose = r.param("UserCustomerId");
            List<JSONObject> pictures = new ArrayList<JSONObject>();
            for (JSONObject post : newestFirst(s.store.find("posts", p -> whose.equals(p.getString("UserCustomerId"))))) {
                for (int i = 1; i <= 6; i++) {
                    if (!text(post, "Img" + i).isEmpty()) {
                        JSONObject picture = new JSONObject();
                        picture.put("ID", post.getString("Id") + "-" + i);
                        picture.put("ImgUrl", post.getString("Img" + i));
                        picture.put("CreateTime", post.getString("UpdateTime").substring(0, 10));
                        pictures.add(picture);
                    }
                }
            }
            JSONArray page = new JSONArray();
            int n = 0;
            for (JSONObject picture : Store.page(pictures, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1)) {
                picture.put("rn", String.valueOf(++n));
                page.add(picture);
            }
            JSONObject answer = new JSONObject();
            answer.put("AllPicList", page);
            return answer;
        });
    }

    static Object deletePost(StandIn s, Request r) {
        String id = r.any("XiangPianQiangID", "XiangPianQiangId");
        JSONObject post = s.store.first("posts", "Id", id);
        if (post == null || !post.getString("UserCustomerId").equals(r.param("UserCustomerId"))) {
            return "0";
        }
        s.store.delete("posts", "Id", id);
        s.store.delete("postLikes", "XiangPianQiangID", id);
        s.store.delete("postComments", "XiangPianQiangID", id);
        return "1";
    }

    /** A moment as the feed lists it (DynamicCircleEventUtil.TypesEntity.EventListsEntity). */
    static JSONObject feedEntry(StandIn s, JSONObject post) {
        JSONObject who = person(s, post.getString("UserCustomerId"));
        String id = post.getString("Id");
        JSONObject entry = new JSONObject();
        entry.put("XiangPianQiangID", id);
        entry.put("txtContent", post.getString("TxtContent"));
        entry.put("ImgUrl", post.getString("Img1"));
        for (int i = 2; i <= 6; i++) {
            entry.put("ImgUrl" + i, post.getString("Img" + i));
        }
        entry.put("UserCustomerId", post.getString("UserCustomerId"));
        entry.put("UserCustomerName", text(who, "UserCustomerName", "userCustomerName"));
        entry.put("NiName", text(who, "niName", "NiName"));
        entry.put("HeadImg", text(who, "HeadImg"));
        entry.put("CompanyName", text(who, "Company", "CompanyName"));
        entry.put("CompanyAddress", text(who, "CompanyAddress"));
        entry.put("ZhiWei", text(who, "ZhiWei", "Profession"));
        entry.put("UpdateTime", post.getString("UpdateTime"));
        entry.put("DianZanCount", String.valueOf(s.store.find("postLikes", l -> id.equals(l.getString("XiangPianQiangID"))).size()));
        entry.put("PingLunCount", String.valueOf(s.store.find("postComments", c -> id.equals(c.getString("XiangPianQiangID"))).size()));
        return entry;
    }

    // ---- a moment, its likes and comments ----

    static void post(StandIn s) {
        // The moment's page (JsonDataParser.dispatchCircleMessages): one element holding the
        // moment, its likes and its comments.
        s.on("PHOTO_WALL_DETAIL_URL", r -> {
            String id = r.any("XiangPianQiangId", "XiangPianQiangID");
            JSONObject post = s.store.first("posts", "Id", id);
            JSONArray moment = new JSONArray();
            if (post != null) {
                JSONObject who = person(s, post.getString("UserCustomerId"));
                JSONObject item = new JSONObject();
                item.put("XiangPianQiangId", id);
                item.put("TxtContent", post.getString("TxtContent"));
                for (int i = 1; i <= 6; i++) {
                    item.put("Img" + i, post.getString("Img" + i));
                }
                item.put("UserCustomerId", post.getString("UserCustomerId"));
                item.put("UserCustomerName", text(who, "UserCustomerName", "userCustomerName"));
                item.put("niName", text(who, "niName", "NiName"));
                item.put("HeadImg", text(who, "HeadImg"));
                item.put("CreateTime", post.getString("UpdateTime"));
                item.put("UpdateTime", post.getString("UpdateTime"));
                item.put("IsGuanZhued", "0");
                item.put("AccountID", post.getString("AccountID"));
                item.put("Company", text(who, "Company", "CompanyName"));
                item.put("CompanyAddress", text(who, "CompanyAddress"));
                item.put("ZhiWei", text(who, "ZhiWei", "Profession"));
                moment.add(item);
            }
            JSONArray likes = new JSONArray();
            for (JSONObject like : s.store.find("postLikes", l -> id.equals(l.getString("XiangPianQiangID")))) {
                JSONObject who = person(s, like.getString("UserCustomerId"));
                JSONObject row = new JSONObject();
                row.put("XiangPianQiangDianZanID", like.getString("Id"));
                row.put("DianZanType", like.getString("DianZanType"));
                row.put("UserCustomerId", like.getString("UserCustomerId"));
                row.put("UserCustomerName", text(who, "UserCustomerName", "userCustomerName"));
                row.put("niName", text(who, "niName", "NiName"));
                row.put("HeadImg", text(who, "HeadImg"));
                row.put("CreateTime", like.getString("CreateTime"));
                row.put("UpdateTime", like.getString("CreateTime"));
                likes.add(row);
            }
            JSONArray comments = new JSONArray();
            for (JSONObject comment : s.store.find("postComments", c -> id.equals(c.getString("XiangPianQiangID")))) {
                comments.add(commentRow(s, comment));
            }
            JSONObject element = new JSONObject();
            element.put("XiangPianQiang", moment);
            element.put("XiangPianQiangDianZan", likes);
            element.put("XiangPianQiangPingLun", comments);
            JSONArray answer = new JSONArray();
            answer.add(element);
            return answer;
        });
        // A like: "0" fails; any other answer's text after its first character is the like's id.
        s.on("DIAN_ZAN_URL", r -> {
            String id = r.param("XiangPianQiangID");
            if (s.store.first("posts", "Id", id) == null || r.param("UserCustomerId").isEmpty()) {
                return "0";
            }
            for (JSONObject like : s.store.find("postLikes", l -> id.equals(l.getString("XiangPianQiangID")))) {
                if (r.param("UserCustomerId").equals(like.getString("UserCustomerId"))) {
                    like.put("DianZanType", r.param("DianZanType"));
                    return "1" + like.getString("Id");
                }
            }
            JSONObject like = new JSONObject();
            like.put("XiangPianQiangID", id);
            like.put("UserCustomerId", r.param("UserCustomerId"));
            like.put("AccountID", r.param("AccountID"));
            like.put("DianZanType", r.param("DianZanType"));
            like.put("CreateTime", now());
            s.store.insert("postLikes", like);
            return "1" + like.getString("Id");
        });
        s.on("CANCEL_DIAN_ZAN_URL", r -> {
            JSONObject like = s.store.first("postLikes", "Id", r.param("XiangPianQiangDianZanID"));
            if (like == null || !r.param("UserCustomerId").equals(like.getString("UserCustomerId"))) {
                return "0";
            }
            s.store.delete("postLikes", "Id", like.getString("Id"));
            return "1";
        });
        // A comment (ZhaopianqiangMainActivity through HttpPostFormService): the stored comment in
        // an array of one, with the moment's comment count.
        s.on("PHOTO_WALL_COMMENT", r -> {
            String id = r.param("XiangPianQiangID");
            if (s.store.first("posts", "Id", id) == null || r.param("PingLunContent").isEmpty()) {
                return "0";
            }
            JSONObject comment = new JSONObject();
            comment.put("XiangPianQiangID", id);
            comment.put("AccountID", r.param("AccountID"));
            comment.put("UserCustomerId", r.param("UserCustomerId"));
            comment.put("PingLunContent", r.param("PingLunContent"));
            comment.put("HuiFuedUserCustomerId", r.param("HuiFuedUserCustomerId"));
            comment.put("UpdateTime", now());
            s.store.insert("postComments", comment);
            JSONObject row = commentRow(s, comment);
            row.put("AccountID", r.param("AccountID"));
            row.put("PingLunCount", String.valueOf(s.store.find("postComments", c -> id.equals(c.getString("XiangPianQiangID"))).size()));
            JSONArray answer = new JSONArray();
            answer.add(row);
            return answer;
        });
        // A moment shared on (ZhaopianqiangMainActivity after the share screen, InfoType 6):
        // kept, "1"; "0" for no such moment.
        s.on("shareInfoUrl", r -> {
            if (s.store.first("posts", "Id", r.param("InfoId")) == null
                    || s.store.first(ACCOUNTS, "UserCustomerId", r.any("UserCustomerId", "Uid")) == null) {
                return "0";
            }
            JSONObject share = new JSONObject();
            for (String key : new String[] {"InfoType", "InfoId", "InfoTitle", "Comment", "imgUrl", "ShareWebSite", "UserCustomerId"}) {
                share.put(key, r.param(key));
            }
            share.put("CreateTime", now());
            s.store.insert("shares", share);
            return "1";
        });
        // Deleting a comment: its writer or the moment's owner; "1" when deleted.
        s.on("DELETE_COMMENT_URL", r -> {
            JSONObject comment = s.store.first("postComments", "Id", r.param("XiangPianQiangPingLunID"));
            if (comment == null) {
                return "0";
            }
            JSONObject post = s.store.first("posts", "Id", comment.getString("XiangPianQiangID"));
            String who = r.param("UserCustomerId");
            if (!who.equals(comment.getString("UserCustomerId"))
                    && (post == null || !who.equals(post.getString("UserCustomerId")))) {
                return "0";
            }
            s.store.delete("postComments", "Id", comment.getString("Id"));
            return "1";
        });
    }

    // ---- about me ----

    /**
     * What others did on one's moments, newest first: their comments and likes, and the comments
     * that answer one (InfoType 6, a moment, as AboutMeResponse and the unread list read it).
     */
    static List<JSONObject> aboutMe(StandIn s, String me) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject comment : s.store.table("postComments")) {
            JSONObject post = s.store.first("posts", "Id", comment.getString("XiangPianQiangID"));
            boolean onMine = post != null && me.equals(post.getString("UserCustomerId"));
            if (post == null || me.equals(comment.getString("UserCustomerId"))
                    || !(onMine || me.equals(comment.getString("HuiFuedUserCustomerId")))) {
                continue;
            }
            JSONObject row = aboutMeRow(s, post, comment.getString("UserCustomerId"), comment.getString("UpdateTime"));
            row.put("YuWoXiangGuanID", "c" + comment.getString("Id"));
            row.put("PingLunContent", comment.getString("PingLunContent"));
            row.put("HuiFuedUserCustomerId", text(comment, "HuiFuedUserCustomerId"));
            row.put("IsDianZan", "0");
            row.put("Read", comment);
            rows.add(row);
        }
        for (JSONObject like : s.store.table("postLikes")) {
            JSONObject post = s.store.first("posts", "Id", like.getString("XiangPianQiangID"));
            if (post == null || !me.equals(post.getString("UserCustomerId")) || me.equals(like.getString("UserCustomerId"))) {
                continue;
            }
            JSONObject row = aboutMeRow(s, post, like.getString("UserCustomerId"), like.getString("CreateTime"));
            row.put("YuWoXiangGuanID", "l" + like.getString("Id"));
            row.put("PingLunContent", "");
            row.put("HuiFuedUserCustomerId", "");
            row.put("IsDianZan", "1");
            row.put("Read", like);
            rows.add(row);
        }
        rows.sort((a, b) -> b.getString("CreateTime").compareTo(a.getString("CreateTime")));
        return rows;
    }

    static JSONObject aboutMeRow(StandIn s, JSONObject post, String by, String time) {
        JSONObject who = person(s, by);
        JSONObject row = new JSONObject();
        row.put("InfoID", post.getString("Id"));
        row.put("InfoType", "6");
        row.put("InfoContent", post.getString("TxtContent"));
        row.put("ImgUrl", text(post, "Img1"));
        row.put("IsImg", text(post, "Img1").isEmpty() ? "0" : "1");
        row.put("IsTrad", "0");
        row.put("PingLunUserCustomerId", by);
        row.put("HeadImg", text(who, "HeadImg"));
        row.put("niName", text(who, "niName"));
        row.put("UserCustomerName", text(who, "UserCustomerName"));
        row.put("CreateTime", time);
        return row;
    }

    static void aboutMe(StandIn s) {
        // All of it, a page (from 1) at a time; what it lists counts as read.
        s.on("ABOUT_ME_LIST_URL", r -> {
            JSONArray answer = new JSONArray();
            for (JSONObject row : Store.page(aboutMe(s, r.param("UserCustomerId")), r.intParam("page", 1),
                    r.intParam("PageSize", 10), 1)) {
                ((JSONObject) row.remove("Read")).put("ReadBy" + r.param("UserCustomerId"), "1");
                answer.add(row);
            }
            return answer;
        });
        s.on("ABOUT_ME_COUNT_URL", r -> String.valueOf(aboutMe(s, r.param("UserCustomerId")).size()));
        // What is not read yet; listing it reads it.
        s.on("ABOUT_ME_UNREAD_URL", r -> {
            String me = r.param("UserCustomerId");
            JSONArray answer = new JSONArray();
            for (JSONObject row : aboutMe(s, me)) {
                JSONObject record = (JSONObject) row.remove("Read");
                if (record.getString("ReadBy" + me) == null) {
                    record.put("ReadBy" + me, "1");
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    /** A comment as the moment's page reads it. */
    static JSONObject commentRow(StandIn s, JSONObject comment) {
        JSONObject who = person(s, comment.getString("UserCustomerId"));
        String to = comment.getString("HuiFuedUserCustomerId");
        JSONObject toWhom = to == null || to.isEmpty() ? new JSONObject() : person(s, to);
        JSONObject row = new JSONObject();
        row.put("XiangPianQiangPingLunID", comment.getString("Id"));
        row.put("XiangPianQiangID", comment.getString("XiangPianQiangID"));
        row.put("UserCustomerId", comment.getString("UserCustomerId"));
        row.put("PingLunContent", comment.getString("PingLunContent"));
        row.put("UserCustomerName", text(who, "UserCustomerName", "userCustomerName"));
        row.put("niName", text(who, "niName", "NiName"));
        row.put("HeadImg", text(who, "HeadImg"));
        row.put("CreateTime", comment.getString("UpdateTime"));
        row.put("UpdateTime", comment.getString("UpdateTime"));
        row.put("HuiFuedUserCustomerId", to == null ? "" : to);
        row.put("HuiFuedUserCustomerName", text(toWhom, "UserCustomerName", "userCustomerName"));
        row.put("HuiFuedniName", text(toWhom, "niName", "NiName"));
        row.put("HuiFuedHeadImg", text(toWhom, "HeadImg"));
        row.put("UserType", "0");
        return row;
    }

    // ---- business news (data.json "news") and their comments ----

    static JSONObject article(StandIn s, String id) {
        for (Object o : s.store.reference("news")) {
            if (id.equals(((JSONObject) o).getString("ShengYiQuanHuaTiID"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** An article as its page reads it (parseWebSiteArticles), with its comment count. */
    static JSONObject articleRow(StandIn s, JSONObject news) {
        JSONObject row = new JSONObject(new java.util.LinkedHashMap<String, Object>(news));
        String id = news.getString("ShengYiQuanHuaTiID");
        row.put("PingLunCount", String.valueOf(s.store.find("newsComments", c -> id.equals(c.getString("ShengYiQuanHuaTiID"))).size()));
        row.put("UpdateTime", news.getString("CreateTime"));
        row.put("SourceUrl", text(news, "WebSiteHomeUrl"));
        return row;
    }

    static JSONObject newsCommentRow(StandIn s, JSONObject comment) {
        JSONObject who = person(s, comment.getString("UserCustomerId"));
        JSONObject row = new JSONObject();
        row.put("ShengYiQuanHuaTiPingLunID", comment.getString("Id"));
        row.put("PingLunContent", comment.getString("PingLunContent"));
        for (int i = 1; i <= 3; i++) {
            row.put("PingLunImg" + i, text(comment, "PingLunImg" + i));
        }
        row.put("AccountID", text(comment, "AccountID"));
        row.put("UserCustomerId", comment.getString("UserCustomerId"));
        row.put("UpdateTime", comment.getString("UpdateTime"));
        row.put("HeadImg", text(who, "HeadImg"));
        row.put("niName", text(who, "niName"));
        row.put("UserCustomerName", text(who, "UserCustomerName"));
        row.put("CompanyName", text(who, "Company"));
        row.put("AccountName", text(who, "UserCustomerName"));
        row.put("AreaName", text(who, "City"));
        row.put("Sex", text(who, "Sex"));
        row.put("Age", text(who, "Age"));
        return row;
    }

    static void news(StandIn s) {
        // An article's page (ShangyezixunDetailActivity, MyCollegeDetailActivity): an array of one.
        StandIn.Handler detail = r -> {
            JSONObject news = article(s, r.param("ShengYiQuanHuaTiID"));
            JSONArray answer = new JSONArray();
            if (news != null) {
                answer.add(articleRow(s, news));
            }
            return answer;
        };
        s.on("topicDetailUrl", detail);
        s.on("TOPIC_DETAIL_URL", detail);
        // A web site's articles (Shangyezixun_WebSite_Activity), of an industry's circle, newest
        // first, page from 1.
        s.on("webSiteNewsUrl", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("news")) {
                JSONObject news = (JSONObject) o;
                if ((r.param("WebSiteID").isEmpty() || r.param("WebSiteID").equals(news.getString("WebSiteID")))
                        && (r.param("ShengYiQuanID").isEmpty() || r.param("ShengYiQuanID").equals(news.getString("ShengYiQuanID")))) {
                    found.add(0, articleRow(s, news));
                }
            }
            return new JSONArray(new ArrayList<Object>(Store.page(found, r.intParam("page", 1), r.intParam("PageSize", 10), 1)));
        });
        // Its comments, oldest first (parseHuaTiComments).
        StandIn.Handler comments = r -> {
            String id = r.param("ShengYiQuanHuaTiID");
            JSONArray answer = new JSONArray();
            for (JSONObject c : Store.page(s.store.find("newsComments", c -> id.equals(c.getString("ShengYiQuanHuaTiID"))),
                    r.intParam("page", 1), r.intParam("PageSize", 100), 1)) {
                answer.add(newsCommentRow(s, c));
            }
            return answer;
        };
        s.on("topicCommentListUrl", comments);
        s.on("TOPIC_COMMENT_LIST_URL", comments);
        // A comment (through HttpPostFormService, pictures XunJiaImg1..3): the kept comment in an
        // array of one, with the article's comment count; "0" when empty or for no article.
        s.on("TOPIC_COMMENT_PUBLISH", r -> {
            String id = r.param("ShengYiQuanHuaTiID");
            if (article(s, id) == null || r.param("PingLunContent").trim().isEmpty()
                    || s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId")) == null) {
                return "0";
            }
            JSONObject urls = keepFiles(s, r);
            JSONObject comment = new JSONObject();
            comment.put("ShengYiQuanHuaTiID", id);
            comment.put("UserCustomerId", r.param("UserCustomerId"));
            comment.put("AccountID", r.param("AccountID"));
            comment.put("PingLunContent", r.param("PingLunContent"));
            for (int i = 1; i <= 3; i++) {
                comment.put("PingLunImg" + i, text(urls, "XunJiaImg" + i));
            }
            comment.put("UpdateTime", now());
            s.store.insert("newsComments", comment);
            JSONObject row = newsCommentRow(s, comment);
            row.put("PingLunCount", String.valueOf(s.store.find("newsComments", c -> id.equals(c.getString("ShengYiQuanHuaTiID"))).size()));
            JSONArray answer = new JSONArray();
            answer.add(row);
            return answer;
        });
        // Deleting one's comment: "1" when deleted.
        StandIn.Handler delete = r -> {
            JSONObject comment = s.store.first("newsComments", "Id", r.param("ShengYiQuanHuaTiPingLunID"));
            if (comment == null || !r.param("UserCustomerId").equals(comment.getString("UserCustomerId"))) {
                return "0";
            }
            s.store.delete("newsComments", "Id", comment.getString("Id"));
            return "1";
        };
        s.on("deleteTopicCommentUrl", delete);
        s.on("DELETE_TOPIC_COMMENT_URL", delete);
        // An article's web page (the article page's web view, detailPageUrl + the id).
        s.on("detailPageUrl", r -> {
            JSONObject news = article(s, r.param("ShangQingID"));
            return news == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + news.getString("HuaTiTitle")
                    + "</title></head><body><h3>" + news.getString("HuaTiTitle") + "</h3><p>" + news.getString("WebSiteName")
                    + " " + news.getString("CreateTime") + "</p><p>" + news.getString("HuaTiContent") + "</p></body></html>";
        });
        // A notice's page (NewsDetailInfoActivity's web view; data.json "homeNotices").
        s.on("NOTICE_DETAIL_URL", r -> {
            for (Object o : s.store.reference("homeNotices")) {
                JSONObject notice = (JSONObject) o;
                if (r.param("TongZhiID").equals(notice.getString("TongZhiId"))) {
                    return "<html><head><meta charset=\"utf-8\"><title>" + notice.getString("TongZhiTitle") + "</title></head><body><h3>"
                            + notice.getString("TongZhiTitle") + "</h3><p>" + notice.getString("CreateTime") + "</p><p>"
                            + notice.getString("TongZhiZhaiYao") + "</p></body></html>";
                }
            }
            return null;
        });
    }

    // ---- favorites (collected from posts and product pages) ----

    static void favorites(StandIn s) {
        // A moment collected on its page (FavoriteHelper): "1" kept, "2" kept before, "0" failed.
        s.on("ADD_FAVORITE_URL", r -> addFavorite(s, r) ? "1" : alreadyOrFailed(s, r));
        s.on("INFO_COLLECT_URL", r -> addFavorite(s, r) ? "1" : alreadyOrFailed(s, r));
        // A product collected from the business page's menu (ActivityMessageHandler's 20005).
        s.on("favoriteUrl", r -> addFavorite(s, r) ? "1" : alreadyOrFailed(s, r));
        s.on("addFavoriteUrl", r -> addFavorite(s, r) ? "1" : alreadyOrFailed(s, r));
        // A product collected on its page (ShowNetPagesActivity.addCollection through
        // ChatTools.collectProductOrWshop, methodData=ProductFavorite): ReturnCode "1" kept, "0"
        // kept before; a shop followed (methodData=StoreAttention) is kept the same way.
        // A chat message collected from its menu (ChatTools.collectToServer: no methodData, the
        // message's JSON URL-encoded as InfoContent, its time as InfoID) is kept as that JSON,
        // which the favorites list parses, and answered "1", "2" or "0" as above.
        s.on("COLLECT_URL", r -> {
            if (r.param("methodData").isEmpty()) {
                r.params.put("InfoContent", URLDecoder.decode(r.param("InfoContent"), "UTF-8"));
                return addFavorite(s, r) ? "1" : alreadyOrFailed(s, r);
            }
            String who = r.param("UserCustomerId");
            if (who.isEmpty()) {
                return fail("no user");
            }
            JSONObject favorite = new JSONObject();
            favorite.put("UserCustomerId", who);
            favorite.put("AccountID", text(person(s, who), "AccountID"));
            if ("StoreAttention".equals(r.param("methodData"))) {
                favorite.put("InfoType", "shop");
                favorite.put("InfoID", r.param("ProviderID"));
            } else {
                JSONObject product = s.store.first("products", "Id", r.param("ShangQingID"));
                if (product == null) {
                    return fail("no product");
                }
                String image = text(product, "ProductImage");
                favorite.put("InfoType", "1");
                favorite.put("InfoID", product.getString("Id"));
                favorite.put("InfoImgUrl", image.contains(",") ? image.substring(0, image.indexOf(',')) : image);
                // As the product page's own favorite (addCollection2) writes it: a product card
                // message (fileType 8), which the favorites' tap and forward read.
                JSONObject card = new JSONObject(true);
                card.put("ShouCangedUserCustomerId", text(product, "UserCustomerId"));
                card.put("shangqing_flag", "123");
                card.put("shangqing_img", favorite.getString("InfoImgUrl"));
                card.put("shangqing_infoid", product.getString("Id"));
                card.put("shangqing_price", text(product, "ProductPrice"));
                card.put("shangqing_title", text(product, "ProductName"));
                card.put("shangqing_accountid", text(product, "AccountId"));
                JSONObject message = new JSONObject(true);
                message.put("content", card.toJSONString());
                message.put("fileType", "8");
                message.put("type", "0");
                favorite.put("InfoContent", message.toJSONString());
                favorite.put("InfoPublisher", text(product, "ProductName"));
                favorite.put("ShouCangedUserCustomerId", text(product, "UserCustomerId"));
                favorite.put("ShouCangedAccountID", text(product, "AccountId"));
            }
            if (!keepFavorite(s, favorite)) {
                JSONObject answer = fail("collected before");
                answer.put("ReturnCode", "0");
                return answer;
            }
            return ok(favorite.getString("Id"));
        });
        // My favorites (OthersCollectionFragment, OtherCollectResponse), newest first, of the
        // types asked, page from 1.
        s.on("COLLECTION_LIST_URL", r -> {
            String who = r.param("UserCustomerId");
            List<String> types = new ArrayList<String>();
            for (String type : r.param("types").split(",")) {
                if (!type.trim().isEmpty()) {
                    types.add(type.trim());
                }
            }
            List<JSONObject> mine = newestFirst(s.store.find("favorites", f -> who.equals(f.getString("UserCustomerId"))
                    && (types.isEmpty() || types.contains(f.getString("InfoType")))));
            JSONArray rows = new JSONArray();
            for (JSONObject favorite : Store.page(mine, r.intParam("page", 1), r.intParam("PageSize", 10), 1)) {
                JSONObject owner = person(s, favorite.getString("ShouCangedUserCustomerId"));
                JSONObject row = new JSONObject();
                row.put("ShouCangID", favorite.getString("Id"));
                row.put("ShouCangedUserCustomerId", text(favorite, "ShouCangedUserCustomerId"));
                row.put("InfoID", text(favorite, "InfoID"));
                row.put("InfoType", text(favorite, "InfoType"));
                row.put("InfoContent", text(favorite, "InfoContent"));
                row.put("InfoImgUrl", text(favorite, "InfoImgUrl"));
                row.put("InfoPublisher", text(favorite, "InfoPublisher"));
                row.put("HeadImg", text(owner, "HeadImg"));
                row.put("NiName", text(owner, "niName"));
                row.put("UserCustomerName", text(owner, "UserCustomerName"));
                row.put("UpdateTime", text(favorite, "UpdateTime"));
                row.put("SourceUrl", text(favorite, "SourceUrl"));
                row.put("WebSiteName", text(favorite, "WebSiteName"));
                row.put("WebSiteSmallLogoUrl", text(favorite, "WebSiteSmallLogoUrl"));
                rows.add(row);
            }
            return rows;
        });
        // Deleting one of my favorites: "1" when deleted.
        s.on("DELETE_COLLECTION_URL", r -> {
            JSONObject favorite = s.store.first("favorites", "Id", r.param("ShouCangID"));
            if (favorite == null || !r.param("UserCustomerId").equals(favorite.getString("UserCustomerId"))) {
                return "0";
            }
            s.store.delete("favorites", "Id", favorite.getString("Id"));
            return "1";
        });
    }

    /** Keeps a favorite sent as a form (InfoType, InfoID, ...); false when it was kept before. */
    static boolean addFavorite(StandIn s, Request r) {
        if (r.param("UserCustomerId").isEmpty() || r.param("InfoID").isEmpty()) {
            return false;
        }
        JSONObject favorite = new JSONObject();
        for (String key : new String[] {"InfoType", "InfoID", "InfoImgUrl", "InfoContent", "InfoPublisher", "IsImg",
                "AccountID", "UserCustomerId", "ShouCangedAccountID", "ShouCangedUserCustomerId", "WebSiteID",
                "WebSiteName", "WebSiteSmallLogoUrl", "WebSiteHomeUrl", "SourceUrl"}) {
            favorite.put(key, r.param(key));
        }
        return keepFavorite(s, favorite);
    }

    static String alreadyOrFailed(StandIn s, Request r) {
        return r.param("UserCustomerId").isEmpty() || r.param("InfoID").isEmpty() ? "0" : "2";
    }

    static boolean keepFavorite(StandIn s, JSONObject favorite) {
        String who = favorite.getString("UserCustomerId");
        if (!s.store.find("favorites", f -> who.equals(f.getString("UserCustomerId"))
                && favorite.getString("InfoType").equals(f.getString("InfoType"))
                && favorite.getString("InfoID").equals(f.getString("InfoID"))).isEmpty()) {
            return false;
        }
        favorite.put("UpdateTime", now());
        s.store.insert("favorites", favorite);
        return true;
    }

    // ---- my profile and my company ----

    /** The profile fields that the app sends under their own names, as the account keeps them. */
    static final String[] PROFILE = {"niName", "Sex", "Profession", "Email", "DeptName", "MobilePhone", "City",
            "ZhiYe", "XingQuAiHao", "GeRenShuoMing", "Location", "QianMing", "Birthday"};

    static void profile(StandIn s) {
        // The profile's changed fields (MainActivity.syncUserInfo, MyInfosetupActivity, the
        // city pickers): "1" when kept.
        for (String field : new String[] {"UPDATE_USER_DETAIL_URL", "URL_UPDATE_USER_INFO", "UPDATE_CUSTOMER_INFO_URL",
                "updateCityUrl"}) {
            s.on(field, r -> {
                JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId"));
                if (account == null) {
                    return "0";
                }
                for (String key : PROFILE) {
                    if (r.params.containsKey(key)) {
                        account.put(key, r.param(key));
                    }
                }
                return "1";
            });
        }
        // The head picture and the background (HttpPostFormService): the kept picture's address.
        s.on("HEAD_IMAGE_UPLOAD", r -> keepPicture(s, r, "HeadImg", "HeadImg"));
        s.on("BACKGROUND_UPLOAD", r -> keepPicture(s, r, "BgImgUrl", "BgImgUrl"));
        // The company (FillingAccountSetupActivity: name, address, working model;
        // CompanyAccountSetupActivity: also its type, founding day, description and main
        // products, which the login hands back as ProductKeyWord1..3): "1".
        for (String field : new String[] {"UPDATE_COMPANY_URL", "updateCompanyInfoUrl"}) {
            s.on(field, r -> {
                JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId"));
                if (account == null || r.param("CompanyName").isEmpty()) {
                    return "0";
                }
                account.put("Company", r.param("CompanyName"));
                for (String key : new String[] {"CompanyAddress", "WorkingModel", "CompanyType", "CompanyDesc",
                        "CreateTime", "RegFund", "Turnover", "EmployeeNum"}) {
                    if (r.params.containsKey(key)) {
                        account.put(key.equals("CreateTime") ? "CompanyCreateTime" : key, r.param(key));
                    }
                }
                for (int i = 1; i <= 3; i++) {
                    String key = i == 1 ? "MainProduct" : "MainProduct" + i;
                    if (r.params.containsKey(key)) {
                        account.put("ProductKeyWord" + i, r.param(key));
                    }
                }
                return "1";
            });
        }
        // The industry picked for my company (MyInfoMultiActivity's 提交, IndustrySaveCallback):
        // "1" when kept, as the login hands them back.
        s.on("updateIndustryUrl", r -> {
            JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId"));
            if (account == null || r.param("BigIndustryId").isEmpty()) {
                return "0";
            }
            for (String key : new String[] {"BigIndustryId", "BigIndustryName", "MidIndustryId", "MidIndustryName",
                    "SmallIndustryId", "SmallIndustryName"}) {
                if (r.params.containsKey(key)) {
                    account.put(key, r.param(key));
                }
            }
            return "1";
        });
        // A company certificate's picture (CompanyImgActivity through HttpPostFormService, one
        // request a picture, "fuImg" or "img"): the kept certificate's id; "0" without a picture.
        s.on("QUALIFICATION_IMAGE_UPLOAD", r -> {
            JSONObject urls = keepFiles(s, r);
            String url = text(urls, "fuImg", "img");
            String who = r.any("UserCustomerId", "UserId");
            if (url.isEmpty() || s.store.first(ACCOUNTS, "UserCustomerId", who) == null) {
                return "0";
            }
            JSONObject certificate = new JSONObject();
            certificate.put("UserCustomerId", who);
            certificate.put("img", url);
            for (String key : new String[] {"certname", "organ", "startdate", "enddate"}) {
                certificate.put(key, r.param(key));
            }
            certificate.put("sysdate", now());
            s.store.insert("certificates", certificate);
            return certificate.getString("Id");
        });
        // One's certificates (CompanyCertificateResponse), newest first; the certificate screen
        // names the owner by the customer id under AccountId, the person certificate screen
        // (Company_Zizhi_Person_Activity, uploadCertificateUrl) by its AccountID bare after the "?".
        StandIn.Handler certificates = r -> {
            String named = r.any("AccountId", "UserCustomerId").isEmpty() ? HomeHandlers.bareId(r) : r.any("AccountId", "UserCustomerId");
            // The company setup screen names the account's AccountID under UserCustomerId.
            JSONObject byAccount = s.store.first(ACCOUNTS, "AccountID", named);
            String who = byAccount != null && s.store.first(ACCOUNTS, "UserCustomerId", named) == null
                    ? byAccount.getString("UserCustomerId") : named;
            JSONArray answer = new JSONArray();
            for (JSONObject c : newestFirst(s.store.find("certificates", c -> who.equals(c.getString("UserCustomerId"))))) {
                JSONObject row = new JSONObject();
                row.put("ID", c.getString("Id"));
                for (String key : new String[] {"img", "certname", "organ", "startdate", "enddate", "sysdate"}) {
                    row.put(key, text(c, key));
                }
                answer.add(row);
            }
            return answer;
        };
        s.on("certificateListUrl", certificates);
        s.on("uploadCertificateUrl", certificates);
        s.on("companyCertificateUrl", certificates);
        s.on("CERTIFICATE_INFO_URL", certificates);
        // Deleting one's certificates by their ids, comma-separated: "1" when all were one's own.
        s.on("deleteCertificateUrl", r -> {
            String who = r.param("UserCustomerId");
            String[] ids = r.param("ID").split(",");
            for (String id : ids) {
                JSONObject c = s.store.first("certificates", "Id", id.trim());
                if (c == null || !who.equals(c.getString("UserCustomerId"))) {
                    return "0";
                }
            }
            for (String id : ids) {
                s.store.delete("certificates", "Id", id.trim());
            }
            return "1";
        });
        // The company's logo (CompanyImgActivity through HttpPostFormService): its address.
        s.on("COMPANY_LOGO_UPLOAD", r -> keepPicture(s, r, "CompanyLogo", "CompanyLogoUrl"));
        // The registry's companies whose names hold the word typed (AutoMatchCompanyActivity,
        // SearchCompanyItem: Types.Items), a page of 10 from PageIndex 1.
        s.on("ENTERPRISE_SEARCH_URL", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("companies")) {
                JSONObject company = (JSONObject) o;
                if (Store.matches(company.getString("CompanyName"), r.param("Keyword").trim())) {
                    found.add(company);
                }
            }
            JSONArray items = new JSONArray();
            int n = 0;
            for (JSONObject company : Store.page(found, r.intParam("PageIndex", 1), 10, 1)) {
                JSONObject item = new JSONObject();
                item.put("RN", ++n);
                item.put("CompanyName", company.getString("CompanyName"));
                items.add(item);
            }
            JSONObject types = new JSONObject();
            types.put("Items", items);
            JSONObject answer = ok("");
            answer.put("Content", found.size());
            answer.put("Total", found.size());
            answer.put("Types", types);
            return answer;
        });
        // The company of an account (CompanyInfoResponse), an array of one, or none before it has
        // a name; the account's industries go with it, as the screens put them in the session.
        for (String field : new String[] {"COMPANY_INFO_URL", "companyInfoUrl"}) {
            s.on(field, r -> {
                if (r.any("AccountId", "AccountID").isEmpty() && !r.params.isEmpty()) {
                    // The company page's web view (CreateCompanyInfoActivity) names the customer
                    // bare after the "?" and shows a page.
                    JSONObject who = person(s, HomeHandlers.bareId(r));
                    return "<html><head><meta charset=\"utf-8\"><title>企业信息</title></head><body><h3>" + text(who, "Company")
                            + "</h3><p>" + text(who, "CompanyAddress") + "</p><p>" + text(who, "CompanyDesc") + "</p></body></html>";
                }
                JSONObject account = s.store.first(ACCOUNTS, "AccountID", r.any("AccountId", "AccountID"));
                JSONArray answer = new JSONArray();
                if (account == null || text(account, "Company").isEmpty()) {
                    return answer;
                }
                JSONObject company = new JSONObject();
                company.put("CompanyName", text(account, "Company"));
                company.put("CompanyType", text(account, "CompanyType"));
                company.put("CompanyAddress", text(account, "CompanyAddress"));
                company.put("CompanyDesc", text(account, "CompanyDesc"));
                company.put("CreateTime", text(account, "CompanyCreateTime"));
                company.put("WorkingModel", text(account, "WorkingModel"));
                company.put("MainProduct", text(account, "ProductKeyWord1"));
                company.put("MainProduct2", text(account, "ProductKeyWord2"));
                company.put("MainProduct3", text(account, "ProductKeyWord3"));
                company.put("ProductKeyWord", text(account, "ProductKeyWord1"));
                company.put("Industry", text(account, "SmallIndustryName", "MidIndustryName", "BigIndustryName"));
                company.put("UBigIndustryId", text(account, "BigIndustryId"));
                company.put("BigIndustryName", text(account, "BigIndustryName"));
                company.put("UMidIndustryId", text(account, "MidIndustryId"));
                company.put("MidIndustryName", text(account, "MidIndustryName"));
                company.put("USmallIndustryId", text(account, "SmallIndustryId"));
                company.put("USmallIndustryName", text(account, "SmallIndustryName"));
                answer.add(company);
                return answer;
            });
        }
    }

    static Object keepPicture(StandIn s, Request r, String fileField, String accountField) {
        JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId"));
        String url = keepFiles(s, r).getString(fileField);
        if (account == null || url == null) {
            return "0";
        }
        account.put(accountField, url);
        return url;
    }

    // ---- settings ----

    static void settings(StandIn s) {
        // A new password (UpdatePasswordDialog, the new password as typed): "1" when kept; the
        // account keeps it as the login sends it, MD5 in upper-case hex.
        s.on("UPDATE_PASSWORD_URL", r -> {
            JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId"));
            if (account == null || r.param("Pass").length() < 8) {
                return "0";
            }
            account.put("miPass", md5Upper(r.param("Pass")));
            return "1";
        });
        // Feedback (FeedbackActivity): "1" when kept.
        s.on("feedbackUrl", r -> {
            if (r.param("FanKuiContent").trim().isEmpty()) {
                return "0";
            }
            JSONObject feedback = new JSONObject();
            feedback.put("AccountID", r.param("AccountID"));
            feedback.put("UserCustomerId", r.param("UserCustomerId"));
            feedback.put("FanKuiContent", r.param("FanKuiContent"));
            feedback.put("CreateTime", now());
            s.store.insert("feedback", feedback);
            return "1";
        });
        // The newest release of the app (data.json "appRelease"), which the update check compares
        // with the installed version.
        s.on("URL_VERSION_CHECK", r -> {
            JSONArray releases = s.store.reference("appRelease");
            return releases.isEmpty() ? "0" : releases.getJSONObject(releases.size() - 1);
        });
    }

    static String md5Upper(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    // ---- the wallet ----

    static void wallet(StandIn s) {
        // The balance (paid recharges less what the wallet paid, HomeHandlers) and whether a pay
        // password is set (AccountBalanceCallback): an array of one.
        s.on("ACCOUNT_INFO_URL", r -> {
            JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.any("userCustomerID", "UserCustomerId"));
            if (account == null) {
                return "[]";
            }
            JSONObject row = new JSONObject();
            row.put("SmWallet", String.format("%.2f", HomeHandlers.walletBalance(s, account.getString("UserCustomerId"))));
            row.put("IsPwd", account.getString("PayPassword") == null ? "0" : "1");
            JSONArray answer = new JSONArray();
            answer.add(row);
            return answer;
        });
        // The pay password (AddPasswordActivity, MD5 as sent): an answer ending in "True" is set.
        s.on("SET_PAY_PASSWORD", r -> {
            JSONObject account = s.store.first(ACCOUNTS, "UserCustomerId", r.any("userCustomerID", "UserCustomerId"));
            if (account == null || r.param("NewPassword").isEmpty()) {
                return "False";
            }
            account.put("PayPassword", r.param("NewPassword"));
            return "True";
        });
        // A WeChat recharge order (RechargeRedPacketFragment, CashNum in fen): kept unpaid, and
        // answered as WeChat's prepay answer (PayOrderThread reads "xml").
        s.on("wechatRechargeOrderUrl", r -> {
            JSONObject xml = new JSONObject();
            if (s.store.first(ACCOUNTS, "UserCustomerId", r.param("UserCustomerId")) == null) {
                xml.put("result_code", "FAIL");
            } else {
                JSONObject recharge = new JSONObject();
                recharge.put("UserCustomerId", r.param("UserCustomerId"));
                recharge.put("MainOrderID", r.param("MainOrderID"));
                try {
                    recharge.put("RechargeCash", String.format("%.2f", Double.parseDouble(r.param("CashNum")) / 100.0));
                } catch (NumberFormatException e) {
                    recharge.put("RechargeCash", "0.00");
                }
                recharge.put("PayType", "微信");
                recharge.put("PayState", "0");
                recharge.put("RechargeDate", now());
                s.store.insert("recharges", recharge);
                xml.put("result_code", "SUCCESS");
                xml.put("appid", "YOUR_WECHAT_APP_ID");
                xml.put("mch_id", "stand-in");
                xml.put("prepay_id", "prepay-" + recharge.getString("Id"));
                xml.put("myRound", s.store.newId());
                xml.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                xml.put("mySign", "unsigned");
            }
            JSONObject answer = new JSONObject();
            answer.put("xml", xml.toJSONString());
            return answer;
        });
        // The paid recharges (RechargeResponse), newest first, page from 1.
        s.on("RECHARGE_RECORD_URL", r -> {
            List<JSONObject> paid = newestFirst(paidRecharges(s, r.param("UserCustomerId")));
            double sum = 0;
            JSONArray rows = new JSONArray();
            for (JSONObject recharge : paid) {
                sum += recharge.getDoubleValue("RechargeCash");
            }
            JSONObject who = person(s, r.param("UserCustomerId"));
            for (JSONObject recharge : Store.page(paid, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1)) {
                JSONObject row = new JSONObject();
                row.put("RechargeNo", recharge.getString("Id"));
                row.put("MainOrderID", recharge.getString("MainOrderID"));
                row.put("UserCustomerId", recharge.getString("UserCustomerId"));
                row.put("UserCustomerName", text(who, "UserCustomerName"));
                row.put("niName", text(who, "niName"));
                row.put("RechargeDate", recharge.getString("RechargeDate"));
                row.put("RechargeCash", recharge.getString("RechargeCash"));
                row.put("PayType", recharge.getString("PayType"));
                rows.add(row);
            }
            JSONObject answer = new JSONObject();
            answer.put("CashSum", String.format("%.2f", sum));
            answer.put("RechargeList", rows);
            return answer;
        });
        // Alipay's paid result, reported by the app (AlipayPayTask2, on "9000" only): the paid
        // recharge (PayState, TotalCash), or "0" when the stand-in knows no such order.
        s.on("ALIPAY_RESULT_URL", r -> {
            JSONObject recharge = s.store.first("recharges", "MainOrderID", r.param("MainOrderID"));
            if (recharge == null || !"1".equals(recharge.getString("PayState"))) {
                return "0";
            }
            JSONObject answer = new JSONObject();
            answer.put("PayState", "1");
            answer.put("TotalCash", recharge.getString("RechargeCash"));
            return answer;
        });
    }

    /** The recharges of a customer that a payment service reported paid. */
    static List<JSONObject> paidRecharges(StandIn s, String userCustomerId) {
        return s.store.find("recharges", c -> userCustomerId.equals(c.getString("UserCustomerId"))
                && "1".equals(c.getString("PayState")));
    }
}
