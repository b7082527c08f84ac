package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response for the hot connections list; the fixed serialVersionUID keeps stored
 * forms readable while fields stay compatible.
 */
public class RmHotItem implements Serializable{

    private static final long serialVersionUID = 2987536047568783728L;

    private int Content;
    private String ReturnCode;
    private int Total;

    /**
     * Types must stay Serializable, or serializing this object throws at runtime.
     */
    private RmHotItem$TypesBean Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Object so any message shape is accepted; check its type before casting.
     */
    private Object Message;
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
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

    public RmHotItem$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(RmHotItem$TypesBean Types) {
        this.Types = Types;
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

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

}
