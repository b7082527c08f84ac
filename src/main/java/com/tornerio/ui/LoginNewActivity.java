/*
 * Runs the login screen: it checks the typed phone number and password, sends them to the server,
 * parses the reply into a UserDetail row, and hands success on to the handler. loginCommit stores
 * the submitted map in myparm and the raw password, shows a progress dialog, and starts a request
 * for the server host. loginSpertel then hashes the password and posts the login form.
 * handleLoginResult turns the reply into one of the status strings that onLoginResult acts on.
 * Social-platform login goes through ShareSDK and sends users without an account to registration,
 * and the camera and crop flow shares the protraitFile path and request code 1.
 */
package com.tornerio.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewActivity extends CommonBaseActivity implements View.OnClickListener,ButtonClickListener {
	
	private Context context;
	private String password;
	/**
	 * Last map passed to loginCommit, keyed "MobilePhone" and "Password"; onLoginResult reads the
	 * raw password from it again, so it must be set before a reply is handled.
	 */
	Map<String, String> myparm;
	ProgressDialog progressDialog;
	String telephoneString;
	EditText telePhone;
	EditText passwordTv;
	/**
	 * Created in onCreate and filled field by field by handleLoginResult; onLoginResult and
	 * loadFriendList read it afterwards, so they only make sense after a successful parse.
	 */
	UserDetail entity;
	User user;
	/**
	 * Editor on the "settings" preferences, created at the end of onCreate; loginSpertel and
	 * onKeyDown write through it.
	 */
	SharedPreferences.Editor editor;
	private LinearLayout loginSinaWeiboLayout;
	private LinearLayout loginQQLayout;
	private LinearLayout loginWXLayout;
	Platform platform;
	HashMap<String, Object> platformUserInfo;
	private String partyName;
	private boolean isLoginThirdParty = false;
	private EditDialog dialog;
	private File protraitFile;
	/**
	 * Taken from the launching intent's "isActivity" extra and passed on unchanged to every screen
	 * this one opens.
	 */
	boolean isActivity;
	Handler handler = new LoginHandler(this);

	/**
	 * 初始化界面
	 */
	private void initializeView() {
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.back_name)).setText(R.string.login_title);
		TextView summit = (TextView) findViewById(R.id.summitUpdate);
		
		summit.setOnClickListener(this);
		((MyTextView) findViewById(R.id.login_forget_pwd_tv)).setOnClickListener(this);
		((MyTextView) findViewById(R.id.login_regiest_new_tv)).setOnClickListener(this);
		// A "mobilePhone" extra takes priority; without one, the account of the user stored as
		// current pre-fills the field, and with neither the field stays empty.
		telePhone = (EditText) this.findViewById(R.id.telephone);
		
		Intent intent = getIntent();
		String mobilePhone = intent.getStringExtra("mobilePhone");
		if(mobilePhone!=null&&mobilePhone.length()>0){
			telePhone.setText(mobilePhone);
		}else{
			User user = UserDBManager.getManager().getCurrentUser();
			if(user!=null){
				telePhone.setText(user.account);
			}
			
		}
		// Both watchers get the submit view so they can react to edits in either field.
		telePhone.addTextChangedListener(new LoginUsernameWatcher(this,summit));
		passwordTv = (EditText) this.findViewById(R.id.password);
		passwordTv.addTextChangedListener(new LoginPasswordWatcher(this,summit));
	}

	/**
	 * 处理登录结果
	 */
	final void onLoginResult(String result) {
		// Dismissed before any branch, so every outcome, including null, closes the spinner.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result == null) {
			Toast.makeText(this, R.string.text26, Toast.LENGTH_SHORT).show();
		} else if ("networkerror".equals(result)) {
			Toast.makeText(this, R.string.text27, Toast.LENGTH_SHORT).show();
		} else if ("falth".equals(result)) {
			Toast.makeText(this, R.string.text28, Toast.LENGTH_SHORT).show();
		} else if ("usernameis".equals(result)) {
			Toast.makeText(this, R.string.text101, Toast.LENGTH_SHORT).show();
		} else if ("usernamenotis".equals(result)) {
			// An unknown account after social-platform login leads to registration (which finishes
			// this screen); after a phone login it only shows a message.
			if (isLoginThirdParty) {
				Toast.makeText(this, R.string.third_party_no_regist, Toast.LENGTH_SHORT).show();
				goToRegister();
			} else {
				Toast.makeText(this, R.string.text102, Toast.LENGTH_SHORT).show();
			}
		} else if ("ok".equals(result)) {
			// Built from the freshly parsed entity; icon, latitude and longitude are set only when
			// the server sent a non-empty value.
			user = new User();
			user.account = entity.userCustomerName;
			if (!StringUtils.isEmpty(entity.HeadImg)) {
				user.icon = entity.HeadImg;
			}
			// Stores the same uppercase MD5 of the raw password that loginSpertel sends, derived
			// again from myparm.
			user.password = Md5Util.md5Upper(myparm.get("Password"));
			user.motto = "abc";
			if (!StringUtils.isEmpty(entity.latitude)) {
				user.latitude = entity.latitude;
			}
			if (!StringUtils.isEmpty(entity.longitude)) {
				user.longitude = entity.longitude;
			}
			user.name = entity.niName;
			SharedPreferences.Editor settingsEditor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
			// Records which kind of login succeeded before message 100 is sent to the handler.
			settingsEditor.putBoolean("isLoginThirdParty", isLoginThirdParty);
			settingsEditor.apply();
			handler.sendEmptyMessage(100);
		}
	}

	/**
	 * 登陆信息提交
	 */
	final void loginCommit(Map<String, String> parms) { // 信息提交的方法
		// Resets the password field to the raw text, which loginSpertel hashes in place; calling
		// loginSpertel twice without a new loginCommit would hash the hash.
		myparm = parms;
		Logger.info("login", myparm.get("MobilePhone"));
		telephoneString = myparm.get("MobilePhone");
		password = myparm.get("Password");

		// Avoids showing a dialog on an activity that is already closing.
		if (!isFinishing()) {
			progressDialog = ProgressDialog.show(LoginNewActivity.this, null,
					getResources().getString(R.string.text42));
			progressDialog.setOnKeyListener(new LoginDialogKeyListener(this));
		}

		HttpExecutor.getInstance().requestString(ApiUrls.SERVER_HOST_URL,
				new ServerHostCallback(this));
	}

	/**
	 * Maps the raw reply to a status string: "404" gives "networkerror"; "0", null or blank gives
	 * "falth"; a body ending in "-2" gives "usernameis" and one ending in "-1" gives
	 * "usernamenotis". Anything else is parsed as a JSON array whose first object fills entity, is
	 * saved, and gives "ok".
	 */
	final String handleLoginResult(String JSON) {
		String result = null;
		if ("404".equals(JSON)) {

			result = "networkerror";
		} else if ("0".equals(JSON) || JSON == null || JSON.trim().length() == 0 ) {

			result = "falth";
			
		} else {

			try {

				if (JSON.endsWith("-2")) {

					result = "usernameis";
					
				} else if (JSON.endsWith("-1")) {

					result = "usernamenotis";
					
				} else {

					JSONArray array = new JSONArray(JSON);
					// An empty array makes get(0) throw JSONException, which is reported as
					// "networkerror".
					JSONObject object = (JSONObject) array.get(0);
					entity.UserCustomerId = AppHelper.emptyIfNull(object.optString("UserCustomerId"));
					entity.userCustomerName = AppHelper.emptyIfNull(object.optString("UserCustomerName"));
					entity.AccountID = AppHelper.emptyIfNull(object.optString("AccountID"));
					entity.niName = AppHelper.emptyIfNull(object.optString("niName"));
					entity.IsCompanyUser = AppHelper.emptyIfNull(object.optString("IsCompanyUser"));
					entity.DeptID = AppHelper.emptyIfNull(object.optString("DeptID"));// 部门ID
					entity.HeadImg = AppHelper.emptyIfNull(object.optString("HeadImg"));
					entity.Sex = AppHelper.emptyIfNull(object.optString("Sex"));
					entity.Age = AppHelper.emptyIfNull(object.optString("Age"));
					entity.Birthday = AppHelper.emptyIfNull(object.optString("Birthday"));
					entity.Profession = AppHelper.emptyIfNull(object.optString("Profession"));
					entity.QianMing = AppHelper.emptyIfNull(object.optString("QianMing"));

					entity.XingQuAiHao = AppHelper.emptyIfNull(object.optString("XingQuAiHao"));
					entity.Company = AppHelper.emptyIfNull(object.optString("Company"));// 公司名称

					entity.GeRenShuoMing = AppHelper.emptyIfNull(object.optString("GeRenShuoMing"));
					entity.Pushable = AppHelper.emptyIfNull(object.optString("pushable"));
					entity.deviceToken = AppHelper.emptyIfNull(object.optString("deviceToken"));
					entity.heartbeat = AppHelper.emptyIfNull(object.optString("heartbeat"));
					entity.inline = AppHelper.emptyIfNull(object.optString("inline"));
					entity.longitude = AppHelper.emptyIfNull(object.optString("longitude"));
					entity.latitude = AppHelper.emptyIfNull(object.optString("latitude"));
					entity.location = AppHelper.emptyIfNull(object.optString("location"));
					entity.Email = AppHelper.emptyIfNull(object.optString("EMail"));

					entity.DeptName = AppHelper.emptyIfNull(object.optString("DeptName"));// 部门名称
					entity.Country = AppHelper.emptyIfNull(object.optString("Country"));
					entity.City = AppHelper.emptyIfNull(object.optString("City"));

					entity.BigIndustryName = AppHelper.emptyIfNull(object.optString("BigIndustryName"));// 大行业名称
					entity.MidIndustryName = AppHelper.emptyIfNull(object.optString("MidIndustryName"));// 中行业名称

					entity.BindQQ = AppHelper.emptyIfNull(object.optString("BindQQ"));// 是否绑定QQ
					entity.BindWeiXin = AppHelper.emptyIfNull(object.optString("BindWeiXin"));// 是否绑定微信
					entity.BindWeiBo = AppHelper.emptyIfNull(object.optString("BindWeiBo"));// 是否绑定微博
					entity.AccountName = AppHelper.emptyIfNull(object.optString("AccountName"));
					entity.QQ = AppHelper.emptyIfNull(object.optString("QQ"));// 用户的QQ号码


					// Each '+' becomes '∫' before URL encoding, so "a+b" becomes "a∫b" and then
					// "a%E2%88%ABb"; an absent key yields an empty string and nothing is stored.
					String key = object.optString("UserKey").replaceAll("\\+", "∫");
					key = AppHelper.emptyIfNull(key);
					key = URLEncoder.encode(key);
					if (!StringUtils.isEmpty(key)){
						entity.UserKey = key;
						MChatApplication.getInstance().UserKey = key;
					}

					if(object.optString("Area_p")!=null){
						entity.Area_p = AppHelper.emptyIfNull(object.optString("Area_p"));// 区域
						// The trimmed area value "3", "4", "5" or "6" sets IsZhiXiaCity to "1";
						// any other value, such as "7" or "", sets "0".
						String area = entity.Area_p.trim();
						if(area.equals("3")||area.trim().equals("4")||area.trim().equals("5")||area.equals("6")){
							entity.IsZhiXiaCity = "1";
						}else{
							entity.IsZhiXiaCity = "0";
						}
					}else{
						entity.IsZhiXiaCity = "0";
					}
					entity.Area_t = AppHelper.emptyIfNull(object.optString("Area_t"));// 区域


					entity.BigIndustryId = AppHelper.emptyIfNull(object.optString("BigIndustryId"));
					entity.MidIndustryId = AppHelper.emptyIfNull(object.optString("MidIndustryId"));


					entity.backgroundImg = AppHelper.emptyIfNull(object.optString("BgImgUrl"));// 背景图
					entity.BgImgUrl = entity.backgroundImg;
					entity.MobilePhone = AppHelper.emptyIfNull(object.optString("MobilePhone"));//用户手机号

					entity.TempValue1 = AppHelper.emptyIfNull(object.optString("TempValue1"));
                    entity.leaguerID = AppHelper.emptyIfNull(object.optString("leaguerID"));
                    entity.leaguerName = AppHelper.emptyIfNull(object.optString("leaguerName"));



					entity.TrueName = AppHelper.emptyIfNull(object.optString("TrueName"));//用户的真实姓名

					// An empty real name is replaced by the text35 string resource.
					if (StringUtils.isEmpty(entity.TrueName)) {
						entity.TrueName = AppHelper.emptyIfNull(getResources().getString(R.string.text35));
					}

					entity.CompanyLogoUrl = AppHelper.emptyIfNull(object.optString("CompanyLogoUrl"));


					entity.ProductCount = AppHelper.emptyIfNull(object.optString("ProductCount"));

					entity.CaiGouCount = AppHelper.emptyIfNull(object.optString("CaiGouCount"));

					entity.JobCount = AppHelper.emptyIfNull(object.optString("JobCount"));

					entity.ZiZhiCount = AppHelper.emptyIfNull(object.optString("ZiZhiCount"));


					entity.ZhiYe = AppHelper.emptyIfNull(object.optString("ZhiYe"));

					entity.SmallIndustryName = AppHelper.emptyIfNull(object.optString("SmallIndustryName"));

					entity.ProductKeyWord1 = AppHelper.emptyIfNull(object.optString("ProductKeyWord1"));

					entity.ProductKeyWord2 = AppHelper.emptyIfNull(object.optString("ProductKeyWord2"));
					entity.ProductKeyWord3 = AppHelper.emptyIfNull(object.optString("ProductKeyWord3"));
                    entity.SmallIndustryId = AppHelper.emptyIfNull(object.optString("SmallIndustryId"));

					entity.IsQunManager = AppHelper.emptyIfNull(object.optString("IsQunManager"));

					entity.CompanyAddress = AppHelper.emptyIfNull(object.optString("CompanyAddress"));

					// Set to "1" for every parsed login, whatever the server sent.
					entity.IsJoinCompany = "1";


					// The row is written before "ok" is returned, so any later step that reads
					// user details finds it.
					UserDetailDBManager.getManager().insert(entity);


					result = "ok";

				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = "networkerror";
			}
		}

		return result;
	}

	/**
	 * 更新极光推送注册id
	 */
	final void updateRegisterId() {
		// Only runs once the application-wide login flag is set; values are appended straight into
		// the query string.
		if(MChatApplication.getInstance().isLogin){
			HttpExecutor
					.getInstance()
					.requestString(
							ApiUrls.USER_INTERFACE_URL
									+ "&Method="
									+ "UpdateRegisterID"
									+ "&UserCustomerId=" + UserSession.getInstance().userCustomerId  + "&JgRegisterID="
									+ JPushInterface.getRegistrationID(this)
									+ "&OSType=0&appversion="+ AppHelper.getVersionName(this),
							new LoginLogCallback(this));
		}

	}

	final void loginSpertel(){
		// Hashes the password field in place; the hash is both saved under "passwordString" and
		// sent as "miPass".
		password = Md5Util.md5Upper(password);
		
		if (password != null) {
			editor.putString("passwordString", password).commit();
			Map<String,String> parms = new HashMap<String, String>();
			 String mobileType = Build.MODEL;
		    // Empty device values fall back to fixed strings, so "MobileType", "OSVer" and
		    // "AppVer" are never empty: "NO", "4.0" and "4.0.0".
		    if (StringUtils.isEmpty(mobileType)) mobileType = "NO";

			String osVer = Build.VERSION.RELEASE;
		    if (StringUtils.isEmpty(osVer)) osVer = "4.0";

		    String appVer = MChatApplication.getInstance().appVersionName;
		    if (StringUtils.isEmpty(appVer)) appVer = "4.0.0";
			
			parms.put("UserCustomerName", telephoneString);
			parms.put("miPass", password);
			parms.put("AppVer", appVer);
			parms.put("MobileType", mobileType);
			parms.put("OSType", "0");
			parms.put("OSVer", osVer);
			 HttpExecutor.getInstance().requestWithParams(ApiUrls.LOGIN, parms, this, new LoginResultCallback(this));
		}
		
	}
	
	private void loginWithThirdParty(String platName) {
		// Sets the flag and the platform name before authorization starts, because onLoginResult
		// and goToRegister read them when the reply arrives.
		isLoginThirdParty = true;
		partyName = platName;
		SharedPreferences sp = getSharedPreferences("settings",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("thirdPartyName", partyName);
		edit.commit();
 		// This local variable hides the platform field, so the field is not assigned here.
 		Platform platform = ShareSDK.getPlatform(context, platName);
		
		platform.setPlatformActionListener(new LoginPlatformListener(this));
		// Authorization and the profile fetch run through ShareSDK; showUser(null) asks for the
		// authorized user's own profile, with results going to LoginPlatformListener.
		platform.SSOSetting(false);
		platform.showUser(null);
	}

	/*
	 * 获取好友列表
	 */
	final void loadFriendList() {
		// Uses the UserCustomerId filled in by handleLoginResult, appended straight onto the
		// friend-list URL.
		Logger.info("msg", ">>>>>>>>>firendList===" + ApiUrls.FRIEND_LIST_URL
				+ entity.UserCustomerId);
		HttpExecutor.getInstance().requestString(ApiUrls.FRIEND_LIST_URL+entity.UserCustomerId,
				new LoginFriendListCallback(this));

	}

	/**
	 * Opens registration with the login mode and, when platform profile data exists, pre-filled
	 * fields taken from it.
	 */
	private void goToRegister() {
		Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
		intent.putExtra("isActivity", isActivity);
		intent.putExtra("isLoginThirdParty", isLoginThirdParty);
		if (platform != null) {
			intent.putExtra("UserId", platform.getDb().getUserId());
		}
		if (platformUserInfo != null && platformUserInfo.size() > 0) {
			if (partyName != null) {
				if (partyName.equals(SinaWeibo.NAME)) {
					if (platformUserInfo.get("name") != null) {
						intent.putExtra("nickname", (String)platformUserInfo.get("name"));
					}
					if (platformUserInfo.get("gender") != null) {
						// The platforms report gender differently: "m" here and "男" for the second
						// platform map to 1, and any other value maps to 0.
						if (platformUserInfo.get("gender").equals("m")) {
							intent.putExtra("gender", 1);
						} else {
							intent.putExtra("gender", 0);
						}
					}
					// The higher-resolution avatar key is used first, and the other key only when
					// it is absent.
					if (platformUserInfo.get("avatar_hd") != null) {
						intent.putExtra("figureurl", (String)platformUserInfo.get("avatar_hd"));
					} else if (platformUserInfo.get("avatar_large") != null) {
						intent.putExtra("figureurl", (String)platformUserInfo.get("avatar_large"));
					}
				} else if (partyName.equals(QQ.NAME)) {
					if (platformUserInfo.get("nickname") != null) {
						intent.putExtra("nickname", (String)platformUserInfo.get("nickname"));
					}
					if (platformUserInfo.get("gender") != null) {
						if (platformUserInfo.get("gender").equals("男")) {
							intent.putExtra("gender", 1);
						} else {
							intent.putExtra("gender", 0);
						}
					}
					if (platformUserInfo.get("figureurl_qq_1") != null) {
						intent.putExtra("figureurl", (String)platformUserInfo.get("figureurl_qq_1"));
					} else if (platformUserInfo.get("figureurl_qq_2") != null) {
						intent.putExtra("figureurl", (String)platformUserInfo.get("figureurl_qq_2"));
					}
				} else if (partyName.equals(Wechat.NAME)) {
					intent.putExtra("nickname", "");
					intent.putExtra("gender","");
					intent.putExtra("figureurl", "");
				}
			}
			// These industry extras are added only when platform profile data was present.
			intent.putExtra("indusIdString", "2");
			intent.putExtra("indusNameString", "办公");
		}

		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			//拍照
			case 1:{
				// Request code 1 is the camera capture started in onLeftClick; a cancelled capture
				// stops here.
				if (resultCode == RESULT_CANCELED) {
					return;
				}
				try{
					// Normally set before the capture or restored in onCreate; a fresh cache path
					// is made only if neither happened.
					if(protraitFile == null) {
						protraitFile = new File(Constant.CACHE_DIR +"/"+ StringUtils.getUUID());
					}
					Intent intent = new Intent();
					intent.setClass(this, CropImgActivity.class);
					intent.putExtra("imgPath", protraitFile.getAbsolutePath());
					intent.putExtra("iSearchKey", 10);
					startActivity(intent);
				}catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			break;
			default:
				break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imageView_back://back
				finish();
				break;
			case R.id.login_forget_pwd_tv://forget password
				Intent intent1 = new Intent(LoginNewActivity.this, ForgetPwdSelectActivity.class);
				intent1.putExtra("isActivity", isActivity);
				intent1.putExtra("mobilePhone",telePhone.getText().toString().trim());
				startActivity(intent1);
				finish();
				break;
			case R.id.summitUpdate://login	
				// Both inputs are trimmed, and an empty username or password shows a message and
				// stops before any request.
				AppHelper.hideKeyboardIfActive(context, passwordTv);
				String username = telePhone.getText().toString().trim();
				String password = passwordTv.getText().toString().trim();
				if(StringUtils.isEmpty(username)){
					Toast.makeText(context, R.string.text6, Toast.LENGTH_SHORT).show();
					return;
				}
				if(StringUtils.isEmpty(password)){
					Toast.makeText(context, R.string.text7, Toast.LENGTH_SHORT).show();
					return;
				}
				// These two keys are the ones loginCommit and onLoginResult read back from myparm.
				Map<String,String> values = new HashMap<String, String>();
				values.put("MobilePhone", username);
				values.put("Password", password);
				loginCommit(values);
				break;
			case R.id.login_regiest_new_tv:
				Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
				intent.putExtra("isActivity", isActivity);

				startActivity(intent);
				finish();
				break;
			case R.id.login_sina_weibo_ll://新浪微博登录
				loginWithThirdParty(SinaWeibo.NAME);
				break;
			case R.id.login_qq_ll://qq登陆
				loginWithThirdParty(QQ.NAME);
				break;
			case R.id.login_weixin_ll://微信登陆
				loginWithThirdParty(Wechat.NAME);
				break;
			default:
				break;
		}		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the capture path across recreation so onActivityResult can find the file the
		// camera wrote to.
		if (protraitFile != null)
			outState.putString("protraitFile", protraitFile.getAbsolutePath());
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before setContentView so the photo path survives if the activity was recreated
		// while the camera was open.
		if (savedInstanceState != null && savedInstanceState.getString("protraitFile") != null)
			protraitFile = new File(savedInstanceState.getString("protraitFile"));
		setContentView(R.layout.login_activity_new_layout);		
		// Set before any click can happen, because onClick uses it for toasts and hiding the
		// keyboard.
		context = this;
		isActivity = getIntent().getBooleanExtra("isActivity", false);
		
		//分享SDK初始化
		ShareSDK.initSDK(context);
		// ShareSDK is given a 5000 ms connect timeout and a 10000 ms read timeout.
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);
		MChatApplication.getInstance().appVersionName = AppHelper.getAppVersion(this);
		initializeView();

		loginSinaWeiboLayout = (LinearLayout)findViewById(R.id.login_sina_weibo_ll);
		loginSinaWeiboLayout.setOnClickListener(this);

		loginQQLayout = (LinearLayout)findViewById(R.id.login_qq_ll);
		loginQQLayout.setOnClickListener(this);

		loginWXLayout = (LinearLayout)findViewById(R.id.login_weixin_ll);
		loginWXLayout.setOnClickListener(this);

		// entity and editor are created last in onCreate, so nothing that uses them can run until
		// it finishes.
		entity = new UserDetail();
		editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
	}
	
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back writes the "guanbi" flag and the keyword before closing; every other key returns
		// true, so it is consumed here and never reaches the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			AppConfig.getInstance().keyword = "yes";
			editor.putString("guanbi", "0");
			editor.commit();
			finish();
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@PermissionRequest(requestCode = 1)
	@Override
	public void onLeftClick() {
		// With camera permission, it writes the capture to a new cache file under request code 1,
		// which onActivityResult then passes to the crop screen; without it, it asks for the
		// permission with the same request code.
		if(AppPermissions.hasPermissions(LoginNewActivity.this, Manifest.permission.CAMERA)) {
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
			protraitFile = new File(Constant.CACHE_DIR +"/"+ StringUtils.getUUID());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(protraitFile));
			startActivityForResult(intent, 1);
		}else {
			AppPermissions.requestPermissions(this, "是否允许访问摄像头",1, new String[]{Manifest.permission.CAMERA});
		}
	}
	
	@Override
	public void onRightClick() {
		// Closes the dialog and goes straight to registration, finishing this screen.
		dialog.dismiss();
		Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
		intent.putExtra("isActivity", isActivity);
		startActivity(intent);
		finish();
	}
}
