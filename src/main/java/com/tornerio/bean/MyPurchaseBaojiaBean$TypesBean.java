package com.tornerio.bean;

import java.util.List;

/**
 * Wrapper whose only content is the row list. The list is returned by reference, so callers that
 * change it change the stored list.
 */
public class MyPurchaseBaojiaBean$TypesBean {
        private List<MyPurchaseBaojiaBean$TypesBean$DataListBean> DataList;

        public List<MyPurchaseBaojiaBean$TypesBean$DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<MyPurchaseBaojiaBean$TypesBean$DataListBean> DataList) {
            this.DataList = DataList;
        }
}
