/*
 * Extends CommonResponse with a shop-summary payload: an untyped row list and a TypesEntity that
 * groups store manager details, store sales totals and a list of app advertisements. Each nested
 * class is a static holder of its own fields with direct getters and setters, so a caller builds
 * or reads the tree level by level, for example getTypes().getStoreSum().getTotalMoney(). No
 * accessor checks for null, so any level left unset makes the next chained call throw a
 * NullPointerException.
 */
package com.tornerio.bean.response;

import java.util.List;

public class WShopResponse extends CommonResponse {

    /**
     * Elements carry no declared type, so callers cast each one, and the getter returns the stored
     * list reference itself.
     */
    private List<?> Rows;
    private TypesEntity Types;

    public List<?> getRows() {
        return Rows;
    }

    public TypesEntity getTypes() {
        return Types;
    }

    /**
     * The parameter is lower-case while the field is capitalised, so the bare assignment needs no
     * this qualifier; every setter in this file follows the same pattern.
     */
    public void setRows(List<?> rows) {
        Rows = rows;
    }

    public void setTypes(TypesEntity types) {
        Types = types;
    }


    /**
     * All three parts start null and each is set on its own, so a response may fill some and leave
     * the others empty.
     */
    public static class TypesEntity {
        private ManagerEntity Manager;
        private StoreSumEntity StoreSum;
        /**
         * Keeps the ad entries in the order the list was given; an empty list and null are both
         * possible and behave differently for a caller that iterates.
         */
        private List<AppAdEntity> AppAd;

        public ManagerEntity getManager() {
            return Manager;
        }

        public StoreSumEntity getStoreSum() {
            return StoreSum;
        }

        public List<AppAdEntity> getAppAd() {
            return AppAd;
        }

        public void setManager(ManagerEntity manager) {
            Manager = manager;
        }

        public void setStoreSum(StoreSumEntity storeSum) {
            StoreSum = storeSum;
        }

        public void setAppAd(List<AppAdEntity> appAd) {
            AppAd = appAd;
        }

        public static class ManagerEntity {

            private String StoreUrl;
            private String StorePrevUrl;
            private String CompanyDesc;
            private String StoreName;
            private String AuthInfo;
            private String StoreLogo;
            /**
             * The only numeric field of the manager details; it reads 0 when never set.
             */
            private int TemplateID;

            public String getStoreUrl() {
                return StoreUrl;
            }

            public String getStorePrevUrl() {
                return StorePrevUrl;
            }

            public String getCompanyDesc() {
                return CompanyDesc;
            }

            public String getStoreName() {
                return StoreName;
            }

            public String getAuthInfo() {
                return AuthInfo;
            }

            public String getStoreLogo() {
                return StoreLogo;
            }

            public int getTemplateID() {
                return TemplateID;
            }

            public void setStoreUrl(String storeUrl) {
                StoreUrl = storeUrl;
            }

            public void setStorePrevUrl(String storePrevUrl) {
                StorePrevUrl = storePrevUrl;
            }

            public void setCompanyDesc(String companyDesc) {
                CompanyDesc = companyDesc;
            }

            public void setStoreName(String storeName) {
                StoreName = storeName;
            }

            public void setAuthInfo(String authInfo) {
                AuthInfo = authInfo;
            }

            public void setStoreLogo(String storeLogo) {
                StoreLogo = storeLogo;
            }

            public void setTemplateID(int templateID) {
                TemplateID = templateID;
            }
        }

        public static class StoreSumEntity {

            /**
             * Counts are int while the two money figures are double, so sums built from them carry
             * binary floating-point rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private int SevenOrder;
            private double SevenSale;
            private double TotalMoney;
            private int VisitCustomer;
            private int ProductCount;

            public int getSevenOrder() {
                return SevenOrder;
            }

            public double getSevenSale() {
                return SevenSale;
            }

            public double getTotalMoney() {
                return TotalMoney;
            }

            public int getVisitCustomer() {
                return VisitCustomer;
            }

            public int getProductCount() {
                return ProductCount;
            }

            public void setSevenOrder(int sevenOrder) {
                SevenOrder = sevenOrder;
            }

            public void setSevenSale(double sevenSale) {
                SevenSale = sevenSale;
            }

            public void setTotalMoney(double totalMoney) {
                TotalMoney = totalMoney;
            }

            public void setVisitCustomer(int visitCustomer) {
                VisitCustomer = visitCustomer;
            }

            public void setProductCount(int productCount) {
                ProductCount = productCount;
            }
        }

        public static class AppAdEntity {
            /**
             * AdPicUrl
             * AdUrl
             * AdTitle
             */

            private String AdPicUrl;
            private String AdUrl;
            private String AdTitle;

            public String getAdUrl() {
                return AdUrl;
            }

            public String getAdTitle() {
                return AdTitle;
            }

            public void setAdUrl(String adUrl) {
                AdUrl = adUrl;
            }

            public void setAdTitle(String adTitle) {
                AdTitle = adTitle;
            }

            /**
             * Accessors for AdPicUrl sit after the other two pairs but read and write their field
             * just as directly.
             */
            public String getAdPicUrl() {
                return AdPicUrl;
            }

            public void setAdPicUrl(String adPicUrl) {
                AdPicUrl = adPicUrl;
            }
        }
    }
}
