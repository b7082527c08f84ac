/*
 * Holds a response whose product entries sit under Types.ProductList. Each entry is a flat record
 * of ids, a title, counts, a price, industry ids and names and a creation time. Only Rows and
 * Types are declared in this class, and every nested class implements Serializable so the whole
 * tree can go through Java serialization. The classes only store and return values; turning the
 * response's quoted text into the numeric fields is left to whatever fills them.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

public class ProductByMidIndustryResponse extends CommonResponse implements Serializable {
    /**
     * Total : 119
     * Rows : []
     * Types : {"ProductList":[{"ShangQingID":"82305","UserCustomerId":"63780","ProductID":"46494","ShangQingTitle":"测试苑3","AccountID":"1","YiShouShuLiang":"4","Price":"1.2600","BigIndustryId":"20105","MidIndustryId":"20132","CreateTime":"2016-08-05 17:36:04","BigIndustryName":"测控仪器设备","MidIndustryName":"测试专用"},{"ShangQingID":"180","UserCustomerId":"752","ProductID":"180","ShangQingTitle":"测试数据","AccountID":"858","YiShouShuLiang":"8","Price":"0.0000","BigIndustryId":"20055","MidIndustryId":"20138","CreateTime":"2016-02-19 14:25:16","BigIndustryName":"电力电工","MidIndustryName":"测试专用1"},{"ShangQingID":"4140","UserCustomerId":"15379","ProductID":"5690","ShangQingTitle":"计数器","AccountID":"17872","YiShouShuLiang":"0","Price":"898.8300","BigIndustryId":"20100","MidIndustryId":"20138","CreateTime":"2016-04-19 18:15:27","BigIndustryName":"安全消防","MidIndustryName":"测试专用1"}]}
     * IsSuccess : true
     * ReturnCode : 2000
     * Message :
     * IsReturnArray : true
     */


    private List<?> Rows;
    /**
     * Null until set; reach entries through getTypes and then getProductList, checking each step
     * for null.
     */
    private TypesEntity Types;


    public List<?> getRows() {
        return Rows;
    }

    public TypesEntity getTypes() {
        return Types;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTypes(TypesEntity Types) {
        this.Types = Types;
    }

    /**
     * Has no count of its own; the sample pairs a Total of 119 with three listed entries, so the
     * list can be shorter than Total.
     */
    public static class TypesEntity implements Serializable {
        /**
         * ProductList : [{"ShangQingID":"82305","UserCustomerId":"63780","ProductID":"46494","ShangQingTitle":"测试苑3","AccountID":"1","YiShouShuLiang":"4","Price":"1.2600","BigIndustryId":"20105","MidIndustryId":"20132","CreateTime":"2016-08-05 17:36:04","BigIndustryName":"测控仪器设备","MidIndustryName":"测试专用"},{"ShangQingID":"180","UserCustomerId":"752","ProductID":"180","ShangQingTitle":"测试数据","AccountID":"858","YiShouShuLiang":"8","Price":"0.0000","BigIndustryId":"20055","MidIndustryId":"20138","CreateTime":"2016-02-19 14:25:16","BigIndustryName":"电力电工","MidIndustryName":"测试专用1"},{"ShangQingID":"4140","UserCustomerId":"15379","ProductID":"5690","ShangQingTitle":"计数器","AccountID":"17872","YiShouShuLiang":"0","Price":"898.8300","BigIndustryId":"20100","MidIndustryId":"20138","CreateTime":"2016-04-19 18:15:27","BigIndustryName":"安全消防","MidIndustryName":"测试专用1"}]
         */

        private List<ProductListEntity> ProductList;

        public List<ProductListEntity> getProductList() {
            return ProductList;
        }

        public void setProductList(List<ProductListEntity> ProductList) {
            this.ProductList = ProductList;
        }

        /**
         * Entries are independent: the sample has two entries sharing MidIndustryId 20138 and one
         * whose ShangQingID and ProductID are both 180, so neither id can be taken as unique or as
         * distinct from the other.
         */
        public static class ProductListEntity implements Serializable {
            /**
             * ShangQingID : 82305
             * UserCustomerId : 63780
             * ProductID : 46494
             * ShangQingTitle : 测试苑3
             * AccountID : 1
             * YiShouShuLiang : 4
             * Price : 1.2600
             * BigIndustryId : 20105
             * MidIndustryId : 20132
             * CreateTime : 2016-08-05 17:36:04
             * BigIndustryName : 测控仪器设备
             * MidIndustryName : 测试专用
             */

            private int ShangQingID;
            /**
             * These id and count fields are ints while the sample quotes them, e.g. "63780"; a
             * value above 2147483647 cannot be represented in them.
             */
            private int UserCustomerId;
            private int ProductID;
            private String ShangQingTitle;
            /**
             * ShangQingImg1 is not in the sample, so it stays null unless the response carries it.
             */
            private String ShangQingImg1;
            private int AccountID;
            private int YiShouShuLiang;
            /**
             * Price is a double, so "1.2600" is held as 1.26 and "898.8300" as 898.83; the text's
             * trailing zeros are lost and binary rounding applies, so format it before display.
             */
            private double Price;
            private int BigIndustryId;
            private int MidIndustryId;
            /**
             * IsTrad reads 0 when absent; its getter and setter sit between the fields, which only
             * affects layout.
             */
            private int IsTrad;
            public int getIsTrad() {
                return IsTrad;
            }
            public void setIsTrad(int isTrad) {
                IsTrad = isTrad;
            }
            /**
             * CreateTime stays text in the sample's year-month-day hours:minutes:seconds form;
             * string order matches time order only while that fixed layout holds, so parse it
             * before doing time arithmetic.
             */
            private String CreateTime;
            private String BigIndustryName;
            private String MidIndustryName;
            /**
             * Distance is text and absent from the sample, so it stays null unless set; Rn is an
             * int that reads 0 when absent.
             */
            private String Distance;
            /**
             * p_Name and t_Name are typed Object and absent from the sample; their accessors are
             * getP_Name, setP_Name, getT_Name and setT_Name as they stand.
             */
            private Object p_Name;
            private Object t_Name;
            private int Rn;

            public String getDistance() {
                return Distance;
            }
            public void setDistance(String distance) {
                Distance = distance;
            }
            public int getRn() {
                return Rn;
            }
            public void setRn(int rn) {
                Rn = rn;
            }

            public int getShangQingID() {
                return ShangQingID;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public int getProductID() {
                return ProductID;
            }

            public String getShangQingTitle() {
                return ShangQingTitle;
            }

            public String getShangQingImg1() {
                return ShangQingImg1;
            }

            public int getAccountID() {
                return AccountID;
            }

            public int getYiShouShuLiang() {
                return YiShouShuLiang;
            }

            /**
             * Returns the stored double unchanged; no rounding to the sample's four decimals
             * happens here.
             */
            public double getPrice() {
                return Price;
            }

            public int getBigIndustryId() {
                return BigIndustryId;
            }

            public int getMidIndustryId() {
                return MidIndustryId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getBigIndustryName() {
                return BigIndustryName;
            }

            public String getMidIndustryName() {
                return MidIndustryName;
            }

            public Object getP_Name() {
                return p_Name;
            }

            public void setP_Name(Object p_Name) {
                this.p_Name = p_Name;
            }

            public Object getT_Name() {
                return t_Name;
            }

            public void setT_Name(Object t_Name) {
                this.t_Name = t_Name;
            }

            public void setShangQingID(int ShangQingID) {
                this.ShangQingID = ShangQingID;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public void setShangQingTitle(String ShangQingTitle) {
                this.ShangQingTitle = ShangQingTitle;
            }

            public void setShangQingImg1(String ShangQingImg1) {
                this.ShangQingImg1 = ShangQingImg1;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public void setYiShouShuLiang(int YiShouShuLiang) {
                this.YiShouShuLiang = YiShouShuLiang;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public void setBigIndustryId(int BigIndustryId) {
                this.BigIndustryId = BigIndustryId;
            }

            public void setMidIndustryId(int MidIndustryId) {
                this.MidIndustryId = MidIndustryId;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setBigIndustryName(String BigIndustryName) {
                this.BigIndustryName = BigIndustryName;
            }

            /**
             * MidIndustryName is set independently of MidIndustryId; nothing here checks that the
             * name matches the id.
             */
            public void setMidIndustryName(String MidIndustryName) {
                this.MidIndustryName = MidIndustryName;
            }
        }
    }
}
