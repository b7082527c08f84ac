/*
 * Runs phone-number registration. The user types a mobile number, requests an SMS code, enters
 * that code and a password, and accepts the terms; submit then stores these values in the shared
 * AppConfig settings map and sends a CheckUser request. onCreate must call readIntentExtras,
 * initViews and initData in that order, because view setup reads the third-party fields and data
 * setup needs the context and creates the countdown timer. Network replies come back through
 * callback objects and a handler that are given this activity. loginRequest posts the stored
 * credentials separately and saves the returned profile to the local user database.
 */
package com.tornerio.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.Indus;
import com.tornerio.dialog.CommonToastDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.view.EditTextView;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class   RegisterActivity extends CommonBaseActivity implements View.OnClickListener {

	ImageView usernameClearView, passwordClearView;
	TextView submitView;
	EditTextView passwordEdit, verifyCodeEdit, usernameEdit;
	private ImageButton passwordToggleView;
	private boolean passwordVisible = false;
	Context context;
	private WebView webView;
	WebSettings webSettings;
	ProgressDialog progressDialog, loadingDialog;
	/**
	 * Code the typed SMS code must equal at submit. It starts empty, so submit shows text19 until
	 * something assigns it.
	 */
	String pendingCode = "";
	ProgressDialog waitDialog = null;
	String phoneNumber;
	MyTextView getVerifyCodeView;
	SharedPreferences.Editor editor;
	private RegisterCountDownTimer countDownTimer;
	private NetworkTaskManager chatService;
	boolean fromActivity;
	/**
	 * Handed to NetworkTaskManager in initData, so that manager's messages reach this activity
	 * through it.
	 */
	public Handler handler = new RegisterHandler(this);
	private TextView titleView;
	private String customerName = "";
	private List<Indus> industries = new ArrayList<Indus>();
	private String industryId = "";
	private String industryName = "";
	/**
	 * loginRequest reads the UserCustomerName and Pwd keys from this map; the password is
	 * MD5-hashed to upper case before it is sent.
	 */
	Map<String, String> loginParams = new HashMap<String, String>();

	// 是否是第三方登录
	boolean isThirdPartyLogin = false;
	// 第三方登录获取到的 userid
	private String userId;

	// 第三方登录获取到的昵称
	private String nickname;

	// 第三方登录获取到的性别，默认为1
	private int gender;

	// 第三方登录获取到的头像地址
	private String figureUrl;

	// 读取 extra 字段的值
	private void readIntentExtras() {
		// getStringExtra returns null for an absent extra, so industryId and industryName can
		// become null even though the fields start as empty strings.
		Intent i = getIntent();
		isThirdPartyLogin = i.getBooleanExtra("isLoginThirdParty", false);
		userId = i.getStringExtra("UserId");
		nickname = i.getStringExtra("nickname");
		figureUrl = i.getStringExtra("figureurl");
		// Gender falls back to 1 when the caller sends no value.
		gender = i.getIntExtra("gender", 1);
		industryId = i.getStringExtra("indusIdString");
		industryName = i.getStringExtra("indusNameString");
	}

	// 请求验证码
	private void requestVerifyCode(String url) {
		// The callback is given this activity so it can act on the screen when the code reply
		// arrives.
		RegisterCodeCallback luListener = new RegisterCodeCallback(this);
		HttpExecutor.getInstance().requestString(url, luListener);
	}

	// 初始化界面
	private void initViews() {
		// Read here rather than in readIntentExtras; nothing else in this class reads it.
		fromActivity = getIntent().getBooleanExtra("isActivity", false);
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(this);
		// 标题头
		titleView = (TextView) findViewById(R.id.back_name);
		titleView.setText(R.string.register_title);

		// 获取验证码
		getVerifyCodeView = (MyTextView) findViewById(R.id.register_get_verify_code_tv);
		getVerifyCodeView.setOnClickListener(this);

		// 手机号
		usernameEdit = (EditTextView) findViewById(R.id.register_username_et);
		usernameEdit.addTextChangedListener(new UsernameWatcher(this));
		usernameClearView = (ImageView) findViewById(R.id.register_username_clear_iv);
		usernameClearView.setOnClickListener(this);

		// 手机验证码
		verifyCodeEdit = (EditTextView) findViewById(R.id.register_verify_code_et);

		// 密码
		passwordEdit = (EditTextView) findViewById(R.id.register_password_et);
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		passwordClearView = (ImageView) findViewById(R.id.register_password_clear_iv);
		passwordClearView.setOnClickListener(this);
		passwordToggleView = (ImageButton) findViewById(R.id.register_password_btn);
		passwordToggleView.setOnClickListener(this);

		// 注册
		submitView = (TextView) findViewById(R.id.register_submit_tv);
		submitView.setOnClickListener(this);
		// Submit starts disabled; the form watchers added below are given this activity and react
		// to edits in all three fields.
		submitView.setClickable(false);

		// 使用条款 隐私设置
		findViewById(R.id.shiyongtiaokuan).setOnClickListener(this);
		findViewById(R.id.yinsishezhi).setOnClickListener(this);

		usernameEdit.addTextChangedListener(new RegisterFormWatcher(this));
		passwordEdit.addTextChangedListener(new RegisterFormWatcherAlt(this));
		verifyCodeEdit.addTextChangedListener(new RegisterFormWatcherExtra(this));

		// 输入框的触摸监听
		usernameEdit.setOnTouchListener(new RegisterPhoneTouchListener(this));

		passwordEdit.setOnTouchListener(new RegisterPasswordTouchListener(this));

		passwordEdit.setOnTouchListener(new RegisterTouchDismissListener(this));

		// 如果用第三方登录更改的信息 先隐藏
		if (isThirdPartyLogin && null != userId && !userId.isEmpty()) {
			passwordEdit.setText(userId);
			passwordEdit.setVisibility(View.GONE);
		}

		// webview
		webView = (WebView) findViewById(R.id.register_webview);
		webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		// JavaScript is on and network images are blocked for the terms and privacy pages loaded
		// into this view.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new RegisterWebViewClient(this));
	}

	// 初始化模型数据
	private void initData() {
		// Needs context, which onCreate assigns before calling initData.
		SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = settings.edit();
		chatService = NetworkTaskManager.getInstance();
		chatService.setHandler(handler);
		customerName = AppConfig.getInstance().settings.get("UserCustomerName");
		// Counts down 60 seconds, ticking once per second.
		countDownTimer = new RegisterCountDownTimer(this, 60 * 1000, 1000);
	}

	/**
	 * countDownTimer exists only after initData, hence the null guard. Cancelling also restores
	 * the text41 label and makes the get-code view clickable again.
	 */
	final void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			getVerifyCodeView.setText(R.string.text41);
			getVerifyCodeView.setClickable(true);
		}
	}

	private void checkUser() {
		// Sends the LastCode value and the phone number that the submit branch of onClick has just
		// stored or read.
		String url = ApiUrls.USER_SERVICE_URL + "&Method=CheckUser&SmsCode=" + AppConfig.getInstance().settings.get("LastCode") + "&MobilePhone=" + usernameEdit.getText().toString().trim();
		// The dialog is created once and reused by later calls; it is cancelable so the user can
		// dismiss it.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.text25));
			progressDialog.setCancelable(true);
		}
		RegisterCheckCallback rcListener = new RegisterCheckCallback(this);
		HttpExecutor.getInstance().requestString(url, rcListener);
	}

	/**
	 * Returns a status string: "networkerror" when there is no network or the reply is "404",
	 * "falth" for an empty, "0" or unparsable reply, "" when the first array element is null, and
	 * "ok" after the profile row is inserted.
	 */
	final Object loginRequest() {
		if (!AppHelper.isNetworkAvailable(context)) {
			return "networkerror";
		}
		String uri = ApiUrls.LOGIN;
		Map<String, String> params = new HashMap<String, String>();
		String mobileType = Build.MODEL;
		// Empty device values are replaced with fixed fallbacks so that no request parameter is
		// sent empty.
		if (StringUtils.isEmpty(mobileType)) {
			mobileType = "NO";
		}
		String OsVersion = Build.VERSION.RELEASE;
		if (StringUtils.isEmpty(OsVersion)) {
			OsVersion = "4.0";
		}
		String AppVerSion = MChatApplication.getInstance().appVersionName;
		if (StringUtils.isEmpty(AppVerSion)) {
			AppVerSion = "2.9.1";
		}

		params.put("UserCustomerName", loginParams.get("UserCustomerName"));
		params.put("miPass", Md5Util.md5Upper(loginParams.get("Pwd")));
		params.put("AppVer", AppVerSion);
		params.put("MobileType", mobileType);
		params.put("OSType", "0");
		params.put("OSVer", OsVersion);
		// The reply body is returned as a string; a null body is handled by the checks below.
		String result = HttpHelper.postEncoded(uri, params, "UTF8", this);

		try {
			if ("404".equals(result)) {
				return "networkerror";
			} else if ("0".equals(result) || result == null || result.trim().length() == 0) {
				return "falth";
			}
			// The body must be a JSON array whose first element is the user object. For example,
			// "[]" makes get(0) throw, which the catch turns into "falth".
			JSONArray ja = new JSONArray(result);
			JSONObject jo = (JSONObject) ja.get(0);
			if (jo == null) {
				return "";
			}
			final UserDetail detail = new UserDetail();
			// Each field goes through optString and then emptyIfNull, so a missing key is stored
			// as an empty string, not null.
			detail.UserCustomerId = AppHelper.emptyIfNull(jo.optString("UserCustomerId"));
			detail.userCustomerName = AppHelper.emptyIfNull(jo.optString("UserCustomerName"));
			detail.AccountID = AppHelper.emptyIfNull(jo.optString("AccountID"));

			detail.niName = AppHelper.emptyIfNull(jo.optString("niName"));

			detail.IsCompanyUser = AppHelper.emptyIfNull(jo.optString("IsCompanyUser"));

			detail.DeptID = AppHelper.emptyIfNull(jo.optString("DeptID"));

			detail.HeadImg = AppHelper.emptyIfNull(jo.optString("HeadImg"));

			detail.Sex = AppHelper.emptyIfNull(jo.optString("Sex"));

			detail.Age = AppHelper.emptyIfNull(jo.optString("Age"));

			detail.Birthday = AppHelper.emptyIfNull(jo.optString("Birthday"));
			detail.Profession = AppHelper.emptyIfNull(jo.optString("Profession"));
			detail.QianMing = AppHelper.emptyIfNull(jo.optString("QianMing"));
			detail.XingQuAiHao = AppHelper.emptyIfNull(jo.optString("XingQuAiHao"));
			detail.Company = AppHelper.emptyIfNull(jo.optString("Company"));
			detail.GeRenShuoMing = AppHelper.emptyIfNull(jo.optString("GeRenShuoMing"));
			detail.Pushable = AppHelper.emptyIfNull(jo.optString("pushable"));
			detail.deviceToken = AppHelper.emptyIfNull(jo.optString("deviceToken"));
			detail.heartbeat = AppHelper.emptyIfNull(jo.optString("heartbeat"));
			detail.inline = AppHelper.emptyIfNull(jo.optString("inline"));
			detail.longitude = AppHelper.emptyIfNull(jo.optString("longitude"));
			detail.latitude = AppHelper.emptyIfNull(jo.optString("latitude"));
			detail.location = AppHelper.emptyIfNull(jo.optString("location"));
			detail.Email = AppHelper.emptyIfNull(jo.optString("EMail"));
			detail.DeptName = AppHelper.emptyIfNull(jo.optString("DeptName"));
			detail.Country = AppHelper.emptyIfNull(jo.optString("Country"));
			detail.City = AppHelper.emptyIfNull(jo.optString("City"));
			detail.BigIndustryName = AppHelper.emptyIfNull(jo.optString("BigIndustryName"));
			detail.MidIndustryName = AppHelper.emptyIfNull(jo.optString("MidIndustryName"));
			detail.BindQQ = AppHelper.emptyIfNull(jo.optString("BindQQ"));
			detail.BindWeiXin = AppHelper.emptyIfNull(jo.optString("BindWeiXin"));
			detail.BindWeiBo = AppHelper.emptyIfNull(jo.optString("BindWeiBo"));
			detail.AccountName = AppHelper.emptyIfNull(jo.optString("AccountName"));
			detail.QQ = AppHelper.emptyIfNull(jo.optString("QQ"));
			// Plus signs are replaced with '∫' before URL-encoding, so "a+b" becomes "a∫b" and
			// then a percent-encoded form. The key is saved only when the result is non-empty,
			// both on the record and on the application.
			String key = AppHelper.emptyIfNull(jo.optString("UserKey").replaceAll("\\+", "∫"));
			key = URLEncoder.encode(key);
			if (!StringUtils.isEmpty(key)) {
				detail.UserKey = key;
				MChatApplication.getInstance().UserKey = key;
			}
			if (jo.optString("Area_p") != null) {
				detail.Area_p = AppHelper.emptyIfNull(jo.optString("Area_p"));
				String s = detail.Area_p.trim();
				// Only the values 3, 4, 5 and 6 set the flag to "1"; for example, "7" or an empty
				// value gives "0".
				if (s.equals("3") || s.trim().equals("4") || s.trim().equals("5") || s.equals("6")) {
					detail.IsZhiXiaCity = "1";
				} else {
					detail.IsZhiXiaCity = "0";
				}
			} else {
				detail.IsZhiXiaCity = "0";
			}

			detail.Area_t = AppHelper.emptyIfNull(jo.optString("Area_t"));
			detail.BigIndustryId = AppHelper.emptyIfNull(jo.optString("BigIndustryId"));
			detail.MidIndustryId = AppHelper.emptyIfNull(jo.optString("MidIndustryId"));
			detail.backgroundImg = AppHelper.emptyIfNull(jo.optString("BgImgUrl"));
			// The same image address is kept under both fields.
			detail.BgImgUrl = detail.backgroundImg;
			detail.MobilePhone = AppHelper.emptyIfNull(jo.optString("MobilePhone"));
			detail.TempValue1 = AppHelper.emptyIfNull(jo.optString("TempValue1"));

			detail.leaguerID = AppHelper.emptyIfNull(jo.optString("leaguerID"));
			detail.leaguerName = AppHelper.emptyIfNull(jo.optString("leaguerName"));

			detail.TrueName = AppHelper.emptyIfNull(jo.optString("TrueName"));
			detail.CompanyLogoUrl = AppHelper.emptyIfNull(jo.optString("CompanyLogoUrl"));
			detail.ProductCount = AppHelper.emptyIfNull(jo.optString("ProductCount"));
			detail.CaiGouCount = AppHelper.emptyIfNull(jo.optString("CaiGouCount"));
			detail.JobCount = AppHelper.emptyIfNull(jo.optString("JobCount"));
			detail.ZiZhiCount = AppHelper.emptyIfNull(jo.optString("ZiZhiCount"));

			detail.ZhiYe = AppHelper.emptyIfNull(jo.optString("ZhiYe"));
			detail.SmallIndustryName = AppHelper.emptyIfNull(jo.optString("SmallIndustryName"));
			detail.ProductKeyWord1 = AppHelper.emptyIfNull(jo.optString("ProductKeyWord1"));
			detail.ProductKeyWord2 = AppHelper.emptyIfNull(jo.optString("ProductKeyWord2"));
			detail.ProductKeyWord3 = AppHelper.emptyIfNull(jo.optString("ProductKeyWord3"));
			detail.SmallIndustryId = AppHelper.emptyIfNull(jo.optString("SmallIndustryId"));

			detail.IsQunManager = AppHelper.emptyIfNull(jo.optString("IsQunManager"));
			detail.CompanyAddress = AppHelper.emptyIfNull(jo.optString("CompanyAddress"));
			// Always set to "1" here, whatever the server sent.
			detail.IsJoinCompany = "1";
			// Runs only after every field is filled; any exception thrown up to this point returns
			// "falth" without inserting.
			UserDetailDBManager.getManager().insert(detail);

		} catch (Exception e) {
			e.printStackTrace();
			return "falth";
		}
		return "ok";
	}

	public void hideSoftInput() {
		// Hides the keyboard through the verify-code field's window token, whichever field
		// currently has focus.
		AppHelper.hideKeyboard(context, verifyCodeEdit);
	}

	public void showMessage(String msg) {
		new CommonToastDialog(context, msg).show();
	}

	@Override
	public void onBackPressed() {
		// While the web view shows terms or privacy text, back closes it and restores the title
		// instead of leaving the screen.
		if (webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.GONE);
			titleView.setText(R.string.register_title);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Both clear icons are hidden on every click, before the click is dispatched.
		usernameClearView.setVisibility(View.GONE);
		passwordClearView.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.imageView_back:
			// Clears the whole shared settings map, including any stored LastCode and credentials,
			// before leaving.
			AppConfig.getInstance().settings.clear();
			onBackPressed();
			break;

		case R.id.register_username_clear_iv:
			usernameEdit.setText("");
			break;

		case R.id.register_password_clear_iv:
			passwordEdit.setText("");
			break;

		case R.id.register_get_verify_code_tv:
			phoneNumber = usernameEdit.getText().toString().trim();
			if (StringUtils.isEmpty(phoneNumber)) {
				Toast.makeText(context, R.string.text8, Toast.LENGTH_SHORT).show();
				return;
			}
			// Accepts exactly 11 digits starting with 1; for example, "12345678901" passes, while
			// "2345678901" and "1234" fail.
			if (!phoneNumber.matches("1\\d{10}")) {
				Toast.makeText(context, R.string.text9, Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the first requested number becomes UserCustomerName; a later number does not
			// overwrite it.
			if (AppConfig.getInstance().settings != null && AppConfig.getInstance().settings.get("UserCustomerName") == null) {
				AppConfig.getInstance().settings.put("UserCustomerName", phoneNumber);
			}
			
			// A code is requested only while no LastCode is stored. The request is also sent only
			// while the button shows one of the two idle labels, so taps during the countdown do
			// nothing.
			if(  AppConfig.getInstance().settings.get("LastCode") == null ||  AppConfig.getInstance().settings.get("LastCode").length() == 0){
				Logger.info("tester", "=code=>>发送请求");
			String text = getVerifyCodeView.getText().toString().trim();
			if (("重新验证".equals(text)) || ("获取验证码".equals(text))) {
					// The countdown starts before the request is sent.
					countDownTimer.start();
				   requestVerifyCode(ApiUrls.VERIFY_CODE_URL + phoneNumber);
			}
			}
			
			break;

		case R.id.register_password_btn:
			// Each tap flips passwordVisible and swaps both the icon and the transformation
			// method. The cursor is moved to the end because changing the transformation method
			// resets the selection.
			if (passwordVisible) {
				passwordToggleView.setImageResource(R.drawable.register_password_unvisible);
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				passwordVisible = false;
			} else {
				passwordToggleView.setImageResource(R.drawable.register_password_visible);
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				passwordVisible = true;
			}
			break;

		case R.id.shiyongtiaokuan:
			Logger.info("tester", "=点击了0=");
			hideSoftInput();
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl("http://interface.app.example/about/sytk.html");
			titleView.setText(R.string.terms);
			break;

		case R.id.yinsishezhi:
			Logger.info("tester", "=点击了=0");
			hideSoftInput();
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl("http://interface.app.example/about/yszc.html");
			titleView.setText(R.string.privacy);
			break;

		case R.id.register_submit_tv:
			phoneNumber = usernameEdit.getText().toString().trim();
			final String password = passwordEdit.getText().toString().trim();
			String inputCode = verifyCodeEdit.getText().toString().trim();
			if (StringUtils.isEmpty(phoneNumber)) {
				Toast.makeText(context, R.string.register_phone_num_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!phoneNumber.matches("1\\d{10}")) {
				Toast.makeText(context, R.string.text9, Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isEmpty(password)) {
				Toast.makeText(context, R.string.text7, Toast.LENGTH_SHORT).show();
				return;
			}

			// The length limits are inclusive: 8 and 20 characters pass, 7 and 21 fail.
			if (!(password.length() >= 8 && password.length() <= 20)) {
				Toast.makeText(context, R.string.text17, Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtils.isChinese(password)) {
				Toast.makeText(context, R.string.password_is_chinese_toast, Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isEmpty(inputCode)) {
				Toast.makeText(context, R.string.text18, Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty pendingCode and a mismatch show the same message, so the user cannot tell
			// whether a code was never received.
			if (StringUtils.isEmpty(pendingCode)) {
				Toast.makeText(context, R.string.text19, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!pendingCode.equals(inputCode)) {
				Toast.makeText(context, R.string.text19, Toast.LENGTH_SHORT).show();
				return;
			}

			CheckBox privicyCheckBox = (CheckBox) findViewById(R.id.register_privicy_checkbox);
			if (!privicyCheckBox.isChecked()) {
				Toast.makeText(context, R.string.register_agree_privicy_text, Toast.LENGTH_SHORT).show();
				return;
			}

			// A third-party sign-in stores the user id as Pwd, along with the gender and avatar
			// address. Otherwise the typed password is stored and Sex is fixed at "1". Both
			// branches skip storing when the settings map is null.
			if (isThirdPartyLogin && null != userId) {
				// 如果是第三方登录
				if (AppConfig.getInstance().settings != null) {
					AppConfig.getInstance().settings.put("Pwd", userId);
					AppConfig.getInstance().settings.put("UserCustomerName", phoneNumber);
					AppConfig.getInstance().settings.put("LastCode", inputCode);
					AppConfig.getInstance().settings.put("niName", phoneNumber);
					AppConfig.getInstance().settings.put("Sex", gender + "");
					AppConfig.getInstance().settings.put("HeadImg", figureUrl);
					AppConfig.getInstance().settings.put("CompanyName", "");
				}
			} else {
				if (AppConfig.getInstance().settings != null) {
					AppConfig.getInstance().settings.put("Pwd", password);
					AppConfig.getInstance().settings.put("UserCustomerName", phoneNumber);
					AppConfig.getInstance().settings.put("LastCode", inputCode);
					AppConfig.getInstance().settings.put("niName", phoneNumber);
					AppConfig.getInstance().settings.put("Sex", "1");
					AppConfig.getInstance().settings.put("CompanyName", "");
				}
			}

			// Runs after the settings map is filled, because checkUser reads LastCode from it.
			checkUser();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity_layout);
		// Registers this activity with the application-wide activity list.
		MChatApplication.addActivity(this);
		context = this;
		// 获取携带数据
		readIntentExtras();
		// 初始化 界面
		initViews();
		// 初始化数据
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the back key through onBackPressed and consumes it, so an open web view is closed
		// first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
