/*
 * Holds the signed-in user's profile as one shared object whose public string fields are filled
 * from the stored user-detail record. getInstance creates it on first use and reloads it while
 * needsLoad is set. refresh and clearSession set that flag, so the next call reads the database
 * again. A load succeeds only when the record has a non-blank customer id, which also marks the
 * application as logged in.
 */
package com.tornerio.utils;

import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

public class UserSession {
	/**
	 * The private constructor makes getInstance the only way to get the object.
	 */
	private UserSession() {
	}

	private static UserSession instance;

	public static UserSession getInstance() {
		if (instance == null) {
			// A new instance always starts unloaded.
			needsLoad = true;
			instance = new UserSession();
		}
		// Until a load succeeds, every call reads the database again.
		if (needsLoad) {
			loadFromDb();
		}

		return instance;
	}

	/**
	 * Only the stored record is cleared. The instance keeps its field values, because loading from
	 * an empty table returns early without changing them.
	 */
	public static void clearSession() {
		UserDetailDBManager detailDBManager = UserDetailDBManager.getManager();
		detailDBManager.clear();
		needsLoad = true;
	}

	/**
	 * Reads the stored user again on the next getInstance, after the database row has changed.
	 */
	public static void refresh() {
		needsLoad = true;
	}

	/**
	 * Starts true, so the first getInstance call always tries a load.
	 */
	private static boolean needsLoad = true;

	private static void loadFromDb() {
		UserDetailDBManager manager = UserDetailDBManager.getManager();
		UserDetail detail = manager.getCurrentUser();

		// With no stored user, the flag stays set and the fields keep their current values.
		if (detail == null) {
			needsLoad = true;
			return;
		}

		// A blank id such as "  " trims to "" and counts the same as a missing one.
		if (detail.UserCustomerId == null
				|| detail.UserCustomerId.trim().equals("")) {
			needsLoad = true;
			return;
		} else {
			// isLogin is only ever set to true here, never back to false.
			MChatApplication.getInstance().isLogin = true;
		}

		// Each value passes through AppHelper.emptyIfNull except serverUrl, which is copied
		// exactly as stored.
		instance.userCustomerId = AppHelper.emptyIfNull(detail.UserCustomerId);
		instance.userCustomerName = AppHelper.emptyIfNull(detail.userCustomerName);
		instance.accountId = AppHelper.emptyIfNull(detail.AccountID);
		instance.nickName = AppHelper.emptyIfNull(detail.niName);
		instance.isCompanyUser = AppHelper.emptyIfNull(detail.IsCompanyUser);
		instance.deptId = AppHelper.emptyIfNull(detail.DeptID);
		instance.headImg = AppHelper.emptyIfNull(detail.HeadImg);
		instance.bgImg = AppHelper.emptyIfNull(detail.backgroundImg);
		instance.sex = AppHelper.emptyIfNull(detail.Sex);
		instance.birthday = AppHelper.emptyIfNull(detail.Birthday);
		instance.profession = AppHelper.emptyIfNull(detail.Profession);
		instance.signature = AppHelper.emptyIfNull(detail.QianMing);
		instance.hobbies = AppHelper.emptyIfNull(detail.XingQuAiHao);
		instance.companyName = AppHelper.emptyIfNull(detail.Company);
		instance.introduction = AppHelper.emptyIfNull(detail.GeRenShuoMing);
		instance.pushable = AppHelper.emptyIfNull(detail.Pushable);
		instance.deviceToken = AppHelper.emptyIfNull(detail.deviceToken);
		instance.heartbeat = AppHelper.emptyIfNull(detail.heartbeat);
		instance.online = AppHelper.emptyIfNull(detail.inline);
		instance.longitude = AppHelper.emptyIfNull(detail.longitude);
		instance.latitude = AppHelper.emptyIfNull(detail.latitude);
		instance.location = AppHelper.emptyIfNull(detail.location);
		instance.email = AppHelper.emptyIfNull(detail.Email);
		instance.deptName = AppHelper.emptyIfNull(detail.DeptName);
		instance.country = AppHelper.emptyIfNull(detail.Country);
		instance.city = AppHelper.emptyIfNull(detail.City);
		instance.bigIndustryName = AppHelper
				.emptyIfNull(detail.BigIndustryName);
		instance.midIndustryName = AppHelper
				.emptyIfNull(detail.MidIndustryName);
		instance.bindQq = AppHelper.emptyIfNull(detail.BindQQ);
		instance.bindWeixin = AppHelper.emptyIfNull(detail.BindWeiXin);
		instance.bindWeibo = AppHelper.emptyIfNull(detail.BindWeiBo);
		instance.accountName = AppHelper.emptyIfNull(detail.AccountName);
		instance.qq = AppHelper.emptyIfNull(detail.QQ);
		instance.areaProvince = AppHelper.emptyIfNull(detail.Area_p);
		instance.areaCity = AppHelper.emptyIfNull(detail.Area_t);
		instance.bigIndustryId = AppHelper.emptyIfNull(detail.BigIndustryId);
		instance.midIndustryId = AppHelper.emptyIfNull(detail.MidIndustryId);
		instance.readMessage = AppHelper.emptyIfNull(detail.readMessage);
		instance.isDirectCity = AppHelper.emptyIfNull(detail.IsZhiXiaCity);
		instance.mobilePhone = AppHelper.emptyIfNull(detail.MobilePhone);
		instance.bgImageUrl = AppHelper.emptyIfNull(detail.BgImgUrl);
		instance.mobileBound = AppHelper.emptyIfNull(detail.TempValue1);
		// These loaded values replace the field initializers for leaguerId, leaguerName and
		// trueName, so those defaults hold only before the first successful load.
		instance.leaguerId = AppHelper.emptyIfNull(detail.leaguerID);
		instance.leaguerName = AppHelper.emptyIfNull(detail.leaguerName);
		instance.trueName = AppHelper.emptyIfNull(detail.TrueName);
		instance.longitudeStr = AppHelper.emptyIfNull(detail.longitudeStr);
		instance.latitudeStr = AppHelper.emptyIfNull(detail.latitudeStr);
		instance.address = AppHelper.emptyIfNull(detail.address);
		instance.serverHost = AppHelper.emptyIfNull(detail.ServerHost);
		instance.serverPort = AppHelper.emptyIfNull(detail.ServerPort);
		instance.serverUrl = detail.ServerUrl;
		instance.companyLogoUrl = AppHelper.emptyIfNull(detail.CompanyLogoUrl);
		instance.productCount = AppHelper.emptyIfNull(detail.ProductCount);
		instance.purchaseCount = AppHelper.emptyIfNull(detail.CaiGouCount);
		instance.jobCount = AppHelper.emptyIfNull(detail.JobCount);
		instance.ziZhiCount = AppHelper.emptyIfNull(detail.ZiZhiCount);
		instance.occupation = AppHelper.emptyIfNull(detail.ZhiYe);
		instance.smallIndustryName = AppHelper
				.emptyIfNull(detail.SmallIndustryName);
		instance.smallIndustryId = AppHelper
				.emptyIfNull(detail.SmallIndustryId);
		instance.mainProduct1 = AppHelper
				.emptyIfNull(detail.ProductKeyWord1);
		instance.mainProduct2 = AppHelper
				.emptyIfNull(detail.ProductKeyWord2);
		instance.mainProduct3 = AppHelper
				.emptyIfNull(detail.ProductKeyWord3);
		instance.isGroupManager = AppHelper
				.emptyIfNull(detail.IsQunManager);
		instance.companyAddress = AppHelper
				.emptyIfNull(detail.CompanyAddress);
		instance.isJoinCompany = AppHelper
				.emptyIfNull(detail.IsJoinCompany);

		// The flag is cleared only after every copy, so an exception partway through leaves it set
		// and the next call tries again.
		needsLoad = false;
	}

	/**
	 * Screens such as the profile save and gender spinner write these fields directly; a reload
	 * overwrites every field that loadFromDb copies.
	 */
	public String userCustomerId;

	public String userCustomerName;

	public String accountId;

	public String nickName;

	public String isCompanyUser;

	public String deptId;

	public String headImg;

	public String bgImg;

	public String sex;

	public String birthday;

	public String profession;

	public String signature;

	public String hobbies;

	public String companyName;

	public String introduction;

	public String pushable;

	public String deviceToken;

	public String heartbeat;

	public String online;

	public String longitude;

	public String latitude;

	public String location;

	public String email;

	public String deptName;

	public String country;

	public String city;

	public String bigIndustryName;

	public String midIndustryName;

	public String smallIndustryId;

	public String smallIndustryName;

	public String bindQq;

	public String bindWeixin;

	public String bindWeibo;

	public String accountName;

	public String qq;

	public String areaProvince;

	public String areaCity;

	public String bigIndustryId;

	public String midIndustryId;

	public String readMessage;
	/**
	 * 是否为直辖市
	 */
	public String isDirectCity;
	/**
	 * 手机号
	 */
	public String mobilePhone;
	/**
	 * 背景图片地址
	 */
	public String bgImageUrl;

	public String mobileBound;
	/**
	 * 职业
	 */
	public String occupation;

	public String mainProduct1;

	public String mainProduct2;

	public String mainProduct3;
	/**
	 * 是否为群管理员
	 */
	public String isGroupManager;
	/**
	 * 公司logo地址
	 */
	public String companyLogoUrl;
	/**
	 * 商品个数
	 */
	public String productCount;
	/**
	 * 采购数量
	 */
	public String purchaseCount;
	/**
	 * 招聘数量
	 */
	public String jobCount;
	/**
	 * 资质数量
	 */
	public String ziZhiCount;
	/**
	 * 联系人分类ID,现在默认为169
	 */
	public String leaguerId = "169";
	/**
	 * 联系人分类名
	 */
	public String leaguerName = "zhangsan";
	/**
	 * 真实姓名
	 */
	public String trueName = "张三";
	/**
	 * 坐标位置--经度
	 */
	public String longitudeStr;
	/**
	 * 坐标位置--纬度
	 */
	public String latitudeStr;
	/**
	 * 详细地址
	 */
	public String address;
	/**
	 * 服务器地址
	 */
	public String serverHost;
	/**
	 * 服务器的端口号
	 */
	public String serverPort;
	/**
	 * 端口号后面的路径地址
	 */
	public String serverUrl;
	/**
	 * 公司详细地址
	 */
	public String companyAddress;
	/**
	 * 是否加入了公司
	 */
	public String isJoinCompany;
	/**
	 * loadFromDb never fills these, so they stay null unless a screen sets them.
	 */
	public String extra1;
	public String extra2;
	public String extra3;
	public String extra4;

	// The shop, share and account-type values that screens keep here while they run.
	public String auditStatus;
	/**
	 * loadFromDb copies none of this group, so the values survive refresh and clearSession until a
	 * screen changes them.
	 */
	public String circleUserId;
	public String cityCode;
	public String companyDesc;
	public String currentType;
	/**
	 * These two fields start with fixed text values that nothing here changes.
	 */
	public String customerNameType = "customerName";
	public String nickNameType = "nickName";
	public String othersName;
	public String serviceAccount;
	public String serviceCustomerId;
	public String shareImageUrl;
	public String shareName;
	public String shareTitle;
	public String shareUrl;
	public String shopImageUrl;
	public String shopName;
	public String shopUrl;
	public String storeDesc;
	public String storeImageUrl;
	public String storeLogo;
	public String storeName;
	public String storeUrl;
}
