package com.tornerio.bean;

import java.util.List;

/**
 * Holds the o2oInfo list, keeping the lower-case field name, so the property is o2oInfo.
 */
public class OfflineMarketBean$ContentBean {
        private List<OfflineMarketBean$ContentBean$O2oInfoBean> o2oInfo;

        public List<OfflineMarketBean$ContentBean$O2oInfoBean> getO2oInfo() {
            return o2oInfo;
        }

        public void setO2oInfo(List<OfflineMarketBean$ContentBean$O2oInfoBean> o2oInfo) {
            this.o2oInfo = o2oInfo;
        }

}
