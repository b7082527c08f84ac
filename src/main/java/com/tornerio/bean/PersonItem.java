/*
 * Holds a status-and-payload record as a tree of plain Serializable beans. The top object carries
 * status values and one TypesBean, which links to the CaiGou, CompanyInfo, StoreInfo and SheJiao
 * beans and to a list of ActivesBean entries; StoreInfoBean holds its own product list. No class
 * here validates, converts or copies data: each getter returns the stored field and each setter
 * overwrites it. Unset ints read as 0, booleans as false and references as null, so readers must
 * null-check nested beans and lists before walking down. The whole tree can go through Java
 * serialization together, provided the loosely typed values it holds are serializable.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

public class PersonItem implements Serializable {

    /**
     * Content and Total are ints, so a missing value reads as 0 and cannot be told apart from a
     * real 0. PersonalDongTanEventUtil declares fields with these names as strings instead.
     */
    private int Content;
    /**
     * Message is typed Object, so any value can be stored here. Java serialization of a PersonItem
     * succeeds only if the object held here is itself serializable; otherwise it throws
     * NotSerializableException.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    /**
     * IsSuccess and IsReturnArray are independent flags. Nothing here ties them to each other or
     * checks that Rows is filled when IsReturnArray is true.
     */
    private boolean IsSuccess;
    private boolean IsReturnArray;
    /**
     * Rows has an unknown element type, so readers must cast each element themselves. The same
     * serializability rule as for Message applies to its contents.
     */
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

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    /**
     * The getter adds "is" to a field that already starts with Is, so JavaBeans introspection sees
     * the property as "isSuccess". isIsReturnArray follows the same pattern.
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

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
     * through this object.
     */
    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * Each nested section may be null when it was never set, and none is created on demand, so
     * getCaiGou() and its siblings can return null.
     */
    public static class TypesBean implements Serializable {
        private CaiGouBean CaiGou;  //采购
        private CompanyInfoBean CompanyInfo;   //团体信息
        private StoreInfoBean StoreInfo;   //店铺信息
        private SheJiaoBean SheJiao;   //社交信息
        private String WeiZhanUrl;   //微展网址
        /**
         * Actives may be null rather than empty when no list was set, so loops over it need a null
         * check first.
         */
        private List<ActivesBean> Actives;  //动态

        public List<ActivesBean> getActives() {
            return Actives;
        }

        public void setActives(List<ActivesBean> Actives) {
            this.Actives = Actives;
        }

        public CaiGouBean getCaiGou() {
            return CaiGou;
        }

        public void setCaiGou(CaiGouBean CaiGou) {
            this.CaiGou = CaiGou;
        }

        public CompanyInfoBean getCompanyInfo() {
            return CompanyInfo;
        }

        public void setCompanyInfo(CompanyInfoBean CompanyInfo) {
            this.CompanyInfo = CompanyInfo;
        }

        public SheJiaoBean getSheJiao() {
            return SheJiao;
        }

        public void setSheJiao(SheJiaoBean SheJiao) {
            this.SheJiao = SheJiao;
        }

        public StoreInfoBean getStoreInfo() {
            return StoreInfo;
        }

        public void setStoreInfo(StoreInfoBean StoreInfo) {
            this.StoreInfo = StoreInfo;
        }

        public String getWeiZhanUrl() {
            return WeiZhanUrl;
        }

        public void setWeiZhanUrl(String WeiZhanUrl) {
            this.WeiZhanUrl = WeiZhanUrl;
        }

        /**
         * One activity entry: a text body, a creation time kept as an unparsed string, two int
         * counters that default to 0, and up to six image slots.
         */
        public static class ActivesBean implements Serializable {

            private String CreateTime;
            private int DianZanCount;
            /**
             * The six image slots are separate fields with no count or ordering rule. A caller
             * that wants every image reads Img1 through Img6 one by one and skips nulls; a seventh
             * image would need a new field and accessor pair.
             */
            private String Img1;
            private String Img2;
            private String Img3;
            private String Img4;
            private String Img5;
            private String Img6;
            private int PingLunCount;
            /**
             * txtContent is the only field in this bean that starts in lowercase, so code that
             * binds by field name must use this exact spelling.
             */
            private String txtContent;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getDianZanCount() {
                return DianZanCount;
            }

            public void setDianZanCount(int DianZanCount) {
                this.DianZanCount = DianZanCount;
            }

            public String getImg1() {
                return Img1;
            }

            public void setImg1(String Img1) {
                this.Img1 = Img1;
            }

            public String getImg2() {
                return Img2;
            }

            public void setImg2(String Img2) {
                this.Img2 = Img2;
            }

            public String getImg3() {
                return Img3;
            }

            public void setImg3(String Img3) {
                this.Img3 = Img3;
            }

            public String getImg4() {
                return Img4;
            }

            public void setImg4(String Img4) {
                this.Img4 = Img4;
            }

            public String getImg5() {
                return Img5;
            }

            public void setImg5(String Img5) {
                this.Img5 = Img5;
            }

            public String getImg6() {
                return Img6;
            }

            public void setImg6(String Img6) {
                this.Img6 = Img6;
            }

            public int getPingLunCount() {
                return PingLunCount;
            }

            public void setPingLunCount(int PingLunCount) {
                this.PingLunCount = PingLunCount;
            }

            public String getTxtContent() {
                return txtContent;
            }

            public void setTxtContent(String txtContent) {
                this.txtContent = txtContent;
            }
        }

        /**
         * A flat holder of four strings. CaiGouCount is text, not a number, so code that counts or
         * compares with it must parse it and cope with null or non-numeric input.
         */
        public static class CaiGouBean implements Serializable {

            private String CaiGouCount;
            private String CaiGouJieSuTime;
            private String ImgUrl;
            private String ProductKey;

            public String getCaiGouCount() {
                return CaiGouCount;
            }

            public void setCaiGouCount(String CaiGouCount) {
                this.CaiGouCount = CaiGouCount;
            }

            public String getCaiGouJieSuTime() {
                return CaiGouJieSuTime;
            }

            public void setCaiGouJieSuTime(String CaiGouJieSuTime) {
                this.CaiGouJieSuTime = CaiGouJieSuTime;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getProductKey() {
                return ProductKey;
            }

            public void setProductKey(String ProductKey) {
                this.ProductKey = ProductKey;
            }
        }

        /**
         * AccountID is an int while CompanyID is a string, so the two identifiers cannot be
         * compared without converting one of them.
         */
        public static class CompanyInfoBean implements Serializable {

            private int AccountID;
            private String BgImgUrl;
            private String CompanyID;
            private String CompanyName;
            private String ContactArea;
            private String ContactEmail;
            private String HeadImg;
            private String MobilePhone;
            private String Profession;
            /**
             * Sex is kept as a raw int, and no allowed range is enforced here; what each value
             * means is left to the code that reads it.
             */
            private int Sex;
            private String UserName;
            private String niName;
            /**
             * bgImageUrl and BgImgUrl are two separate fields with separate accessors, and setting
             * one does not touch the other. For example, setBgImgUrl("a") leaves getBgImageUrl()
             * returning null.
             */
            private String bgImageUrl;

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public String getBgImgUrl() {
                return BgImgUrl;
            }

            public void setBgImgUrl(String BgImgUrl) {
                this.BgImgUrl = BgImgUrl;
            }

            public String getCompanyID() {
                return CompanyID;
            }

            public void setCompanyID(String CompanyID) {
                this.CompanyID = CompanyID;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getContactArea() {
                return ContactArea;
            }

            public void setContactArea(String ContactArea) {
                this.ContactArea = ContactArea;
            }

            public String getContactEmail() {
                return ContactEmail;
            }

            public void setContactEmail(String ContactEmail) {
                this.ContactEmail = ContactEmail;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public void setHeadImg(String HeadImg) {
                this.HeadImg = HeadImg;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }

            public String getProfession() {
                return Profession;
            }

            public void setProfession(String Profession) {
                this.Profession = Profession;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getNiName() {
                return niName;
            }

            public void setNiName(String niName) {
                this.niName = niName;
            }

            public String getBgImageUrl() {
                return bgImageUrl;
            }

            public void setBgImageUrl(String bgImageUrl) {
                this.bgImageUrl = bgImageUrl;
            }
        }

        /**
         * Counters and names for the SheJiao section. The int fields read as 0 whenever no value
         * was set.
         */
        public static class SheJiaoBean implements Serializable {

            private String BackName;
            private int CommCount;
            private int FriendCount;
            /**
             * IsFriend is an int rather than a boolean, and this class accepts any value, so each
             * caller decides which numbers count as true.
             */
            private int IsFriend;
            private String SouMaiName;


            public String getBackName() {
                return BackName;
            }

            public void setBackName(String BackName) {
                this.BackName = BackName;
            }

            public int getCommCount() {
                return CommCount;
            }

            public void setCommCount(int CommCount) {
                this.CommCount = CommCount;
            }

            public int getFriendCount() {
                return FriendCount;
            }

            public void setFriendCount(int FriendCount) {
                this.FriendCount = FriendCount;
            }

            public int getIsFriend() {
                return IsFriend;
            }

            public void setIsFriend(int IsFriend) {
                this.IsFriend = IsFriend;
            }

            public String getSouMaiName() {
                return SouMaiName;
            }

            public void setSouMaiName(String SouMaiName) {
                this.SouMaiName = SouMaiName;
            }
        }

        /**
         * Store header values plus the store's product list. ProviderID is this bean's only int
         * identifier, while the text fields may each be null.
         */
        public static class StoreInfoBean implements Serializable {

            private String CompanyDesc;
            private int ProviderID;
            private String StoreLogo;
            private String StoreName;
            /**
             * As with the other lists, ProductInfos is stored and returned by reference and is
             * null until a list is set.
             */
            private List<ProductInfosBean> ProductInfos;

            public String getCompanyDesc() {
                return CompanyDesc;
            }

            public void setCompanyDesc(String CompanyDesc) {
                this.CompanyDesc = CompanyDesc;
            }

            public int getProviderID() {
                return ProviderID;
            }

            public void setProviderID(int ProviderID) {
                this.ProviderID = ProviderID;
            }

            public String getStoreLogo() {
                return StoreLogo;
            }

            public void setStoreLogo(String StoreLogo) {
                this.StoreLogo = StoreLogo;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public List<ProductInfosBean> getProductInfos() {
                return ProductInfos;
            }

            public void setProductInfos(List<ProductInfosBean> ProductInfos) {
                this.ProductInfos = ProductInfos;
            }

            /**
             * One product entry. ProductID and ShangQingID are independent ints, and no link
             * between them is checked.
             */
            public static class ProductInfosBean implements Serializable {

                private int ProductID;
                private String ProductImage;
                private String ProductName;
                /**
                 * ProductPrice is an int, so it holds only whole numbers and cannot represent a
                 * fractional part; this class does not state the unit.
                 */
                private int ProductPrice;
                private int ShangQingID;

                public int getProductID() {
                    return ProductID;
                }

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public String getProductImage() {
                    return ProductImage;
                }

                public void setProductImage(String ProductImage) {
                    this.ProductImage = ProductImage;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public int getProductPrice() {
                    return ProductPrice;
                }

                public void setProductPrice(int ProductPrice) {
                    this.ProductPrice = ProductPrice;
                }

                public int getShangQingID() {
                    return ShangQingID;
                }

                public void setShangQingID(int ShangQingID) {
                    this.ShangQingID = ShangQingID;
                }
            }
        }
    }
}
