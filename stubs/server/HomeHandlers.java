/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 19: jobs 8-20 (home page, product search and detail, cart and payment, channels).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HomeHandlers {

    /** Products published by sellers (job 68), kept by ShopHandlers (its top comment names the fields). */
    static final String PRODUCTS = "products";
    /** Orders placed in the cart (job 13), managed by the seller (job 70). */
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
            types.put("notice", s.store.reference("homeNotices"));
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
        s.on("DATA_VERSION_URL", r -> {
            JSONObject types = new JSONObject();
            types.put("DataList", s.store.reference("dataVersions"));
            return success(types);
        });

        // Hot keywords (HotKeywordResponse: data): the words searched most here.
        s.on("HOT_KEYWORDS_URL", r -> {
            List<String> words = new ArrayList<String>(searched.keySet());
            words.sort(Comparator.comparing((String w) -> -searched.get(w)));
            JSONObject answer = new JSONObject();
            answer.put("data", Store.page(words, 1, 10, 1));
            return answer;
        });
        // Product search (ProductByMidIndustryResponse: Types.ProductList), by a word of the name,
        // by middle industry (GetIndustryData), sorted by SortType, paged by PageIndex.
        StandIn.Handler productSearch = r -> {
            String word = r.any("keyWord", "keyword").trim();
            if (!word.isEmpty()) {
                searched.merge(word, 1, Integer::sum);
            }
            String mid = "GetIndustryData".equals(r.param("methodData")) ? r.param("MidIndustryId") : "";
            String trad = r.param("isTrad");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : s.store.table(PRODUCTS)) {
                if (!"0".equals(p.getString("IsXiaJia")) && Store.matches(p.getString("ProductName"), word)
                        && (mid.isEmpty() || "0".equals(mid) || mid.equals(p.getString("MidIndustryId")))
                        && (trad.isEmpty() || "-1".equals(trad) || trad.equals(p.getString("isTrad")))) {
                    found.add(productRow(s, r, p));
                }
            }
            String sort = r.param("SortType");
            if (sort.startsWith("price")) {
                found.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("Price")));
            } else if (sort.startsWith("xiaoliang")) {
                found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("YiShouShuLiang")));
            }
            if (sort.endsWith("2") || sort.startsWith("xiaoliang") && !sort.endsWith("1")) {
                java.util.Collections.reverse(found);
            }
            JSONObject types = new JSONObject();
            types.put("ProductList", Store.page(found, r.intParam("PageIndex", 1), r.intParam("PageSize", 10), 1));
            JSONObject answer = success(types);
            answer.put("Total", found.size());
            return answer;
        };
        s.on("productListUrl", productSearch);
        s.on("PRODUCT_SEARCH_URL", productSearch);
    }

    /** The trade server's common answer: IsSuccess with the payload under Types. */
    static JSONObject success(Object types) {
        JSONObject answer = new JSONObject();
        answer.put("IsSuccess", true);
        answer.put("ReturnCode", "200");
        answer.put("Types", types);
        return answer;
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
        row.put("IsTrad", p.getIntValue("isTrad"));
        row.put("CreateTime", p.getString("CreateTime"));
        row.put("YiShouShuLiang", p.getIntValue("YiShouShuLiang"));
        return row;
    }

    /** The product's cover: the first of its pictures' addresses (ShopHandlers keeps them comma-separated). */
    static String picture(JSONObject p) {
        String images = p.getString("ProductImage");
        return images == null ? "" : images.split(",")[0];
    }
}
