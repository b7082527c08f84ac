package com.tornerio.bean;

import java.util.List;

public class ProudctO2oBean {

    /**
     * Field names are capitalised to match the keys of the response this bean mirrors, so renaming
     * a field or accessor can stop a reflection-based mapper from filling it.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * May be null when the response carries no Types object, so callers should check before
     * reading the product list.
     */
    private ProudctO2oBean$TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Wildcard element type: nothing here fixes what Rows holds, so callers must cast each element
     * themselves.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public ProudctO2oBean$TypesBean getTypes() {
        return Types;
    }

    /**
     * The doubled "Is" follows the bean-naming rule for a boolean property called IsReturnArray,
     * and a mapper that goes through accessors depends on it.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(ProudctO2oBean$TypesBean Types) {
        this.Types = Types;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

}
