package com.tornerio.bean;

/**
 * One product entry in the Types list of ProudctO2oBean, with a flat field for each value of the
 * response.
 */
public class ProudctO2oBean$TypesBean$O2oProductBean {

    private int AccountID;
    private int BigIndustryId;
    private String BigIndustryName;
    /**
     * Kept as a double, so a missing value reads as 0.0 and cannot be told apart from a real zero
     * distance.
     */
    private double Distance;
    private int IsTrad;
    private int MidIndustryId;
    private String MidIndustryName;
    /**
     * Held as a double, unlike the String price in the favourite list and the int price in the
     * purchase list, so each list needs its own formatting code.
     */
    private double Price;
    private int ProductID;
    private String ProductImage;
    private String ProductName;
    /**
     * Read as a row number in the returned page. Nothing in this class checks that it is unique or
     * that the values run in order.
     */
    private int RN;
    private int UserCustomerId;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real zero.
     */
    private int YiShouShuLiang;
    /**
     * The lower-case names p_Name and t_Name differ from the other fields, and their accessors
     * keep the same spelling, so a mapper matching on key names depends on it.
     */
    private String p_Name;
    private String t_Name;

    public int getAccountID() {
        return AccountID;
    }

    public int getBigIndustryId() {
        return BigIndustryId;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public double getDistance() {
        return Distance;
    }

    /**
     * Returned as an int, not a boolean, so callers compare it against the values the response
     * sends.
     */
    public int getIsTrad() {
        return IsTrad;
    }

    public int getMidIndustryId() {
        return MidIndustryId;
    }

    public String getMidIndustryName() {
        return MidIndustryName;
    }

    public double getPrice() {
        return Price;
    }

    public int getProductID() {
        return ProductID;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getRN() {
        return RN;
    }

    public int getUserCustomerId() {
        return UserCustomerId;
    }

    public int getYiShouShuLiang() {
        return YiShouShuLiang;
    }

    public String getP_Name() {
        return p_Name;
    }

    public String getT_Name() {
        return t_Name;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public void setBigIndustryId(int BigIndustryId) {
        this.BigIndustryId = BigIndustryId;
    }

    public void setBigIndustryName(String BigIndustryName) {
        this.BigIndustryName = BigIndustryName;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
    }

    public void setIsTrad(int IsTrad) {
        this.IsTrad = IsTrad;
    }

    public void setMidIndustryId(int MidIndustryId) {
        this.MidIndustryId = MidIndustryId;
    }

    public void setMidIndustryName(String MidIndustryName) {
        this.MidIndustryName = MidIndustryName;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setProductImage(String ProductImage) {
        this.ProductImage = ProductImage;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public void setUserCustomerId(int UserCustomerId) {
        this.UserCustomerId = UserCustomerId;
    }

    public void setYiShouShuLiang(int YiShouShuLiang) {
        this.YiShouShuLiang = YiShouShuLiang;
    }

    public void setP_Name(String p_Name) {
        this.p_Name = p_Name;
    }

    public void setT_Name(String t_Name) {
        this.t_Name = t_Name;
    }
}
