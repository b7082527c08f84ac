/*
 * Holds a result envelope whose Rows are typed RowsEntity records rather than an untyped list.
 * Each row carries column, product and industry-data ids, an input type, a required flag stored as
 * an int, a TempValue string and a list of ProductPropertyOptionEntity choices. Each choice has
 * its own id, a string value and an IndustryDataId. The classes only store and return what is set.
 */
package com.tornerio.bean.response;

import java.util.List;

public class CategoryBelongBean {

    /**
     * Both flags default to false and Total to 0 until set, so an envelope that was never
     * populated reads as not successful with no rows counted.
     */
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private String ReturnCode;
    private int Total;
    /**
     * Unlike the List<?> Rows in the other envelopes, this list is typed, so elements come back as
     * RowsEntity without a cast.
     */
    private List<RowsEntity> Rows;

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public List<RowsEntity> getRows() {
        return Rows;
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

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setRows(List<RowsEntity> Rows) {
        this.Rows = Rows;
    }

    public static class RowsEntity {

        private int IndustryColumnID;
        private String IndustryColumnName;
        /**
         * InputType is a bare int; this class defines no constants or checks for it, so any int is
         * accepted.
         */
        private int InputType;
        /**
         * IsMustInput is an int rather than a boolean, so callers must compare it with a number;
         * any value, negatives included, is accepted.
         */
        private int IsMustInput;
        private int ProductID;
        /**
         * TempValue is a free string; nothing links it to the ids in ProductPropertyOption.
         */
        private String TempValue;
        private int ProductIndustryDataId;
        /**
         * Null until set, so code walking the options must handle a row with no list as well as a
         * row with an empty list.
         */
        private List<ProductPropertyOptionEntity> ProductPropertyOption;


        public int getIndustryColumnID() {
            return IndustryColumnID;
        }

        public String getIndustryColumnName() {
            return IndustryColumnName;
        }

        public int getInputType() {
            return InputType;
        }

        public int getIsMustInput() {
            return IsMustInput;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getTempValue() {
            return TempValue;
        }

        public int getProductIndustryDataId() {
            return ProductIndustryDataId;
        }

        public List<ProductPropertyOptionEntity> getProductPropertyOption() {
            return ProductPropertyOption;
        }

        public void setIndustryColumnID(int IndustryColumnID) {
            this.IndustryColumnID = IndustryColumnID;
        }

        public void setIndustryColumnName(String IndustryColumnName) {
            this.IndustryColumnName = IndustryColumnName;
        }

        public void setInputType(int InputType) {
            this.InputType = InputType;
        }

        public void setIsMustInput(int IsMustInput) {
            this.IsMustInput = IsMustInput;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public void setTempValue(String TempValue) {
            this.TempValue = TempValue;
        }

        public void setProductIndustryDataId(int ProductIndustryDataId) {
            this.ProductIndustryDataId = ProductIndustryDataId;
        }

        public void setProductPropertyOption(List<ProductPropertyOptionEntity> ProductPropertyOption) {
            this.ProductPropertyOption = ProductPropertyOption;
        }

        public static class ProductPropertyOptionEntity {

            private int DropDownListDataID;
            private String DropDownListDataValue;
            /**
             * IndustryDataId is stored independently of the parent row's ProductIndustryDataId;
             * the class does not check that the two match.
             */
            private int IndustryDataId;

            public int getDropDownListDataID() {
                return DropDownListDataID;
            }

            public String getDropDownListDataValue() {
                return DropDownListDataValue;
            }

            public int getIndustryDataId() {
                return IndustryDataId;
            }

            public void setDropDownListDataID(int DropDownListDataID) {
                this.DropDownListDataID = DropDownListDataID;
            }

            public void setDropDownListDataValue(String DropDownListDataValue) {
                this.DropDownListDataValue = DropDownListDataValue;
            }

            public void setIndustryDataId(int IndustryDataId) {
                this.IndustryDataId = IndustryDataId;
            }
        }
    }
}
