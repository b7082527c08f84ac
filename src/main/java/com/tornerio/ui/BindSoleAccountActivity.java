/*
 * Lets a user whose phone number already has several existing accounts pick one of them, bind it
 * and log in as it. onCreate reads the intent extras (a register-parameter map and a check-account
 * response) and fills the list. Row clicks keep exactly one account marked as chosen. The bind
 * button hashes that account's password, builds a BindingUser GET URL and hands it to HttpExecutor
 * with a BindSoleAccountCallback. parseLoginResponse turns a login JSON reply into stored user
 * records, app login flags and a jump to MainActivity; it reads encryptedPassword, which only a
 * bind click sets.
 */
package com.tornerio.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.CheckSoleAccountResponse;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.SerializableMap;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.DongTanDBManager;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: the title back icon, the bind button, and list rows routed back here by
 * the adapter.
 */
public class BindSoleAccountActivity extends CommonBaseActivity implements View.OnClickListener{
	/**绑定帮助**/
	private TextView promptView;
	/**绑定**/
	private TextView bindButton;
	/**账号信息列表**/
	private ListView accountListView;
	/**账号列表适配器**/
	private SoleAccountAdapter accountAdapter;
	/**
	 * Backing list for the adapter, which is given this same instance, so toggling each bean's
	 * choose flag and calling notifyDataSetChanged redraws the selection.
	 */
	ArrayList<CheckSoleAccountResponse.TypesBean.UsersBean> accountUsers = new ArrayList<>();
	
	/**
	 * Registration parameters from the intent; its UserCustomerName entry is the phone number
	 * shown in the prompt and sent as MobilePhone.
	 */
	private Map<String, String> registerParams;
	
	private CheckSoleAccountResponse checkSoleResponse;

	/**
	 * 登录加载界面
	 */	
	ProgressDialog loginProgressDialog = null;
	/**
	 * 用户详情
	 */
	private UserDetail userDetail;
	/**
	 * 加密密码
	 */
	private String encryptedPassword;
	/**
	 * 用户实体
	 */
	private User user;
	/**
	 * sp editor
	 */
	private SharedPreferences.Editor preferencesEditor;
	/**
	 * Both start empty, so a bind click with no account chosen fails the empty-password check.
	 */
	private String selectedAccountName = "";
	private String password = "";
	/**
	 * Copied into the application's isActivity flag just before MainActivity is started.
	 */
	private boolean fromActivity;
	/**
	 * Must run after setContentView in onCreate, since it looks up views by id.
	 */
	private void initViews() {

		// The register_params extra is required here because getMap is called on it directly.
		registerParams = ((SerializableMap) getIntent().getSerializableExtra("register_params")).getMap();
		checkSoleResponse = (CheckSoleAccountResponse) getIntent().getSerializableExtra("checkSoleAccountResponse");

		findViewById(R.id.title_left_iv).setOnClickListener(this);
		((TextView)findViewById(R.id.title_mid_tv)).setText("绑定账号");
		promptView = (TextView) findViewById(R.id.tv_bind_sole_prompt);
		bindButton = (TextView) findViewById(R.id.tv_bind_and_login);
		bindButton.setOnClickListener(this);
		accountListView = (ListView) findViewById(R.id.uclv_sole_account);
		if(registerParams != null) {
			promptView.setText("经检测，您的手机号" + registerParams.get("UserCustomerName") + "已在云集站注册了以下账号，请选择一个您的主账号进行绑定：");
		}
		// Each level of the response may be missing; the list then stays empty and nothing can be
		// bound.
		if(checkSoleResponse!=null && checkSoleResponse.getTypes()!=null && checkSoleResponse.getTypes().getUsers()!=null){
			accountUsers.addAll(checkSoleResponse.getTypes().getUsers());
		}
		// Row clicks come back to onClick under R.id.ll_parent, with the row's Integer position as
		// the view tag.
		accountAdapter = new SoleAccountAdapter(this,this,R.layout.item_sole_account,accountUsers);
		accountListView.setAdapter(accountAdapter);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Single selection: for three rows with row 1 chosen, clicking row 2 clears rows 0 and
			// 1 and sets row 2; clicking row 1 again returns early without a redraw.
			case R.id.ll_parent: {
				int position = (Integer) view.getTag();
				for(int i = 0 ; i< accountUsers.size();i++){
					if(i==position){
						if(accountUsers.get(i).isChoose())
							return;
						accountUsers.get(i).setChoose(true);
					}
					else accountUsers.get(i).setChoose(false);
				}
				accountAdapter.notifyDataSetChanged();
				break;
			}
			case R.id.tv_bind_and_login:{
				// The ll_parent logic leaves at most one bean chosen; if several were, the last
				// one in the list would win.
				for(CheckSoleAccountResponse.TypesBean.UsersBean bean:accountUsers){
					if(bean.isChoose()) {
						selectedAccountName = bean.getUserCustomerName();
						password = bean.getPsd();
					}
				}
				// Only the password is checked, so a chosen account with an empty password is
				// rejected the same way as no selection.
				if(TextUtils.isEmpty(password)){
					Toast.makeText(getApplicationContext(), "账号未选取或密码不能为空", Toast.LENGTH_SHORT).show();
					return ;
				}

				// The dialog is created on the first bind click only and is cancelable, so the
				// user can back out while the request runs.
				if(loginProgressDialog==null) {
					loginProgressDialog = ProgressDialog.show(BindSoleAccountActivity.this, null, getResources().getString(R.string.text42));
					loginProgressDialog.setCancelable(true);
				}

				// The upper-case MD5 of the chosen password is saved under passwordString before
				// the server answers, and the same hash is sent as miPass.
				encryptedPassword = Md5Util.md5Upper(password);
				preferencesEditor.putString("passwordString", encryptedPassword).commit();
				// The device model is URL-encoded because it goes into the query string; an empty
				// model is sent as "NO".
				String mobileType = Build.MODEL;
				if (StringUtils.isEmpty(mobileType)) {
					mobileType = "NO";
				} else {
					mobileType = URLEncoder.encode(mobileType);
				}

				// Fallback values are used when the OS release or the app version name is empty.
				String osVer = Build.VERSION.RELEASE;
				if (StringUtils.isEmpty(osVer)) {
					osVer = "4.0";
				}
				String appVer = MChatApplication.getInstance().appVersionName;//app版本
				if (StringUtils.isEmpty(appVer)) {
					appVer = "2.9.1";
				}
				// Query order: method, app version, model, OSType=0, OS version, chosen account,
				// hashed password, then the phone number from the registration parameters.
				String getLoginRequestUrl = ApiUrls.userServiceUrl + "&Method=BindingUser&AppVer=" + appVer
						+"&MobileType=" + mobileType+"&OSType=0"+"&OSVer="+osVer+"&UserCustomerName="+selectedAccountName+"&miPass="+encryptedPassword
						+"&MobilePhone="+registerParams.get("UserCustomerName");

				// The request is asynchronous; onClick returns at once and the callback receives
				// this activity.
				HttpExecutor.getInstance().requestString(getLoginRequestUrl,new BindSoleAccountCallback(this));
				break;
			}
			case R.id.title_left_iv:
				finish();
				break;

		}


	}




	/**
	 * preferencesEditor and userDetail are created before initViews and before any click can use
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_sole_account);
		fromActivity = getIntent().getBooleanExtra("isActivity", false);
		userDetail = new UserDetail();
		preferencesEditor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		initViews();
	}


	/*
	* 登录成功后解析用户的头像，昵称等 */
	final void parseLoginResponse(String withrInfo) {
		// Expects an object whose Message holds the user key and whose Types.Login array has the
		// profile in element 0; a missing Types, Login or first element throws and skips the
		// remaining copies and the database insert, but the login steps after the catch still run.
		try {
			JSONObject jobs = new JSONObject(withrInfo);
			JSONObject jsonObj = jobs.getJSONObject("Types");
			JSONArray jsonArray = jsonObj.getJSONArray("Login");
			JSONObject object = jsonArray.getJSONObject(0);
			// A non-empty key is stored both on the detail and on the application instance.
			String userKey = jobs.optString("Message");
			if (!StringUtils.isEmpty(userKey)) {
				userDetail.UserKey = userKey;
				MChatApplication.getInstance().UserKey = userKey;
			}

			// Each profile field is copied as a string, turned into "" when absent.
			userDetail.UserCustomerId = AppHelper.emptyIfNull(object.optString("UserCustomerId"));
			userDetail.userCustomerName = AppHelper.emptyIfNull(object.optString("UserCustomerName"));
			userDetail.AccountID = AppHelper.emptyIfNull(object.optString("AccountID"));
			userDetail.niName = AppHelper.emptyIfNull(object.optString("niName"));

			userDetail.IsCompanyUser = AppHelper.emptyIfNull(object.optString("IsCompanyUser"));

			userDetail.DeptID = AppHelper.emptyIfNull(object.optString("DeptID"));
			userDetail.HeadImg = AppHelper.emptyIfNull(object.optString("HeadImg"));
			userDetail.Sex = AppHelper.emptyIfNull(object.optString("Sex"));
			userDetail.Age = AppHelper.emptyIfNull(object.optString("Age"));
			userDetail.Birthday = AppHelper.emptyIfNull(object.optString("Birthday"));
			userDetail.Profession = AppHelper.emptyIfNull(object.optString("Profession"));
			userDetail.QianMing = AppHelper.emptyIfNull(object.optString("QianMing"));
			userDetail.XingQuAiHao = AppHelper.emptyIfNull(object.optString("XingQuAiHao"));
			userDetail.Company = AppHelper.emptyIfNull(object.optString("Company"));
			userDetail.GeRenShuoMing = AppHelper.emptyIfNull(object.optString("GeRenShuoMing"));
			userDetail.Pushable = AppHelper.emptyIfNull(object.optString("pushable"));
			userDetail.deviceToken = AppHelper.emptyIfNull(object.optString("deviceToken"));
			userDetail.heartbeat = AppHelper.emptyIfNull(object.optString("heartbeat"));
			userDetail.inline = AppHelper.emptyIfNull(object.optString("inline"));
			userDetail.longitude = AppHelper.emptyIfNull(object.optString("longitude"));
			userDetail.latitude = AppHelper.emptyIfNull(object.optString("latitude"));
			userDetail.location = AppHelper.emptyIfNull(object.optString("location"));

			userDetail.Email = AppHelper.emptyIfNull(object.optString("EMail"));

			userDetail.DeptName = AppHelper.emptyIfNull(object.optString("DeptName"));
			userDetail.Country = AppHelper.emptyIfNull(object.optString("Country"));
			userDetail.City = AppHelper.emptyIfNull(object.optString("City"));
			userDetail.BigIndustryName = AppHelper.emptyIfNull(object.optString("BigIndustryName"));
			userDetail.MidIndustryName = AppHelper.emptyIfNull(object.optString("MidIndustryName"));
			userDetail.BindQQ = AppHelper.emptyIfNull(object.optString("BindQQ"));
			userDetail.BindWeiXin = AppHelper.emptyIfNull(object.optString("BindWeiXin"));
			userDetail.BindWeiBo = AppHelper.emptyIfNull(object.optString("BindWeiBo"));
			userDetail.AccountName = AppHelper.emptyIfNull(object.optString("AccountName"));
			userDetail.QQ = AppHelper.emptyIfNull(object.optString("QQ"));

			if (object.optString("Area_p") != null) {
				userDetail.Area_p = AppHelper.emptyIfNull(object.optString("Area_p"));
				String area_p = userDetail.Area_p.trim();
				// Trimmed Area_p values 3, 4, 5 and 6 set IsZhiXiaCity to "1"; for example " 4 "
				// becomes "4" and gives "1", while "7" or "" gives "0".
				if (area_p.equals("3") || area_p.trim().equals("4") || area_p.trim().equals("5") || area_p.equals("6")) {
					userDetail.IsZhiXiaCity = "1";
				} else {
					userDetail.IsZhiXiaCity = "0";
				}
			} else {
				userDetail.IsZhiXiaCity = "0";
			}

			userDetail.Area_t = AppHelper.emptyIfNull(object.optString("Area_t"));
			userDetail.BigIndustryId = AppHelper.emptyIfNull(object.optString("BigIndustryId"));
			userDetail.MidIndustryId = AppHelper.emptyIfNull(object.optString("MidIndustryId"));

			// The BgImgUrl value fills both background fields.
			userDetail.backgroundImg = AppHelper.emptyIfNull(object.optString("BgImgUrl"));
			userDetail.BgImgUrl = userDetail.backgroundImg;

			userDetail.MobilePhone = AppHelper.emptyIfNull(object.optString("MobilePhone"));
			userDetail.TempValue1 = AppHelper.emptyIfNull(object.optString("TempValue1"));
			userDetail.leaguerID = AppHelper.emptyIfNull(object.optString("leaguerID"));
			userDetail.leaguerName = AppHelper.emptyIfNull(object.optString("leaguerName"));
			userDetail.TrueName = AppHelper.emptyIfNull(object.optString("TrueName"));

			// An empty TrueName is replaced by the R.string.text35 resource text.
			if (StringUtils.isEmpty(userDetail.TrueName)) {
				userDetail.TrueName = AppHelper.emptyIfNull(getResources().getString(R.string.text35));
			}

			userDetail.CompanyLogoUrl = AppHelper.emptyIfNull(object.optString("CompanyLogoUrl"));

			userDetail.ProductCount = AppHelper.emptyIfNull(object.optString("ProductCount"));
			userDetail.CaiGouCount = AppHelper.emptyIfNull(object.optString("CaiGouCount"));
			userDetail.JobCount = AppHelper.emptyIfNull(object.optString("JobCount"));
			userDetail.ZiZhiCount = AppHelper.emptyIfNull(object.optString("ZiZhiCount"));
			userDetail.ZhiYe = AppHelper.emptyIfNull(object.optString("ZhiYe"));
			userDetail.SmallIndustryName = AppHelper.emptyIfNull(object.optString("SmallIndustryName"));
			userDetail.ProductKeyWord1 = AppHelper.emptyIfNull(object.optString("ProductKeyWord1"));
			userDetail.ProductKeyWord2 = AppHelper.emptyIfNull(object.optString("ProductKeyWord2"));
			userDetail.ProductKeyWord3 = AppHelper.emptyIfNull(object.optString("ProductKeyWord3"));
			userDetail.SmallIndustryId = AppHelper.emptyIfNull(object.optString("SmallIndustryId"));

			userDetail.IsQunManager = AppHelper.emptyIfNull(object.optString("IsQunManager"));
			userDetail.CompanyAddress = AppHelper.emptyIfNull(object.optString("CompanyAddress"));
			// IsJoinCompany is forced to "1" whatever the server sent.
			userDetail.IsJoinCompany = "1";

			UserDetailDBManager.getManager().insert(userDetail);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The User is built from the parsed detail; icon, latitude and longitude are only set when
		// non-empty, otherwise the User's own defaults stay.
		user = new User();
		user.account = userDetail.userCustomerName;
		if (!StringUtils.isEmpty(userDetail.HeadImg)) {
			user.icon = userDetail.HeadImg;
		}
		user.password = encryptedPassword;
		user.motto = "abc";
		if (!StringUtils.isEmpty(userDetail.latitude)) {
			user.latitude = userDetail.latitude;
		}

		if (!StringUtils.isEmpty(userDetail.longitude)) {
			user.longitude = userDetail.longitude;
		}
		user.name = userDetail.niName;

		// A second editor on the same "settings" file as preferencesEditor; the flag is applied
		// now and the password committed later.
		SharedPreferences.Editor protectionEditor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
		protectionEditor.putBoolean("isLoginThirdParty", false);
		protectionEditor.apply();

		// When a different account was stored before, the DongTan and group tables are wiped; with
		// no stored user, or a null account, they are kept.
		User storedUser = UserDBManager.getManager().getCurrentUser();
		if (storedUser != null && storedUser.account != null) {
			if (!storedUser.account.equals(selectedAccountName)) {
				DongTanDBManager.getManager().deleteAll();
				GroupDBManager.getManager().deleteAll();
			}
		}

		// The new user is inserted only after the possible wipe, so the check above compares
		// against the previous account.
		UserDBManager.getManager().insert(user);
		// A broadcast plus the application, MessageFragment and AppState flags tell the rest of
		// the app that a login has just happened.
		sendBroadcast(new Intent("again.refresh.send.doLogin"));
		MChatApplication.getInstance().isLogin = true;
		MessageFragment.needRefresh = true;
		AppState.justLoggedIn = true;
		// The same hash is also stored under "password", next to the passwordString entry.
		protectionEditor.putString("password", encryptedPassword);
		protectionEditor.commit();
		// The progress dialog is dismissed before MainActivity starts; then the login activity and
		// this one are both closed.
		Intent i = new Intent(BindSoleAccountActivity.this, MainActivity.class);
		if (loginProgressDialog != null && loginProgressDialog.isShowing()) {
			loginProgressDialog.dismiss();
		}
		MChatApplication.getInstance().isActivity = this.fromActivity;
		startActivity(i);
		MChatApplication.finishLoginActivity();
		finish();
	}
}
