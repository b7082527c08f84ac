package com.tornerio.bean;

import java.util.List;

/**
 * Same envelope shape as MyPurchaseBaojiaBean, except that Content is an object holding o2oInfo
 * and Types has no fields.
 */
public class OfflineMarketBean {

    /**
     * Null when not set; the o2oInfo list sits under this object.
     */
    private OfflineMarketBean$ContentBean Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * OfflineMarketBean$TypesBean has no fields, so this carries nothing beyond whether it is
     * null.
     */
    private OfflineMarketBean$TypesBean Types;
    private List<?> Rows;
    private boolean IsSuccess;
    private boolean IsReturnArray;

    public OfflineMarketBean$ContentBean getContent() {
        return Content;
    }

    public void setContent(OfflineMarketBean$ContentBean Content) {
        this.Content = Content;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public OfflineMarketBean$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(OfflineMarketBean$TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * The property name keeps the doubled "Is" to match the field IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }
}
