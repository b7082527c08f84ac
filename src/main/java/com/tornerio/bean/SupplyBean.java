/*
 * Holds a supply listing response: the shared status values Content, IsReturnArray, IsSuccess,
 * Message, ReturnCode, Total and Rows, plus a Types holder whose DataList carries DataListBean
 * rows. Each row mixes int fields, String fields and four fields typed Object. Every accessor just
 * stores or returns its field. No class here is Serializable or overrides toString.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * 品牌供应Bean
 */
public class SupplyBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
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

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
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

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public static class TypesBean {
        /**
         * The capitalised name gives the accessors getDataList and setDataList. The list is null
         * until set and is returned by reference.
         */
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            private int id;
            /**
             * qnet, enterpriseName, brandName and productName are typed Object, so callers get
             * back the exact value that was set and must check its runtime type before casting. A
             * wrong cast throws ClassCastException.
             */
            private Object qnet;
            /**
             * Held as int, so a price with a fractional part cannot be stored here, unlike Price
             * in DatalistBean, which is a double.
             */
            private int price;
            /**
             * When unset, number and price both read 0, which cannot be told apart from a real
             * zero.
             */
            private int number;
            private String areaAddress;
            /**
             * Kept as text and never parsed here, so sorting these strings orders them character
             * by character rather than by time.
             */
            private String createTime;
            /**
             * Free text; no set of allowed values is enforced.
             */
            private String status;
            private String materialName;
            private Object enterpriseName;
            private Object brandName;
            private Object productName;
            private int datatype;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getQnet() {
                return qnet;
            }

            public void setQnet(Object qnet) {
                this.qnet = qnet;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getAreaAddress() {
                return areaAddress;
            }

            public void setAreaAddress(String areaAddress) {
                this.areaAddress = areaAddress;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public Object getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(Object enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public Object getBrandName() {
                return brandName;
            }

            public void setBrandName(Object brandName) {
                this.brandName = brandName;
            }

            public Object getProductName() {
                return productName;
            }

            public void setProductName(Object productName) {
                this.productName = productName;
            }

            public int getDatatype() {
                return datatype;
            }

            public void setDatatype(int datatype) {
                this.datatype = datatype;
            }
        }
    }
}
