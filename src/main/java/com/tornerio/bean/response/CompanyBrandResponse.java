package com.tornerio.bean.response;

import java.util.List;

/**
 * Has the same envelope fields as CheckSoleAccountResponse, but it does not implement
 * Serializable, so it cannot go through Java serialization.
 */
public class CompanyBrandResponse {


    /**
     * Content and Total are primitive ints and read as 0 when never set, so a zero cannot be told
     * apart from a missing value.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object; callers must check its runtime type before use.
     */
    private Object Message;
    private String ReturnCode;
    private CompanyBrandResponse$TypesBean Types;
    private List<?> Rows;
    private int Total;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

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

    public CompanyBrandResponse$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CompanyBrandResponse$TypesBean Types) {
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
