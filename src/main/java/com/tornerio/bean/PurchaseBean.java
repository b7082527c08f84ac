/*
 * Holds a result record whose TypesBean wraps DataList entries of DataListBean. Each entry mixes
 * typed fields with several typed only as Object. Setters store and getters return values with no
 * conversion, so an Object-typed field holds whatever runtime type was put in, including null.
 * Unset ints read 0, which cannot be told apart from a stored 0.
 */
package com.tornerio.bean;

import java.util.List;

public class PurchaseBean {

    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * Null until setTypes runs, so chained reads down to DataList need a null check at each level.
     */
    private PurchaseBean.TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * The wildcard limits reads to Object and writes to null.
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

    public PurchaseBean.TypesBean getTypes() {
        return Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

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

    public void setTypes(PurchaseBean.TypesBean Types) {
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

    public static class TypesBean {
        /**
         * Kept by reference; nothing here copies or sorts the list.
         */
        private List<PurchaseBean.TypesBean.DataListBean> DataList;

        public List<PurchaseBean.TypesBean.DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<PurchaseBean.TypesBean.DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            private String areaAddress;
            /**
             * brandName, enterpriseName, productName and qnet are Object, so a reader must check
             * for null and the runtime type before casting or printing them.
             */
            private Object brandName;
            /**
             * createTime is a String, so date comparison needs parsing by the caller.
             */
            private String createTime;
            /**
             * datatype is a plain int; nothing here limits which values it may take.
             */
            private int datatype;
            private Object enterpriseName;
            private int id;
            private String materialName;
            private int number;
            /**
             * price and number are ints, so a value with a fraction must be rounded or truncated
             * before setPrice. In int arithmetic, price times number wraps past 2147483647, so
             * widen to long before multiplying.
             */
            private int price;
            private Object productName;
            private Object qnet;
            /**
             * status is free-form text; no set of allowed values is enforced here.
             */
            private String status;

            public String getAreaAddress() {
                return areaAddress;
            }

            public Object getBrandName() {
                return brandName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDatatype() {
                return datatype;
            }

            public Object getEnterpriseName() {
                return enterpriseName;
            }

            public int getId() {
                return id;
            }

            public String getMaterialName() {
                return materialName;
            }

            public int getNumber() {
                return number;
            }

            public int getPrice() {
                return price;
            }

            public Object getProductName() {
                return productName;
            }

            public Object getQnet() {
                return qnet;
            }

            public String getStatus() {
                return status;
            }

            public void setAreaAddress(String areaAddress) {
                this.areaAddress = areaAddress;
            }

            public void setBrandName(Object brandName) {
                this.brandName = brandName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDatatype(int datatype) {
                this.datatype = datatype;
            }

            public void setEnterpriseName(Object enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            /**
             * Accepts any object, so a later call with a different type changes what
             * getProductName returns to its readers.
             */
            public void setProductName(Object productName) {
                this.productName = productName;
            }

            public void setQnet(Object qnet) {
                this.qnet = qnet;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
