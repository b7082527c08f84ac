/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 24: jobs 66-73 (the seller's shop, products and orders, the pickers, background work).
 *
 * Kind "products" (stored by PRODUCT_PUBLISH, job 68; searched by others, e.g. job 9), one record
 * a product, every value a string:
 *   Id, ShangQingID, ProductID - the same id, given by the stand-in;
 *   UserCustomerId, AccountId - the seller (AccountId is the seller's account, as the app sends it);
 *   ProductName, ProductPrice, ProductNum (stock), Description, ProductHotTags ("a;b"),
 *   ProductGroups ("id,name;id,name");
 *   BigIndustryId, MidIndustryId, SmallIndustryId - the industry picked (data.json "industries");
 *   ProductSeriesID, ProductSmallSeriesID - the seller's own series (kind "productSeries");
 *   ProductImage - the pictures' addresses, comma-separated, the first the cover;
 *   IsXiaJia - "0" on the shelf, "1" taken off; YiShouShuLiang - how many sold;
 *   CreateTime - "yyyy-MM-dd HH:mm:ss".
 * Kind "productSeries": Id = ProductSeriesID, ProductSeriesName, ProductSeriesLogo, UserCustomerId,
 *   Sort.
 */
package server;

final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(StandIn s) {
    }
}
