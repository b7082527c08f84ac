package com.tornerio.bean;

import java.util.List;

/**
 * Response envelope whose list payload lives under Types.DataList rather than Rows; Rows is
 * untyped, so its elements get no checked type.
 */
public class MyPurchaseBaojiaBean  {

    /**
     * Content holds an int here, while the matching field in OfflineMarketBean holds a nested
     * object, so the two envelopes are not interchangeable.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    /**
     * Null until set; callers reaching DataList must check both this and the list.
     */
    private MyPurchaseBaojiaBean$TypesBean Types;
    private List<?> Rows;
    private boolean IsSuccess;
    private boolean IsReturnArray;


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

    public MyPurchaseBaojiaBean$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(MyPurchaseBaojiaBean$TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * The doubled "Is" follows the field name IsSuccess, so the property is named IsSuccess and
     * not Success.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }
}
