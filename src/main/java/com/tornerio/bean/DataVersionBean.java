/*
 * Holds a reply that pairs a success flag with a list of entries, each naming an InterfaceType and
 * the LastUpdateTime recorded for it. The outer bean wraps TypesBean, which wraps the DataListBean
 * list, so a caller reaches an entry through getTypes().getDataList().
 */
package com.tornerio.bean;

import java.util.List;

/**
 * When each cached dictionary (areas, categories, manufacturers, brands) last changed on the
 * server, by InterfaceType.
 */
public class DataVersionBean {

    /**
     * Defaults to false when never set, so an unfilled bean reads as failed.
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

            private String InterfaceType;
            /**
             * Kept as text; nothing here parses or compares it.
             */
            private String LastUpdateTime;

            public String getInterfaceType() {
                return InterfaceType;
            }

            public void setInterfaceType(String InterfaceType) {
                this.InterfaceType = InterfaceType;
            }

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }
        }
    }
}
