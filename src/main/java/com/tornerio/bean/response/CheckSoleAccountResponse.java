package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取单一账户弹框数据
 */

public class CheckSoleAccountResponse implements Serializable{


    /**
     * Content and Total are primitive ints and default to 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message has the type Object, so callers must check its runtime type before treating it as
     * text.
     */
    private Object Message;
    private String ReturnCode;
    private CheckSoleAccountResponse$TypesBean Types;
    private List<?> Rows;
    private int Total;


    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * The getter name carries the doubled prefix "isIs" that follows from the field name; renaming
     * either one breaks the pairing.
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

    public CheckSoleAccountResponse$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CheckSoleAccountResponse$TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
