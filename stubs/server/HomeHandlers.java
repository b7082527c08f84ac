/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * the home page, product search and detail, cart and payment, channels.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HomeHandlers {

    /** Products published by sellers, kept by ShopHandlers (its top comment names the fields). */
    static final String PRODUCTS = "products";
    /** Orders placed in the cart, managed by the seller. */
    static final String ORDERS = "orders";

    private HomeHandlers() {
    }

    static void register(StandIn s) {
        Map<String, Integer> searched = new ConcurrentHashMap<String, Integer>();

        // Home page (HomeFindProductFragment -> NewProductIndexResponse): ads, icons, industries, notices.
        s.on("EXHIBITION_INDEX_URL", r -> {
            JSONObject types = new JSONObject();
            types.put("Ads", s.store.reference("homeBanners"));
            types.put("Icon", s.store.reference("homeIcons"));
            types.put("industry", s.store.reference("homeIndustries"));
            // each notice's page (TongZhiUrl, data.json's address on this server) at the address asked
            com.alibaba.fastjson.JSONArray notices = new com.alibaba.fastjson.JSONArray();
            for (Object o : s.store.reference("homeNotices")) {
                JSONObject notice = ((JSONObject) o).clone();
                notice.put("TongZhiUrl", r.base + "/" + notice.getString("TongZhiUrl"));
                notices.add(notice);
            }
            types.put("notice", notices);
            return success(types);
        });
        // Exhibitions, paged (ZHBean: Types.DataList), by industry and month when asked.
        StandIn.Handler exhibitions = r -> {
            String industry = r.param("IndustryId");
            String month = r.param("Month");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("exhibitions")) {
                JSONObject e = (JSONObject) o;
                if ((industry.isEmpty() || "0".equals(industry) || industry.equals(e.getString("IndustryId")))
                        && (month.isEmpty() || "0".equals(month) || Store.matches(e.getString("StartTime"), "-" + (month.length() < 2 ? "0" + month : month) + "-"))) {
                    found.add(e);
                }
            }
            JSONObject types = new JSONObject();
            types.put("DataList", Store.page(found, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            JSONObject answer = success(types);
            answer.put("Total", found.size());
            return answer;
        };
        s.on("EXHIBITION_LIST_URL", exhibitions);
        // Which reference sets changed (DataVersionBean: Types.DataList of InterfaceType, LastUpdateTime).
        onReference(s, "DATA_VERSION_URL", "DataList", "dataVersions");

        // Hot keywords (HotKeywordResponse: data): the words searched most here.
        s.on("HOT_KEYWORDS_URL", r -> {
            List<String> words = new ArrayList<String>(searched.keySet());
            words.sort(Comparator.comparing((String w) -> -searched.get(w)));
            JSONObject answer = new JSONObject();
            answer.put("data", Store.page(words, 1, 10, 1));
            return answer;
        });
        // Product search (ProductByMidIndustryResponse: Types.ProductList), by a word of the name,
        // by middle industry (GetIndustryData, where a word that names it, as its tabs send their
        // own, matches as a name does), sorted by SortType, paged by PageIndex.
        StandIn.Handler productSearch = r -> {
            String word = r.any("keyWord", "keyword").trim();
            if (!word.isEmpty()) {
                searched.merge(word, 1, Integer::sum);
            }
            String mid = "GetIndustryData".equals(r.param("methodData")) ? r.param("MidIndustryId") : "";
            String midName = "";
            for (Object o : s.store.reference("industries")) {
                for (Object m : ((JSONObject) o).getJSONArray("Mid")) {
                    midName = ((JSONObject) m).getString("Id").equals(mid) ? ((JSONObject) m).getString("Name") : midName;
                }
            }
            String trad = r.param("isTrad");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : s.store.table(PRODUCTS)) {
                if (!"0".equals(p.getString("IsXiaJia")) && (Store.matches(p.getString("ProductName"), word) || Store.matches(midName, word))
                        && (mid.isEmpty() || "0".equals(mid) || mid.equals(p.getString("MidIndustryId")))
                        && (trad.isEmpty() || "-1".equals(trad) || trad.equals(p.getString("isTrad")))) {
                    found.add(productRow(s, r, p));
                }
            }
            sort(found, r.param("SortType"));
            JSONObject types = new JSONObject();
            types.put("ProductList", Store.page(found, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            JSONObject answer = success(types);
            answer.put("Total", found.size());
            return answer;
        };
        s.on("productListUrl", productSearch);
        s.on("PRODUCT_SEARCH_URL", productSearch);

        // A product's page (ShowNetPagesActivity's web view): PRODUCT_DETAIL_URL + the id, then its
        // fields; the same page for productDetailUrl (+ the id, the seller's 预览 with IsPreview=1,
        // a favorite) and productPreviewUrl (&ProductId=, the offline market).
        StandIn.Handler productPage = r -> {
            JSONObject p = s.store.first(PRODUCTS, "Id", r.any("ShangQingID", "ProductID", "ProductId").isEmpty()
                    ? bareId(r) : r.any("ShangQingID", "ProductID", "ProductId"));
            if (p == null) {
                return page("产品详情", "<p>该产品不存在或已下架</p>");
            }
            return page("产品详情", "<img src=\"" + picture(p) + "\"/><h3>" + html(p.getString("ProductName")) + "</h3>"
                    + "<p>价格: ¥" + html(p.getString("ProductPrice")) + "</p><p>库存: " + html(p.getString("ProductNum"))
                    + "</p><p>已售: " + html(p.getString("YiShouShuLiang")) + "</p><p>" + html(p.getString("Description")) + "</p>"
                    + inquiries(s, p.getString("Id")));
        };
        s.on("PRODUCT_DETAIL_URL", productPage);
        s.on("productDetailUrl", productPage);
        s.on("productPreviewUrl", productPage);

        // The business page's data (BusinessMsgSendActivity.requestPageData: an array, its first the
        // product's title, description, picture and seller); an empty array for no such product.
        s.on("detailUrl", r -> {
            JSONObject p = s.store.first(PRODUCTS, "Id", r.param("ShangQingID"));
            com.alibaba.fastjson.JSONArray answer = new com.alibaba.fastjson.JSONArray();
            if (p != null) {
                JSONObject data = new JSONObject(true);
                data.put("productTitle", p.getString("ProductName"));
                data.put("productDescription", p.getString("Description"));
                data.put("productImgUrl", picture(p));
                data.put("collectAccountId", p.getString("AccountId"));
                data.put("sellerCustomerId", p.getString("UserCustomerId"));
                data.put("userCustomerId", p.getString("UserCustomerId"));
                answer.add(data);
            }
            return answer;
        });

        // An inquiry on a product (BusinessMsgSendActivity's comment, as HttpPostFormTask posts it to
        // PRODUCT_INQUIRY_COMMENT): kept (kind inquiries) and answered as an array of the one kept,
        // with who asked and whom it answers; "0" when the product or the asker is unknown.
        s.on("PRODUCT_INQUIRY_COMMENT", r -> {
            JSONObject asker = s.store.first("account", "UserCustomerId", r.param("UserCustomerId"));
            JSONObject p = s.store.first(PRODUCTS, "Id", r.param("ShangQingID"));
            String content = r.param("XunJiaContent").trim();
            if (asker == null || p == null || content.isEmpty()) {
                return "0";
            }
            JSONObject replied = s.store.first("account", "UserCustomerId", r.param("HuiFuedUserCustomerId"));
            JSONObject inquiry = new JSONObject(true);
            inquiry.put("ShangQingID", p.getString("Id"));
            inquiry.put("AccountID", r.param("AccountID"));
            inquiry.put("UserCustomerId", asker.getString("UserCustomerId"));
            inquiry.put("UserCustomerName", asker.getString("UserCustomerName"));
            inquiry.put("niName", asker.getString("niName") == null ? "" : asker.getString("niName"));
            inquiry.put("HeadImg", asker.getString("HeadImg") == null ? "" : asker.getString("HeadImg"));
            inquiry.put("CompanyName", asker.getString("CompanyName") == null ? "" : asker.getString("CompanyName"));
            inquiry.put("AreaName", "");
            inquiry.put("XunJiaContent", content);
            for (int i = 1; i <= 3; i++) {
                inquiry.put("XunJiaImg" + i, r.files.containsKey("XunJiaImg" + i) ? ShopHandlers.keepFile(s, r, "XunJiaImg" + i) : "");
            }
            inquiry.put("HuiFuedUserCustomerId", replied == null ? "" : replied.getString("UserCustomerId"));
            inquiry.put("HuiFuedUserCustomerName", replied == null ? "" : replied.getString("UserCustomerName"));
            inquiry.put("HuiFuedniName", replied == null || replied.getString("niName") == null ? "" : replied.getString("niName"));
            inquiry.put("HuiFuedHeadImg", replied == null || replied.getString("HeadImg") == null ? "" : replied.getString("HeadImg"));
            inquiry.put("UpdateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.store.insert("inquiries", inquiry);
            inquiry.put("ShangQingXunJiaID", inquiry.getString("Id"));
            inquiry.put("XunJiaCount", String.valueOf(s.store.find("inquiries", i -> p.getString("Id").equals(i.getString("ShangQingID"))).size()));
            com.alibaba.fastjson.JSONArray answer = new com.alibaba.fastjson.JSONArray();
            answer.add(inquiry);
            return answer;
        });
        // A product shared to a friend (SHARE_TO_FRIEND_URL + the id): counted on the product.
        s.on("SHARE_TO_FRIEND_URL", r -> {
            JSONObject p = s.store.first(PRODUCTS, "Id", r.param("ShangQingID"));
            if (p == null) {
                return "0";
            }
            p.put("ShareCount", p.getIntValue("ShareCount") + 1);
            return "1";
        });
        // A product shared to one's moments from its business page (JsObject.praiseOrShare(2), as
        // ShareResultTask posts it to submitUrl): kept (kind shares) and answered "1" (分享完成); "0"
        // when the product or the sharer is unknown.
        s.on("submitUrl", r -> {
            JSONObject p = s.store.first(PRODUCTS, "Id", r.param("InfoId"));
            if (p == null || s.store.first("account", "UserCustomerId", r.param("Uid")) == null) {
                return "0";
            }
            JSONObject share = new JSONObject(true);
            for (String field : java.util.Arrays.asList("Uid", "InfoType", "ShangQingType", "InfoId", "InfoTitle", "IsTrad", "Comment", "imgUrl")) {
                share.put(field, r.param(field));
            }
            share.put("UpdateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.store.insert("shares", share);
            return "1";
        });
        // Add to cart (BusinessMsgSendActivity, CommonPublicResponse: Content "1" in the cart, "-3" refused).
        s.on("ADD_TO_CART_URL", r -> {
            String me = r.param("UserCustomerId");
            JSONObject p = s.store.first(PRODUCTS, "Id", r.param("ShangQingID"));
            JSONObject answer = new JSONObject();
            answer.put("IsSuccess", true);
            if (me.isEmpty() || p == null || me.equals(p.getString("UserCustomerId"))) {
                answer.put("Content", "-3");
                answer.put("Message", p == null ? "该产品不存在" : "不能购买自己的产品");
                return answer;
            }
            JSONObject item = null;
            for (JSONObject c : s.store.find("cart", c -> me.equals(c.getString("UserCustomerId")))) {
                item = p.getString("Id").equals(c.getString("ShangQingID")) ? c : item;
            }
            if (item == null) {
                item = new JSONObject();
                item.put("UserCustomerId", me);
                item.put("ShangQingID", p.getString("Id"));
                s.store.insert("cart", item);
            }
            item.put("ProductCount", item.getIntValue("ProductCount") + Math.max(1, r.intParam("ProductCount", 1)));
            answer.put("Content", "1");
            answer.put("Message", "已加入购物车");
            return answer;
        });
        // The cart page (ChamberAlertH5Activity): the buyer's cart; its checkout link (action=order)
        // places one order a seller, under one MainOrderID, and the page's script hands them to the
        // app's bridge (jsObject.sendPay), as the app's pay screen reads them (AliWPayBean).
        StandIn.Handler cart = r -> {
            String me = r.param("MyUserCustomerId");
            List<JSONObject> items = s.store.find("cart", c -> me.equals(c.getString("UserCustomerId")));
            if (me.isEmpty() || items.isEmpty()) {
                return page("购物车", "<p>购物车是空的</p>");
            }
            if (!"order".equals(r.param("action"))) {
                StringBuilder rows = new StringBuilder();
                double sum = 0;
                for (JSONObject c : items) {
                    JSONObject p = s.store.first(PRODUCTS, "Id", c.getString("ShangQingID"));
                    double price = p == null ? 0 : p.getDoubleValue("ProductPrice");
                    sum += price * c.getIntValue("ProductCount");
                    rows.append("<li>").append(html(p == null ? "" : p.getString("ProductName"))).append(" ¥")
                            .append(price).append(" x ").append(c.getIntValue("ProductCount")).append("</li>");
                }
                return page("购物车", "<ul>" + rows + "</ul><p>合计: ¥" + String.format("%.2f", sum) + "</p>"
                        + "<a href=\"?MyUserCustomerId=" + me + "&action=order\">结算</a>");
            }
            JSONObject buyer = s.store.first("account", "UserCustomerId", me);
            String main = "M" + s.store.newId();
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            Map<String, JSONObject> bySeller = new java.util.LinkedHashMap<String, JSONObject>();
            double total = 0;
            for (JSONObject c : items) {
                JSONObject p = s.store.first(PRODUCTS, "Id", c.getString("ShangQingID"));
                if (p == null) {
                    continue;
                }
                JSONObject order = bySeller.computeIfAbsent(p.getString("UserCustomerId"), seller -> {
                    JSONObject o = new JSONObject();
                    o.put("UserCustomerId", seller);
                    JSONObject account = s.store.first("account", "UserCustomerId", seller);
                    o.put("StoreName", account == null ? "" : account.getString("UserCustomerName"));
                    o.put("OrderUserCustomerId", me);
                    o.put("userName", buyer == null ? "" : buyer.getString("UserCustomerName"));
                    o.put("phone", buyer == null ? "" : buyer.getString("MobilePhone"));
                    o.put("userAddr", "");
                    o.put("buyMessage", "");
                    o.put("OrderStatus", "0");
                    o.put("Freight", 0);
                    o.put("OrderPriceAll", 0.0);
                    o.put("OrderTime", time);
                    o.put("payType", "0");
                    o.put("MainOrderID", main);
                    o.put("Products", new com.alibaba.fastjson.JSONArray());
                    return o;
                });
                JSONObject line = new JSONObject();
                line.put("ProductID", p.getString("Id"));
                line.put("ShangQingID", p.getString("Id"));
                line.put("productName", p.getString("ProductName"));
                line.put("productImage", picture(p));
                line.put("price", p.getDoubleValue("ProductPrice"));
                line.put("num", c.getIntValue("ProductCount"));
                line.put("productSpec", "");
                order.getJSONArray("Products").add(line);
                double amount = p.getDoubleValue("ProductPrice") * c.getIntValue("ProductCount");
                order.put("OrderPriceAll", order.getDoubleValue("OrderPriceAll") + amount);
                total += amount;
            }
            List<JSONObject> data = new ArrayList<JSONObject>();
            for (JSONObject order : bySeller.values()) {
                String id = s.store.newId();
                order.put("Id", id);
                order.put("OrderId", id);
                s.store.insert(ORDERS, order);
                JSONObject row = new JSONObject();
                row.put("OrderID", id);
                row.put("MainOrderID", main);
                row.put("ProductName", order.getJSONArray("Products").getJSONObject(0).getString("productName"));
                row.put("PriceAll", Math.round(total * 100) / 100.0);
                data.add(row);
            }
            s.store.table("cart").removeAll(items);
            JSONObject pay = new JSONObject();
            pay.put("Data", data);
            return page("确认订单", "<p>订单已提交, 合计: ¥" + String.format("%.2f", total) + "</p>"
                    + "<script>jsObject.sendPay(\"1\", 0, '" + pay.toJSONString().replace("'", "\\'") + "');</script>");
        };
        s.on("SHOPPING_CART_URL", cart);
        s.on("shoppingCartUrl", cart);
        // Pay orders from the wallet (Order_PayMent_Mode_Activity, PaymentResultCallback: ReturnCode
        // "1" paid, "-3" no such unpaid order, "-2" too little): the balance is the buyer's paid
        // recharges (MeHandlers) less what the wallet paid before.
        s.on("CHANGE_PAY_URL", r -> {
            String me = r.param("UserCustomerId");
            List<JSONObject> orders = unpaid(s, me, r.param("body"));
            JSONObject answer = new JSONObject();
            if (orders.isEmpty()) {
                answer.put("ReturnCode", "-3");
                return answer;
            }
            double due = 0;
            for (JSONObject o : orders) {
                due += o.getDoubleValue("OrderPriceAll") + o.getDoubleValue("Freight");
            }
            if (walletBalance(s, me) < due - 0.001) {
                answer.put("ReturnCode", "-2");
                return answer;
            }
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            for (JSONObject o : orders) {
                o.put("OrderStatus", "1");
                o.put("payType", "3");
                o.put("PaymentTime", time);
            }
            answer.put("ReturnCode", "1");
            return answer;
        });
        // WeChat's prepay order for unpaid orders (WechatPayCallback reads retcode, prepayid, ...);
        // WeChat itself (the stand-in of its SDK) answers unpaid, so the orders stay to pay.
        s.on("WECHAT_ORDER_PAY_URL", r -> {
            JSONObject answer = new JSONObject();
            List<JSONObject> orders = s.store.find(ORDERS, o -> "0".equals(o.getString("OrderStatus"))
                    && java.util.Arrays.asList(r.param("attach").split("-")).contains(o.getString("Id")));
            if (orders.isEmpty()) {
                answer.put("retcode", -1);
                return answer;
            }
            JSONObject prepay = new JSONObject();
            prepay.put("out_trade_no", r.param("out_trade_no"));
            prepay.put("attach", r.param("attach"));
            prepay.put("order_price", r.param("order_price"));
            s.store.insert("wechatPrepays", prepay);
            answer.put("retcode", 0);
            // The prepayid here is made up from the stored prepay record's id rather than issued
            // by WeChat Pay, and the sign below is only a hex String.hashCode of that record,
            // where WeChat Pay expects a signature computed with the merchant key over the sorted
            // payment fields (appid, partnerid, prepayid, package, noncestr, timestamp).
            answer.put("prepayid", "wx" + prepay.getString("Id"));
            answer.put("noncestr", s.store.newId());
            answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.put("package", "Sign=WXPay");
            answer.put("sign", Integer.toHexString(prepay.toJSONString().hashCode()));
            return answer;
        });
        // The paid order's page (WXPayEntryActivity, PayResultHandler 80005: an array, its first
        // the order's TradeNo and PaymentTime, empty while unpaid); an empty array for no such order.
        s.on("orderDetailUrl", r -> {
            JSONObject o = s.store.first(ORDERS, "Id", r.param("OrderID"));
            com.alibaba.fastjson.JSONArray answer = new com.alibaba.fastjson.JSONArray();
            if (o != null) {
                JSONObject row = new JSONObject();
                row.put("TradeNo", o.getString("MainOrderID"));
                row.put("PaymentTime", o.containsKey("PaymentTime") ? o.getString("PaymentTime") : "");
                answer.add(row);
            }
            return answer;
        });

        // The electronics channel (ElectronicsActivity): its banners (ElectronicsBannerBean: Types.AdData).
        onReference(s, "electronicsBannerUrl", "AdData", "electronicsBanners");
        // Its category grid (ElectronicsBean: the big classes, each opening its components).
        onReference(s, "ELECTRONICS_CATEGORY_URL", "DataList", "electronicsClasses");
        // Its makers (ElectronicsBrandBean), which the home page keeps for the brand pages when
        // data.json's "dataVersions" DZDPP changes.
        onReference(s, "ELECTRONICS_BRAND_URL", "DataList", "electronicsBrands");
        // Its applications, each with its components (ApplyBean).
        onReference(s, "APPLY_DATA_URL", "AppCategoryData", "electronicsApplications");
        // Its programmes' categories (ICNewsCategoryBean) and programmes (ZhaoMeiCommonBean) by
        // categoryid (none: all), pageSize a page.
        onReference(s, "PROGRAMME_CATEGORY_URL", "ICNewsCategory", "electronicsProgrammeCategories");
        s.on("PROGRAMME_LIST_URL", r -> {
            List<Object> found = new ArrayList<Object>();
            for (Object o : s.store.reference("electronicsProgrammes")) {
                if (r.param("categoryid").isEmpty() || r.param("categoryid").equals(((JSONObject) o).getString("categoryid"))) {
                    found.add(o);
                }
            }
            JSONObject types = new JSONObject();
            types.put("DataList", Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 10), 1));
            return success(types);
        });
        // Its component classes (DianZiClassBean: big classes, each with its small ones).
        onReference(s, "DIANZI_CLASS_LIST", "DataList", "electronicsClasses");
        // Its components (DianZiProductBean), by a word of the model, small class and maker, 30 a page.
        s.on("DIANZI_PRODUCT_LIST", r -> {
            String word = r.param("keyword").trim();
            String small = r.param("SmallProductCategoryID");
            String maker = r.param("ChangShangID");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (Object o : s.store.reference("electronicsProducts")) {
                JSONObject p = (JSONObject) o;
                if (Store.matches(p.getString("ProductModel"), word)
                        && (small.isEmpty() || small.equals(p.getString("ProductCategoryID")))
                        && (maker.isEmpty() || maker.equals(p.getString("ChangShangID")))) {
                    found.add(p);
                }
            }
            JSONObject types = new JSONObject();
            types.put("DataList", Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 30), 1));
            return success(types);
        });
        // The purchase and supply form's payment types (CommonTypeBean.DeliveryMethodDictionary).
        s.on("ELECTRONICS_TYPES_URL", r -> {
            JSONObject types = new JSONObject(true);
            JSONObject methods = new JSONObject(true);
            for (Object o : s.store.reference("electronicsPaymentTypes")) {
                methods.put(((JSONObject) o).getString("Id"), ((JSONObject) o).getString("Name"));
            }
            types.put("DeliveryMethodDictionary", methods);
            return success(types);
        });
        // A purchase (PUBLISH_PURCHASE_URL) or supply (PUBLISH_SUPPLY_URL) of a component, kept
        // (kinds electronicsPurchases, electronicsSupplies); ReturnCode "1" closes the form.
        for (String kind : new String[]{"electronicsPurchases", "electronicsSupplies"}) {
            s.on("electronicsPurchases".equals(kind) ? "PUBLISH_PURCHASE_URL" : "PUBLISH_SUPPLY_URL", r -> {
                JSONObject answer = new JSONObject();
                if (s.store.first("account", "UserCustomerId", r.param("userid")) == null || r.param("ProductName").isEmpty()) {
                    answer.put("ReturnCode", "0");
                    answer.put("Message", "发布失败");
                    return answer;
                }
                JSONObject record = new JSONObject(true);
                record.putAll(r.params);
                record.put("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                s.store.insert(kind, record);
                answer.put("IsSuccess", true);
                answer.put("ReturnCode", "1");
                answer.put("Message", "发布成功");
                return answer;
            });
        }

        // Industrial belts (ProductBeltActivity): data.json "productBelts", each a region's belt
        // with its industries (HangYes, each naming the BigIndustryId of the products it holds).
        s.on("productBeltUrl", r -> {
            String method = r.param("Method");
            if ("GetChanYeIndex".equals(method)) {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (Object o : s.store.reference("productBelts")) {
                    JSONObject belt = (JSONObject) o;
                    for (Object h : belt.getJSONArray("HangYes")) {
                        JSONObject row = new JSONObject();
                        row.put("DiQuChanYeDaiName", belt.getString("DiQuChanYeDaiName"));
                        row.put("ShengFen", belt.getString("ShengFen"));
                        row.put("HangYeChanYeDaiName", ((JSONObject) h).getString("HangYeChanYeDaiName"));
                        row.put("CompanyCount", ((JSONObject) h).getIntValue("CompanyCount"));
                        row.put("HangYeUrl", "");
                        rows.add(row);
                    }
                }
                JSONObject types = new JSONObject();
                types.put("Ads", s.store.reference("homeBanners"));
                types.put("chanyedai", rows);
                return success(types);
            }
            if ("GetChanYeDaiHangYe".equals(method)) {
                JSONObject content = new JSONObject();
                content.put("dataInfo", s.store.reference("productBelts"));
                JSONObject answer = success(new JSONObject());
                answer.put("Content", content);
                return answer;
            }
            // Search: the products of the belts' industries, by belt, industry and province, sorted by SortType.
            String beltName = r.param("ChanYeDai");
            String industry = r.param("HangYe");
            String province = r.param("ShengFen");
            java.util.Set<String> industries = new java.util.HashSet<String>();
            for (Object o : s.store.reference("productBelts")) {
                JSONObject belt = (JSONObject) o;
                if ((beltName.isEmpty() || beltName.equals(belt.getString("DiQuChanYeDaiName")))
                        && (province.isEmpty() || Store.matches(belt.getString("ShengFen"), province))) {
                    for (Object h : belt.getJSONArray("HangYes")) {
                        if (industry.isEmpty() || industry.equals(((JSONObject) h).getString("HangYeChanYeDaiName"))) {
                            industries.add(((JSONObject) h).getString("BigIndustryId"));
                        }
                    }
                }
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : s.store.table(PRODUCTS)) {
                if (!"0".equals(p.getString("IsXiaJia")) && industries.contains(p.getString("BigIndustryId"))) {
                    found.add(productRow(s, r, p));
                }
            }
            sort(found, r.param("SortType"));
            JSONObject types = new JSONObject();
            types.put("ProductList", Store.page(found, r.intParam("pageIndex", 1), 10, 1));
            return success(types);
        });

        // The offline market (OfflineMarketActivity, OfflineMarketBean: Content.o2oInfo): the sellers
        // with products on the shelf, each with its first three, ten sellers a page.
        s.on("OFFLINE_MARKET_URL", r -> {
            Map<String, JSONObject> sellers = new java.util.LinkedHashMap<String, JSONObject>();
            for (JSONObject p : s.store.table(PRODUCTS)) {
                if ("0".equals(p.getString("IsXiaJia"))) {
                    continue;
                }
                JSONObject seller = sellers.computeIfAbsent(p.getString("UserCustomerId"), id -> {
                    JSONObject account = s.store.first("account", "UserCustomerId", id);
                    JSONObject row = new JSONObject();
                    row.put("UserCustomerId", p.getIntValue("UserCustomerId"));
                    row.put("AccountID", p.getIntValue("AccountId"));
                    row.put("UserCustomerName", account == null ? "" : account.getString("UserCustomerName"));
                    row.put("CompanyName", account == null ? "" : account.getString("Company") == null
                            ? account.getString("UserCustomerName") : account.getString("Company"));
                    row.put("HeadImg", account == null ? "" : account.getString("HeadImg"));
                    row.put("BigIndustryName", account == null ? "" : account.getString("BigIndustryName"));
                    row.put("ContactAddress", account == null || account.getString("CompanyAddress") == null ? "" : account.getString("CompanyAddress"));
                    row.put("ShangQings", new com.alibaba.fastjson.JSONArray());
                    return row;
                });
                if (seller.getJSONArray("ShangQings").size() < 3) {
                    JSONObject item = new JSONObject();
                    item.put("AccountID", p.getIntValue("AccountId"));
                    item.put("ShangQingID", p.getIntValue("Id"));
                    item.put("ShangQingImg1", picture(p));
                    seller.getJSONArray("ShangQings").add(item);
                }
            }
            JSONObject content = new JSONObject();
            content.put("o2oInfo", Store.page(new ArrayList<JSONObject>(sellers.values()), r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            JSONObject answer = success(new JSONObject());
            answer.put("Content", content);
            return answer;
        });
        // A user's menu buttons (UserMenuResponse), which the offline market's seller page awaits
        // before its products: the menu kept for the user (kind userMenus; the app sets none), else none.
        s.on("mainMenuUrl", r -> {
            JSONObject menu = s.store.first("userMenus", "UserCustomerId", r.param("UserCustomerId"));
            JSONObject answer = new JSONObject();
            answer.put("button", menu == null ? new com.alibaba.fastjson.JSONArray() : menu.getJSONArray("button"));
            answer.put("keyword", menu == null ? new com.alibaba.fastjson.JSONArray() : menu.getJSONArray("keyword"));
            return answer;
        });
        // A seller's products in the offline market (ProudctO2oBean: Types.o2oProduct), by AccountID.
        s.on("GetO2OSellerProductListurlAddress", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : s.store.table(PRODUCTS)) {
                if (!"0".equals(p.getString("IsXiaJia")) && r.param("AccountID").equals(p.getString("AccountId"))) {
                    JSONObject row = new JSONObject();
                    row.put("ProductID", p.getIntValue("Id"));
                    row.put("ProductName", p.getString("ProductName"));
                    row.put("ProductImage", picture(p));
                    row.put("Price", p.getDoubleValue("ProductPrice"));
                    row.put("AccountID", p.getIntValue("AccountId"));
                    row.put("UserCustomerId", p.getIntValue("UserCustomerId"));
                    row.put("BigIndustryId", p.getIntValue("BigIndustryId"));
                    row.put("MidIndustryId", p.getIntValue("MidIndustryId"));
                    row.put("IsTrad", p.getIntValue("isTrad"));
                    row.put("YiShouShuLiang", p.getIntValue("YiShouShuLiang"));
                    found.add(row);
                }
            }
            JSONObject types = new JSONObject();
            types.put("o2oProduct", Store.page(found, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            return success(types);
        });

        // An industry channel's page (SelectBottomItemIndustryActivity, SelectBottomItemIndustryBean):
        // data.json "industryChannels" by O2OBigCategroyId (ads, brands, small categories, and the
        // product industries it holds), with the products on the shelf of those industries.
        s.on("indexPageUrl", r -> {
            JSONObject channel = null;
            for (Object o : s.store.reference("industryChannels")) {
                channel = r.param("BigIndustryId").equals(((JSONObject) o).getString("O2OBigCategroyId")) ? (JSONObject) o : channel;
            }
            JSONObject types = new JSONObject();
            List<JSONObject> products = new ArrayList<JSONObject>();
            if (channel != null) {
                types.put("ads", channel.getJSONArray("ads"));
                types.put("brand", channel.getJSONArray("brand"));
                types.put("industry", channel.getJSONArray("industry"));
                for (JSONObject p : s.store.table(PRODUCTS)) {
                    if (!"0".equals(p.getString("IsXiaJia")) && channel.getJSONArray("BigIndustryIds").contains(p.getString("BigIndustryId"))) {
                        products.add(channelRow(p, channel));
                    }
                }
            }
            types.put("datalist", products);
            return success(types);
        });
        // A small category's products (HotProductActivity, IndustryProductBean): the channel's
        // products on the shelf whose industry is one of the category's (MidIndustryIds), with the
        // keyword in their name and each chosen column value ("ColumnItems": ...;ID:value...) in
        // their name, description or properties, PageSize a page.
        s.on("industryProductDetailUrl", r -> {
            JSONObject channel = channel(s, r.param("O2OBigIndustryId"));
            JSONObject small = channel == null ? null : smallCategory(channel, r.param("O2OSmallIndustryId"));
            String items = r.param("ColumnItems");
            List<String> values = new ArrayList<String>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+):(.*?)(?=\\d+:|$)")
                    .matcher(items.contains(";") ? items.substring(items.indexOf(';') + 1) : "");
            while (m.find()) {
                values.add(m.group(2));
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : channel == null ? new ArrayList<JSONObject>() : s.store.table(PRODUCTS)) {
                String text = p.getString("ProductName") + " " + p.getString("Description") + " " + p.getString("ProductPropertys");
                boolean all = !"0".equals(p.getString("IsXiaJia")) && channel.getJSONArray("BigIndustryIds").contains(p.getString("BigIndustryId"))
                        && (small == null || small.getJSONArray("MidIndustryIds").contains(p.getString("MidIndustryId")))
                        && Store.matches(p.getString("ProductName"), r.param("keyword").trim());
                for (String value : values) {
                    all = all && text.contains(value);
                }
                if (all) {
                    found.add(channelRow(p, channel));
                }
            }
            JSONObject types = new JSONObject();
            types.put("datalist", Store.page(found, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            return success(types);
        });
        // A small category's columns, its filter tabs (ColumnsBean): data.json's "columns".
        s.on("columnsDetailUrl", r -> {
            JSONObject channel = channel(s, r.param("O2OBigIndustryId"));
            JSONObject small = channel == null ? null : smallCategory(channel, r.param("O2OSmallIndustryId"));
            JSONArray columns = new JSONArray();
            for (Object o : small == null ? new JSONArray() : small.getJSONArray("columns")) {
                JSONObject column = new JSONObject();
                column.put("IndustryColumnID", ((JSONObject) o).getIntValue("IndustryColumnID"));
                column.put("IndustryColumnName", ((JSONObject) o).getString("IndustryColumnName"));
                columns.add(column);
            }
            JSONObject types = new JSONObject();
            types.put("datalist", columns);
            return success(types);
        });
        // A column's values, for ScreenActivity's list (ColumnItemBean), by IndustryColumnID.
        s.on("COLUMN_ITEM_DETAIL_URL", r -> {
            JSONArray values = new JSONArray();
            for (Object c : s.store.reference("industryChannels")) {
                for (Object i : ((JSONObject) c).getJSONArray("industry")) {
                    for (Object o : ((JSONObject) i).getJSONArray("columns") == null ? new JSONArray() : ((JSONObject) i).getJSONArray("columns")) {
                        JSONObject column = (JSONObject) o;
                        if (column.getString("IndustryColumnID").equals(r.param("IndustryColumnID"))) {
                            for (Object v : column.getJSONArray("items")) {
                                JSONObject value = new JSONObject();
                                value.put("IndustryDataId", values.size() + 1);
                                value.put("DropDownListDataValue", v);
                                values.add(value);
                            }
                        }
                    }
                }
            }
            JSONObject types = new JSONObject();
            types.put("datalist", values);
            return success(types);
        });

        // Search by photo (CropImgActivity): the picture is kept and its address answered as text;
        // the search (SERVICE_URL) then answers the products on the shelf (image recognition is not
        // rebuilt): for a picture (AnalyseImg), those nearest in colour to it, nearest first, by an
        // 8x8 thumbnail's distance (thumbnail), their names ";"-separated (CropOcrCallback reads
        // Message); for a text picture, the sellers' names (Content.RetData[].word) of those whose
        // picture is the same file.
        s.on("UPLOAD_IMAGE_URL", r -> {
            byte[] picture = r.files.get("file");
            if (picture == null || picture.length == 0) {
                return "";
            }
            String name = s.store.newId() + ".jpg";
            s.store.files.put(name, picture);
            return r.fileUrl(name);
        });
        s.on("SERVICE_URL", r -> {
            String address = r.any("SearchImg", "TextImgUrl");
            byte[] picture = s.store.files.get(address.substring(address.lastIndexOf('/') + 1));
            boolean text = "AnalyseTextImg".equals(r.param("methodData"));
            int[] sent = text ? null : thumbnail(picture);
            List<JSONObject> same = new ArrayList<JSONObject>();
            Map<JSONObject, Long> distance = new java.util.IdentityHashMap<JSONObject, Long>();
            for (JSONObject p : s.store.table(PRODUCTS)) {
                for (String url : (p.getString("ProductImage") == null ? "" : p.getString("ProductImage")).split(",")) {
                    byte[] own = s.store.files.get(url.substring(url.lastIndexOf('/') + 1));
                    if (picture == null || own == null || "0".equals(p.getString("IsXiaJia"))) {
                        continue;
                    }
                    if (text && java.util.Arrays.equals(picture, own)) {
                        same.add(p);
                        break;
                    }
                    int[] its = text || sent == null ? null : thumbnail(own);
                    if (its != null) {
                        long d = 0;
                        for (int i = 0; i < its.length; i++) {
                            d += (long) (sent[i] - its[i]) * (sent[i] - its[i]);
                        }
                        distance.merge(p, d, Math::min);
                    }
                }
            }
            same.addAll(distance.keySet());
            same.sort(Comparator.comparing(distance::get));
            JSONObject answer = new JSONObject();
            if (text) {
                List<JSONObject> words = new ArrayList<JSONObject>();
                for (JSONObject p : same) {
                    JSONObject seller = s.store.first("account", "UserCustomerId", p.getString("UserCustomerId"));
                    JSONObject word = new JSONObject();
                    word.put("word", seller == null ? p.getString("ProductName") : seller.getString("UserCustomerName"));
                    words.add(word);
                }
                JSONObject content = new JSONObject();
                content.put("RetData", words);
                answer.put("Content", content);
                return answer;
            }
            List<String> names = new ArrayList<String>();
            for (JSONObject p : same) {
                names.add(p.getString("ProductName"));
            }
            answer.put("IsSuccess", !names.isEmpty());
            answer.put("Message", String.join(";", names));
            return answer;
        });

        // Exhibitions (ExhibitionActivitiesActivity): their industries (IndestryBean: Id, IndustryName,
        // Total) or a page of them (ZHBean).
        s.on("exhibitionApiUrl", r -> {
            if (!"GetExhibitionIndustryList".equals(r.param("action"))) {
                return exhibitions.handle(r);
            }
            Map<String, JSONObject> industries = new java.util.LinkedHashMap<String, JSONObject>();
            for (Object o : s.store.reference("exhibitions")) {
                JSONObject e = (JSONObject) o;
                JSONObject industry = industries.computeIfAbsent(e.getString("IndustryId"), id -> {
                    JSONObject i = new JSONObject();
                    i.put("Id", e.getIntValue("IndustryId"));
                    i.put("IndustryName", e.getString("IndustryName"));
                    i.put("CatogeryImg", "");
                    return i;
                });
                industry.put("Total", industry.getIntValue("Total") + 1);
            }
            JSONObject types = new JSONObject();
            types.put("DataList", new ArrayList<JSONObject>(industries.values()));
            return success(types);
        });
        // An exhibition's page (ShowNetPagesActivity): ExhId names it.
        StandIn.Handler exhibitionPage = r -> {
            for (Object o : s.store.reference("exhibitions")) {
                JSONObject e = (JSONObject) o;
                if (r.param("ExhId").equals(e.getString("Id"))) {
                    int entries = s.store.find("exhibitionEntries", x -> e.getString("Id").equals(x.getString("exhId"))).size();
                    return page(e.getString("Title"), "<h3>" + html(e.getString("Title")) + "</h3><p>" + html(e.getString("StartTime"))
                            + " 至 " + html(e.getString("EndTime")) + "</p><p>展会地址: " + html(e.getString("ExhibitionAddress"))
                            + "</p><p>主办方: " + html(e.getString("Organizers")) + "</p><p>已报名: " + entries + "</p>");
                }
            }
            return page("展会详情", "<p>展会不存在</p>");
        };
        s.on("EXHIBITION_DETAIL_URL", exhibitionPage);
        s.on("exhibitionDetailUrl", exhibitionPage);
        // Sign-up to an exhibition (RegisterZhanHuiActivity, CommonResponse): kept with who signed up.
        s.on("EXHIBITION_URL", r -> {
            JSONObject answer = new JSONObject();
            String name = r.param("UserName").trim();
            String mobile = r.any("Mobile ", "Mobile").trim();
            if (name.isEmpty() || mobile.isEmpty()) {
                answer.put("IsSuccess", false);
                answer.put("Message", "请填写姓名和手机号");
                return answer;
            }
            JSONObject entry = new JSONObject();
            for (String field : new String[]{"exhId", "exhTitle", "UserName", "Email", "Company", "Position", "Remark"}) {
                entry.put(field, r.param(field));
            }
            entry.put("Mobile", mobile);
            s.store.insert("exhibitionEntries", entry);
            answer.put("IsSuccess", true);
            answer.put("Message", "报名成功");
            return answer;
        });
    }

    /**
     * A picture's colours: its red, green and blue averaged over an 8x8 grid, or null for bytes
     * that are no picture.
     */
    private static int[] thumbnail(byte[] picture) {
        java.awt.image.BufferedImage image;
        try {
            image = picture == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
        } catch (java.io.IOException e) {
            image = null;
        }
        if (image == null) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] colours = new int[8 * 8 * 3];
        for (int cell = 0; cell < 8 * 8; cell++) {
            int x0 = cell % 8 * w / 8;
            int y0 = cell / 8 * h / 8;
            int x1 = Math.max(x0 + 1, (cell % 8 + 1) * w / 8);
            int y1 = Math.max(y0 + 1, (cell / 8 + 1) * h / 8);
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    int rgb = image.getRGB(x, y);
                    colours[cell * 3] += rgb >> 16 & 0xff;
                    colours[cell * 3 + 1] += rgb >> 8 & 0xff;
                    colours[cell * 3 + 2] += rgb & 0xff;
                }
            }
            for (int i = cell * 3; i < cell * 3 + 3; i++) {
                colours[i] /= (x1 - x0) * (y1 - y0);
            }
        }
        return colours;
    }

    /** Registers an address that answers data.json's list named data under key in Types. */
    private static void onReference(StandIn s, String address, String key, String data) {
        s.on(address, r -> {
            JSONObject types = new JSONObject();
            types.put(key, s.store.reference(data));
            return success(types);
        });
    }

    /** The trade server's common answer: IsSuccess with the payload under Types. */
    /** A channel of data.json's "industryChannels" by its O2OBigCategroyId, or null. */
    static JSONObject channel(StandIn s, String id) {
        for (Object o : s.store.reference("industryChannels")) {
            if (id.equals(((JSONObject) o).getString("O2OBigCategroyId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A channel's small category by its O2OSmallCategroyId, or null (none asked, or none such). */
    static JSONObject smallCategory(JSONObject channel, String id) {
        for (Object o : channel.getJSONArray("industry")) {
            if (id.equals(((JSONObject) o).getString("O2OSmallCategroyId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A product as a channel's lists show it (IndustryProductBean's and the channel page's rows). */
    static JSONObject channelRow(JSONObject p, JSONObject channel) {
        JSONObject row = new JSONObject();
        row.put("ProductID", p.getIntValue("Id"));
        row.put("ProductName", p.getString("ProductName"));
        row.put("ProductImage", picture(p));
        row.put("Price", p.getDoubleValue("ProductPrice"));
        row.put("AccountID", p.getIntValue("AccountId"));
        row.put("IsTrad", p.getIntValue("isTrad"));
        row.put("YiShouShuLiang", p.getIntValue("YiShouShuLiang"));
        row.put("O2OBigCategroyId", channel.getIntValue("O2OBigCategroyId"));
        row.put("O2OBigCategroyName", channel.getString("O2OBigCategroyName"));
        return row;
    }

    static JSONObject success(Object types) {
        JSONObject answer = new JSONObject();
        answer.put("IsSuccess", true);
        answer.put("ReturnCode", "200");
        answer.put("Types", types);
        return answer;
    }

    /** The buyer's unpaid orders among the ids ("a-b-c"), or none when one of them is not. */
    static List<JSONObject> unpaid(StandIn s, String buyer, String ids) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (String id : ids.split("-")) {
            JSONObject o = s.store.first(ORDERS, "Id", id.trim());
            if (o == null || !buyer.equals(o.getString("OrderUserCustomerId")) || !"0".equals(o.getString("OrderStatus"))) {
                return new ArrayList<JSONObject>();
            }
            found.add(o);
        }
        return found;
    }

    /** The wallet's balance: paid recharges (MeHandlers) less the orders the wallet paid. */
    static double walletBalance(StandIn s, String who) {
        double balance = 0;
        for (JSONObject recharge : MeHandlers.paidRecharges(s, who)) {
            balance += recharge.getDoubleValue("RechargeCash");
        }
        for (JSONObject o : s.store.find(ORDERS, o -> who.equals(o.getString("OrderUserCustomerId")) && "3".equals(o.getString("payType")))) {
            balance -= o.getDoubleValue("OrderPriceAll") + o.getDoubleValue("Freight");
        }
        return balance;
    }

    /** The inquiries on a product, as its page lists them. */
    static String inquiries(StandIn s, String productId) {
        StringBuilder list = new StringBuilder();
        for (JSONObject i : s.store.find("inquiries", i -> productId.equals(i.getString("ShangQingID")))) {
            list.append("<li>").append(html(i.getString("UserCustomerName"))).append(": ").append(html(i.getString("XunJiaContent"))).append("</li>");
        }
        return list.length() == 0 ? "" : "<h4>询价</h4><ul>" + list + "</ul>";
    }

    /** The id that an address carries bare after its "?" (PRODUCT_DETAIL_URL + id). */
    static String bareId(Request r) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getValue().isEmpty() && e.getKey().matches("\\d+")) {
                return e.getKey();
            }
        }
        return "";
    }

    /** A page for the app's web view. */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A stored product as the product lists read it (ProductByMidIndustryResponse.ProductListEntity). */
    static JSONObject productRow(StandIn s, Request r, JSONObject p) {
        JSONObject row = new JSONObject();
        row.put("ShangQingID", p.getIntValue("Id"));
        row.put("ProductID", p.getIntValue("Id"));
        row.put("UserCustomerId", p.getIntValue("UserCustomerId"));
        row.put("AccountID", p.getIntValue("AccountId"));
        row.put("ShangQingTitle", p.getString("ProductName"));
        row.put("Price", p.getDoubleValue("ProductPrice"));
        row.put("ShangQingImg1", picture(p));
        row.put("BigIndustryId", p.getIntValue("BigIndustryId"));
        row.put("MidIndustryId", p.getIntValue("MidIndustryId"));
        // Their names, from data.json's industries ("" for none), which the belts' rows show.
        String big = "";
        String mid = "";
        for (Object o : s.store.reference("industries")) {
            if (((JSONObject) o).getString("Id").equals(p.getString("BigIndustryId"))) {
                big = ((JSONObject) o).getString("Name");
                for (Object m : ((JSONObject) o).getJSONArray("Mid")) {
                    mid = ((JSONObject) m).getString("Id").equals(p.getString("MidIndustryId")) ? ((JSONObject) m).getString("Name") : mid;
                }
            }
        }
        row.put("BigIndustryName", big);
        row.put("MidIndustryName", mid);
        row.put("IsTrad", p.getIntValue("isTrad"));
        row.put("CreateTime", p.getString("CreateTime"));
        row.put("YiShouShuLiang", p.getIntValue("YiShouShuLiang"));
        return row;
    }

    /** Sorts product rows as SortType asks: price1/price2 by price up/down, xiaoliang by sales (down unless xiaoliang1). */
    static void sort(List<JSONObject> found, String sort) {
        if (sort.startsWith("price")) {
            found.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("Price")));
        } else if (sort.startsWith("xiaoliang")) {
            found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("YiShouShuLiang")));
        }
        if (sort.endsWith("2") || sort.startsWith("xiaoliang") && !sort.endsWith("1")) {
            java.util.Collections.reverse(found);
        }
    }

    /** The product's cover: the first of its pictures' addresses (ShopHandlers keeps them comma-separated). */
    static String picture(JSONObject p) {
        String images = p.getString("ProductImage");
        return images == null ? "" : images.split(",")[0];
    }
}
