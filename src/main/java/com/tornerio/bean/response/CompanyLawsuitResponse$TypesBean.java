package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Must remain Serializable because it is a field of CompanyLawsuitResponse; the lawsuit list stays
 * null until set.
 */
public class CompanyLawsuitResponse$TypesBean implements Serializable{

    private List<CompanyLawsuitResponse$TypesBean$LawsuitBean> lawsuit;

    public List<CompanyLawsuitResponse$TypesBean$LawsuitBean> getLawsuit() {
        return lawsuit;
    }

    public void setLawsuit(List<CompanyLawsuitResponse$TypesBean$LawsuitBean> lawsuit) {
        this.lawsuit = lawsuit;
    }

}
