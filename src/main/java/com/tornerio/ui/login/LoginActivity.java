/*
 * Runs the login screen: account and password entry, ShareSDK sign-in through Sina Weibo, QQ or
 * WeChat, and the account login request. onCreate resets saved session keys and local friend and
 * profile tables, fires a version check and wires views to listener classes in this package that
 * reach the package-private fields directly. An account login goes onClick, then loginWithParams,
 * which stores the phone and password and requests server info; doLogin must run after that,
 * hashing the password, posting the form and returning a status string, and loadUserInfo fetches
 * friends by the UserCustomerId it saves.
 */
package com.tornerio.ui.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tornerio.ui.ForgetPwdActivity;
import com.tornerio.ui.RegisterActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.view.MyTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Package-private so AccountTouchListener and other classes in this package can reach them
     * directly.
     */
    EditText accountEdit, passwordEdit;
    ImageView accountClearIv, passwordClearIv;
    TextView loginTab;

    private ImageView sinaWeiboIv, qqIv, wechatIv;

    /**
     * ShareSDK platform NAME of the latest third-party attempt; picks which profile keys
     * startRegisterWithThirdParty reads.
     */
    private String thirdPartyName;
    Context context;
    private TextView registerTab;
    /**
     * Plain value from loginWithParams until doLogin overwrites it with Md5Util.md5Upper's result.
     */
    private String password;
    ProgressDialog progressDialog;

    private SharedPreferences settings;
    /**
     * Editor on the "settings" preferences; doLogin commits through it.
     */
    SharedPreferences.Editor settingsEditor;
    /**
     * Last map given to loginWithParams; onClick builds its own local map of the same name.
     */
    Map<String, String> loginParams;
    /**
     * Created in onCreate, filled by doLogin from the login reply and stored in
     * UserDetailDBManager; loadUserInfo needs its UserCustomerId.
     */
    UserDetail userDetail;

    /**
     * Holds only the stored current user, when one exists, added by initViews.
     */
    private List<User> accountHistory;

    /**
     * Not assigned in this class; initViews reads the stored user into a local of the same name.
     */
    User currentUser;
    /**
     * Read by startRegisterWithThirdParty for the user id; startThirdPartyLogin keeps its Platform
     * in a local, so this is null unless set elsewhere in the package.
     */
    Platform platform;
    /**
     * Profile map from the platform; its keys differ per platform, as startRegisterWithThirdParty
     * shows.
     */
    HashMap<String, Object> thirdPartyUserInfo;
    /**
     * Set true on any third-party attempt and not reset in this class; forwarded to
     * RegisterActivity.
     */
    boolean isLoginThirdParty = false;
    String mobilePhone;

    private int loginAttempts = 0;
    boolean rememberAccount = true;

    @Override
    public void onBackPressed() {
        // super finishes this activity, finishAllActivity closes the rest, then the process is
        // killed, so code after killProcess never runs.
        super.onBackPressed();
        MChatApplication.finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onClick(View v) {
        // Both clear icons hide on every click before dispatch, so tapping a clear icon empties
        // its field and hides itself.
        passwordClearIv.setVisibility(View.GONE);
        accountClearIv.setVisibility(View.GONE);
        switch (v.getId()) {

            // 账号登陆
            case R.id.login_tab_tv:
                String accountString = accountEdit.getText().toString().trim();
                String passwordString = passwordEdit.getText().toString().trim();
                // The account is checked first, so with both fields empty only the text6 toast
                // shows.
                if (StringUtils.isEmpty(accountString)) {
                    Toast.makeText(context, R.string.text6, Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(passwordString)) {
                    Toast.makeText(context, R.string.text7, Toast.LENGTH_SHORT).show();
                } else {
                    // A new local map shadows the loginParams field; loginWithParams stores it
                    // there.
                    Map<String, String> loginParams = new HashMap<String, String>();
                    loginParams.put("MobilePhone", accountString);
                    loginParams.put("Password", passwordString);
                    loginWithParams(loginParams);
                }

                break;
            case R.id.register_tab_tv:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.login_forget_pwd_tv:
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                // Passes the trimmed account text, possibly empty, as "mobilePhone".
                intent.putExtra("mobilePhone", accountEdit.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.login_sinaweibo_iv:
                // The three platform buttons differ only in the ShareSDK platform NAME passed on.
                startThirdPartyLogin(SinaWeibo.NAME);
                break;
            case R.id.login_qq_iv:
                startThirdPartyLogin(QQ.NAME);
                break;
            case R.id.login_wechat_iv:
                startThirdPartyLogin(Wechat.NAME);
                break;
            case R.id.login_account_clear_iv:
                // Clearing fires the attached text watchers like any other edit.
                accountEdit.setText("");
                break;
            case R.id.login_password_clear_iv:
                passwordEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        // ShareSDK must be initialized before startThirdPartyLogin calls getPlatform; the two
        // timeouts apply to its network calls.
        ShareSDK.initSDK(context);

        ShareSDK.setConnTimeout(5000);
        ShareSDK.setReadTimeout(10000);
        MChatApplication.addActivity(this);
        // AppConfig settings are emptied and appContext points at this activity; onResume empties
        // the settings again on every return.
        AppConfig.getInstance().settings.clear();
        AppConfig.getInstance().appContext = this;
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        settingsEditor = settings.edit();

        // Resets these three keys to "0" and commits synchronously, so later reads see the reset
        // values.
        settingsEditor.putString("LastCode", "0");
        settingsEditor.putString("show", "0");
        settingsEditor.putString("password", "0");
        settingsEditor.commit();
        // The managers may not exist yet, hence the null checks; when they do, the stored friend
        // and profile rows are cleared.
        if (FriendDBManager.getManager() != null) {
            FriendDBManager.getManager().delFriendList();
        }
        if (UserDetailDBManager.getManager() != null) {
            UserDetailDBManager.getManager().clear();
        }

        userDetail = new UserDetail();

        // The version check is requested before views exist; its callback only writes AppConfig,
        // so it needs no view.
        checkAppVersion();
        initViews();

        // The preferences and editor are fetched again; doLogin writes through this second editor.
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        settingsEditor = settings.edit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("login_log", "=onKeyDown=");

        boolean result = true;
        // Back finishes this activity and returns super's result; every other key returns true
        // without reaching super, so it is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Settings are cleared before super.onResume, on every return to the screen.
        AppConfig.getInstance().settings.clear();
        super.onResume();
    }

    /**
     * 初始化状态栏和view对象
     */
    private void initViews() {

        // setStatusBarColor exists from API 21 and only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.login_background_color));
        }

        accountHistory = new ArrayList<User>();
        // Local variable; the currentUser field stays unassigned.
        User currentUser = UserDBManager.getManager().getCurrentUser();

        accountEdit = (EditText) findViewById(R.id.login_account_et);
        accountEdit.setOnTouchListener(new AccountTouchListener(this));
        // A second watcher, FieldTextWatcher, is added later in bindTextWatchers; both run on
        // every change.
        accountEdit.addTextChangedListener(new AccountTextWatcher(this));

        accountClearIv = (ImageView) findViewById(R.id.login_account_clear_iv);
        accountClearIv.setOnClickListener(this);
        // This setText already runs AccountTextWatcher; passwordClearIv, loginTab and
        // FieldTextWatcher are not set up yet at this point.
        if (currentUser != null) {
            accountHistory.add(currentUser);
            accountEdit.setText(currentUser.account);
        }
        passwordEdit = (EditText) findViewById(R.id.login_password_et);
        passwordEdit.setOnTouchListener(new ClearButtonTouchListener(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        passwordClearIv = (ImageView) findViewById(R.id.login_password_clear_iv);
        passwordClearIv.setOnClickListener(this);
        loginTab = (TextView) findViewById(R.id.login_tab_tv);
        loginTab.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling must come after it or it is
        // undone.
        loginTab.setClickable(false);
        // Runs once both fields and loginTab exist.
        bindTextWatchers();
        registerTab = (TextView) findViewById(R.id.register_tab_tv);
        registerTab.setOnClickListener(this);

        sinaWeiboIv = (ImageView) findViewById(R.id.login_sinaweibo_iv);
        qqIv = (ImageView) findViewById(R.id.login_qq_iv);
        wechatIv = (ImageView) findViewById(R.id.login_wechat_iv);

        sinaWeiboIv.setOnClickListener(this);
        qqIv.setOnClickListener(this);
        wechatIv.setOnClickListener(this);

        MyTextView forgetPwdTv = (MyTextView) findViewById(R.id.login_forget_pwd_tv);
        forgetPwdTv.setOnClickListener(this);
    }

    private void startThirdPartyLogin(String thirdPartyName) {
        isLoginThirdParty = true;
        this.thirdPartyName = thirdPartyName;
        //保存
        SharedPreferences.Editor editor = getSharedPreferences("settings",Context.MODE_PRIVATE).edit();
        // The chosen platform NAME is persisted under "thirdPartyName" in the same "settings"
        // file.
        editor.putString("thirdPartyName",thirdPartyName);
        editor.commit();
        // Kept in a local, so the platform field is not updated.
        Platform platform = ShareSDK.getPlatform(context, thirdPartyName);
        // Authorization and profile results arrive on ThirdPartyLoginListener, which is handed
        // this activity.
        platform.setPlatformActionListener(new ThirdPartyLoginListener(this));
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     * Stores the credentials, hides the keyboard, shows a progress dialog and requests server
     * info, handing ServerInfoCallback this activity to carry on. mobilePhone and password are set
     * here and read by doLogin, so this must come first.
     */
    void loginWithParams(Map<String, String> loginParams) {
        this.loginParams = loginParams;

        AppHelper.hideKeyboard(context, (View) passwordEdit);
        // Only the key set is logged, e.g. [MobilePhone, Password] in HashMap order, never the
        // values.
        Logger.info("login_log", this.loginParams.keySet().toString());

        mobilePhone = this.loginParams.get("MobilePhone");
        password = this.loginParams.get("Password");

        progressDialog = ProgressDialog.show(this, null,
                getResources().getString(R.string.text42));
        // DialogBackKeyListener handles key presses while the dialog is up.
        progressDialog.setOnKeyListener(new DialogBackKeyListener(this));

        HttpExecutor.getInstance().requestString(ApiUrls.serverInfoUrl, new ServerInfoCallback(this));
    }

    private void bindTextWatchers() {
        accountEdit.addTextChangedListener(new FieldTextWatcher(this));
        passwordEdit.addTextChangedListener(new SecondFieldTextWatcher(this));
    }

    /**
     * Opens RegisterActivity with whatever third-party profile is known, then finishes this
     * screen. Profile extras and the two industry extras are added only when thirdPartyUserInfo is
     * non-empty; without it only isLoginThirdParty and, if platform is set, UserId go along.
     */
    final void startRegisterWithThirdParty() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("isLoginThirdParty", isLoginThirdParty);
        if (platform != null) {
            intent.putExtra("UserId", platform.getDb().getUserId());
        }
        if (thirdPartyUserInfo != null && thirdPartyUserInfo.size() > 0) {
            if (thirdPartyName != null) {
                if (thirdPartyName.equals(SinaWeibo.NAME)) {
                    if (thirdPartyUserInfo.get("name") != null) {
                        intent.putExtra("nickname",
                                (String) thirdPartyUserInfo.get("name"));
                    }
                    if (thirdPartyUserInfo.get("gender") != null) {
                        // Weibo gender "m" maps to 1; any other non-null value, e.g. "f", maps to
                        // 0.
                        if (thirdPartyUserInfo.get("gender").equals("m")) {
                            intent.putExtra("gender", 1);
                        } else {
                            intent.putExtra("gender", 0);
                        }
                    }
                    // avatar_hd is preferred; avatar_large is only used when avatar_hd is null.
                    if (thirdPartyUserInfo.get("avatar_hd") != null) {
                        intent.putExtra("figureurl",
                                (String) thirdPartyUserInfo.get("avatar_hd"));
                    } else if (thirdPartyUserInfo.get("avatar_large") != null) {
                        intent.putExtra("figureurl",
                                (String) thirdPartyUserInfo.get("avatar_large"));
                    }
                } else if (thirdPartyName.equals(QQ.NAME)) {
                    if (thirdPartyUserInfo.get("nickname") != null) {
                        intent.putExtra("nickname",
                                (String) thirdPartyUserInfo.get("nickname"));
                    }
                    if (thirdPartyUserInfo.get("gender") != null) {
                        // QQ gives gender as a Chinese word; only 男 maps to 1, anything else to 0.
                        if (thirdPartyUserInfo.get("gender").equals("男")) {
                            intent.putExtra("gender", 1);
                        } else {
                            intent.putExtra("gender", 0);
                        }
                    }

                    // figureurl_qq_1 wins over figureurl_qq_2 when both are present.
                    if (thirdPartyUserInfo.get("figureurl_qq_1") != null) {
                        intent.putExtra("figureurl",
                                (String) thirdPartyUserInfo.get("figureurl_qq_1"));
                    } else if (thirdPartyUserInfo.get("figureurl_qq_2") != null) {
                        intent.putExtra("figureurl",
                                (String) thirdPartyUserInfo.get("figureurl_qq_2"));
                    }
                } else if (thirdPartyName.equals(Wechat.NAME)) {
                    // WeChat sends empty strings, and gender here is a String extra while the
                    // other platforms put an int.
                    intent.putExtra("nickname", "");
                    intent.putExtra("gender", "");
                    intent.putExtra("figureurl", "");
                }
            }
            // These industry extras go out for every platform once the profile map is non-empty.
            intent.putExtra("indusIdString", "2");
            intent.putExtra("indusNameString", "办公");
        }
        startActivity(intent);
        // finish after startActivity removes the login screen from the back stack.
        finish();
    }

    /**
     * Performs the account login synchronously and returns a status string: "networkerror" without
     * a network, on a "404" reply or on a JSON error; null if hashing yields null; "falth" for
     * "0", null or blank; "usernameis" or "usernamenotis" for replies ending "-2" or "-1"; "ok"
     * after userDetail is saved. Reads mobilePhone and password set by loginWithParams.
     */
    final Object doLogin() {
        String resultString;

        if (!AppHelper.isNetworkAvailable(this)) {
            resultString = "networkerror";
        } else {
            // password is replaced by its hash, so calling again without loginWithParams in
            // between would hash the stored hash.
            password = Md5Util.md5Upper(password);
            if (password == null) {
                resultString = null;
            } else {
                // Commits the hashed value under "passwordString" before the request is sent.
                settingsEditor.putString("passwordString", password).commit();

                Map<String, String> loginParams = new HashMap<String, String>();
                String deviceType = Build.MODEL;
                // A blank device model, OS release or app version falls back to a fixed default so
                // every form field is sent.
                if (StringUtils.isEmpty(deviceType)) {
                    deviceType = "NO";
                }
                String osVersion = Build.VERSION.RELEASE;
                if (StringUtils.isEmpty(osVersion)) {
                    osVersion = "4.0";
                }
                String appVersion = MChatApplication.getInstance().appVersionName;
                if (StringUtils.isEmpty(appVersion)) {
                    appVersion = "2.9.1";
                }
                loginParams.put("UserCustomerName", mobilePhone);
                loginParams.put("miPass", password);
                loginParams.put("AppVer", appVersion);
                loginParams.put("MobileType", deviceType);
                loginParams.put("OSType", "0");
                loginParams.put("OSVer", osVersion);
                // Blocking post encoded as UTF8; its String reply is classified right below.
                String responseString = HttpHelper.postEncoded(ApiUrls.LOGIN, loginParams, "UTF8", this);

                if ("404".equals(responseString)) {
                    resultString = "networkerror";
                } else if ("0".equals(responseString) || responseString == null
                        || responseString.trim().length() == 0) {
                    // Reached for "0", null or blank replies; the null test precedes trim, so a
                    // null reply does not throw.
                    resultString = "falth";
                } else {
                    try {
                        // "-2" is tested first; e.g. a reply "-1" skips it and gives
                        // usernamenotis.
                        if (responseString.endsWith("-2")) {
                            resultString = "usernameis";
                        } else if (responseString.endsWith("-1")) {
                            resultString = "usernamenotis";
                        } else {
                            // Only the first element is read; an empty array makes get(0) throw
                            // JSONException, which returns networkerror.
                            JSONArray jsonArray = new JSONArray(responseString);
                            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                            // optString gives an empty string rather than null for a missing key.
                            userDetail.UserCustomerId = AppHelper.emptyIfNull(jsonObject
                                    .optString("UserCustomerId"));
                            userDetail.userCustomerName = AppHelper.emptyIfNull(jsonObject
                                    .optString("UserCustomerName"));
                            userDetail.AccountID = AppHelper.emptyIfNull(jsonObject
                                    .optString("AccountID"));
                            // An empty niName falls back to userCustomerName.
                            if (!StringUtils.isEmpty(jsonObject.optString("niName"))) {
                                userDetail.niName = AppHelper.emptyIfNull(jsonObject
                                        .optString("niName"));
                            } else {
                                userDetail.niName = userDetail.userCustomerName;
                            }
                            userDetail.IsCompanyUser = AppHelper.emptyIfNull(jsonObject
                                    .optString("IsCompanyUser"));
                            userDetail.DeptID = AppHelper.emptyIfNull(jsonObject
                                    .optString("DeptID"));
                            userDetail.HeadImg = AppHelper.emptyIfNull(jsonObject
                                    .optString("HeadImg"));
                            userDetail.Sex = AppHelper.emptyIfNull(jsonObject.optString("Sex"));
                            userDetail.Age = AppHelper.emptyIfNull(jsonObject.optString("Age"));
                            userDetail.Birthday = AppHelper.emptyIfNull(jsonObject.optString("Birthday"));
                            userDetail.Profession = AppHelper.emptyIfNull(jsonObject
                                    .optString("Profession"));
                            userDetail.QianMing = AppHelper.emptyIfNull(jsonObject
                                    .optString("QianMing"));
                            userDetail.XingQuAiHao = AppHelper.emptyIfNull(jsonObject
                                    .optString("XingQuAiHao"));
                            userDetail.Company = AppHelper.emptyIfNull(jsonObject
                                    .optString("Company"));
                            userDetail.GeRenShuoMing = AppHelper.emptyIfNull(jsonObject
                                    .optString("GeRenShuoMing"));
                            // Reply keys do not always match field names: pushable feeds Pushable,
                            // EMail feeds Email, BgImgUrl feeds backgroundImg.
                            userDetail.Pushable = AppHelper.emptyIfNull(jsonObject
                                    .optString("pushable"));
                            userDetail.deviceToken = AppHelper.emptyIfNull(jsonObject
                                    .optString("deviceToken"));
                            userDetail.heartbeat = AppHelper.emptyIfNull(jsonObject
                                    .optString("heartbeat"));
                            userDetail.inline = AppHelper.emptyIfNull(jsonObject
                                    .optString("inline"));
                            userDetail.longitude = AppHelper.emptyIfNull(jsonObject
                                    .optString("longitude"));
                            userDetail.latitude = AppHelper.emptyIfNull(jsonObject
                                    .optString("latitude"));
                            userDetail.location = AppHelper.emptyIfNull(jsonObject
                                    .optString("location"));
                            userDetail.Email = AppHelper.emptyIfNull(jsonObject.optString("EMail"));
                            userDetail.DeptName = AppHelper.emptyIfNull(jsonObject
                                    .optString("DeptName"));
                            userDetail.Country = AppHelper.emptyIfNull(jsonObject
                                    .optString("Country"));
                            userDetail.City = AppHelper.emptyIfNull(jsonObject.optString("City"));
                            userDetail.BigIndustryName = AppHelper.emptyIfNull(jsonObject
                                    .optString("BigIndustryName"));
                            userDetail.BigIndustryId = AppHelper.emptyIfNull(jsonObject
                                    .optString("BigIndustryId"));
                            userDetail.MidIndustryName = AppHelper.emptyIfNull(jsonObject
                                    .optString("MidIndustryName"));
                            userDetail.MidIndustryId = AppHelper.emptyIfNull(jsonObject
                                    .optString("MidIndustryId"));
                            userDetail.BindQQ = AppHelper.emptyIfNull(jsonObject
                                    .optString("BindQQ"));
                            userDetail.BindWeiXin = AppHelper.emptyIfNull(jsonObject
                                    .optString("BindWeiXin"));
                            userDetail.BindWeiBo = AppHelper.emptyIfNull(jsonObject
                                    .optString("BindWeiBo"));
                            userDetail.AccountName = AppHelper.emptyIfNull(jsonObject
                                    .optString("AccountName"));
                            userDetail.QQ = AppHelper.emptyIfNull(jsonObject.optString("QQ"));
                            // Plus signs become ∫ before URL encoding; e.g. "ab+c" turns into
                            // "ab∫c" and is then stored encoded as "ab%E2%88%ABc".
                            String userKey = AppHelper.emptyIfNull(jsonObject
                                    .optString("UserKey").replaceAll("\\+", "∫"));
                            userKey = URLEncoder.encode(userKey);
                            // An empty key leaves both userDetail.UserKey and the application's
                            // UserKey unchanged.
                            if (!StringUtils.isEmpty(userKey)) {
                                userDetail.UserKey = userKey;
                                MChatApplication.getInstance().UserKey = userKey;
                            }
                            if (jsonObject.optString("Area_p") != null) {
                                userDetail.Area_p = AppHelper.emptyIfNull(jsonObject
                                        .optString("Area_p"));
                                final String areaP = userDetail.Area_p
                                        .trim();

                                // Area_p values 3, 4, 5 or 6 after trim set IsZhiXiaCity to "1";
                                // anything else, including empty, gives "0".
                                if (areaP.equals("3") || areaP.trim().equals("4")
                                        || areaP.trim().equals("5")
                                        || areaP.equals("6")) {
                                    userDetail.IsZhiXiaCity = "1";
                                } else {
                                    userDetail.IsZhiXiaCity = "0";
                                }
                            } else {
                                userDetail.IsZhiXiaCity = "0";
                            }
                            userDetail.Area_t = AppHelper.emptyIfNull(jsonObject
                                    .optString("Area_t"));
                            userDetail.BigIndustryId = AppHelper.emptyIfNull(jsonObject
                                    .optString("BigIndustryId"));
                            userDetail.MidIndustryId = AppHelper.emptyIfNull(jsonObject
                                    .optString("MidIndustryId"));
                            userDetail.backgroundImg = AppHelper.emptyIfNull(jsonObject
                                    .optString("BgImgUrl"));
                            // BgImgUrl mirrors backgroundImg so both fields carry the same URL.
                            userDetail.BgImgUrl = userDetail.backgroundImg;
                            userDetail.MobilePhone = AppHelper.emptyIfNull(jsonObject
                                    .optString("MobilePhone"));

                            userDetail.TempValue1 = AppHelper.emptyIfNull(jsonObject
                                    .optString("TempValue1"));
                            userDetail.leaguerID = AppHelper.emptyIfNull(jsonObject
                                    .optString("leaguerID"));
                            userDetail.leaguerName = AppHelper.emptyIfNull(jsonObject
                                    .optString("leaguerName"));

                            userDetail.TrueName = AppHelper.emptyIfNull(jsonObject
                                    .optString("TrueName"));
                            // An empty TrueName falls back to the text35 string resource.
                            if (StringUtils.isEmpty(userDetail.TrueName)) {
                                userDetail.TrueName = AppHelper.emptyIfNull(getResources().getString(R.string.text35));
                            }

                            userDetail.CompanyLogoUrl = AppHelper.emptyIfNull(jsonObject
                                    .optString("CompanyLogoUrl"));
                            userDetail.ProductCount = AppHelper.emptyIfNull(jsonObject
                                    .optString("ProductCount"));
                            userDetail.CaiGouCount = AppHelper.emptyIfNull(jsonObject
                                    .optString("CaiGouCount"));
                            userDetail.JobCount = AppHelper.emptyIfNull(jsonObject
                                    .optString("JobCount"));
                            userDetail.ZiZhiCount = AppHelper.emptyIfNull(jsonObject
                                    .optString("ZiZhiCount"));
                            userDetail.ZhiYe = AppHelper.emptyIfNull(jsonObject
                                    .optString("ZhiYe"));
                            userDetail.SmallIndustryName = AppHelper.emptyIfNull(jsonObject
                                    .optString("SmallIndustryName"));
                            userDetail.ProductKeyWord1 = AppHelper.emptyIfNull(jsonObject
                                    .optString("ProductKeyWord1"));
                            userDetail.ProductKeyWord2 = AppHelper.emptyIfNull(jsonObject
                                    .optString("ProductKeyWord2"));
                            userDetail.ProductKeyWord3 = AppHelper.emptyIfNull(jsonObject
                                    .optString("ProductKeyWord3"));
                            userDetail.SmallIndustryId = AppHelper.emptyIfNull(jsonObject
                                    .optString("SmallIndustryId"));
                            userDetail.IsQunManager = AppHelper.emptyIfNull(jsonObject
                                    .optString("IsQunManager"));
                            userDetail.CompanyAddress = AppHelper.emptyIfNull(jsonObject
                                    .optString("CompanyAddress"));

                            // IsJoinCompany is always "1" regardless of the reply.
                            userDetail.IsJoinCompany = "1";

                            // The row is inserted before "ok" is returned, so the profile is
                            // already in the database when ok is seen.
                            UserDetailDBManager.getManager().insert(userDetail);
                            resultString = "ok";
                        }
                    } catch (JSONException e) {
                        // JSON errors are reported as networkerror, the same status as a missing
                        // network.
                        e.printStackTrace();
                        resultString = "networkerror";
                    }
                }
            }
        }

        return resultString;
    }

    private void checkAppVersion() {
        // VersionCheckCallback only updates AppConfig; nothing here waits for it.
        HttpExecutor.getInstance().requestString(ApiUrls.versionCheckUrl, new VersionCheckCallback(this));
    }

    /**
     * Requests the friend list by appending userDetail.UserCustomerId to the URL, so doLogin must
     * have filled userDetail first.
     */
    final void loadUserInfo() {
        HttpExecutor.getInstance().requestString(ApiUrls.FRIEND_LIST_URL + userDetail.UserCustomerId,
                new LoginFriendsCallback(this));
    }
}
