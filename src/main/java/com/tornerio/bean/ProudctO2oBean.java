/*
 * Holds one result record: status values at the top level and a Types holder that wraps a list of
 * O2oProductBean items. Data moves only through setters and getters. Nothing is validated, derived
 * or copied, so each getter returns exactly the number or reference last stored. Until a setter
 * runs, int and double fields read 0, booleans false and object fields null. Reaching the items
 * through getTypes().getO2oProduct() therefore needs a null check at each step, and no call order
 * is required between the setters.
 */
package com.tornerio.bean;

import java.util.List;

public class ProudctO2oBean {

    private int Content;
    /**
     * Typed Object, so a reader must test the runtime type before casting; it may also be null.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * Types is the only route to the product items; it stays null until setTypes is called with a
     * holder.
     */
    private ProudctO2oBean.TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Declared with a wildcard, so callers can read elements only as Object and can add nothing
     * but null through this reference.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public ProudctO2oBean.TypesBean getTypes() {
        return Types;
    }

    /**
     * The accessor names carry an extra "is" prefix over the field name. Mappings that go by
     * accessors and those that go by fields therefore see different property names, so keep both
     * in step when renaming.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible to every holder of
     * this bean.
     */
    public List<?> getRows() {
        return Rows;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(ProudctO2oBean.TypesBean Types) {
        this.Types = Types;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * Static nested, so a holder can be built without an outer instance and attached later with
     * setTypes.
     */
    public static class TypesBean {
        private java.util.List<ProudctO2oBean.TypesBean.O2oProductBean> o2oProduct;

        /**
         * Returns null until setO2oProduct runs, so an empty list and a missing list are distinct
         * states here.
         */
        public List<ProudctO2oBean.TypesBean.O2oProductBean> getO2oProduct() {
            return o2oProduct;
        }

        public void setO2oProduct(List<ProudctO2oBean.TypesBean.O2oProductBean> o2oProduct) {
            this.o2oProduct = o2oProduct;
        }

        /**
         * Each field stands alone, and nothing ties the industry ids to their names. A caller that
         * sets BigIndustryId must set BigIndustryName separately to keep them consistent.
         */
        public static class O2oProductBean {

            private int AccountID;
            private int BigIndustryId;
            private String BigIndustryName;
            /**
             * Distance and Price are double, so a value such as 0.1 is held in binary floating
             * point and may not compare equal after arithmetic; round before display or
             * comparison.
             */
            private double Distance;
            private int IsTrad;
            private int MidIndustryId;
            private String MidIndustryName;
            private double Price;
            private int ProductID;
            private String ProductImage;
            private String ProductName;
            private int RN;
            private int UserCustomerId;
            private int YiShouShuLiang;
            private String p_Name;
            private String t_Name;

            public int getAccountID() {
                return AccountID;
            }

            public int getBigIndustryId() {
                return BigIndustryId;
            }

            public String getBigIndustryName() {
                return BigIndustryName;
            }

            public double getDistance() {
                return Distance;
            }

            /**
             * IsTrad is an int, not a boolean, so it can hold any integer, not only 0 and 1;
             * nothing here restricts it.
             */
            public int getIsTrad() {
                return IsTrad;
            }

            public int getMidIndustryId() {
                return MidIndustryId;
            }

            public String getMidIndustryName() {
                return MidIndustryName;
            }

            public double getPrice() {
                return Price;
            }

            public int getProductID() {
                return ProductID;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public String getProductName() {
                return ProductName;
            }

            public int getRN() {
                return RN;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public int getYiShouShuLiang() {
                return YiShouShuLiang;
            }

            public String getP_Name() {
                return p_Name;
            }

            public String getT_Name() {
                return t_Name;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public void setBigIndustryId(int BigIndustryId) {
                this.BigIndustryId = BigIndustryId;
            }

            public void setBigIndustryName(String BigIndustryName) {
                this.BigIndustryName = BigIndustryName;
            }

            public void setDistance(double Distance) {
                this.Distance = Distance;
            }

            public void setIsTrad(int IsTrad) {
                this.IsTrad = IsTrad;
            }

            public void setMidIndustryId(int MidIndustryId) {
                this.MidIndustryId = MidIndustryId;
            }

            public void setMidIndustryName(String MidIndustryName) {
                this.MidIndustryName = MidIndustryName;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public void setYiShouShuLiang(int YiShouShuLiang) {
                this.YiShouShuLiang = YiShouShuLiang;
            }

            public void setP_Name(String p_Name) {
                this.p_Name = p_Name;
            }

            public void setT_Name(String t_Name) {
                this.t_Name = t_Name;
            }
        }
    }
}
