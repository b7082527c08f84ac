/*
 * Maps a user's profile to the ORM table t_shoumai_userdetail as a flat set of public String
 * fields, one per column, each annotation name matching its field name. Every value is held as
 * text, including counts, coordinates, ages and ports, so callers must parse what they need. Three
 * fields start with non-null defaults and the rest start as null.
 */
package com.galvanix.ichat.bean;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.io.Serializable;

@Table(name="t_shoumai_userdetail")
public class UserDetail implements Serializable {

		    @Property(name="niName")
		    public String niName;
		    
		    /**
		     * Unlike every other field in this class, tagged with Column rather than Property,
		     * matching how gid is tagged in the other beans.
		     */
		    @Column(name="UserCustomerId")
		    public String UserCustomerId;
		    
		    @Property(name="AccountID")
		    public String AccountID;
		    
		    @Property(name="AccountName")
		    public String AccountName;
		    
		    @Property(name="heartbeat")
		    public String heartbeat;
		    
		    @Property(name="location")
		    public String location;
		    
		    /**
		     * latitude and longitude are kept apart from latitudeStr and longitudeStr further
		     * down; nothing in this class keeps the two pairs in step.
		     */
		    @Property(name="latitude")
		    public String latitude;
		    
		    @Property(name="longitude")
		    public String longitude;
		    
		    @Property(name="HeadImg")
		    public String HeadImg;
		    
		    @Property(name="QianMing")
		    public String QianMing;
		    
		    @Property(name="Company")
		    public String Company;
		    
		    @Property(name="CompanyAddress")
		    public String CompanyAddress;
		    
		    /**
		     * Birthday and Age are stored independently; neither is derived from the other here,
		     * so updating one leaves the other as it was.
		     */
		    @Property(name="Birthday")
		    public String Birthday;
		    
		    @Property(name="Age")
		    public String Age;
		    
		    @Property(name="Sex")
		    public String Sex;

		    /**
		     * Defaults to a fixed non-null name, so an instance that was never filled in still
		     * reports a TrueName. A null check therefore cannot detect a missing name.
		     */
		    @Property(name="TrueName")
		    public String TrueName = "张三";
		    
		    @Property(name="MobilePhone")
		    public String MobilePhone;
		    
		    @Property(name="QQ")
		    public String QQ;
		    
		    @Property(name="Email")
		    public String Email;
		    
		    @Property(name="BigIndustryName")
		    public String BigIndustryName;
		    
		    @Property(name="MidIndustryName")
		    public String MidIndustryName;
		    
		    @Property(name="SmallIndustryName")
		    public String SmallIndustryName;
		    
		    @Property(name="ZhiYe")
		    public String ZhiYe;
		    
		    @Property(name="GeRenShuoMing")
		    public String GeRenShuoMing;
		    
		    @Property(name="CompanyLogoUrl")
		    public String CompanyLogoUrl;
		    
		    @Property(name="BindWeiXin")
		    public String BindWeiXin;
		    
		    @Property(name="BindQQ")
		    public String BindQQ;
		    
		    @Property(name="BindWeiBo")
		    public String BindWeiBo;
		    
		    @Property(name="TempValue1")
		    public String TempValue1;
		    
		    /**
		     * ProductCount, CaiGouCount, ZiZhiCount and JobCount are counts kept as text; parse
		     * them before any arithmetic, and expect null when unset.
		     */
		    @Property(name="ProductCount")
		    public String ProductCount;
		    
		    @Property(name="CaiGouCount")
		    public String CaiGouCount;
		    
		    @Property(name="ZiZhiCount")
		    public String ZiZhiCount;
		    
		    @Property(name="JobCount")
		    public String JobCount;
		    
		    @Property(name="XingQuAiHao")
		    public String XingQuAiHao;
		    
		    @Property(name="ProductKeyWord1")
		    public String ProductKeyWord1;
		    
		    @Property(name="ProductKeyWord2")
		    public String ProductKeyWord2;
		    
		    @Property(name="ProductKeyWord3")
		    public String ProductKeyWord3;
		    
		    @Property(name="Profession")
		    public String Profession;
		    
		    @Property(name="Country")
		    public String Country;
		    
		    @Property(name="Area_p")
		    public String Area_p;
		    
		    @Property(name="Area_t")
		    public String Area_t;
		    
		    @Property(name="City")
		    public String City;
		    
		    @Property(name="address")
		    public String address;
		    
		    @Property(name="backgroundImg")
		    public String backgroundImg;
		    
		    /**
		     * ServerUrl, ServerHost and ServerPort are separate strings with no link enforced
		     * between them. ServerPort must be parsed to an int before it can serve as a port
		     * number.
		     */
		    @Property(name="ServerUrl")
		    public String ServerUrl;
		    
		    @Property(name="UserKey")
		    public String UserKey;
		    
		    @Property(name="BgImgUrl")
		    public String BgImgUrl;
		    
		    @Property(name="Pushable")
		    public String Pushable;
		    
		    @Property(name="ServerHost")
		    public String ServerHost;
		    
		    @Property(name="ServerPort")
		    public String ServerPort;
		    
		    @Property(name="IsZhiXiaCity")
		    public String IsZhiXiaCity;
		    
		    @Property(name="userCustomerName")
		    public String userCustomerName;
		    
		    @Property(name="IsCompanyUser")
		    public String IsCompanyUser;
		    
		    /**
		     * leaguerID and leaguerName start with fixed non-null values, so a fresh instance is
		     * never empty in these two fields until something overwrites them.
		     */
		    @Property(name="leaguerID")
		    public String leaguerID = "169";
		    
		    @Property(name="leaguerName")
		    public String leaguerName = "demo";
		    
		    @Property(name="IsJoinCompany")
		    public String IsJoinCompany;
		    
		    @Property(name="readMessage")
		    public String readMessage;
		    
		    @Property(name="BigIndustryId")
		    public String BigIndustryId;
		    
		    @Property(name="SmallIndustryId")
		    public String SmallIndustryId;
		    
		    @Property(name="MidIndustryId")
		    public String MidIndustryId;
		    
		    @Property(name="DeptID")
		    public String DeptID;
		    
		    @Property(name="DeptName")
		    public String DeptName;
		    
		    @Property(name="IsQunManager")//是否是群管理员
		    public String IsQunManager;

		    @Property(name="deviceToken")
		    public String deviceToken;
		    
		    @Property(name="longitudeStr")
		    public String longitudeStr;
		    
		    @Property(name="latitudeStr")
		    public String latitudeStr;
		    
		    /**
		     * Public with no accessor, like every field in the class, so any code can read or
		     * write it directly.
		     */
		    @Property(name="inline")
		    public String inline;
}
