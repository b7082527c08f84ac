package com.tornerio.bean;

import java.util.List;

public class PublishCaiGouBean {

    /**
     * Content is an int in every envelope bean, so a response that sends a non-integer here would
     * fail to map.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * Null when the response omits Types, so its DataList cannot be reached until this is checked.
     */
    private PublishCaiGouBean$TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Element type is not fixed.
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

    public PublishCaiGouBean$TypesBean getTypes() {
        return Types;
    }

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

    public void setTypes(PublishCaiGouBean$TypesBean Types) {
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
