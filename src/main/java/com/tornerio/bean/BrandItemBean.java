/*
 * Data holder for the brand list reply: a success flag and, under Types, a list of DataListBean
 * rows. Each row has an id, a brand name, a manufacturer id and a material id. The ids are ints
 * here but strings in the stored BrandBean, so saving a row converts each number to a string.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * Brand list reply; BrandDBManager stores its rows as BrandBean.
 */
public class BrandItemBean {

    private boolean IsSuccess;
    private TypesBean Types;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            /**
             * An int in the reply; BrandBean stores the same value as a string.
             */
            private int id;
            private String brandName;
            private int enterpriseId;
            private int materialId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }
        }
    }
}
