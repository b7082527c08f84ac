/*
 * Holds one common-friends reply. Its status fields match the order beans, except that Content is
 * a ContentEntity object rather than an int. Content carries a list of DataInfoEntity people, each
 * with its own list of ShangQingsEntity items. No constructor is declared, so every field starts
 * at zero, false or null until a setter runs, and the getters return the stored references. None
 * of these classes implements Serializable, and reaching one person's items means calling
 * getContent(), getDataInfo() and getShangQings() in turn, any of which can return null.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * 人脉共同好友
 */
public class PersonCommonFriend {

    /**
     * Content is null until setContent runs, so getContent().getDataInfo() throws
     * NullPointerException on an unfilled reply.
     */
    private PersonCommonFriend.ContentEntity Content;
    private Object Message;
    private String ReturnCode;
    /**
     * Total is stored on its own and can differ from the size of Content's dataInfo list.
     */
    private int Total;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Rows is a wildcard list: elements read as Object, and only null can be added.
     */
    private List<?> Rows;
    /**
     * PersonCommonFriend.TypesEntity declares no fields, so Types carries no data.
     */
    private PersonCommonFriend.TypesEntity Types;

    public void setContent(PersonCommonFriend.ContentEntity Content) {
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

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTypes(PersonCommonFriend.TypesEntity Types) {
        this.Types = Types;
    }

    public PersonCommonFriend.ContentEntity getContent() {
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

    /**
     * java.beans introspection reads this getter as the property isReturnArray.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public PersonCommonFriend.TypesEntity getTypes() {
        return Types;
    }

    public static class TypesEntity {
    }

    /**
     * Wraps only dataInfo, which stays null until setDataInfo runs.
     */
    public static class ContentEntity {
        private List<PersonCommonFriend.ContentEntity.DataInfoEntity> dataInfo;

        public void setDataInfo(List<PersonCommonFriend.ContentEntity.DataInfoEntity> dataInfo) {
            this.dataInfo = dataInfo;
        }

        /**
         * Returns the stored list itself, so caller edits change this bean.
         */
        public List<PersonCommonFriend.ContentEntity.DataInfoEntity> getDataInfo() {
            return dataInfo;
        }

        public static class DataInfoEntity {

            /**
             * AccountID and UserCustomerId are separate ints, and nothing here relates one to the
             * other.
             */
            private int AccountID;
            private String BigIndustryName;
            private String City;
            private String Company;
            private String Country;
            /**
             * HeadImg is typed Object while the neighbouring text fields are Strings, so check its
             * type before treating it as text.
             */
            private Object HeadImg;
            /**
             * IsFriend is an int, not a boolean, and this class gives its values no meaning.
             */
            private int IsFriend;
            private String MidIndustryName;
            /**
             * The field niName is reached through getNiName and setNiName.
             */
            private String niName;
            private int UserCustomerId;

            /**
             * ShangQings is null until set, so a person with no items may come back with either
             * null or an empty list, and callers handle both.
             */
            private List<PersonCommonFriend.ContentEntity.DataInfoEntity.ShangQingsEntity> ShangQings;

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public void setBigIndustryName(String BigIndustryName) {
                this.BigIndustryName = BigIndustryName;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public void setHeadImg(Object HeadImg) {
                this.HeadImg = HeadImg;
            }

            public void setIsFriend(int IsFriend) {
                this.IsFriend = IsFriend;
            }

            public void setMidIndustryName(String MidIndustryName) {
                this.MidIndustryName = MidIndustryName;
            }

            public void setNiName(String niName) {
                this.niName = niName;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public void setShangQings(List<PersonCommonFriend.ContentEntity.DataInfoEntity.ShangQingsEntity> ShangQings) {
                this.ShangQings = ShangQings;
            }

            public int getAccountID() {
                return AccountID;
            }

            public String getBigIndustryName() {
                return BigIndustryName;
            }

            public String getCity() {
                return City;
            }

            public String getCompany() {
                return Company;
            }

            public String getCountry() {
                return Country;
            }

            public Object getHeadImg() {
                return HeadImg;
            }

            public int getIsFriend() {
                return IsFriend;
            }

            public String getMidIndustryName() {
                return MidIndustryName;
            }

            public String getNiName() {
                return niName;
            }

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public List<PersonCommonFriend.ContentEntity.DataInfoEntity.ShangQingsEntity> getShangQings() {
                return ShangQings;
            }

            /**
             * Each item carries its own UserCustomerId, which nothing here checks against the
             * owning DataInfoEntity's UserCustomerId.
             */
            public static class ShangQingsEntity {

                private int ProductID;
                private int ShangQingID;
                /**
                 * ShangQingImg1 is a single String, with no list of images.
                 */
                private String ShangQingImg1;
                private String ShangQingTitle;
                private int UserCustomerId;

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public void setShangQingID(int ShangQingID) {
                    this.ShangQingID = ShangQingID;
                }

                public void setShangQingImg1(String ShangQingImg1) {
                    this.ShangQingImg1 = ShangQingImg1;
                }

                public void setShangQingTitle(String ShangQingTitle) {
                    this.ShangQingTitle = ShangQingTitle;
                }

                public void setUserCustomerId(int UserCustomerId) {
                    this.UserCustomerId = UserCustomerId;
                }

                public int getProductID() {
                    return ProductID;
                }

                public int getShangQingID() {
                    return ShangQingID;
                }

                public String getShangQingImg1() {
                    return ShangQingImg1;
                }

                public String getShangQingTitle() {
                    return ShangQingTitle;
                }

                public int getUserCustomerId() {
                    return UserCustomerId;
                }
            }
        }
    }
}
