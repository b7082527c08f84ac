package com.tornerio.bean;

import java.util.List;

/**
 * Response wrapper. Field names keep their capitalised form, matching the keys of the payload this
 * class is filled from.
 */
public class ForgetBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Typed as Object, so callers must check the runtime type before using it.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Holds the nested lists. It stays null when the payload carries no Types entry.
     */
    private ForgetBean$TypesBean Types;
    /**
     * Element type is unknown, so rows cannot be read as typed items without a cast.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * The doubled "Is" comes from the field name IsReturnArray and is part of the bean property
     * name.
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

    public ForgetBean$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(ForgetBean$TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }


}
