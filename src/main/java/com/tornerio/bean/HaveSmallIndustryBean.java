package com.tornerio.bean;

import java.util.List;

/**
 * Response wrapper. Unlike the similar beans, it has no Message field.
 */
public class HaveSmallIndustryBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private String ReturnCode;
    private int Total;
    /**
     * Holds the brand, model and sub-industry lists, and is null when the payload has no Types
     * entry.
     */
    private HaveSmallIndustryBean$TypesBean Types;
    /**
     * Untyped rows, so reading them needs a cast.
     */
    private List<?> Rows;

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

    public HaveSmallIndustryBean$TypesBean getTypes() {
        return Types;
    }

    public void setTypes(HaveSmallIndustryBean$TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }
}
