/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * the seller's shop, products and orders, the pickers and background work.
 *
 * Kind "products" (stored by PRODUCT_PUBLISH; searched by others, e.g. the home page's product search), one record
 * a product, every value a string:
 *   Id, ShangQingID, ProductID - the same id, given by the stand-in;
 *   UserCustomerId, AccountId - the seller (AccountId is the seller's account, as the app sends it);
 *   ProductName, ProductPrice, ProductNum (stock), Description, ProductHotTags ("a;b"),
 *   ProductGroups ("id,name;id,name");
 *   BigIndustryId, MidIndustryId, SmallIndustryId - the industry picked (data.json "industries");
 *   ProductSeriesID, ProductSmallSeriesID - the seller's own series (kind "productSeries");
 *   ProductImage - the pictures' addresses, comma-separated, the first the cover;
 *   IsXiaJia - "1" on the shelf, "0" taken off (as PRODUCT_SHELF_URL sets it and the product
 *   manager's rows read it); YiShouShuLiang - how many sold;
 *   CreateTime - "yyyy-MM-dd HH:mm:ss".
 * Kind "productSeries": Id = ProductSeriesID, ProductSeriesName, ProductSeriesLogo, UserCustomerId,
 *   Sort.
 * Kind "orders" (placed by the buyer from the cart, HomeHandlers; the seller's and buyer's order
 * screens here), one record an order to one seller:
 *   Id, OrderId - the same id; UserCustomerId - the seller; StoreName - the seller's shop;
 *   OrderUserCustomerId - the buyer; userName, phone, userAddr, buyMessage - the buyer's;
 *   OrderStatus - 0 unpaid, 1 paid (to ship), 2 shipped, 3 received, 4 refunding, 7 refund asked,
 *   -1 closed (as OrderDetailActivity reads them); OrderPriceAll, Freight - numbers (yuan);
 *   OrderTime, PaymentTime - "yyyy-MM-dd HH:mm:ss"; payType - 1 Alipay, 2 WeChat, 0 none;
 *   Products - [{ProductID, ShangQingID, productName, productImage, price, num, productSpec}];
 *   set here: LogisticsCompany, LogisticsNO, DeliverTime, ReceiptTime, CloseTime, buyReason,
 *   Result (1 asked, 2 agreed, 3 returned, 4 refused), sellReason, RefundTime.
 * Kind "shops", one a seller (UserCustomerId): StoreName, CompanyDesc, StoreLogo, TemplateID,
 *   Authorized ("1" once the WeChat official account is bound), Visits.
 * The micro-shop's binding to a WeChat official account can't be had here: the stand-in plays
 * WeChat's part, as the stubs do for ShareSDK's share - asked for a shop that is not bound
 * (QR_CODE_URL), it binds it and tells the app over the chat socket, as the server does once
 * WeChat confirms (a message of type 500, "授权", which WShopAuthorizationActivity waits for).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(StandIn s) {
        registerProducts(s);
        registerOrders(s);
        registerShop(s);
        registerPickers(s);
        registerShopWindow(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The reply envelope that CommonResponse reads. */
    static JSONObject common(boolean ok, String message) {
        JSONObject o = new JSONObject(true);
        o.put("IsSuccess", ok);
        o.put("ReturnCode", ok ? "1" : "0");
        o.put("Message", message);
        o.put("Content", "");
        return o;
    }

    /**
     * The small industries of data.json whose names hold the word, or whose name the word holds
     * (a product "冲击电钻" finds "电钻"), as the rows ProductIndustry reads, with their mid and big.
     */
    static List<JSONObject> industryRows(StandIn s, String word) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object b : s.store.reference("industries")) {
            JSONObject big = (JSONObject) b;
            for (Object m : big.getJSONArray("Mid")) {
                JSONObject mid = (JSONObject) m;
                JSONArray smalls = mid.getJSONArray("Small");
                for (Object o : smalls) {
                    JSONObject small = (JSONObject) o;
                    if (Store.matches(big.getString("Name") + mid.getString("Name") + small.getString("Name"), word)
                            || word.contains(small.getString("Name"))) {
                        JSONObject row = new JSONObject(true);
                        row.put("BigIndustryId", big.getString("Id"));
                        row.put("BigIndustryName", big.getString("Name"));
                        row.put("MidIndustryId", mid.getString("Id"));
                        row.put("MidIndustryName", mid.getString("Name"));
                        row.put("SmallIndustryId", small.getString("Id"));
                        row.put("SmallIndustryName", small.getString("Name"));
                        row.put("IsHaveMidIndustry", "1");
                        row.put("IsHaveSmallIndustry", "1");
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /** The seller's products (by UserCustomerId), the newest first. */
    static List<JSONObject> productsOf(StandIn s, String customerId) {
        List<JSONObject> mine = s.store.find("products", p -> customerId.equals(p.getString("UserCustomerId")));
        java.util.Collections.reverse(mine);
        return mine;
    }

    static void registerProducts(StandIn s) {
        // The seller's series (ProductCategoryActivity, Public_Activity's series row).
        StandIn.Handler seriesList = r -> {
            String me = r.param("UserCustomerId");
            JSONArray list = new JSONArray();
            for (JSONObject series : s.store.find("productSeries", x -> me.equals(x.getString("UserCustomerId")))) {
                JSONObject row = new JSONObject(true);
                row.put("ProductSeriesID", series.getString("Id"));
                row.put("ProductSeriesName", series.getString("ProductSeriesName"));
                row.put("ProductSeriesLogo", series.getString("ProductSeriesLogo"));
                row.put("Sort", series.getString("Sort"));
                row.put("SeriesProductNum", String.valueOf(s.store.find("products",
                        p -> series.getString("Id").equals(p.getString("ProductSeriesID"))).size()));
                list.add(row);
            }
            JSONObject answer = common(true, "");
            JSONObject types = new JSONObject();
            types.put("SeriesList", list);
            answer.put("Types", types);
            return answer;
        };
        s.on("PRODUCT_SERIES_LIST_URL", seriesList);
        s.on("seriesListUrl", seriesList);
        // A new series with its picture, or a series renamed when ProductSeriesID names one
        // (HttpPostFormTask: "0" failed, anything else done).
        s.on("ADD_PRODUCT_SERIES_URL", r -> {
            String me = r.param("UserCustomerId");
            String name = r.param("ProductSeriesName").trim();
            if (me.isEmpty() || name.isEmpty()) {
                return "0";
            }
            JSONObject old = s.store.first("productSeries", "Id", r.param("ProductSeriesID"));
            if (old != null && me.equals(old.getString("UserCustomerId"))) {
                old.put("ProductSeriesName", name);
                String logo = keepFile(s, r, "SeriesImage");
                if (!logo.isEmpty()) {
                    old.put("ProductSeriesLogo", logo);
                }
                return old.getString("Id");
            }
            JSONObject series = new JSONObject(true);
            series.put("UserCustomerId", me);
            series.put("ProductSeriesName", name);
            series.put("ProductSeriesLogo", keepFile(s, r, "SeriesImage"));
            series.put("Sort", String.valueOf(s.store.find("productSeries", x -> me.equals(x.getString("UserCustomerId"))).size() + 1));
            return s.store.insert("productSeries", series).getString("Id");
        });
        // Deletes a series of one's own; its products stay, in no series (Content: how many went).
        s.on("DELETE_PRODUCT_SERIES_URL", r -> {
            String me = r.param("UserCustomerId");
            String id = r.param("ProductSeriesID");
            boolean gone = s.store.table("productSeries").removeIf(x -> id.equals(x.getString("Id")) && me.equals(x.getString("UserCustomerId")));
            for (JSONObject p : s.store.find("products", p -> id.equals(p.getString("ProductSeriesID")))) {
                p.put("ProductSeriesID", "");
            }
            JSONObject answer = common(gone, gone ? "删除成功" : "没有该分类");
            answer.put("Content", gone ? "1" : "0");
            return answer;
        });
        // The order of one's series: SeriesMap [{"SeriesID","Sort"}].
        s.on("SORT_SERIES_URL", r -> {
            for (Object o : JSON.parseArray(r.param("SeriesMap"))) {
                JSONObject item = (JSONObject) o;
                JSONObject series = s.store.first("productSeries", "Id", item.getString("SeriesID"));
                if (series != null && r.param("UserCustomerId").equals(series.getString("UserCustomerId"))) {
                    series.put("Sort", item.getString("Sort"));
                }
            }
            s.store.table("productSeries").sort(Comparator.comparing((JSONObject x) -> number(x.getString("Sort"))));
            return common(true, "");
        });
        // Moves products of one's own into a series.
        s.on("RECLASSIFY_PRODUCTS_URL", r -> {
            int moved = 0;
            for (String id : r.param("ProductIDs").split(",")) {
                JSONObject p = s.store.first("products", "Id", id.trim());
                if (p != null && r.param("UserCustomerId").equals(p.getString("UserCustomerId"))) {
                    p.put("ProductSeriesID", r.param("ProductSeriesID"));
                    moved++;
                }
            }
            return common(moved > 0, moved > 0 ? "分类成功" : "没有可分类的产品");
        });
        // The industries that a product may belong to, found by a word (empty: all).
        StandIn.Handler industries = r -> {
            JSONObject answer = common(true, "");
            answer.put("Rows", industryRows(s, r.param("key").trim()));
            return answer;
        };
        s.on("industryInfoUrl", industries);
        s.on("SEARCH_PRODUCT_INDUSTRY", industries);
        // The attributes an industry asks of its products: data.json "productProperties", by
        // IndustryId and IndustryType.
        s.on("productPropertyUrl", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.store.reference("productProperties")) {
                JSONObject p = (JSONObject) o;
                if (r.param("IndustryId").equals(p.getString("IndustryId")) && r.param("IndustryType").equals(p.getString("IndustryType"))) {
                    rows.add(p);
                }
            }
            JSONObject answer = common(true, "");
            answer.put("Rows", rows);
            return answer;
        });
        // The hot highlights (ProductHighLightActivity): data.json's "productHighlights", those that
        // the kept products use most first.
        s.on("HOT_TAG_URL", r -> {
            List<JSONObject> tags = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("productHighlights")) {
                JSONObject tag = new JSONObject(true);
                tag.put("Id", ((JSONObject) o).getIntValue("Id"));
                tag.put("TagName", ((JSONObject) o).getString("TagName"));
                int uses = 0;
                for (JSONObject p : s.store.table("products")) {
                    String used = p.getString("ProductHotTags");
                    uses += used != null && Arrays.asList(used.split(";")).contains(tag.getString("Id") + "," + tag.getString("TagName")) ? 1 : 0;
                }
                tag.put("uses", uses);
                tags.add(tag);
            }
            tags.sort(Comparator.comparing((JSONObject t) -> t.getIntValue("uses")).reversed());
            JSONObject answer = common(true, "");
            answer.put("Rows", tags);
            return answer;
        });
        // Publish (Public_Activity, ProductAttributesActivity through HttpPostFormTask).
        s.on("PRODUCT_PUBLISH", r -> {
            String me = r.param("UserCustomerId");
            if (me.isEmpty() || r.param("ProductName").trim().isEmpty()) {
                return common(false, "产品信息不全");
            }
            JSONObject p = new JSONObject(true);
            for (String field : Arrays.asList("UserCustomerId", "AccountId", "ProductName", "ProductPrice", "ProductNum",
                    "Description", "ProductHotTags", "ProductGroups", "BigIndustryId", "MidIndustryId",
                    "SmallIndustryId", "ProductSeriesID", "ProductSmallSeriesID", "ProductPropertys", "isTrad")) {
                p.put(field, r.param(field));
            }
            p.put("ProductImage", keepPictures(s, r));
            p.put("IsXiaJia", "1");
            p.put("YiShouShuLiang", "0");
            p.put("CreateTime", now());
            String id = s.store.newId();
            p.put("Id", id);
            p.put("ShangQingID", id);
            p.put("ProductID", id);
            s.store.insert("products", p);
            JSONObject content = new JSONObject(true);
            content.put("ShangQingID", id);
            content.put("ProductImage", p.getString("ProductImage"));
            JSONObject answer = common(true, "发布成功");
            answer.put("Content", content.toJSONString());
            return answer;
        });
        // Edit one of one's products (Public_Activity from my products).
        s.on("PRODUCT_EDIT", r -> {
            JSONObject p = s.store.first("products", "Id", r.param("ProductId"));
            JSONObject answer = new JSONObject(true);
            if (p == null || !p.getString("UserCustomerId").equals(r.param("UserCustomerId"))) {
                answer.put("Success", "0");
                return answer;
            }
            for (String field : Arrays.asList("ProductName", "ProductPrice", "ProductNum", "Description",
                    "BigIndustryId", "MidIndustryId", "SmallIndustryId")) {
                if (r.params.containsKey(field)) {
                    p.put(field, r.param(field));
                }
            }
            String pictures = keepPictures(s, r);
            if (!pictures.isEmpty()) {
                p.put("ProductImage", pictures);
            }
            answer.put("Success", "1");
            answer.put("ProductId", p.getString("Id"));
            return answer;
        });
        // Promote a published product by keywords: how many other sellers' products the words
        // match ("-1": no keyword, "-2": no such product).
        s.on("PRODUCT_PUSH_URL", r -> {
            String kw = r.param("kw").trim();
            JSONObject p = s.store.first("products", "Id", r.param("ProductID"));
            if (kw.isEmpty()) {
                return "-1";
            }
            if (p == null) {
                return "-2";
            }
            List<String> reached = new ArrayList<String>();
            for (JSONObject other : s.store.table("products")) {
                String owner = other.getString("UserCustomerId");
                if (!owner.equals(p.getString("UserCustomerId")) && !reached.contains(owner)
                        && Store.matches(other.getString("ProductName") + other.getString("Description"), kw)) {
                    reached.add(owner);
                }
            }
            JSONObject push = new JSONObject(true);
            push.put("ProductID", p.getString("Id"));
            push.put("kw", kw);
            push.put("Reached", String.join(",", reached));
            s.store.insert("productPushes", push);
            return String.valueOf(reached.size());
        });
        StandIn.Handler pushRecord = r -> {
            JSONObject record = new JSONObject(true);
            record.put("ProductID", r.param("ProductID"));
            record.put("UserCustomerId", r.param("UserCustomerId"));
            record.put("kw", r.param("kw"));
            s.store.insert("productPushRecords", record);
            return "1";
        };
        s.on("pushProductUrl", pushRecord);
        s.on("PUSH_RECORD_URL", pushRecord);
        // My products on the shelf (IsXiaJia "1") or taken off ("0"), paged, sorted by OrderType
        // (1 publish time, 2 sales, 3 stock).
        s.on("SELLING_PRODUCTS_URL", r -> shelf(s, r, "1"));
        s.on("OFF_SHELF_PRODUCTS_URL", r -> shelf(s, r, "0"));
        // The seller's search of its own products, on the shelf or off (SearchByKeyGoodFragment:
        // no methodData), in the product manager's rows; the buyers' searches stay HomeHandlers'
        // (registered before these).
        StandIn.Handler buyers = s.trade.get("PRODUCT_SEARCH_URL");
        s.on("PRODUCT_SEARCH_URL", r -> r.param("methodData").isEmpty() ? shelf(s, r, null) : buyers.handle(r));
        // Takes products off the shelf (IsXiaJia=0) or puts them back (1).
        s.on("PRODUCT_SHELF_URL", r -> {
            String me = r.param("UserCustomerId");
            int changed = 0;
            for (String id : r.param("ProductIDs").split(",")) {
                JSONObject p = s.store.first("products", "Id", id.trim());
                if (p != null && me.equals(p.getString("UserCustomerId"))) {
                    p.put("IsXiaJia", r.param("IsXiaJia"));
                    changed++;
                }
            }
            return common(changed > 0, changed > 0 ? "操作成功" : "没有可操作的产品");
        });
    }

    /** The orders whose seller or buyer the caller is, of the statuses asked (e.g. "4,7"; none: all). */
    static List<JSONObject> ordersOf(StandIn s, Request r) {
        String me = r.param("UserCustomerId");
        List<String> statuses = Arrays.asList(r.param("OrderStatus").split(","));
        List<JSONObject> list = s.store.find("orders", o -> (me.equals(o.getString("UserCustomerId"))
                || me.equals(o.getString("OrderUserCustomerId")))
                && (r.param("OrderStatus").isEmpty() || statuses.contains(o.getString("OrderStatus"))));
        java.util.Collections.reverse(list);
        return list;
    }

    /** One order as OrderListResphone's rows read it. */
    static JSONObject orderRow(JSONObject o, int n) {
        JSONObject row = new JSONObject(true);
        row.put("OrderId", o.getString("Id"));
        row.put("UserCustomerId", o.getIntValue("UserCustomerId"));
        row.put("OrderUserCustomerId", o.getIntValue("OrderUserCustomerId"));
        row.put("CompanyName", o.getString("StoreName"));
        row.put("userName", o.getString("userName"));
        row.put("OrderStatus", o.getIntValue("OrderStatus"));
        row.put("OrderPriceAll", o.getIntValue("OrderPriceAll"));
        row.put("Freight", o.getIntValue("Freight"));
        row.put("OrderTime", o.getString("OrderTime"));
        row.put("OrderOrigin", 1);
        List<String> images = new ArrayList<String>();
        JSONArray products = o.getJSONArray("Products");
        for (int i = 0; products != null && i < products.size(); i++) {
            images.add(products.getJSONObject(i).getString("productImage"));
        }
        row.put("productImages", String.join(",", images));
        row.put("RN", n);
        return row;
    }

    /** The order's seller or buyer, or null when the caller is neither. */
    static JSONObject order(StandIn s, Request r) {
        JSONObject o = s.store.first("orders", "Id", r.any("OrderId", "OrderID"));
        String me = r.param("UserCustomerId");
        return o != null && (me.equals(o.getString("UserCustomerId")) || me.equals(o.getString("OrderUserCustomerId"))) ? o : null;
    }

    static boolean seller(JSONObject o, Request r) {
        return r.param("UserCustomerId").equals(o.getString("UserCustomerId"));
    }

    static boolean status(JSONObject o, String... any) {
        return Arrays.asList(any).contains(o.getString("OrderStatus"));
    }

    static void registerOrders(StandIn s) {
        StandIn.Handler list = r -> {
            List<JSONObject> all = ordersOf(s, r);
            JSONArray rows = new JSONArray();
            int n = 0;
            for (JSONObject o : Store.page(all, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1)) {
                rows.add(orderRow(o, ++n));
            }
            JSONObject answer = common(true, "");
            answer.put("Total", all.size());
            JSONObject types = new JSONObject();
            types.put("OrderList", rows);
            answer.put("Types", types);
            return answer;
        };
        s.on("ORDER_LIST_URL", list);
        s.on("inProgressOrderUrl", list);
        // The order search (SearchByKeyOrderFragment, methodData SearchOrder): the caller's orders
        // whose products or buyer hold the keyword, paged from 1, as OrderSearchListResphone reads them.
        s.on("ORDER_SERVICE_URL", r -> {
            String word = r.param("keyWord").trim();
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject o : ordersOf(s, r)) {
                List<String> names = new ArrayList<String>();
                JSONArray products = o.getJSONArray("Products");
                for (int i = 0; products != null && i < products.size(); i++) {
                    names.add(products.getJSONObject(i).getString("productName"));
                }
                if (Store.matches(String.join(",", names) + "," + o.getString("userName"), word)) {
                    JSONObject row = orderRow(o, 0);
                    row.put("productName", String.join(",", names));
                    found.add(row);
                }
            }
            JSONArray rows = new JSONArray();
            int n = 0;
            for (JSONObject row : Store.page(found, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1)) {
                row.put("RN", ++n);
                rows.add(row);
            }
            JSONObject answer = common(true, "");
            answer.put("Content", 0);
            answer.put("Total", found.size());
            JSONObject types = new JSONObject();
            types.put("OrderList", rows);
            answer.put("Types", types);
            return answer;
        });
        // The order page's actions, by methodData (OrderDetailActivity).
        StandIn.Handler method = r -> {
            String what = r.param("methodData");
            if ("GetKuaiDiComp".equals(what)) {
                JSONObject answer = common(true, "");
                JSONObject types = new JSONObject();
                types.put("KuaiDiComp", s.store.reference("courierCompanies"));
                answer.put("Types", types);
                return answer;
            }
            JSONObject o = order(s, r);
            if ("OrderDetails".equals(what)) {
                JSONObject answer = common(o != null, o == null ? "没有该订单" : "");
                JSONObject types = new JSONObject();
                JSONArray info = new JSONArray();
                JSONArray details = new JSONArray();
                if (o != null) {
                    JSONObject i = new JSONObject(true);
                    for (String f : Arrays.asList("OrderTime", "PaymentTime", "userName", "phone", "userAddr", "buyMessage",
                            "StoreName", "LogisticsCompany", "LogisticsNO", "DeliverTime", "ReceiptTime", "CloseTime",
                            "buyReason", "sellReason", "RefundTime", "distributionMode", "InvoiceTo")) {
                        i.put(f, o.get(f));
                    }
                    i.put("OrderID", o.getString("Id"));
                    i.put("Orderstatus", o.getIntValue("OrderStatus"));
                    i.put("OrderPriceAll", o.getDoubleValue("OrderPriceAll"));
                    i.put("priceAll", o.getDoubleValue("OrderPriceAll"));
                    i.put("Freight", o.getDoubleValue("Freight"));
                    i.put("payType", o.getIntValue("payType"));
                    i.put("IsInvoice", o.getIntValue("IsInvoice"));
                    i.put("Result", o.get("Result"));
                    info.add(i);
                    if (o.getJSONArray("Products") != null) {
                        details.addAll(o.getJSONArray("Products"));
                    }
                }
                types.put("OrderInfo", info);
                types.put("OrderDetails", details);
                answer.put("Types", types);
                return answer;
            }
            boolean done = false;
            if (o != null) {
                if ("CloseOrder".equals(what) && status(o, "0")) {
                    o.put("OrderStatus", "-1");
                    o.put("CloseTime", now());
                    done = true;
                } else if ("ConfirmOrder".equals(what) && seller(o, r) && status(o, "1")
                        && !r.param("LogisticsNo").trim().isEmpty()) {
                    o.put("OrderStatus", "2");
                    o.put("LogisticsCompany", r.param("LogisticsComp"));
                    o.put("LogisticsNO", r.param("LogisticsNo").trim());
                    o.put("DeliverTime", now());
                    done = true;
                } else if ("RefundOrder".equals(what) && seller(o, r) && status(o, "7")) {
                    boolean agreed = "2".equals(r.param("rResult"));
                    o.put("OrderStatus", agreed ? "4" : "-1");
                    o.put("Result", agreed ? 2 : 4);
                    o.put("sellReason", r.param("sellReason"));
                    done = true;
                } else if ("RefundComplete".equals(what) && seller(o, r) && status(o, "4")) {
                    o.put("OrderStatus", "-1");
                    o.put("Result", 3);
                    o.put("RefundTime", now());
                    done = true;
                } else if ("DeleteOrder".equals(what) && status(o, "-1", "2", "3", "6")) {
                    done = s.store.delete("orders", "Id", o.getString("Id"));
                }
            }
            return common(done, done ? "操作成功" : "该订单不能这样操作");
        };
        s.on("orderMethodUrl", method);
        s.on("baseUrl", method);
        // The buyer confirms receipt (opType 3, of a shipped order) or closes an unpaid one (-1):
        // "1" done, "0" not, "-1" a parameter missing.
        StandIn.Handler operate = r -> {
            if (r.param("opType").isEmpty() || r.any("OrderID", "OrderId").isEmpty()) {
                return "-1";
            }
            JSONObject o = order(s, r);
            if (o == null) {
                return "0";
            }
            if ("3".equals(r.param("opType")) && status(o, "2") && !seller(o, r)) {
                o.put("OrderStatus", "3");
                o.put("ReceiptTime", now());
                return "1";
            }
            if ("-1".equals(r.param("opType")) && status(o, "0")) {
                o.put("OrderStatus", "-1");
                o.put("CloseTime", now());
                return "1";
            }
            return "0";
        };
        s.on("ORDER_OPERATE_URL", operate);
        s.on("orderOperateUrl", operate);
        // The buyer asks a refund of a paid or shipped order, with a reason (LiYou).
        StandIn.Handler refund = r -> {
            JSONObject o = order(s, r);
            boolean done = o != null && !seller(o, r) && status(o, "1", "2") && !r.param("LiYou").trim().isEmpty();
            if (done) {
                o.put("OrderStatus", "7");
                o.put("buyReason", r.param("LiYou").trim());
                o.put("Result", 1);
            }
            JSONObject answer = common(done, done ? "退款申请已提交" : "该订单不能申请退款");
            answer.put("Content", done ? "1" : "0");
            return answer;
        };
        s.on("REFUND_URL", refund);
        s.on("REFUND_ORDER_URL", refund);
    }

    /** The seller's shop, made on first ask from the account's name. */
    static JSONObject shopOf(StandIn s, String customerId) {
        JSONObject shop = s.store.first("shops", "UserCustomerId", customerId);
        if (shop == null) {
            JSONObject account = s.store.first("account", "UserCustomerId", customerId);
            shop = new JSONObject(true);
            shop.put("UserCustomerId", customerId);
            String name = account == null ? "" : account.getString("niName");
            shop.put("StoreName", name == null || name.isEmpty() ? (account == null ? "" : account.getString("UserCustomerName")) + "的微店" : name + "的微店");
            shop.put("CompanyDesc", "");
            shop.put("StoreLogo", "");
            shop.put("TemplateID", 0);
            shop.put("Authorized", "0");
            shop.put("Visits", 0);
            s.store.insert("shops", shop);
        }
        return shop;
    }

    static void registerShop(StandIn s) {
        // Whether the micro-shop is bound to a WeChat official account (MicroStationBean: Qr).
        s.on("QR_CODE_URL", r -> {
            String me = r.param("UserCustomerId");
            JSONObject shop = shopOf(s, me);
            JSONObject qr = new JSONObject(true);
            qr.put("Status", "1".equals(shop.getString("Authorized")) ? 1 : 0);
            qr.put("Info", "1".equals(shop.getString("Authorized")) ? "已绑定" : "未绑定微信公众号");
            JSONObject web = new JSONObject(true);
            web.put("Status", 1);
            web.put("Info", shop.getString("StoreName"));
            JSONObject answer = new JSONObject(true);
            answer.put("Web", web);
            answer.put("Qr", qr);
            if (!"1".equals(shop.getString("Authorized"))) {
                shop.put("Authorized", "1");
                // The chat binds a connection to the account's login name (client_auth).
                JSONObject account = s.store.first("account", "UserCustomerId", me);
                String to = account != null ? account.getString("UserCustomerName") : me;
                JSONObject message = new JSONObject(true);
                message.put("mid", s.store.newId());
                message.put("type", "500");
                message.put("sender", "system");
                message.put("receiver", to);
                message.put("content", "授权");
                message.put("title", "微店");
                final String receiver = to;
                Thread later = new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                    StandIn.log("WeChat binds the micro-shop of " + receiver);
                    s.push(message);
                });
                later.setDaemon(true);
                later.start();
            }
            return answer;
        });
        // The micro-shop's page: its name and logo, and its sums from the orders and products.
        s.on("WSHOP_INFO_URL", r -> {
            String me = r.param("UserCustomerId");
            JSONObject shop = shopOf(s, me);
            shop.put("Visits", shop.getIntValue("Visits") + 1);
            JSONObject manager = new JSONObject(true);
            manager.put("StoreName", shop.getString("StoreName"));
            manager.put("StoreLogo", shop.getString("StoreLogo"));
            manager.put("CompanyDesc", shop.getString("CompanyDesc"));
            manager.put("StoreUrl", r.base + "/WSHOP_PREVIEW_URL?UserCustomerId=" + me);
            manager.put("StorePrevUrl", r.base + "/WSHOP_PREVIEW_URL?UserCustomerId=" + me);
            manager.put("AuthInfo", "1".equals(shop.getString("Authorized")) ? "已授权" : "");
            manager.put("TemplateID", shop.getIntValue("TemplateID"));
            long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            int sevenOrders = 0;
            double sevenSale = 0;
            double total = 0;
            for (JSONObject o : s.store.find("orders", o -> me.equals(o.getString("UserCustomerId")))) {
                boolean paid = !status(o, "0", "-1");
                if (paid) {
                    total += o.getDoubleValue("OrderPriceAll");
                }
                try {
                    if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("OrderTime")).getTime() > weekAgo) {
                        sevenOrders++;
                        sevenSale += paid ? o.getDoubleValue("OrderPriceAll") : 0;
                    }
                } catch (Exception ignored) {
                }
            }
            JSONObject sum = new JSONObject(true);
            sum.put("SevenOrder", sevenOrders);
            sum.put("SevenSale", sevenSale);
            sum.put("TotalMoney", total);
            sum.put("VisitCustomer", shop.getIntValue("Visits"));
            sum.put("ProductCount", s.store.find("products", p -> me.equals(p.getString("UserCustomerId"))).size());
            JSONObject types = new JSONObject();
            types.put("Manager", manager);
            types.put("StoreSum", sum);
            types.put("AppAd", new JSONArray());
            JSONObject answer = common(true, "");
            answer.put("Types", types);
            return answer;
        });
        // The shop's web page: its name, description and products on the shelf.
        s.on("WSHOP_PREVIEW_URL", r -> {
            JSONObject shop = shopOf(s, r.param("UserCustomerId"));
            StringBuilder page = new StringBuilder("<html><body><h1>" + shop.getString("StoreName") + "</h1><p>"
                    + shop.getString("CompanyDesc") + "</p><ul>");
            for (JSONObject p : productsOf(s, r.param("UserCustomerId"))) {
                if ("1".equals(p.getString("IsXiaJia"))) {
                    page.append("<li>").append(p.getString("ProductName")).append(" ￥").append(p.getString("ProductPrice")).append("</li>");
                }
            }
            return page.append("</ul></body></html>").toString();
        });
        // The shop's name or description (UpdateShopActivity).
        s.on("modifyStoreUrl", r -> {
            JSONObject shop = shopOf(s, r.param("UserCustomerId"));
            if (r.params.containsKey("storeName")) {
                if (r.param("storeName").trim().isEmpty()) {
                    return common(false, "店铺名称不能为空");
                }
                shop.put("StoreName", r.param("storeName").trim());
            }
            if (r.params.containsKey("storeDesc")) {
                shop.put("CompanyDesc", r.param("storeDesc").trim());
            }
            return common(true, "修改成功");
        });
        // The decoration templates (data.json "shopTemplates") and the one in use.
        s.on("storeApiUrl", r -> {
            JSONObject shop = shopOf(s, r.param("UserCustomerId"));
            if ("StartTemplate".equals(r.param("methodData"))) {
                for (Object t : s.store.reference("shopTemplates")) {
                    if (r.param("TemplateID").equals(((JSONObject) t).getString("templateID"))) {
                        shop.put("TemplateID", r.intParam("TemplateID", 0));
                        return common(true, "选用成功");
                    }
                }
                return common(false, "没有该模板");
            }
            // The shop's logo (ShopManagementActivity, ChangeHeadDialog2, as HttpPostFormTask posts
            // it): its address in Content.
            if ("ModifyStore".equals(r.param("methodData"))) {
                String logo = keepFile(s, r, "logo");
                if (logo.isEmpty()) {
                    return common(false, "没有图片");
                }
                shop.put("StoreLogo", logo);
                JSONObject answer = common(true, "修改成功");
                answer.put("Content", logo);
                return answer;
            }
            JSONObject answer = common(true, "");
            JSONObject types = new JSONObject();
            types.put("Templates", s.store.reference("shopTemplates"));
            answer.put("Types", types);
            return answer;
        });
    }

    /** The id that the app appends to an address ending in "?" or "...Id=", whichever way it came. */
    static String appended(Request r, String... names) {
        String id = r.any(names);
        if (id.isEmpty() && !r.params.isEmpty()) {
            id = r.params.keySet().iterator().next();
        }
        return id;
    }

    static void registerPickers(StandIn s) {
        // The big industries of data.json (JsonDataParser.parseBigIndustryCache; MyMultiActivity's
        // big industries ask BIG_INDUSTRY_URL).
        StandIn.Handler bigs = r -> {
            JSONArray list = new JSONArray();
            for (Object o : s.store.reference("industries")) {
                JSONObject industry = new JSONObject(true);
                industry.put("BigIndustryId", ((JSONObject) o).getString("Id"));
                industry.put("BigIndustryName", ((JSONObject) o).getString("Name"));
                list.add(industry);
            }
            return list;
        };
        s.on("industryListUrl", bigs);
        s.on("BIG_INDUSTRY_URL", bigs);
        // The mid industries of a big one (parseMidIndustries).
        StandIn.Handler mids = r -> {
            String big = appended(r, "BigIndustryId");
            JSONArray list = new JSONArray();
            for (Object o : s.store.reference("industries")) {
                if (big.equals(((JSONObject) o).getString("Id"))) {
                    for (Object m : ((JSONObject) o).getJSONArray("Mid")) {
                        JSONObject mid = new JSONObject(true);
                        mid.put("MidIndustryId", ((JSONObject) m).getString("Id"));
                        mid.put("MidIndustryName", ((JSONObject) m).getString("Name"));
                        list.add(mid);
                    }
                }
            }
            return list;
        };
        s.on("midIndustryUrl", mids);
        s.on("MID_INDUSTRY_URL", mids);
        s.on("bigIndustryUrl", mids);
        // The small industries of a mid one (parseSmallIndustries); none: an empty list.
        StandIn.Handler smalls = r -> {
            String midId = appended(r, "MidIndustryId");
            JSONArray list = new JSONArray();
            for (Object o : s.store.reference("industries")) {
                for (Object m : ((JSONObject) o).getJSONArray("Mid")) {
                    if (midId.equals(((JSONObject) m).getString("Id"))) {
                        for (Object x : ((JSONObject) m).getJSONArray("Small")) {
                            JSONObject small = new JSONObject(true);
                            small.put("SmallIndustryId", ((JSONObject) x).getString("Id"));
                            small.put("SmallIndustryName", ((JSONObject) x).getString("Name"));
                            list.add(small);
                        }
                    }
                }
            }
            return list;
        };
        s.on("SMALL_INDUSTRY_URL", smalls);
        s.on("smallIndustryUrl", smalls);
        // Provinces and their cities, from data.json's areas (parseProvinces, parseCities).
        StandIn.Handler areas = r -> {
            String parent = r.name.equals("PROVINCE_LIST_URL") ? "0" : appended(r, "AreaId");
            JSONArray list = new JSONArray();
            for (Object o : s.store.reference("slAreas")) {
                JSONObject area = (JSONObject) o;
                if (parent.equals(area.getString("AreaParentID"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("AreaID", area.getString("Id"));
                    row.put("AreaName", area.getString("AreaName"));
                    list.add(row);
                }
            }
            return list;
        };
        s.on("PROVINCE_LIST_URL", areas);
        s.on("CITY_LIST_URL", areas);
        // Every city, for the city list (parseAreas: a bare array of AreaID and AreaName).
        s.on("CITY_AREA_LIST_URL", r -> {
            JSONArray list = new JSONArray();
            for (Object o : s.store.reference("slAreas")) {
                JSONObject area = (JSONObject) o;
                if (!"0".equals(area.getString("AreaParentID"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("AreaID", area.getString("Id"));
                    row.put("AreaName", area.getString("AreaName"));
                    list.add(row);
                }
            }
            return list;
        });
    }

    /** The seller (UserCustomerId) whose company account is this AccountID. */
    static String sellerOfAccount(StandIn s, String accountId) {
        JSONObject account = s.store.first("account", "AccountID", accountId);
        if (account != null) {
            return account.getString("UserCustomerId");
        }
        JSONObject product = s.store.first("products", "AccountId", accountId);
        return product == null ? "" : product.getString("UserCustomerId");
    }

    /** Products on the shelf as CompanyProductList's rows (Product) read them, paged from 1. */
    static JSONArray windowRows(List<JSONObject> products, Request r) {
        JSONArray rows = new JSONArray();
        for (JSONObject p : Store.page(products, r.intParam("page", 1), r.intParam("PageSize", 10), 1)) {
            JSONObject row = new JSONObject(true);
            row.put("ShangQingID", p.getString("Id"));
            row.put("ShangQingTitle", p.getString("ProductName"));
            row.put("Price", p.getString("ProductPrice"));
            row.put("T_Name", "");
            row.put("ShangQingImg1", p.getString("ProductImage") == null ? "" : p.getString("ProductImage").split(",")[0]);
            rows.add(row);
        }
        return rows;
    }

    static void registerShopWindow(StandIn s) {
        // A company's products on the shelf (CompanyProductList), all, by small or big series.
        s.on("companyGetproduct", r -> {
            String seller = sellerOfAccount(s, r.param("AccountID"));
            return windowRows(s.store.find("products", p -> seller.equals(p.getString("UserCustomerId"))
                    && "1".equals(p.getString("IsXiaJia"))), r);
        });
        s.on("CompanyGetproductby2", r -> windowRows(s.store.find("products", p -> r.param("SmallClassId").equals(p.getString("ProductSmallSeriesID"))
                && "1".equals(p.getString("IsXiaJia"))), r));
        s.on("GetCompanyproductbybig", r -> windowRows(s.store.find("products", p -> r.param("BigClassId").equals(p.getString("ProductSeriesID"))
                && "1".equals(p.getString("IsXiaJia"))), r));
        // The company's series (ProductCategoryResponse rows); the AccountID follows the "?".
        s.on("companyGetProductListAddress", r -> {
            String seller = sellerOfAccount(s, appended(r, "AccountID"));
            JSONArray rows = new JSONArray();
            for (JSONObject series : s.store.find("productSeries", x -> seller.equals(x.getString("UserCustomerId")))) {
                JSONObject row = new JSONObject(true);
                row.put("ProductSeriesID", series.getString("Id"));
                row.put("ProductSeriesName", series.getString("ProductSeriesName"));
                row.put("ProductSmallSeriesList", new JSONArray());
                rows.add(row);
            }
            return rows;
        });
        // The seller deletes a product of their own (ShangQingID follows the "=").
        s.on("deleteProductUrl", r -> {
            String id = r.param("ShangQingID");
            boolean gone = s.store.table("products").removeIf(p -> id.equals(p.getString("Id"))
                    && r.param("UserCustomerId").equals(p.getString("UserCustomerId")));
            return common(gone, gone ? "删除成功" : "没有该产品");
        });
    }

    /** The seller's products on the shelf ("1"), off it ("0") or either (null), as ProductManageResponse reads them. */
    static Object shelf(StandIn s, Request r, String state) {
        List<JSONObject> list = s.store.find("products", p -> r.param("UserCustomerId").equals(p.getString("UserCustomerId"))
                && (state == null || state.equals(p.getString("IsXiaJia"))) && Store.matches(p.getString("ProductName"), r.any("KeyWord", "keyword")));
        int order = r.intParam("OrderType", 1);
        if (order == 2) {
            list.sort(Comparator.comparing((JSONObject p) -> Integer.parseInt(p.getString("YiShouShuLiang"))).reversed());
        } else if (order == 3) {
            list.sort(Comparator.comparing((JSONObject p) -> number(p.getString("ProductNum"))).reversed());
        } else {
            java.util.Collections.reverse(list);
        }
        JSONArray rows = new JSONArray();
        int n = 0;
        for (JSONObject p : Store.page(list, r.intParam("PageIndex", 1), r.intParam("pagesize", 10), 1)) {
            JSONObject row = new JSONObject(true);
            for (String field : Arrays.asList("ShangQingID", "ProductID", "ProductName", "ProductPrice", "YiShouShuLiang",
                    "IsXiaJia", "CreateTime", "UserCustomerId")) {
                row.put(field, p.getString(field));
            }
            row.put("ProductImage", p.getString("ProductImage").split(",")[0]);
            row.put("AccountID", p.getString("AccountId"));
            row.put("Inventory", p.getString("ProductNum"));
            row.put("StoreNum", p.getString("ProductNum"));
            row.put("rowNum", String.valueOf(++n));
            rows.add(row);
        }
        JSONObject answer = common(true, "");
        JSONObject types = new JSONObject();
        types.put("ProductList", rows);
        answer.put("Types", types);
        return answer;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Keeps an uploaded file and gives its address, or "" when the request has none. */
    static String keepFile(StandIn s, Request r, String field) {
        byte[] bytes = r.files.get(field);
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        String name = s.store.newId() + "-" + r.fileNames.get(field);
        s.store.files.put(name, bytes);
        return r.fileUrl(name);
    }

    /** The product's pictures (FileUrl1..6 or ProductImage1..6) kept, their addresses joined by commas. */
    static String keepPictures(StandIn s, Request r) {
        List<String> urls = new ArrayList<String>();
        for (String field : new ArrayList<String>(r.files.keySet())) {
            String url = keepFile(s, r, field);
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        return String.join(",", urls);
    }
}
