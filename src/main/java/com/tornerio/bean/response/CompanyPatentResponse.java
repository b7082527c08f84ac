package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Uses the same envelope as the brand and lawsuit responses and is Serializable, so the nested
 * patent types must be too.
 */
public class CompanyPatentResponse implements Serializable{

    /**
     * Content and Total are primitive ints and read as 0 when never set.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message has the type Object, so callers must check its runtime type first.
     */
    private Object Message;
    private String ReturnCode;
    private CompanyPatentResponse$TypesBean Types;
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

    public CompanyPatentResponse$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CompanyPatentResponse$TypesBean Types) {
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
