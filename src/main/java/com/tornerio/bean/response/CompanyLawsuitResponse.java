package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Shares the envelope shape of the other responses and implements Serializable, so TypesBean and
 * LawsuitBean must stay Serializable as well.
 */
public class CompanyLawsuitResponse implements Serializable{

    /**
     * Content and Total are primitive ints and default to 0 when absent.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object; callers must check its runtime type before use.
     */
    private Object Message;
    private String ReturnCode;
    private CompanyLawsuitResponse$TypesBean Types;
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

    public CompanyLawsuitResponse$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CompanyLawsuitResponse$TypesBean Types) {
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
