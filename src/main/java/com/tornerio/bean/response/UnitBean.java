/*
 * Holds one response envelope as plain mutable state: a success flag, a return code, a message, a
 * numeric content value and total, an untyped row list, and a nested TypesEntity pair of strings.
 * Every accessor reads or writes its field directly, with no validation or copying, so callers
 * fill it through setters and read it back in any order.
 */
package com.tornerio.bean.response;

import java.util.List;

public class UnitBean {

    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesEntity Types;
    /**
     * Unset booleans read as false and unset ints as 0, so an envelope whose setters were never
     * called looks like a failed, empty result rather than null.
     */
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Declared as List<?>, so readers get each element as Object and must cast it, and nothing but
     * null can be added through this reference.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<?> getRows() {
        return Rows;
    }

    public int getTotal() {
        return Total;
    }

    public TypesEntity getTypes() {
        return Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(TypesEntity Types) {
        this.Types = Types;
    }

    public static class TypesEntity {

        private String Unit;
        private String Info;

        public String getInfo() {
            return Info;
        }

        public String getUnit() {
            return Unit;
        }

        public void setInfo(String Info) {
            this.Info = Info;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }
}
