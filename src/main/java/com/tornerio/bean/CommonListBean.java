/*
 * Wraps one response of the list interfaces: a success flag, a message and a return code, plus a
 * payload of type T that the caller chooses for each call.
 */
package com.tornerio.bean;

/**
 * Common list envelope of the bulk-trade interfaces. Types holds the payload, usually a
 * CommonTypeBean of the row type, as in CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>.
 */
public class CommonListBean<T> {

    private boolean IsSuccess;
    private String Message;
    private String ReturnCode;
    /**
     * T is erased at run time, so this field holds whatever object setTypes stored; the type
     * parameter only checks code at compile time.
     */
    private T Types;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public T getTypes() {
        return Types;
    }

    public void setTypes(T Types) {
        this.Types = Types;
    }
}
