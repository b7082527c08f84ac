/*
 * Data holder for the area list reply: a success flag and, under Types, a list of DataListBean
 * rows. Each row has an int id, a name, the id of its parent area and a level. The rows carry
 * ints, while the stored AreaSLBean holds strings, so saving a row converts each number to a
 * string.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * Area list reply; AreaSLDBManager stores its rows as AreaSLBean.
 */
public class AreaSLItemBean {

    /**
     * The getter is named isIsSuccess, after the field.
     */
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
             * An int here, but a string in AreaSLBean.
             */
            private int Id;
            private String AreaName;
            private int AreaParentID;
            private int Level;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }

            public int getAreaParentID() {
                return AreaParentID;
            }

            public void setAreaParentID(int AreaParentID) {
                this.AreaParentID = AreaParentID;
            }

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }
        }
    }
}
