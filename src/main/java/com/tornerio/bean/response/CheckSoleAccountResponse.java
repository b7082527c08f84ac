/*
 * Carries the data for a single-account prompt inside a result envelope of success flag, return
 * code, message, counters and a Types payload, and that payload nests a list of user entries. The
 * outer class and both nested classes implement Serializable, so the whole graph can go through
 * Java serialization as long as whatever sits in Message and Rows is serializable too. Every
 * member only stores or returns a value.
 */
package com.tornerio.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取单一账户弹框数据
 */

public class CheckSoleAccountResponse implements Serializable{


    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real zero.
     */
    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private CheckSoleAccountResponse.TypesBean Types;
    private List<?> Rows;
    private int Total;


    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * Named isIsReturnArray because the field already starts with Is; bean introspection therefore
     * reports the property as "isReturnArray".
     */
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

    public CheckSoleAccountResponse.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CheckSoleAccountResponse.TypesBean Types) {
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

    public static class TypesBean implements Serializable{
        private List<CheckSoleAccountResponse.TypesBean.UsersBean> Users;

        public List<CheckSoleAccountResponse.TypesBean.UsersBean> getUsers() {
            return Users;
        }

        public void setUsers(List<CheckSoleAccountResponse.TypesBean.UsersBean> Users) {
            this.Users = Users;
        }

        /**
         * UserCustomerId is an int here, while ChatUserInfoResponse.UserInfoEntity holds
         * UserCustomerId as a String, so matching the two needs a conversion, e.g.
         * Integer.parseInt("12") == 12. isChoose defaults to false for each new entry, and its
         * accessor pair isChoose/setChoose makes bean tools see the property as "choose".
         */
        public static class UsersBean implements Serializable{
            private int UserCustomerId;
            private String UserCustomerName;
            private String psd;
            private boolean isChoose;

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public String getPsd() {
                return psd;
            }

            public void setPsd(String psd) {
                this.psd = psd;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getUserCustomerName() {
                return UserCustomerName;
            }

            public void setUserCustomerName(String UserCustomerName) {
                this.UserCustomerName = UserCustomerName;
            }
        }
    }
}
