/*
 * Holds a result envelope whose Types part groups three lists. One list pairs a display string
 * with an id, one pairs an id with a name, and one holds a single category id per entry. Unlike
 * CollectionWshop, ColumnItemBean, ColumnsBean, CompanyItem and CompanyJobBean, it has no Message
 * field. Setters store values and getters return them unchanged, and unset fields read 0, false or
 * null.
 */
package com.tornerio.bean;

import java.util.List;

public class ColumnByBrandBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    /**
     * Rows stays untyped even though Types is typed. Callers must know what it holds before
     * casting.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<?> getRows() {
        return Rows;
    }

    public int getTotal() {
        return Total;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    /**
     * The three lists are independent. Nothing here links an entry in brand to one in datalist or
     * o2osamllindustry, and any of the lists may be null when its setter has not run.
     */
    public static class TypesBean {
        private List<BrandBean> brand;
        private List<DatalistBean> datalist;
        private List<O2osamllindustryBean> o2osamllindustry;

        public List<BrandBean> getBrand() {
            return brand;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public List<O2osamllindustryBean> getO2osamllindustry() {
            return o2osamllindustry;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public void setO2osamllindustry(List<O2osamllindustryBean> o2osamllindustry) {
            this.o2osamllindustry = o2osamllindustry;
        }

        /**
         * BrandBean has the same two fields as ColumnItemBean.TypesBean.DatalistBean, but they are
         * separate types. One cannot be passed where the other is expected without copying its
         * fields.
         */
        public static class BrandBean {

            private String DropDownListDataValue;
            private int IndustryDataId;

            public String getDropDownListDataValue() {
                return DropDownListDataValue;
            }

            public int getIndustryDataId() {
                return IndustryDataId;
            }

            public void setDropDownListDataValue(String DropDownListDataValue) {
                this.DropDownListDataValue = DropDownListDataValue;
            }

            public void setIndustryDataId(int IndustryDataId) {
                this.IndustryDataId = IndustryDataId;
            }
        }

        /**
         * This DatalistBean matches ColumnsBean.TypesBean.DatalistBean field for field, yet it is
         * a distinct class.
         */
        public static class DatalistBean {

            private int IndustryColumnID;
            private String IndustryColumnName;

            public int getIndustryColumnID() {
                return IndustryColumnID;
            }

            public String getIndustryColumnName() {
                return IndustryColumnName;
            }

            public void setIndustryColumnID(int IndustryColumnID) {
                this.IndustryColumnID = IndustryColumnID;
            }

            public void setIndustryColumnName(String IndustryColumnName) {
                this.IndustryColumnName = IndustryColumnName;
            }
        }

        /**
         * Holds only the category id, which reads 0 until it is set.
         */
        public static class O2osamllindustryBean {

            private int O2OSmallCategroyId;

            public int getO2OSmallCategroyId() {
                return O2OSmallCategroyId;
            }

            public void setO2OSmallCategroyId(int O2OSmallCategroyId) {
                this.O2OSmallCategroyId = O2OSmallCategroyId;
            }
        }
    }
}
