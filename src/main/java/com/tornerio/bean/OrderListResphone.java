package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListResphone implements Serializable {

    /**
     * This bean has the same envelope fields as OrderDetailResponse. The order list itself is
     * carried in Types.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Types stays null until set, so callers must check it before calling getOrderList.
     */
    private OrderListResphone$TypesEntity Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Rows holds elements of an unknown type. They can only be read as Object.
     */
    private List<?> Rows;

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

    public void setTypes(OrderListResphone$TypesEntity Types) {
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

    public OrderListResphone$TypesEntity getTypes() {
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
