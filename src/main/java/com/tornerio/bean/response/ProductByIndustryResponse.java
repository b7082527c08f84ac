/*
 * Holds a response whose product data sits under Types as a list of mid-level industry ids and
 * names, read through getTypes and then getProductList. Only Rows and Types are declared here;
 * IsSuccess, ReturnCode, Total and the sample's other top-level keys have no field in this class.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

public class ProductByIndustryResponse extends CommonResponse implements Serializable {
    /**
     * Types : {"TotalCount":3,"ProductList":[{"MidIndustryId":20124,"MidIndustryName":"信息系统建设和集成"},{"MidIndustryId":20120,"MidIndustryName":"MES（制造执行系统）"},{"MidIndustryId":20117,"MidIndustryName":"EDA/PLM（研发设计类软件）"}]}
     * IsSuccess : true
     * ReturnCode : 2000
     * Message :
     * Rows : []
     * Total : 0
     * IsReturnArray : true
     */


    private List<?> Rows;
    /**
     * Null when the response has no Types; the sample's TotalCount key has no field in
     * TypesEntity, so the list size is the only count this class offers.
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
     * Implements Serializable, as ProductListEntity does, because Java serialization of the outer
     * object reaches both through Types.
     */
    public static class TypesEntity implements Serializable {
        /**
         * ProductList : [{"MidIndustryId":20124,"MidIndustryName":"信息系统建设和集成"},{"MidIndustryId":20120,"MidIndustryName":"MES（制造执行系统）"},{"MidIndustryId":20117,"MidIndustryName":"EDA/PLM（研发设计类软件）"}]
         */

        private List<ProductListEntity> ProductList;


        public List<ProductListEntity> getProductList() {
            return ProductList;
        }


        public void setProductList(List<ProductListEntity> ProductList) {
            this.ProductList = ProductList;
        }

        public static class ProductListEntity implements Serializable {
            /**
             * MidIndustryId : 20124
             * MidIndustryName : 信息系统建设和集成
             */

            private int MidIndustryId;
            /**
             * MidIndustryId is an int, so the sample's 20124 is held as a number and a missing key
             * reads as 0.
             */
            private String MidIndustryName;

            public int getMidIndustryId() {
                return MidIndustryId;
            }

            public String getMidIndustryName() {
                return MidIndustryName;
            }

            public void setMidIndustryId(int MidIndustryId) {
                this.MidIndustryId = MidIndustryId;
            }

            public void setMidIndustryName(String MidIndustryName) {
                this.MidIndustryName = MidIndustryName;
            }
        }
    }
}
