/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * bulk commodities and procurement.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class BulkHandlers {

    /** The four bulk modules (DetailRelaseActivity's style): coal, steel, plastics, chemicals. */
    static final String COAL = "666", STEEL = "777", PLASTIC = "888", CHEMICAL = "999";

    private BulkHandlers() {
    }

    static void register(StandIn s) {
        registerBoard(s);
        registerBulkReleases(s);
        registerPickers(s);
        registerProcurement(s);
        registerInquiries(s);
    }

    // ---- answers in the bulk interfaces' envelope (CommonListBean and its siblings) ----

    /** {"IsSuccess":true,"ReturnCode":"1","Message":...,"Types":types} */
    static JSONObject envelope(Object types, String message) {
        JSONObject o = new JSONObject(true);
        o.put("IsSuccess", true);
        o.put("ReturnCode", "1");
        o.put("Message", message);
        o.put("Types", types);
        return o;
    }

    /** A list as Types.DataList, with Total. */
    static JSONObject dataList(List<?> rows, int total) {
        JSONObject types = new JSONObject(true);
        types.put("DataList", rows);
        JSONObject o = envelope(types, "");
        o.put("Total", total);
        return o;
    }

    /** One page of the records, newest first, as the caller's pageIndex (from 1) and pageSize. */
    static JSONObject page(Request r, List<JSONObject> all) {
        List<JSONObject> newest = new ArrayList<JSONObject>(all);
        Collections.reverse(newest);
        int index = r.intParam("pageIndex", r.intParam("PageIndex", 1));
        int size = r.intParam("pageSize", r.intParam("PageSize", 10));
        return dataList(Store.page(newest, index, size, 1), newest.size());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The reference entry of a kind whose field has the value, or null. */
    static JSONObject ref(StandIn s, String kind, String field, String value) {
        for (Object o : s.store.reference(kind)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    static String refName(StandIn s, String kind, String field, String value, String nameField) {
        JSONObject item = ref(s, kind, field, value);
        return item == null ? "" : item.getString(nameField);
    }

    /** The account that the app names by its customer id or account id (AccountHandlers' kind). */
    static JSONObject account(StandIn s, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (String field : new String[] {"UserCustomerId", "AccountID"}) {
            JSONObject a = s.store.first("account", field, id);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    static String accountField(StandIn s, String id, String... fields) {
        JSONObject a = account(s, id);
        if (a != null) {
            for (String f : fields) {
                if (a.getString(f) != null && !a.getString(f).isEmpty()) {
                    return a.getString(f);
                }
            }
        }
        return "";
    }

    /** The commodity types of a module (data.json bulkTypes, one entry a module). */
    static JSONObject moduleTypes(StandIn s, String style) {
        JSONObject types = ref(s, "bulkTypes", "style", style);
        JSONObject answer = new JSONObject(true);
        if (types != null) {
            answer.putAll(types);
            answer.remove("style");
        }
        return answer;
    }

    // ---- the board, spot stock, market quotes ----

    private static void registerBoard(StandIn s) {
        s.on("BANNER", r -> {
            List<Object> ads = new ArrayList<Object>();
            for (Object o : s.store.reference("bulkBanners")) {
                if (r.param("ModuleCode").equals(((JSONObject) o).getString("style"))) {
                    ads.add(o);
                }
            }
            JSONObject types = new JSONObject(true);
            types.put("AdData", ads);
            return envelope(types, "");
        });
        // The module's commodity types: coal, steel and plastics answer all their lists at once.
        s.on("COAL_TYPES", r -> envelope(moduleTypes(s, COAL), ""));
        s.on("STEEL_TYPES", r -> envelope(moduleTypes(s, STEEL), ""));
        s.on("PLASTIC_TYPES", r -> envelope(moduleTypes(s, PLASTIC), ""));
        // Chemicals ask twice: the varieties (DataList) and the famous companies (MingQiData),
        // each read from Types.DataList by ListDataCallback.
        s.on("CHEMICAL_DATA_TYPES", r -> dataList(listOf(moduleTypes(s, CHEMICAL), "DataList"), 0));
        s.on("CHEMICAL_EXTRA_TYPES", r -> dataList(listOf(moduleTypes(s, CHEMICAL), "MingQiData"), 0));

        // The board lists the module's supplies; spot stock the same, filtered by category and place.
        for (String[] m : new String[][] {{"COAL_RELEASE_LIST", COAL}, {"STEEL_RELEASE_LIST", STEEL},
                {"PLASTIC_RELEASE_LIST", PLASTIC}, {"CHEMICAL_RELEASE_LIST", CHEMICAL},
                {"XIANHUO_URL_666", COAL}, {"XIANHUO_URL_777", STEEL}, {"XIANHUO_URL_888", PLASTIC},
                {"XIANHUO_URL_999", CHEMICAL}}) {
            String style = m[1];
            s.on(m[0], r -> page(r, s.store.find("bulkSupplies", x -> style.equals(x.getString("style"))
                    && same(r.param("materialId"), x.getString("materialId"))
                    && (same(r.param("areaId"), x.getString("areaId")) || same(r.param("areaId"), x.getString("provinceId"))))));
        }
        // Famous companies' resources: the module's supplies by a company that its types name.
        s.on("MINGQI_RESOURCE_URL", r -> {
            String style = r.param("style");
            JSONObject types = moduleTypes(s, style);
            List<Object> famous = new ArrayList<Object>(listOf(types, "MingQiData"));
            if (!COAL.equals(style) && !STEEL.equals(style)) {
                famous.addAll(listOf(types, "DataList"));
            }
            return page(r, s.store.find("bulkSupplies", x -> style.equals(x.getString("style")) && named(famous, x)));
        });
        // Market quotes from the data file, by part (HangqingActivity: two parts a module).
        s.on("hangqingListUrl", r -> page(r, refs(s, "marketQuotes", "PartId", r.param("PartId"))));
        s.on("hangqingDetailUrl", r -> {
            JSONObject q = ref(s, "marketQuotes", "Id", r.param("Id"));
            return q == null ? null : "<html><body><h3>" + q.getString("Title") + "</h3><p>" + q.getString("AddDatetime")
                    + "</p><p>" + q.getString("Content") + "</p></body></html>";
        });
    }

    static List<Object> listOf(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<Object>() : a;
    }

    static List<JSONObject> refs(StandIn s, String kind, String field, String value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : s.store.reference(kind)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    /** An empty filter matches all (the purchase hall sends an unset one as the text "null"). */
    static boolean same(String filter, String value) {
        return filter == null || filter.isEmpty() || "null".equals(filter) || filter.equals(value);
    }

    /** True when the record's company is among the famous ones (by id or name). */
    static boolean named(List<Object> famous, JSONObject x) {
        for (Object o : famous) {
            JSONObject f = (JSONObject) o;
            String name = f.getString("MaterialName") != null ? f.getString("MaterialName") : f.getString("enterpriseName");
            if ((x.getString("enterpriseId") != null && x.getString("enterpriseId").equals(f.getString("Id")))
                    || (name != null && (name.equals(x.getString("enterpriseName")) || x.getString("companyName").startsWith(name)))) {
                return true;
            }
        }
        return false;
    }

    // ---- publish a supply or a purchase; purchase demands and quotes; delegations ----

    private static void registerBulkReleases(StandIn s) {
        // Coal and steel forms: ProductName, ProductCount, ProductPrice, materialId, places.
        s.on("RELEASE_MT_SUPPLY", r -> release(s, r, "bulkSupplies", COAL));
        s.on("submitCommodityUrl", r -> release(s, r, "bulkSupplies", STEEL));
        s.on("RELEASE_MT_CAIGOU", r -> release(s, r, "bulkPurchases", COAL));
        s.on("ZG_CAIGOU_RELEASE_URL", r -> release(s, r, "bulkPurchases", STEEL));
        // Plastics and chemicals forms: number, price, materialId/categoryId, enterpriseId, brandId.
        s.on("SL_SUPPLY_RELEASE_URL", r -> release(s, r, "bulkSupplies", PLASTIC));
        s.on("RELEASE_HG_SUPPLY", r -> release(s, r, "bulkSupplies", CHEMICAL));
        s.on("SL_RELEASE_CAIGOU", r -> release(s, r, "bulkPurchases", PLASTIC));
        s.on("releaseCaigou", r -> release(s, r, "bulkPurchases", CHEMICAL));
        // An entrusted purchase of a released resource (Bulk_SlEntrustCaigouActivity).
        s.on("ENTRUST_CAIGOU_URL", r -> {
            JSONObject resource = s.store.first("bulkSupplies", "id", r.param("ResourceId"));
            if (resource == null || r.param("UserCustomerId").isEmpty()) {
                JSONObject o = envelope(null, resource == null ? "该资源不存在" : "请先登录");
                o.put("IsSuccess", false);
                o.put("ReturnCode", "0");
                return o;
            }
            JSONObject x = new JSONObject(true);
            x.put("id", s.store.newId());
            x.put("CustomerId", r.param("UserCustomerId"));
            JSONObject a = account(s, r.param("UserCustomerId"));
            x.put("accountId", a == null ? r.param("UserCustomerId") : a.getString("AccountID"));
            x.put("ResourceId", resource.getString("id"));
            x.put("datatype", resource.getIntValue("datatype"));
            x.put("entrustType", r.param("Type"));
            for (String f : new String[] {"materialName", "productName", "brandName", "enterpriseName", "areaAddress"}) {
                x.put(f, resource.getString(f));
            }
            x.put("number", r.intParam("Number", 0));
            x.put("priceMin", resource.getDoubleValue("price"));
            x.put("priceMax", Double.parseDouble(r.param("MaxPrice")));
            x.put("createTime", now());
            x.put("status", "委托中");
            s.store.insert("bulkEntrusts", x);
            return envelope(null, "委托成功");
        });

        for (String[] m : new String[][] {{"COAL_PURCHASE_LIST", COAL}, {"STEEL_PURCHASE_LIST", STEEL},
                {"PLASTIC_PURCHASE_LIST", PLASTIC}, {"CHEMICAL_PURCHASE_LIST", CHEMICAL}}) {
            String style = m[1];
            s.on(m[0], r -> page(r, s.store.find("bulkPurchases", x -> style.equals(x.getString("style"))
                    && same(r.any("materialId", "categoryId"), x.getString("materialId"))
                    && (same(r.param("areaId"), x.getString("areaId")) || same(r.param("areaId"), x.getString("provinceId"))))));
        }
        for (String quote : new String[] {"COAL_QUOTE", "STEEL_QUOTE", "PLASTIC_QUOTE", "CHEMICAL_QUOTE"}) {
            s.on(quote, r -> {
                JSONObject purchase = s.store.first("bulkPurchases", "id", r.param("PurchaseOrderId"));
                if (purchase == null) {
                    JSONObject o = envelope(null, "该采购不存在");
                    o.put("IsSuccess", false);
                    o.put("ReturnCode", "0");
                    return o;
                }
                JSONObject q = new JSONObject(true);
                q.put("PurchaseOrderId", purchase.getString("id"));
                q.put("CustomerId", r.param("CustomerId"));
                q.put("supplyContent", r.param("supplyContent"));
                q.put("createTime", now());
                s.store.insert("bulkQuotes", q);
                return envelope(null, "报价成功");
            });
        }
        // A release's page, which the board's and the list's rows open in a web view.
        s.on("caigouDetailUrl", r -> detailPage(s, r.param("Id")));
        s.on("gonghuoDetailUrl", r -> detailPage(s, r.any("Id", "id")));

        // My delegations, purchases and supplies (dataType: an industry filter, ignored
        // here since the bulk records carry their module, not an industry).
        s.on("delegateListUrl", r -> page(r, records(s, r, "bulkEntrusts")));
        s.on("purchaseListUrl", r -> {
            if (r.params.containsKey("BaoJiaCustomerId")) {
                return purchaseList(s, r);
            }
            // The owner sees the quotes on a purchase as its status.
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (JSONObject x : records(s, r, "bulkPurchases")) {
                int quotes = s.store.find("bulkQuotes", q -> x.getString("id").equals(q.getString("PurchaseOrderId"))).size();
                JSONObject row = x.clone();
                row.put("status", quotes == 0 ? "发布中" : "已有" + quotes + "条报价");
                mine.add(row);
            }
            return page(r, mine);
        });
        s.on("newInterchangeUrl", r -> page(r, records(s, r, "bulkSupplies")));
        // NewSLCommonFragment: one account's releases.
        s.on("RELEASE_LIST_URL", r -> page(r, records(s, r, "bulkSupplies")));
    }

    /**
     * The bulk records of the asking account (accountId, or its customer id), dated as the record
     * screens cut them (yyyy/MM/dd, up to two characters after the last "/").
     */
    static List<JSONObject> records(StandIn s, Request r, String kind) {
        String accountId = r.param("accountId");
        String industry = r.param("dataType");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject x : s.store.find(kind, x -> (accountId.equals(x.getString("accountId")) || accountId.equals(x.getString("CustomerId")))
                && ("0".equals(industry) || same(industry, x.getString("datatype"))))) {
            JSONObject row = x.clone();
            row.put("createTime", x.getString("createTime").replace('-', '/'));
            rows.add(row);
        }
        return rows;
    }

    /** Stores one bulk release from any of the forms, under the names that the lists read. */
    static Object release(StandIn s, Request r, String kind, String style) {
        String customerId = r.any("CustomerId", "createUserId");
        if (customerId.isEmpty()) {
            JSONObject o = envelope(null, "请先登录");
            o.put("IsSuccess", false);
            o.put("ReturnCode", "0");
            return o;
        }
        JSONObject types = moduleTypes(s, style);
        JSONObject x = new JSONObject(true);
        x.put("id", s.store.newId());
        x.put("style", style);
        x.put("CustomerId", customerId);
        JSONObject a = account(s, customerId);
        x.put("accountId", a == null ? customerId : a.getString("AccountID"));
        String materialId = r.any("materialId", "categoryId");
        x.put("materialId", materialId);
        String material = refName(s, "slVarieties", "id", materialId, "materialName");
        for (Object o : listOf(types, "ProductType")) {
            if (materialId.equals(((JSONObject) o).getString("Id"))) {
                material = ((JSONObject) o).getString("MaterialName");
            }
        }
        for (Object o : listOf(types, "DataList")) {
            if (materialId.equals(((JSONObject) o).getString("vid"))) {
                material = ((JSONObject) o).getString("materialName");
            }
        }
        x.put("materialName", material);
        x.put("productname", r.any("ProductName", "pinpai"));
        x.put("productName", r.any("ProductName", "pinpai"));
        x.put("number", r.intParam("ProductCount", r.intParam("number", 0)));
        x.put("price", Double.parseDouble(r.any("ProductPrice", "price").isEmpty() ? "0" : r.any("ProductPrice", "price")));
        x.put("priceMin", x.getDouble("price"));
        x.put("priceMax", x.getDouble("price"));
        x.put("currency", r.intParam("Currency", 1));
        String enterpriseId = r.param("enterpriseId");
        x.put("enterpriseId", enterpriseId);
        x.put("enterpriseName", r.any("enterpriseName").isEmpty()
                ? firstNonEmpty(refName(s, "slManufactors", "enterpriseId", enterpriseId, "enterpriseName"),
                        refName(s, "hgManufactors", "mid", enterpriseId, "enterpriseName"))
                : r.param("enterpriseName"));
        x.put("brandName", firstNonEmpty(refName(s, "slBrands", "id", r.param("brandId"), "brandName"),
                refName(s, "hgBrands", "produictid", r.param("brandId"), "brandName"), hgBrandAt(s, r.param("brandId"))));
        String areaId = r.any("DeliveryCityId", "areaId");
        x.put("areaId", areaId);
        String areaName = firstNonEmpty(r.param("DeliveryAddress"), refName(s, "slAreas", "Id", areaId, "AreaName"));
        x.put("areaName", areaName);
        x.put("areaAddress", areaName);
        x.put("address", firstNonEmpty(r.param("address"), areaName));
        x.put("provinceId", r.param("OriginProvinceId"));
        x.put("priceType", r.param("PriceType"));
        x.put("payType", r.param("PayType"));
        x.put("memo", r.any("Memo", "wareHouse"));
        x.put("expireDate", r.any("StandardJgDate", "deliveryTime"));
        x.put("companyName", accountField(s, customerId, "Company", "CompanyName"));
        x.put("realName", accountField(s, customerId, "RealName", "niName", "UserCustomerName"));
        x.put("mobilePhone", accountField(s, customerId, "MobilePhone"));
        x.put("createTime", now());
        x.put("lastUpdateTime", x.getString("createTime"));
        x.put("datatype", Integer.parseInt(style));
        x.put("status", "发布中");
        s.store.insert(kind, x);
        return envelope(null, "发布成功");
    }

    /**
     * The chemicals forms send a grade as the app's row id, which HGProductDBManager numbers by
     * the grade's place in the list that it was given (data.json hgBrands).
     */
    static String hgBrandAt(StandIn s, String rowId) {
        List<Object> brands = s.store.reference("hgBrands");
        if (!rowId.matches("\\d+") || Integer.parseInt(rowId) >= brands.size()) {
            return "";
        }
        return ((JSONObject) brands.get(Integer.parseInt(rowId))).getString("brandName");
    }

    static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A release's page: what it offers or asks, and the quotes on a purchase. */
    static String detailPage(StandIn s, String id) {
        JSONObject x = s.store.first("bulkPurchases", "id", id);
        if (x == null) {
            x = s.store.first("bulkSupplies", "id", id);
        }
        if (x == null) {
            return null;
        }
        StringBuilder page = new StringBuilder("<html><body><h3>" + x.getString("materialName") + " "
                + x.getString("productname") + "</h3><p>" + x.getInteger("number") + "吨 " + x.getString("price")
                + "元/吨 " + x.getString("address") + "</p><p>" + x.getString("memo") + "</p>");
        for (JSONObject q : s.store.find("bulkQuotes", q -> id.equals(q.getString("PurchaseOrderId")))) {
            page.append("<p>报价: ").append(q.getString("supplyContent")).append(" (").append(q.getString("createTime"))
                    .append(")</p>");
        }
        return page.append("</body></html>").toString();
    }

    // ---- the bulk forms' pickers (AreaOrTypesSLListActivity, ChooseListActivity) ----

    private static void registerPickers(StandIn s) {
        // The home page fetches these and keeps them in the app's database for the bulk pickers.
        onUnlessTaken(s, "AREA_LIST_URL", r -> dataList(s.store.reference("slAreas"), 0));
        onUnlessTaken(s, "VARIETIES_URL", r -> dataList(s.store.reference("slVarieties"), 0));
        onUnlessTaken(s, "MANUFACTOR_URL", r -> dataList(s.store.reference("slManufactors"), 0));
        onUnlessTaken(s, "BRAND_URL", r -> dataList(s.store.reference("slBrands"), 0));
        onUnlessTaken(s, "HG_VARITES_URL", r -> dataList(s.store.reference("hgVarieties"), 0));
        onUnlessTaken(s, "HG_MANUES_URL", r -> dataList(s.store.reference("hgManufactors"), 0));
        onUnlessTaken(s, "HG_PRODUCT_URL", r -> dataList(s.store.reference("hgBrands"), 0));
        s.on("SL_MANUFACTOR_LIST", r -> dataList(s.store.reference("slManufactors"), 0));
        s.on("SL_BRAND_LIST", r -> dataList(s.store.reference("slBrands"), 0));
        s.on("varietiesList", r -> dataList(s.store.reference("hgVarieties"), 0));
        s.on("brandList", r -> dataList(s.store.reference("hgBrands"), 0));
        s.on("manufactorList", r -> dataList(s.store.reference("hgManufactors"), 0));
    }

    /** Registers an address that another group's file may already answer. */
    static void onUnlessTaken(StandIn s, String field, StandIn.Handler handler) {
        if (!s.trade.containsKey(field)) {
            s.on(field, handler);
        }
    }

    // ---- purchase requests, the purchase hall, quotes, price inquiries ----

    private static void registerProcurement(StandIn s) {
        // The purchase form's pickers: units, banners, categories (kept by the app once the home
        // page's data versions name JSCGDSJHY), and a category's properties.
        s.on("purchaseUnitUrl", r -> envelope(s.store.reference("purchaseUnits").get(0), ""));
        s.on("purchaseBannerUrl", r -> {
            JSONObject types = new JSONObject(true);
            types.put("Datalist", s.store.reference("purchaseBanners"));
            return envelope(types, "");
        });
        s.on("CATEGORY_LIST", r -> dataList(s.store.reference("purchaseCategories"), 0));
        onUnlessTaken(s, "CATEGORY_URL", r -> dataList(s.store.reference("purchaseCategories"), 0));
        s.on("CATEGORY_BELONG", r -> {
            JSONObject o = envelope(null, "");
            o.put("Rows", refs(s, "purchaseCategoryBelongs", "IndustryId", r.param("IndustryId")));
            return o;
        });

        // Publishing: PurchaseCheckActivity posts the form and the pictures; the answer's Info
        // names the matched suppliers as "name@purchase@id,id" (PurchaseCheckActivity.parseSupplierData).
        s.on("UNIT_SUBMIT", r -> {
            JSONObject p = publish(s, r);
            // The accounts of the request's industry are its suppliers. The name before the first
            // "@" is left empty: it names a supplier that the buyer chose (a paid, directed request).
            List<String> suppliers = new ArrayList<String>();
            for (JSONObject a : s.store.find("account", a -> !p.getString("UserCustomerId").equals(a.getString("UserCustomerId"))
                    && p.getString("BigIndustryId").equals(a.getString("BigIndustryId")))) {
                suppliers.add(a.getString("UserCustomerId"));
            }
            JSONObject types = new JSONObject(true);
            types.put("Info", "@" + p.getString("WoYaoCaiGouID") + "@" + String.join(",", suppliers));
            return envelope(types, "发布成功");
        });

        // The purchase hall: open purchases, newest first, by category and city.
        s.on("PURCHASE_LIST_URL", r -> {
            List<JSONObject> open = s.store.find("purchases", p -> p.getIntValue("IsJieSu") == 0
                    && same(r.param("BigIndustryId"), p.getString("BigIndustryId"))
                    && same(r.param("BigMidIndustryId"), p.getString("BigMidIndustryId"))
                    && same(r.param("CityId"), p.getString("CityId")));
            return page(r, withQuotes(s, open, null));
        });
        // My purchases (1), those I quoted on (2), those waiting for my quote (3).
        s.on("PURCHASE_LIST_TYPE1_URL", r -> page(r, withQuotes(s,
                s.store.find("purchases", p -> r.param("CustomerId").equals(p.getString("UserCustomerId"))), null)));
        s.on("PURCHASE_LIST_TYPE2_URL", r -> {
            List<JSONObject> quoted = new ArrayList<JSONObject>();
            for (JSONObject q : s.store.find("purchaseQuotes", q -> r.param("CustomerId").equals(q.getString("UserCustomerId")))) {
                JSONObject p = s.store.first("purchases", "WoYaoCaiGouID", q.getString("WoYaoCaiGouID"));
                if (p != null) {
                    quoted.add(withQuotes(s, Collections.singletonList(p), q).get(0));
                }
            }
            return page(r, quoted);
        });
        s.on("PURCHASE_LIST_TYPE3_URL", r -> {
            String me = r.param("UserCustomerId");
            return page(r, withQuotes(s, s.store.find("purchases", p -> p.getIntValue("IsJieSu") == 0
                    && !me.equals(p.getString("UserCustomerId")) && quoteOf(s, p, me) == null), null));
        });

        s.on("purchaseDetailUrl", r -> {
            JSONObject p = s.store.first("purchases", "WoYaoCaiGouID", r.param("WoYaoCaiGouID"));
            if (p == null) {
                JSONObject o = envelope(null, "该采购不存在");
                o.put("IsSuccess", false);
                return o;
            }
            JSONObject types = new JSONObject(true);
            types.put("Detail", withQuotes(s, Collections.singletonList(p), null));
            return envelope(types, "");
        });
        // The quotes on a purchase, as a plain list (BaojiaListCallback).
        s.on("baojiaListUrl", r -> {
            List<JSONObject> quotes = s.store.find("purchaseQuotes", q -> r.param("PurchaseId").equals(q.getString("WoYaoCaiGouID")));
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject q : quotes) {
                JSONObject row = q.clone();
                JSONObject a = account(s, q.getString("UserCustomerId"));
                if (a != null) {
                    row.put("UserCustomerName", a.getString("UserCustomerName"));
                    row.put("niName", a.getString("niName"));
                    row.put("MobilePhone", a.getString("MobilePhone"));
                    row.put("HeadImg", CompanyHandlers.picture(a)); // 发消息 hands it to the chat
                    row.put("Company", firstNonEmpty(a.getString("Company"), a.getString("CompanyName")));
                }
                rows.add(row);
            }
            return Store.page(rows, r.intParam("page", 1), r.intParam("PageSize", 10), 1);
        });
        // A quote: "1" done, "-1" quoted already, "0" failed (no such purchase, ended, one's own).
        s.on("QUOTE_URL", r -> {
            JSONObject p = s.store.first("purchases", "WoYaoCaiGouID", r.param("WoYaoCaiGouID"));
            String me = r.param("UserCustomerId");
            if (p == null || p.getIntValue("IsJieSu") == 1 || me.isEmpty() || me.equals(p.getString("UserCustomerId"))) {
                return "0";
            }
            if (quoteOf(s, p, me) != null) {
                return "-1";
            }
            JSONObject q = new JSONObject(true);
            q.put("WoYaoBaoJiaID", s.store.newId());
            q.put("WoYaoCaiGouID", p.getString("WoYaoCaiGouID"));
            quoteFields(q, r);
            s.store.insert("purchaseQuotes", q);
            return "1";
        });
        s.on("QUOTE_BY_ID_URL", r -> {
            JSONObject q = s.store.first("purchaseQuotes", "WoYaoBaoJiaID", r.param("WoYaoBaoJiaID"));
            if (q == null || !r.param("UserCustomerId").equals(q.getString("UserCustomerId"))) {
                return "0";
            }
            quoteFields(q, r);
            return "1";
        });
        s.on("endPurchaseUrl", r -> {
            JSONObject p = s.store.first("purchases", "WoYaoCaiGouID", r.param("PurchaseId"));
            if (p == null || !r.param("UserCustomerId").equals(p.getString("UserCustomerId"))) {
                return "0";
            }
            p.put("IsJieSu", 1);
            return "1";
        });
    }

    /** A price inquiry on an electronics product; its pay types from the data file. */
    static void registerInquiries(StandIn s) {
        s.on("INQUIRY_TYPES_URL", r -> {
            JSONObject payTypes = new JSONObject(true);
            for (Object o : s.store.reference("inquiryPayTypes")) {
                payTypes.put(((JSONObject) o).getString("Id"), ((JSONObject) o).getString("PayType"));
            }
            JSONObject types = new JSONObject(true);
            types.put("DeliveryMethodDictionary", payTypes);
            return envelope(types, "");
        });
        s.on("RELEASE_INQUIRY_URL", r -> {
            if (r.param("userid").isEmpty() || r.intParam("ProductNum", 0) <= 0) {
                JSONObject o = envelope(null, r.param("userid").isEmpty() ? "请先登录" : "请输入数量");
                o.put("IsSuccess", false);
                o.put("ReturnCode", "0");
                return o;
            }
            JSONObject x = new JSONObject(true);
            for (String f : new String[] {"userid", "ProductName", "ProductCategory", "ChangShang", "ProductNum", "ProductPrice",
                    "DeliverDate", "Cunrrency", "PaymentType", "AreaId", "Memo"}) {
                x.put(f, r.param(f));
            }
            x.put("CreateTime", now());
            s.store.insert("inquiries", x);
            return envelope(null, "询价发布成功");
        });
    }

    static JSONObject quoteOf(StandIn s, JSONObject purchase, String customerId) {
        for (JSONObject q : s.store.find("purchaseQuotes", q -> purchase.getString("WoYaoCaiGouID").equals(q.getString("WoYaoCaiGouID")))) {
            if (customerId.equals(q.getString("UserCustomerId"))) {
                return q;
            }
        }
        return null;
    }

    static void quoteFields(JSONObject q, Request r) {
        q.put("UserCustomerId", r.param("UserCustomerId"));
        q.put("AccountID", r.param("AccountID"));
        q.put("Memo", r.param("Memo"));
        q.put("BaoJiaShuoMing", r.param("BaoJiaShuoMing"));
        q.put("BaoJiaAddress", r.param("BaoJiaAddress"));
        q.put("JingDu", r.param("JingDu"));
        q.put("WeiDu", r.param("WeiDu"));
        q.put("JuLi", r.param("JuLi"));
        q.put("TypeID", "0");
        q.put("UpdateTime", now());
    }

    /** Rows of purchases with their quote counts, and one quoter's own quote where given. */
    static List<JSONObject> withQuotes(StandIn s, List<JSONObject> purchases, JSONObject myQuote) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject p : purchases) {
            JSONObject row = p.clone();
            int quotes = s.store.find("purchaseQuotes", q -> p.getString("WoYaoCaiGouID").equals(q.getString("WoYaoCaiGouID"))).size();
            row.put("BaoJiaCount", quotes);
            row.put("WaitBaoJiaCount", quotes);
            if (myQuote != null) {
                row.put("WoYaoBaoJiaID", myQuote.getString("WoYaoBaoJiaID"));
                row.put("Memo", myQuote.getString("Memo"));
                row.put("baojiashuoming", myQuote.getString("BaoJiaShuoMing"));
                row.put("BaoJiaTime", myQuote.getString("UpdateTime"));
                row.put("TypeID", myQuote.getString("TypeID"));
                row.put("IsBaoJia", 1);
            }
            rows.add(row);
        }
        return rows;
    }

    /** Stores a purchase request from NewPurchaseTimelyActivity's form and its pictures. */
    static JSONObject publish(StandIn s, Request r) {
        JSONObject p = new JSONObject(true);
        String id = s.store.newId();
        p.put("WoYaoCaiGouID", id);
        p.put("WoYaoBaoJiaID", 0);
        p.put("UserCustomerId", r.any("CustomerId", "UserCustomerId"));
        p.put("AccountID", r.param("AccountID"));
        for (String[] level : new String[][] {{"BigIndustryId", "BigIndustryName"}, {"BigMidIndustryId", "BigMidIndustryName"},
                {"MidIndustryId", "MidIndustryName"}, {"SmallIndustryId", "SmallIndustryName"}}) {
            p.put(level[0], r.param(level[0]));
            p.put(level[1], refName(s, "purchaseCategories", "IndustryId", r.param(level[0]), "IndustryName"));
        }
        if (p.getString("SmallIndustryName").isEmpty()) {
            p.put("SmallIndustryName", p.getString("MidIndustryName"));
        }
        String address = r.param("CaiGouAddress");
        p.put("CaiGouAddress", address);
        p.put("ProvinceId", r.param("ProvinceId"));
        p.put("CityId", r.param("CityId"));
        p.put("ProvinceName", address.contains("-") ? address.substring(0, address.indexOf('-')) : address);
        p.put("CityName", address.contains("-") ? address.substring(address.indexOf('-') + 1) : address);
        p.put("CaiGouCount", r.intParam("CaiGouCount", 0));
        p.put("DanWei", r.param("Unit"));
        p.put("CaiGouInfo", r.param("CaiGouInfo"));
        p.put("ProductKey", r.param("ProductKey"));
        p.put("MobilePhone", r.param("MobilePhone"));
        // "id:value^id:value" (the category's properties) shows as "value;value".
        List<String> values = new ArrayList<String>();
        for (String pair : r.param("Data").split("\\^")) {
            if (pair.contains(":")) {
                values.add(pair.substring(pair.indexOf(':') + 1));
            }
        }
        p.put("DataVal", String.join(";", values));
        for (String picture : new String[] {"ZMImgUrl", "FMImgUrl", "CMImgUrl", "OtherImgUrl"}) {
            byte[] file = r.files.get(picture);
            if (file != null && file.length > 0) {
                String name = "purchase-" + id + "-" + picture + ".jpg";
                s.store.files.put(name, file);
                p.put(picture, r.fileUrl(name));
            } else {
                p.put(picture, "");
            }
        }
        p.put("IsJieSu", 0);
        p.put("CaiGouJieSuTime", "");
        p.put("CreateTime", now());
        return s.store.insert("purchases", p);
    }

    /** Another user's open purchases, for MyPurchaseInfoActivity. */
    static Object purchaseList(StandIn s, Request r) {
        return page(r, withQuotes(s, s.store.find("purchases", p -> p.getIntValue("IsJieSu") == 0
                && r.param("CustomerId").equals(p.getString("UserCustomerId"))), null));
    }
}
