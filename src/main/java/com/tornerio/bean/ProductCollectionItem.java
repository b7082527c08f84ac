/*
 * A Serializable record of one ShouCang entry. It is built either all at once through the
 * 21-argument constructor or empty and then filled with setters. Every field is a String,
 * including age, sex and the two Is markers, and nothing here validates or converts them. Getters
 * hand back the stored values unchanged.
 */
package com.tornerio.bean;

import java.io.Serializable;

//我的收藏
public class ProductCollectionItem implements Serializable{
	
	/**
	 * 收藏ID
	 */
	private String ShouCangID;
	/**
	 * InfoType and InfoID are plain text like the other fields, and no check ties them to each
	 * other or to the rest of the record.
	 */
	private String InfoType;
	private String InfoID;
	/** 图片路径 */
	private String InfoImgUrl;
	/** 信息标题 */
	private String InfoContent;
	/** 发布人 */
	private String InfoPublisher;
	/**
	 * 是否有图片
     */
	private String IsImg;
	/** 收藏人AccountID  */
	private String ShouCangedAccountID;
	/** 收藏人UserCustomerId  */
	private String ShouCangedUserCustomerId;
	/** 时间 */
	private String UpdateTime;
	/** 收藏人名称 */
	private String UserCustomerName;
	/** 收藏人昵称 */
	private String niName;
	/** 收藏人头像 */
	private String HeadImg;
	/** 收藏人性别 */
	private String Sex;
	/** 收藏人年龄 */
	private String Age;
	/**
	 * 域名ID
     */
	private String WebSiteID;
	/**
	 * 域名名称
     */
	private String WebSiteName;
	/**
	 * 域名域名缩放类型图片
     */
	private String WebSiteSmallLogoUrl;
	/**
	 * 域名网址
     */
	private String WebSiteHomeUrl;
	/**
	 * 外网资讯网址
     */
	private String SourceUrl;
	/**
	 * 是否域名网站
     */
	private String IsTrad;
	public String getAge() {
		return Age;
	}
	public String getHeadImg() {
		return HeadImg;
	}
	public String getInfoContent() {
		return InfoContent;
	}
	public String getInfoID() {
		return InfoID;
	}
	public String getInfoImgUrl() {
		return InfoImgUrl;
	}
	public String getInfoPublisher() {
		return InfoPublisher;
	}
	public String getInfoType() {
		return InfoType;
	}
	public String getNiName() {
		return niName;
	}
	public String getSex() {
		return Sex;
	}
	public String getShouCangID() {
		return ShouCangID;
	}
	public String getShouCangedAccountID() {
		return ShouCangedAccountID;
	}
	public String getShouCangedUserCustomerId() {
		return ShouCangedUserCustomerId;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public String getUserCustomerName() {
		return UserCustomerName;
	}

	/**
	 * IsImg, like IsTrad, is a String rather than a boolean, so callers compare text and must
	 * handle null. This class sets no allowed values for either.
	 */
	public String getIsImg() {
		return IsImg;
	}

	public void setIsImg(String isImg) {
		IsImg = isImg;
	}

	public String getWebSiteID() {
		return WebSiteID;
	}
	public String getWebSiteName() {
		return WebSiteName;
	}
	public String getWebSiteSmallLogoUrl() {
		return WebSiteSmallLogoUrl;
	}
	public String getWebSiteHomeUrl() {
		return WebSiteHomeUrl;
	}
	public String getSourceUrl() {
		return SourceUrl;
	}
	public String getIsTrad() {return IsTrad;}
	public void setAge(String age) {
		Age = age;
	}
	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}
	public void setInfoID(String infoID) {
		InfoID = infoID;
	}
	public void setInfoImgUrl(String infoImgUrl) {
		InfoImgUrl = infoImgUrl;
	}
	public void setInfoPublisher(String infoPublisher) {
		InfoPublisher = infoPublisher;
	}
	public void setInfoType(String infoType) {
		InfoType = infoType;
	}
	public void setNiName(String niName) {
		this.niName = niName;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public void setShouCangID(String shouCangID) {
		ShouCangID = shouCangID;
	}
	public void setShouCangedAccountID(String shouCangedAccountID) {
		ShouCangedAccountID = shouCangedAccountID;
	}
	public void setShouCangedUserCustomerId(String shouCangedUserCustomerId) {
		ShouCangedUserCustomerId = shouCangedUserCustomerId;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public void setUserCustomerName(String userCustomerName) {
		UserCustomerName = userCustomerName;
	}
	public void setWebSiteID(String webSiteID) {
		WebSiteID = webSiteID;
	}
	public void setWebSiteName(String webSiteName) {
		WebSiteName = webSiteName;
	}
	public void setWebSiteSmallLogoUrl(String webSiteSmallLogoUrl) {
		WebSiteSmallLogoUrl = webSiteSmallLogoUrl;
	}
	public void setWebSiteHomeUrl(String webSiteHomeUrl) {
		WebSiteHomeUrl = webSiteHomeUrl;
	}
	public void setSourceUrl(String sourceUrl) {
		SourceUrl = sourceUrl;
	}
	public void setIsTrad(String isTrad) {this.IsTrad = isTrad;}

	/**
	 * The arguments are positional and all of type String, so the compiler cannot catch two
	 * swapped values. They follow the field declaration order: webSiteID1 through webSiteHomeUrl1
	 * fill the WebSite fields, and URL fills SourceUrl.
	 */
	public ProductCollectionItem(String shouCangID,
                                 String InfoType, String InfoID, String infoImgUrl, String infoContent,
                                 String InfoPublisher, String isImg,
                                 String shouCangedAccountID, String shouCangedUserCustomerId,
                                 String updateTime, String userCustomerName, String niName,
                                 String headImg, String sex, String age, String webSiteID1, String webSiteName1,
                                 String webSiteSmallLogoUrl1, String webSiteHomeUrl1, String URL,String isTrad) {
		super();
		ShouCangID = shouCangID;
		// "this." is needed where a parameter has exactly the field's name (InfoType, InfoID,
		// InfoPublisher, niName). Without it the parameter would be assigned to itself and the
		// field would stay null. The other parameters differ in case, so a plain assignment
		// reaches the field.
		this.InfoType = InfoType;
		this.InfoID = InfoID;
		InfoImgUrl = infoImgUrl;
		InfoContent = infoContent;
		this.InfoPublisher = InfoPublisher;
		IsImg = isImg;
		ShouCangedAccountID = shouCangedAccountID;
		ShouCangedUserCustomerId = shouCangedUserCustomerId;
		UpdateTime = updateTime;
		UserCustomerName = userCustomerName;
		this.niName = niName;
		HeadImg = headImg;
		Sex = sex;
		Age = age;
		WebSiteID=webSiteID1;
		WebSiteName=webSiteName1;
		WebSiteSmallLogoUrl=webSiteSmallLogoUrl1;
		WebSiteHomeUrl=webSiteHomeUrl1;
		SourceUrl=URL;
		IsTrad=isTrad;

	}
	/**
	 * Declaring the long constructor removes Java's implicit no-argument one, so this constructor
	 * is kept for code that creates an empty item and fills it through setters. Every field starts
	 * as null.
	 */
	public ProductCollectionItem() {

	}
}
