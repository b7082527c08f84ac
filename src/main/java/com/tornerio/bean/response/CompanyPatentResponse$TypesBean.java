package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

public class CompanyPatentResponse$TypesBean implements Serializable{

    /**
     * The field is lower-case patent, so its accessors are getPatent and setPatent; it stays null
     * until set.
     */
    private List<CompanyPatentResponse$TypesBean$PatentBean> patent;

    public List<CompanyPatentResponse$TypesBean$PatentBean> getPatent() {
        return patent;
    }

    public void setPatent(List<CompanyPatentResponse$TypesBean$PatentBean> patent) {
        this.patent = patent;
    }

}
