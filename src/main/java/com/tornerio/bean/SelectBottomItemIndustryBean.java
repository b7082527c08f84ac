/*
 * Holds a response whose Types part groups four lists (ads, brand, datalist and industry), each
 * with its own small bean type. These sit next to the same top-level status values used by the
 * other beans in this package, except that there is no Message. The types override toString and
 * the calls chain: the outer toString concatenates Types, TypesBean concatenates its lists, and
 * each list's toString calls its elements' toString, so one call prints the whole tree. None of
 * the classes implements Serializable, and nothing here checks or derives values.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * 跳转到底部选择的 子类
 */
public class SelectBottomItemIndustryBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private String ReturnCode;
    private int Total;
    /**
     * Null until setTypes runs, so code that reads ads, brand, datalist or industry has to check
     * this holder first.
     */
    private TypesBean Types;
    /**
     * Declared List<?>, so elements come back only as Object and typed elements cannot be added
     * through this reference.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * The getter name doubles the is prefix because the boolean property itself is called
     * IsReturnArray. isIsSuccess follows the same pattern.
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

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * Appends Types through string concatenation, so logging a response whose Types is null
     * prints "null".
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not. Example: Content 2,
        // IsSuccess true, Total 5 and nothing else set gives
        // SelectBottomItemIndustryBean{Content=2, IsReturnArray=false, IsSuccess=true,
        // ReturnCode='null', Total=5, Types=null, Rows=null}.
        return "SelectBottomItemIndustryBean{" +
                "Content=" + Content +
                ", IsReturnArray=" + IsReturnArray +
                ", IsSuccess=" + IsSuccess +
                ", ReturnCode='" + ReturnCode + '\'' +
                ", Total=" + Total +
                ", Types=" + Types +
                ", Rows=" + Rows +
                '}';
    }

    /**
     * Container for four independent lists. Each stays null until its setter runs and is returned
     * by reference, so a caller that edits a returned list changes this bean's contents.
     */
    public static class TypesBean {
        private List<AdsBean> ads;
        private List<BrandBean> brand;
        /**
         * Holds DatalistBean rows, whose fields are separate from the IndustryBean entries in
         * industry.
         */
        private List<DatalistBean> datalist;
        private List<IndustryBean> industry;

        public List<AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public void setIndustry(List<IndustryBean> industry) {
            this.industry = industry;
        }

        /**
         * Appends each list through string concatenation, so any of ads, brand, datalist or
         * industry absent from the response prints as "null"; the outer toString reaches this too.
         */
        @Override
        public String toString() {
            // With the standard List implementations, each list prints its elements in brackets
            // separated by a comma and a space, e.g. ads=[AdsBean{...}, AdsBean{...}], and an
            // empty list prints ads=[].
            return "TypesBean{" +
                    "ads=" + ads +
                    ", brand=" + brand +
                    ", datalist=" + datalist +
                    ", industry=" + industry +
                    '}';
        }

        public static class AdsBean {

            private String AdPicUrl;
            private String AdTitle;
            private String AdUrl;

            public String getAdPicUrl() {
                return AdPicUrl;
            }

            /**
             * The parameter adPicUrl differs in case from the field AdPicUrl, so the bare
             * assignment targets the field. Renaming the parameter to AdPicUrl would make it a
             * self-assignment and leave the field null. The other two setters here rely on the
             * same difference.
             */
            public void setAdPicUrl(String adPicUrl) {
                AdPicUrl = adPicUrl;
            }

            public String getAdTitle() {
                return AdTitle;
            }

            public void setAdTitle(String adTitle) {
                AdTitle = adTitle;
            }

            public String getAdUrl() {
                return AdUrl;
            }

            public void setAdUrl(String adUrl) {
                AdUrl = adUrl;
            }

            @Override
            public String toString() {
                // An unset field prints as the quoted text 'null'. For example, with only the
                // title set to x the output is AdsBean{AdPicUrl='null', AdTitle='x',
                // AdUrl='null'}.
                return "AdsBean{" +
                        "AdPicUrl='" + AdPicUrl + '\'' +
                        ", AdTitle='" + AdTitle + '\'' +
                        ", AdUrl='" + AdUrl + '\'' +
                        '}';
            }
        }

        public static class BrandBean {

            private String brandname;
            private String brandlogo;
            private String brandurl;

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getBrandlogo() {
                return brandlogo;
            }

            public void setBrandlogo(String brandlogo) {
                this.brandlogo = brandlogo;
            }

            public String getBrandurl() {
                return brandurl;
            }

            public void setBrandurl(String brandurl) {
                this.brandurl = brandurl;
            }

            @Override
            public String toString() {
                // Prints brandlogo before brandname, which differs from the field order, so log
                // lines do not follow the declaration order.
                return "BrandBean{" +
                        "brandlogo='" + brandlogo + '\'' +
                        ", brandname='" + brandname + '\'' +
                        ", brandurl='" + brandurl + '\'' +
                        '}';
            }
        }

        /**
         * Mixes primitive and reference fields. Unset ints read 0 and Price reads 0.0, which
         * cannot be told apart from real zeros, while unset Strings and Distance read null.
         */
        public static class DatalistBean {

            private int AccountID;
            /**
             * Typed Object, so the getter returns whatever value was set, and the toString output
             * for it depends on that value's own toString.
             */
            private Object Distance;
            private int IsTrad;
            private int O2OBigCategroyId;
            private String O2OBigCategroyName;
            private int O2OSmallCategroyId;
            private String O2OSmallCategroyName;
            /**
             * Held as double, so decimal amounts may not be exact; in double arithmetic 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double Price;
            private int ProductID;
            private String ProductImage;
            private String ProductName;
            private int RN;
            private int YiShouShuLiang;
            /**
             * Stored and printed like the other String fields; nothing here gives col1, col2,
             * p_Name or t_Name any further handling.
             */
            private String col1;
            private String col2;
            private String p_Name;
            private String t_Name;

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public Object getDistance() {
                return Distance;
            }

            public void setDistance(Object Distance) {
                this.Distance = Distance;
            }

            public int getIsTrad() {
                return IsTrad;
            }

            public void setIsTrad(int IsTrad) {
                this.IsTrad = IsTrad;
            }

            public int getO2OBigCategroyId() {
                return O2OBigCategroyId;
            }

            public void setO2OBigCategroyId(int O2OBigCategroyId) {
                this.O2OBigCategroyId = O2OBigCategroyId;
            }

            public String getO2OBigCategroyName() {
                return O2OBigCategroyName;
            }

            public void setO2OBigCategroyName(String O2OBigCategroyName) {
                this.O2OBigCategroyName = O2OBigCategroyName;
            }

            public int getO2OSmallCategroyId() {
                return O2OSmallCategroyId;
            }

            public void setO2OSmallCategroyId(int O2OSmallCategroyId) {
                this.O2OSmallCategroyId = O2OSmallCategroyId;
            }

            public String getO2OSmallCategroyName() {
                return O2OSmallCategroyName;
            }

            public void setO2OSmallCategroyName(String O2OSmallCategroyName) {
                this.O2OSmallCategroyName = O2OSmallCategroyName;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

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

            public int getRN() {
                return RN;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public int getYiShouShuLiang() {
                return YiShouShuLiang;
            }

            public void setYiShouShuLiang(int YiShouShuLiang) {
                this.YiShouShuLiang = YiShouShuLiang;
            }

            public String getCol1() {
                return col1;
            }

            public void setCol1(String col1) {
                this.col1 = col1;
            }

            public String getCol2() {
                return col2;
            }

            public void setCol2(String col2) {
                this.col2 = col2;
            }

            /**
             * The accessors keep the underscore from the field name, giving getP_Name and
             * setP_Name; getT_Name and setT_Name follow the same pattern.
             */
            public String getP_Name() {
                return p_Name;
            }

            public void setP_Name(String p_Name) {
                this.p_Name = p_Name;
            }

            public String getT_Name() {
                return t_Name;
            }

            public void setT_Name(String t_Name) {
                this.t_Name = t_Name;
            }

            @Override
            public String toString() {
                // Numbers and Distance print without quotes, and Strings print with quotes. Price
                // uses Java's double formatting, so 12 prints as 12.0 and ten million prints as
                // 1.0E7.
                return "DatalistBean{" +
                        "AccountID=" + AccountID +
                        ", Distance=" + Distance +
                        ", IsTrad=" + IsTrad +
                        ", O2OBigCategroyId=" + O2OBigCategroyId +
                        ", O2OBigCategroyName='" + O2OBigCategroyName + '\'' +
                        ", O2OSmallCategroyId=" + O2OSmallCategroyId +
                        ", O2OSmallCategroyName='" + O2OSmallCategroyName + '\'' +
                        ", Price=" + Price +
                        ", ProductID=" + ProductID +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", ProductName='" + ProductName + '\'' +
                        ", RN=" + RN +
                        ", YiShouShuLiang=" + YiShouShuLiang +
                        ", col1='" + col1 + '\'' +
                        ", col2='" + col2 + '\'' +
                        ", p_Name='" + p_Name + '\'' +
                        ", t_Name='" + t_Name + '\'' +
                        '}';
            }
        }

        /**
         * Shares the O2OSmallCategroyId and O2OSmallCategroyName property names with DatalistBean,
         * but the two classes are separate types and nothing here links an industry entry to
         * datalist rows.
         */
        public static class IndustryBean {

            /**
             * An int with no checked range; any integer value is accepted and kept.
             */
            private int HaveSmall;
            private String IconImageUrl;
            private int O2OSmallCategroyId;
            private String O2OSmallCategroyName;

            public int getHaveSmall() {
                return HaveSmall;
            }

            public void setHaveSmall(int HaveSmall) {
                this.HaveSmall = HaveSmall;
            }

            public String getIconImageUrl() {
                return IconImageUrl;
            }

            public void setIconImageUrl(String IconImageUrl) {
                this.IconImageUrl = IconImageUrl;
            }

            public int getO2OSmallCategroyId() {
                return O2OSmallCategroyId;
            }

            public void setO2OSmallCategroyId(int O2OSmallCategroyId) {
                this.O2OSmallCategroyId = O2OSmallCategroyId;
            }

            public String getO2OSmallCategroyName() {
                return O2OSmallCategroyName;
            }

            public void setO2OSmallCategroyName(String O2OSmallCategroyName) {
                this.O2OSmallCategroyName = O2OSmallCategroyName;
            }

            @Override
            public String toString() {
                // Prints HaveSmall and the id as plain numbers and the two Strings quoted. A fresh
                // instance prints IndustryBean{HaveSmall=0, IconImageUrl='null',
                // O2OSmallCategroyId=0, O2OSmallCategroyName='null'}.
                return "IndustryBean{" +
                        "HaveSmall=" + HaveSmall +
                        ", IconImageUrl='" + IconImageUrl + '\'' +
                        ", O2OSmallCategroyId=" + O2OSmallCategroyId +
                        ", O2OSmallCategroyName='" + O2OSmallCategroyName + '\'' +
                        '}';
            }
        }
    }
}
