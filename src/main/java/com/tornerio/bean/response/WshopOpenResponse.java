/*
 * Holds a response envelope with the same fields and accessors as UnitBean, except that Types
 * carries a list of provider records instead of two strings. Each ProviderEntity joins a store
 * name and logo, an open id string, numeric provider, account and customer ids, and an open-store
 * flag. Values move in through setters and out through getters unchanged, with no checks, so
 * callers read a provider as getTypes().getProvider().get(i).
 */
package com.tornerio.bean.response;

import java.util.List;

public class WshopOpenResponse {

    private int Content;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesEntity Types;
    /**
     * Its getter is named isIsReturnArray; under JavaBeans rules it and setIsReturnArray map to a
     * property called isReturnArray, and isIsSuccess with setIsSuccess likewise map to isSuccess.
     */
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * The rows list has no element type here, while provider records arrive typed through Types.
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
        /**
         * Null until set; each entry is one provider, and an index past the list's size throws
         * IndexOutOfBoundsException.
         */
        private List<ProviderEntity> Provider;

        public List<ProviderEntity> getProvider() {
            return Provider;
        }

        public void setProvider(List<ProviderEntity> Provider) {
            this.Provider = Provider;
        }

        public static class ProviderEntity {

            private String StoreLogo;
            private String StoreName;
            private String WeiXinOpenId;
            /**
             * Ids are plain int, so an unset id reads 0 and cannot be told apart from a real id of
             * 0.
             */
            private int ProviderID;
            private int AccountID;
            /**
             * Its getter follows the isIs pattern and reads false both when never set and when set
             * to false.
             */
            private boolean IsOpenStore;
            private int UserCustomerId;

            public String getStoreLogo() {
                return StoreLogo;
            }

            public String getStoreName() {
                return StoreName;
            }

            public String getWeiXinOpenId() {
                return WeiXinOpenId;
            }

            public int getProviderID() {
                return ProviderID;
            }

            public int getAccountID() {
                return AccountID;
            }

            public boolean isIsOpenStore() {
                return IsOpenStore;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setStoreLogo(String StoreLogo) {
                this.StoreLogo = StoreLogo;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public void setWeiXinOpenId(String WeiXinOpenId) {
                this.WeiXinOpenId = WeiXinOpenId;
            }

            public void setProviderID(int ProviderID) {
                this.ProviderID = ProviderID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public void setIsOpenStore(boolean IsOpenStore) {
                this.IsOpenStore = IsOpenStore;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }
        }
    }
}
