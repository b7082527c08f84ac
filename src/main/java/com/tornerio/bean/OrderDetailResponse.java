package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情列表
 */
public class OrderDetailResponse  implements Serializable{

    /**
     * Content, Message, ReturnCode, Total, IsReturnArray, IsSuccess and Rows form the same
     * envelope shape used by the other response beans here. The order detail itself is carried in
     * Types.
     */
    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;

    /**
     * Types holds the order detail. It stays null until setTypes is called, so callers must check
     * it before reading OrderDetails or OrderInfo.
     */
    private OrderDetailResponse$TypesEntity Types;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Rows is declared with a wildcard element type. Its elements can only be read as Object.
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

    public void setTypes(OrderDetailResponse$TypesEntity Types) {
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

    public OrderDetailResponse$TypesEntity getTypes() {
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
