package com.tornerio.bean;

import java.util.List;

/**
 * 人脉共同好友
 */
public class PersonCommonFriend {

    /**
     * Content is an object rather than an int, unlike the order responses. The friend data lives
     * in Content, not in Types.
     */
    private PersonCommonFriend$ContentEntity Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Rows holds elements of an unknown type. They can only be read as Object.
     */
    private List<?> Rows;
    /**
     * PersonCommonFriend$TypesEntity declares no fields, so Types carries no data.
     */
    private PersonCommonFriend$TypesEntity Types;

    public void setContent(PersonCommonFriend$ContentEntity Content) {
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

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTypes(PersonCommonFriend$TypesEntity Types) {
        this.Types = Types;
    }

    public PersonCommonFriend$ContentEntity getContent() {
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

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public PersonCommonFriend$TypesEntity getTypes() {
        return Types;
    }

}
