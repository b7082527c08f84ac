package com.tornerio.bean;

import java.util.List;

/**
 * Holds one purchase-detail response; the payload sits under Types, while Rows is left untyped and
 * carries no element type.
 */
public class PurchaseDetailBean {

    private int Content;
    private String ReturnCode;
    private int Total;

    private PurchaseDetailBean$TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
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

    public PurchaseDetailBean$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(PurchaseDetailBean$TypesBean Types) {
        this.Types = Types;
    }

    /**
     * Named isIs because the field itself is IsReturnArray; bean tools derive the property from
     * this getter name.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }


}
