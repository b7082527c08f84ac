package com.tornerio.bean;

import java.util.List;

/**
 * Has the same envelope shape as the other response beans, but its Types holds a FavoriteList
 * instead.
 */
public class PublicColectionItem {

    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * Null when the response has no Types object, so FavoriteList cannot be reached until this is
     * checked.
     */
    private PublicColectionItem$TypesEntity Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Untyped list whose element type is not fixed here.
     */
    private List<?> Rows;

    /**
     * Setters come before getters in this class, but the fields and behaviour match the other
     * response beans.
     */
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

    public void setTypes(PublicColectionItem$TypesEntity Types) {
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

    public PublicColectionItem$TypesEntity getTypes() {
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

}
