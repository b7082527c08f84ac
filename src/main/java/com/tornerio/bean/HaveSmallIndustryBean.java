/*
 * Holds a nested result object with IsSuccess and IsReturnArray flags, a ReturnCode, Content and
 * Total ints, an untyped Rows list and a Types object. Unlike the similar wrappers in this
 * package, it has no Message field. Types groups three lists: BrandBean entries carrying one Brand
 * string, ProdmodelBean entries carrying one ProductModel string, and SmallIndustryBean entries
 * pairing an int id with a name. All accessors store and return values and list references exactly
 * as given.
 */
package com.tornerio.bean;

import java.util.List;

public class HaveSmallIndustryBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private String ReturnCode;
    private int Total;
    private HaveSmallIndustryBean.TypesBean Types;
    /**
     * Rows is declared List<?>, so reads yield Object and setRows takes a list of any element
     * type.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public HaveSmallIndustryBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(HaveSmallIndustryBean.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * These list fields start with lowercase letters, unlike the capitalized fields of the outer
     * class, and their accessors follow that spelling: getBrand, getProdmodel and
     * getSmallIndustry. Each list stays null until it is set.
     */
    public static class TypesBean {
        private List<HaveSmallIndustryBean.TypesBean.BrandBean> brand;
        private List<HaveSmallIndustryBean.TypesBean.ProdmodelBean> prodmodel;
        private List<HaveSmallIndustryBean.TypesBean.SmallIndustryBean> smallIndustry;

        public List<HaveSmallIndustryBean.TypesBean.BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<HaveSmallIndustryBean.TypesBean.BrandBean> brand) {
            this.brand = brand;
        }

        public List<HaveSmallIndustryBean.TypesBean.ProdmodelBean> getProdmodel() {
            return prodmodel;
        }

        public void setProdmodel(List<HaveSmallIndustryBean.TypesBean.ProdmodelBean> prodmodel) {
            this.prodmodel = prodmodel;
        }

        public List<HaveSmallIndustryBean.TypesBean.SmallIndustryBean> getSmallIndustry() {
            return smallIndustry;
        }

        public void setSmallIndustry(List<HaveSmallIndustryBean.TypesBean.SmallIndustryBean> smallIndustry) {
            this.smallIndustry = smallIndustry;
        }

        /**
         * BrandBean's getter shares the name getBrand with the getter in TypesBean, but that one
         * returns the whole list while this one returns a single String.
         */
        public static class BrandBean {
            private String Brand;

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String Brand) {
                this.Brand = Brand;
            }
        }

        /**
         * SmallIndustryId is an int, so an entry never given an id reads as 0, while
         * SmallIndustryName stays null in the same case.
         */
        public static class SmallIndustryBean {
            private int SmallIndustryId;
            private String SmallIndustryName;

            public int getSmallIndustryId() {
                return SmallIndustryId;
            }

            public void setSmallIndustryId(int SmallIndustryId) {
                this.SmallIndustryId = SmallIndustryId;
            }

            public String getSmallIndustryName() {
                return SmallIndustryName;
            }

            public void setSmallIndustryName(String SmallIndustryName) {
                this.SmallIndustryName = SmallIndustryName;
            }
        }

        /**
         * The accessors are named after the ProductModel field, not after the class or the
         * prodmodel list that holds it.
         */
        public static class ProdmodelBean {
            private String ProductModel;

            public String getProductModel() {
                return ProductModel;
            }

            public void setProductModel(String ProductModel) {
                this.ProductModel = ProductModel;
            }
        }
    }
}
