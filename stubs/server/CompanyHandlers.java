/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * companies, people and contacts.
 *
 * Accounts are AccountHandlers' kind "account" (UserCustomerId, UserCustomerName - the chat
 * account, AccountID, niName, HeadImg, MobilePhone, Company, City, ...); this file only reads them.
 *
 * Kind "friendRequests" (stored by applyUrl), one record a request, every value a string:
 *   Id - given by the stand-in;
 *   UserCustomerId - who asks; TargetUserCustomerId - whom they ask;
 *   Status - "0" waiting, "3" accepted (addFriendUrl), "4" refused;
 *   CreateTime - "yyyy-MM-dd HH:mm:ss".
 * The request itself reaches the other account as the chat's type "100" message (MESSAGE_SEND_URL,
 * ChatHandlers), which the app sends once applyUrl answers code "200".
 * Kind "friends" (stored by addFriendUrl), one record a friendship seen from one side, so
 * two records a friendship:
 *   Id; UserCustomerId - whose friend list it is in; FriendUserCustomerId - the friend;
 *   BackName - the remark that UserCustomerId gave the friend ("" none; friendActionUrl
 *   UpdateBackName); CreateTime.
 * On accepting, the one who asked is also pushed the chat's type "101" message (content
 * {"targetAccount","targetIcon","targetName"}: the one who accepted), which the app stores as a
 * friend and shows as "X已经同意您的好友请求!"; the accepter's phone asks its friend list again.
 * Kind "visits" (stored by personalPageUrl): UserCustomerId - whose profile was opened;
 *   VisitorUserCustomerId - who opened it; CreateTime.
 *
 * Companies are registry records that other systems supply: data.json "companies"
 * (CompanyID = id, CompanyName, legalPersonName, CompanyAddress, ..., the registry's BaseInfo
 * fields and its InvestorList, StaffList, ... as CommonCompanyItem reads them) and, by CompanyID,
 * their records "companyLawsuits", "companyDishonest", "companyCourt", "companyPatents",
 * "companySoftCopyrights", "companyCopyrights", "companyBrands" (with its Flow), "companyHistory",
 * "companyNews", "companyJobs", each in the fields of its screen's bean. A company's accounts are
 * those whose Company (MeHandlers, UPDATE_COMPANY_URL) is its CompanyName: its chat partners, and
 * their products on the shelf (ShopHandlers' kind "products", IsXiaJia "1") are its products. A
 * company's product list (CompanyProductList) is ShopHandlers' (companyGetproduct, ...).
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
        registerCompanies(s);
        registerCertificates(s);
    }

    // ---- adding friends, requests and contacts ----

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
        // ContactActivity (ContactListCallback, a list of BusinessContactInfo): one entry for each
        // phone of UserCustomerNames ("'139..','138..'"), in order: IsReg "1" with the account
        // when one has that phone, else IsReg "0".
        s.on("contactsUrl", r -> {
            String me = r.param("MyUserCustomerId");
            JSONArray list = new JSONArray();
            for (String quoted : r.param("UserCustomerNames").split(",")) {
                String phone = quoted.replace("'", "").trim();
                JSONObject u = phone.isEmpty() ? null : s.store.first("account", "MobilePhone", phone);
                JSONObject row = u == null ? new JSONObject(true) : contact(s, u, me);
                if (u == null) {
                    row.put("UserCustomerName", phone);
                    row.put("MobilePhone", phone);
                    row.put("City", "");
                    row.put("IsFriend", "0");
                }
                row.put("IsReg", u == null ? "0" : "1");
                list.add(row);
            }
            return list;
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
                    friend.put("HeadImg", picture(u));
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

    // ---- a user's profile, the visitors, a scanned card ----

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
            info.put("HeadImg", picture(u));
            info.put("BgImgUrl", text(u, "BgImgUrl"));
            info.put("CompanyName", text(u, "Company"));
            info.put("CompanyID", text(u, "CompanyID"));
            info.put("Profession", text(u, "Profession"));
            JSONObject types = new JSONObject(true);
            types.put("SheJiao", sheJiao);
            types.put("CompanyInfo", info);
            // the user's moments (MeHandlers' kind posts), newest first, as ActivesBean reads them
            JSONArray actives = new JSONArray();
            for (JSONObject post : MeHandlers.newestFirst(s.store.find("posts", p -> id.equals(p.getString("UserCustomerId"))))) {
                JSONObject active = new JSONObject(true);
                active.put("CreateTime", text(post, "UpdateTime"));
                for (int i = 1; i <= 6; i++) {
                    active.put("Img" + i, text(post, "Img" + i));
                }
                active.put("txtContent", text(post, "TxtContent"));
                active.put("DianZanCount", s.store.find("postLikes", l -> post.getString("Id").equals(l.getString("XiangPianQiangID"))).size());
                active.put("PingLunCount", s.store.find("postComments", c -> post.getString("Id").equals(c.getString("XiangPianQiangID"))).size());
                actives.add(active);
            }
            types.put("Actives", actives);
            // the user's newest open purchase request (BulkHandlers' kind purchases), as CaiGouBean
            // reads it; its product is the category that the purchase rows show when no key is given
            List<JSONObject> purchases = s.store.find("purchases", p -> id.equals(p.getString("UserCustomerId")) && p.getIntValue("IsJieSu") == 0);
            if (!purchases.isEmpty()) {
                JSONObject latest = purchases.get(purchases.size() - 1);
                JSONObject caiGou = new JSONObject(true);
                caiGou.put("ProductKey", text(latest, "ProductKey").isEmpty() ? text(latest, "SmallIndustryName") : text(latest, "ProductKey"));
                caiGou.put("CaiGouCount", text(latest, "CaiGouCount"));
                caiGou.put("CaiGouJieSuTime", text(latest, "CaiGouJieSuTime"));
                caiGou.put("ImgUrl", text(latest, "ZMImgUrl"));
                types.put("CaiGou", caiGou);
            }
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

    // ---- companies and their registry records ----

    private static void registerCompanies(StandIn s) {
        // SearchCompanyFragment (SearchCompanyResultCallback, SearchCompanyItem): methodData=
        // SearchEntCond, by Keyword (name, main product, legal person), MidIndustryId, AreaId (a
        // province holds its cities) and CType; 10 a page from PageIndex 1.
        s.on("searchCompanyUrl", r -> {
            String word = r.param("Keyword");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("companies")) {
                JSONObject c = (JSONObject) o;
                String area = text(c, "AreaId");
                if ((Store.matches(c.getString("CompanyName"), word) || Store.matches(c.getString("MainProduct"), word)
                        || Store.matches(c.getString("legalPersonName"), word))
                        && (r.param("MidIndustryId").isEmpty() || r.param("MidIndustryId").equals(c.getString("MidIndustryId")))
                        && (r.param("AreaId").isEmpty() || area.startsWith(r.param("AreaId")) || r.param("AreaId").startsWith(area))
                        && (r.param("CType").isEmpty() || r.param("CType").equals(c.getString("CType")))) {
                    found.add(c);
                }
            }
            List<JSONObject> items = new ArrayList<JSONObject>();
            int rn = (Math.max(1, r.intParam("PageIndex", 1)) - 1) * 10;
            for (JSONObject c : Store.page(found, r.intParam("PageIndex", 1), 10, 1)) {
                items.add(entity(s, c, ++rn));
            }
            JSONObject types = new JSONObject();
            types.put("Items", items);
            return registry(types, found.size());
        });
        // SearchByCompanyFragment (CompanyLoadCallback, CompanyItem): methodData=HotEnterprise,
        // the companies whose pages were opened most (companyQueryUrl), PageSize of them.
        s.on("METHOD_DATA_URL", r -> {
            List<JSONObject> all = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("companies")) {
                all.add((JSONObject) o);
            }
            all.sort((a, b) -> views(s, b) - views(s, a));
            List<JSONObject> ents = new ArrayList<JSONObject>();
            for (JSONObject c : Store.page(all, r.intParam("PageIndex", 1), r.intParam("PageSize", 5), 1)) {
                ents.add(entity(s, c, ents.size() + 1));
            }
            JSONObject types = new JSONObject();
            types.put("Ents", ents);
            return registry(types, all.size());
        });
        // SearchContactsFragment (RmHotItem): methodData=HotConns, the accounts with the most
        // friends, PageSize of them.
        s.on("hotConnectionsUrl", r -> {
            List<JSONObject> all = new ArrayList<JSONObject>(s.store.table("account"));
            all.sort((a, b) -> friendsOf(s, b.getString("UserCustomerId")).size() - friendsOf(s, a.getString("UserCustomerId")).size());
            return connections(Store.page(all, r.intParam("PageIndex", 1), r.intParam("PageSize", 5), 1), 0);
        });
        // SearchAllTypeContantsActivity (SearchHotCallback, RmHotItem): methodData=Connections, the
        // accounts by Keyword (name, company, main product), MidIndustryId, AreaId, Profession; 10 a
        // page from PageIndex 1; the caller is not listed.
        s.on("dataServiceUrl", r -> {
            String me = r.param("UserCustomerId");
            String word = r.param("Keyword");
            List<JSONObject> found = s.store.find("account", a -> !me.equals(a.getString("UserCustomerId"))
                    && (Store.matches(a.getString("niName"), word) || Store.matches(a.getString("UserCustomerName"), word)
                    || Store.matches(a.getString("Company"), word) || Store.matches(a.getString("MainProduct"), word))
                    && (r.param("MidIndustryId").isEmpty() || r.param("MidIndustryId").equals(a.getString("MidIndustryId")))
                    && (r.param("AreaId").isEmpty() || r.param("AreaId").equals(a.getString("Area_p")) || r.param("AreaId").equals(a.getString("Area_t")))
                    && (r.param("Profession").isEmpty() || r.param("Profession").equals(a.getString("Profession"))));
            int page = r.intParam("PageIndex", 1);
            return connections(Store.page(found, page, 10, 1), (Math.max(1, page) - 1) * 10);
        });
        // SearchByProductFragment (SearchByProductResultCallback, IndustryItem): methodData=
        // HotIndustry, data.json's industries with their middle ones.
        s.on("INDUSTRY_SERVICE_URL", r -> {
            JSONArray info = new JSONArray();
            for (Object o : s.store.reference("industries")) {
                JSONObject big = (JSONObject) o;
                JSONArray mids = new JSONArray();
                for (Object m : big.getJSONArray("Mid")) {
                    JSONObject mid = new JSONObject(true);
                    mid.put("BigIndustryId", number(big.getString("Id")));
                    mid.put("MidIndustryId", number(((JSONObject) m).getString("Id")));
                    mid.put("MidIndustryName", ((JSONObject) m).getString("Name"));
                    mids.add(mid);
                }
                JSONObject row = new JSONObject(true);
                row.put("BigIndustryId", number(big.getString("Id")));
                row.put("BigIndustryName", big.getString("Name"));
                row.put("MidIndustrys", mids);
                row.put("bgImageUrl", "");
                info.add(row);
            }
            JSONObject content = new JSONObject();
            content.put("dataInfo", info);
            JSONObject answer = registry(new JSONObject(), info.size());
            answer.put("Content", content);
            return answer;
        });
        // SkyEyeIndustyActivity (IndustryResponseCallback, SkyeyeProductIndusty): methodData=
        // GetTianYan, the registry's industries (data.json's middle industries, whose Id the
        // companies' MidIndustryId names), 10 a page from PageIndex 1.
        s.on("skyEyeApiUrl", r -> {
            List<JSONObject> all = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("industries")) {
                for (Object m : ((JSONObject) o).getJSONArray("Mid")) {
                    JSONObject industry = new JSONObject(true);
                    industry.put("IndustryName", ((JSONObject) m).getString("Name"));
                    industry.put("IndustryCode", number(((JSONObject) m).getString("Id")));
                    all.add(industry);
                }
            }
            JSONObject types = new JSONObject();
            types.put("industry", Store.page(all, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            return registry(types, all.size());
        });
        // SearchCompanyInfomationActivity (CompanyInfoCallback, CommonCompanyItem): methodData=
        // GSQueryDetail of cId (or cName): the registry's record, the company's chat partners and
        // their products.
        s.on("companyQueryUrl", r -> {
            JSONObject c = company(s, r);
            JSONObject types = new JSONObject(true);
            if (c != null) {
                JSONObject view = new JSONObject();
                view.put("CompanyID", c.getString("CompanyID"));
                view.put("UserCustomerId", r.param("UserCustomerId"));
                s.store.insert("companyViews", view);
                JSONObject base = new JSONObject(true);
                base.put("Name", c.getString("CompanyName"));
                base.put("LegalPersonName", c.getString("legalPersonName"));
                base.put("RegLocation", c.getString("CompanyAddress"));
                base.put("PhoneNumber", c.getString("MobilePhone"));
                base.put("EstiblishTime", c.getString("estiblishTime"));
                for (String f : new String[]{"RegNumber", "RegCapital", "RegInstitute", "RegStatus", "CompanyOrgType",
                        "BusinessScope", "MainProduct", "FromTime", "ToTime"}) {
                    base.put(f, c.getString(f));
                }
                types.put("BaseInfo", one(base));
                JSONObject look = new JSONObject();
                look.put("BgImgUrl", text(c, "BgImgUrl"));
                types.put("CompanyInfos", one(look));
                JSONArray chat = new JSONArray();
                JSONArray products = new JSONArray();
                for (JSONObject a : accountsOf(s, c.getString("CompanyName"))) {
                    JSONObject partner = new JSONObject(true);
                    partner.put("UserCustomerId", a.getString("UserCustomerId"));
                    partner.put("UserCustomerName", account(a));
                    chat.add(partner);
                    for (JSONObject p : s.store.find("products", p -> a.getString("UserCustomerId").equals(p.getString("UserCustomerId"))
                            && "1".equals(p.getString("IsXiaJia")))) {
                        JSONObject product = new JSONObject(true);
                        product.put("ShangQingID", p.getString("ShangQingID"));
                        product.put("AccountID", text(a, "AccountID"));
                        product.put("UserCustomerId", a.getString("UserCustomerId"));
                        product.put("ProductName", p.getString("ProductName"));
                        product.put("ProductImage", text(p, "ProductImage").split(",")[0]);
                        product.put("ProductPrice", p.getString("ProductPrice"));
                        product.put("IsTrad", 0);
                        products.add(product);
                    }
                }
                types.put("ChatInfos", chat);
                types.put("Products", products);
                JSONArray certificates = new JSONArray();
                for (JSONObject a : accountsOf(s, c.getString("CompanyName"))) {
                    for (JSONObject kept : s.store.find("certificates", x -> a.getString("UserCustomerId").equals(x.getString("UserCustomerId")))) {
                        JSONObject certificate = new JSONObject();
                        certificate.put("UserCustomerId", number(a.getString("UserCustomerId")));
                        certificates.add(certificate);
                    }
                }
                types.put("Certificate", certificates);
                for (String f : new String[]{"InvestorList", "InvestList", "StaffList", "BranchList", "ComChanInfoList", "AnnuRepYearList"}) {
                    types.put(f, c.get(f) == null ? new JSONArray() : c.get(f));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("IsSuccess", c != null);
            answer.put("Types", types);
            return answer;
        });
        // The company page's tiles, each {"IsSuccess","ReturnCode","Total","Types":{list}} with a
        // page of 10 of the company's records (cId, or cName) from page 1.
        records(s, "COMPANY_BUSINESS_URL", "companyLawsuits", "lawsuit");       // CompanyLawsuitActivity, GSLawsuit
        records(s, "creditApiUrl", "companyDishonest", "disHonest");           // CompanyDishonestActivity, GSDisHonest
        records(s, "enterpriseQueryUrl", "companyCourt", "court");             // PersonInfocedActivity, Court
        records(s, "COMPANY_API", "companyHistory", "deve");                   // DevelopHistoryActivity, Deve
        records(s, "copyrightUrl", "companySoftCopyrights", "softright");      // SoftCopyrightFragment, SoftRight
        records(s, "COPYRIGHT_QUERY_URL", "companyCopyrights", "copyright");   // ProductionCopyrightFragment, CopyRight
        // COMPANY_DATA_URL: Method=Patent, News, Jobs by company; PatentDetail by patentID.
        s.on("COMPANY_DATA_URL", r -> {
            String method = r.param("Method");
            if ("PatentDetail".equals(method)) {
                JSONObject types = new JSONObject();
                types.put("patentdetail", byField(s, "companyPatents", "Id", r.param("patentID")));
                return registry(types, 1);
            }
            String kind = "News".equals(method) ? "companyNews" : "Jobs".equals(method) ? "companyJobs" : "companyPatents";
            String key = "News".equals(method) ? "News" : "Jobs".equals(method) ? "jobs" : "patent";
            return page(s, r, kind, key);
        });
        // companyApiUrl: Method=Brand by company (CompanyBrandListActivity); BrandDetail by brandId
        // (CompanyBrandDetailActivity: Types.Branddetail and its Flow, or Message when none).
        s.on("companyApiUrl", r -> {
            if ("BrandDetail".equals(r.param("Method"))) {
                JSONObject brand = byField(s, "companyBrands", "Id", r.param("brandId"));
                JSONObject answer = new JSONObject(true);
                if (brand == null) {
                    answer.put("Message", "暂无商标详情");
                    return answer;
                }
                // the flow goes once, beside the detail (a second mention would go as a reference)
                JSONObject detail = brand.clone();
                detail.remove("Flow");
                JSONObject types = new JSONObject(true);
                types.put("Branddetail", detail);
                types.put("Flow", brand.get("Flow"));
                answer.put("Message", "");
                answer.put("Types", types);
                return answer;
            }
            return page(s, r, "companyBrands", "brand");
        });
    }

    /** A company as the search lists read it (SearchCompanyItem's and CompanyItem's entity). */
    private static JSONObject entity(StandIn s, JSONObject c, int rn) {
        JSONObject item = new JSONObject(true);
        for (String f : new String[]{"id", "CompanyID", "CompanyName", "CompanyAddress", "MainProduct", "WorkingModel",
                "MobilePhone", "estiblishTime", "legalPersonName"}) {
            item.put(f, c.get(f));
        }
        item.put("bgImageUrl", text(c, "BgImgUrl"));
        item.put("RN", rn);
        List<JSONObject> people = accountsOf(s, c.getString("CompanyName"));
        item.put("UserCustomerId", people.isEmpty() ? "" : people.get(0).getString("UserCustomerId"));
        item.put("AccountID", people.isEmpty() ? "" : text(people.get(0), "AccountID"));
        return item;
    }

    private static int views(StandIn s, JSONObject c) {
        return s.store.find("companyViews", v -> c.getString("CompanyID").equals(v.getString("CompanyID"))).size();
    }

    /** Accounts as RmHotItem's Connections read them. */
    private static JSONObject connections(List<JSONObject> accounts, int rn) {
        JSONArray rows = new JSONArray();
        for (JSONObject a : accounts) {
            JSONObject row = new JSONObject(true);
            row.put("RN", ++rn);
            row.put("UserCustomerId", number(a.getString("UserCustomerId")));
            row.put("AccountID", number(a.getString("AccountID")));
            row.put("UserCustomerName", account(a));
            row.put("AccountName", text(a, "AccountName"));
            row.put("niName", text(a, "niName"));
            row.put("HeadImg", text(a, "HeadImg"));
            row.put("City", text(a, "City"));
            row.put("Company", text(a, "Company"));
            row.put("CompanyType", text(a, "WorkingModel"));
            row.put("DeptName", text(a, "DeptName"));
            row.put("Profession", text(a, "Profession"));
            row.put("MainProduct", text(a, "MainProduct"));
            row.put("bgImageUrl", text(a, "BgImgUrl"));
            rows.add(row);
        }
        JSONObject types = new JSONObject();
        types.put("Connections", rows);
        return registry(types, rows.size());
    }

    /**
     * A seller's certificates (CompanyInfoActivity, CompanyCertificateCallback: a list of
     * CompanyCertificateResponse), MeHandlers' kind "certificates" of the account of AccountId.
     */
    private static void registerCertificates(StandIn s) {
        s.on("COMPANY_CERTIFICATE_URL", r -> {
            JSONObject seller = s.store.first("account", "AccountID", r.any("AccountId", "AccountID"));
            JSONArray list = new JSONArray();
            for (JSONObject kept : seller == null ? new ArrayList<JSONObject>()
                    : s.store.find("certificates", x -> seller.getString("UserCustomerId").equals(x.getString("UserCustomerId")))) {
                JSONObject row = new JSONObject(true);
                row.put("ID", kept.getString("Id"));
                for (String f : new String[]{"img", "certname", "organ", "startdate", "enddate", "sysdate"}) {
                    row.put(f, text(kept, f));
                }
                list.add(row);
            }
            return list;
        });
    }

    private static void records(StandIn s, String field, String kind, String key) {
        s.on(field, r -> page(s, r, kind, key));
    }

    /** One page (pageNum or PageIndex, from 1, 10 a page) of the records of kind for the company. */
    private static JSONObject page(StandIn s, Request r, String kind, String key) {
        JSONObject c = company(s, r);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : s.store.reference(kind)) {
            if (c != null && c.getString("CompanyID").equals(((JSONObject) o).getString("CompanyID"))) {
                all.add((JSONObject) o);
            }
        }
        int page = r.intParam("pageNum", r.intParam("PageIndex", 1));
        JSONObject types = new JSONObject();
        types.put(key, Store.page(all, page, 10, 1));
        return registry(types, all.size());
    }

    private static JSONObject registry(JSONObject types, int total) {
        JSONObject answer = new JSONObject(true);
        answer.put("IsSuccess", true);
        answer.put("ReturnCode", "1");
        answer.put("Message", "");
        answer.put("Total", total);
        answer.put("Types", types);
        return answer;
    }

    /** The registry's company that the request names by cId (its CompanyID), or else by cName. */
    static JSONObject company(StandIn s, Request r) {
        JSONObject byId = byField(s, "companies", "CompanyID", r.param("cId"));
        return byId != null ? byId : byField(s, "companies", "CompanyName", r.param("cName").trim());
    }

    static JSONObject byField(StandIn s, String kind, String field, String value) {
        for (Object o : s.store.reference(kind)) {
            if (!value.isEmpty() && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The accounts whose company is this one. */
    static List<JSONObject> accountsOf(StandIn s, String companyName) {
        return s.store.find("account", a -> companyName != null && companyName.equals(a.getString("Company")));
    }

    private static JSONArray one(JSONObject item) {
        JSONArray list = new JSONArray();
        list.add(item);
        return list;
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
        content.put("targetIcon", picture(target));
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

    /**
     * An account's head picture, or none (null) where it has none: the screens that open a chat
     * hand it on, and the chat keeps it for the conversation row, which hands it to Picasso.
     */
    static String picture(JSONObject u) {
        return text(u, "HeadImg").isEmpty() ? null : text(u, "HeadImg");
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
