/*
 * Extends CommonResponse with two fields: an untyped Rows list and a Types holder whose
 * BigIndustrys list carries industry entries, each with an id, a name, a description and three
 * image strings. The nested classes only store and return what is set.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Adds Rows and Types to the fields of CommonResponse; Serializable, like its TypesEntity, so a
 * populated instance can be serialized.
 */
public class BigIndustryResponse extends  CommonResponse implements Serializable {

    /**
     * Declared as List<?>; serializing an instance succeeds only if the list and every element it
     * holds are serializable at runtime, which the wildcard type does not guarantee.
     */
    private List<?> Rows;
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

    public static class TypesEntity implements Serializable {
        /**
         * Null until setBigIndustrys is called; the setter keeps the caller's list reference, so
         * later changes to that list show up here.
         */
        private List<BigIndustrysEntity> BigIndustrys;

        public List<BigIndustrysEntity> getBigIndustrys() {
            return BigIndustrys;
        }

        public void setBigIndustrys(List<BigIndustrysEntity> BigIndustrys) {
            this.BigIndustrys = BigIndustrys;
        }

        public static class BigIndustrysEntity implements Serializable {

            private String BigIndustryDesc;
            /**
             * BigIndustryIconImg and BigIndustryIconImg1 are two separate string slots with no
             * relation enforced between them; BigIndustryRealImg is a third.
             */
            private String BigIndustryIconImg;
            private String BigIndustryIconImg1;
            /**
             * BigIndustryId is the only int in the entry and reads as 0 until set.
             */
            private int BigIndustryId;
            private String BigIndustryName;
            private String BigIndustryRealImg;

            public void setBigIndustryDesc(String BigIndustryDesc) {
                this.BigIndustryDesc = BigIndustryDesc;
            }

            public void setBigIndustryIconImg(String BigIndustryIconImg) {
                this.BigIndustryIconImg = BigIndustryIconImg;
            }

            public void setBigIndustryIconImg1(String BigIndustryIconImg1) {
                this.BigIndustryIconImg1 = BigIndustryIconImg1;
            }

            public void setBigIndustryId(int BigIndustryId) {
                this.BigIndustryId = BigIndustryId;
            }

            public void setBigIndustryName(String BigIndustryName) {
                this.BigIndustryName = BigIndustryName;
            }

            public void setBigIndustryRealImg(String BigIndustryRealImg) {
                this.BigIndustryRealImg = BigIndustryRealImg;
            }

            public String getBigIndustryDesc() {
                return BigIndustryDesc;
            }

            public String getBigIndustryIconImg() {
                return BigIndustryIconImg;
            }

            public String getBigIndustryIconImg1() {
                return BigIndustryIconImg1;
            }

            public int getBigIndustryId() {
                return BigIndustryId;
            }

            public String getBigIndustryName() {
                return BigIndustryName;
            }

            public String getBigIndustryRealImg() {
                return BigIndustryRealImg;
            }
        }
    }
}
