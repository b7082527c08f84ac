/*
 * Shows an industry-selection screen that finishes a registration. onCreate takes the registration
 * fields passed in the intent as a SerializableMap, wires the grid and buttons, gives this
 * activity's handler to the shared NetworkTaskManager and posts message 9002 to that handler.
 * Submit needs a chosen grid item, adds the big-industry id and name to the same registerParams
 * map, and hands it with the head-image setting to HttpPostFormService before starting that
 * service. registerUser logs in with the stored name and password, turns the first JSON object of
 * the reply into a UserDetail, stores it and reports the outcome as a status string.
 */
package com.tornerio.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.IndustrySelectAdapter;
import com.tornerio.dialog.CommonToastDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.Md5Util;
import com.tornerio.utils.SerializableMap;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterIndustryActivity extends CommonBaseActivity implements
        View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the Context for toasts, dialogs, preferences
     * and starting the service.
     */
    Context context;

    /**
     * Gets the messages of NetworkTaskManager (registered in onCreate) and of HttpPostFormService
     * (passed to configure on submit).
     */
    Handler handler = new RegisterIndustryHandler(this);

    GridView gridView;

    ArrayList<Map<String, String>> industryList;

    IndustrySelectAdapter industryAdapter;

    NetworkTaskManager dataService;

    /**
     * Editor for the private "settings" preferences, opened in onCreate.
     */
    SharedPreferences.Editor prefsEditor;

    /**
     * Copied into registerParams at submit time, so the values these fields hold at that moment
     * are the ones sent.
     */
    String bigIndustryId;
    String bigIndustryName;
    /**
     * Replaced in onCreate by the map from the intent; submit writes the industry fields into that
     * map and registerUser reads UserCustomerName and Pwd from it.
     */
    Map<String, String> registerParams = new HashMap<String, String>();

    /**
     * Created on the first submit and then kept, so later taps reuse the same dialog instead of
     * opening new ones.
     */
    ProgressDialog progressDialog = null;

    /**
     * Read from the "isActivity" intent extra in initView, false when the extra is absent.
     */
    boolean isActivity;

    /**
     * Index of the chosen grid item; -1 means nothing is chosen and makes submit show a toast and
     * stop.
     */
    int selectedPosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_industry_activity_layout);
        context = this;
        // The "register_params" extra must be present: a missing extra casts to null and getMap
        // then throws, so the screen cannot open without it.
        registerParams = ((SerializableMap) getIntent().getSerializableExtra(
                "register_params")).getMap();
        initView();
        prefsEditor = context.getSharedPreferences("settings",
                MODE_PRIVATE).edit();
        dataService = NetworkTaskManager.getInstance();
        // The handler is registered with the shared manager before message 9002 is posted to it,
        // so both go to the same handler.
        dataService.setHandler(handler);
        handler.sendEmptyMessage(9002);
    }

    private void initView() {

        isActivity = getIntent().getBooleanExtra("isActivity", false);
        ((TextView) findViewById(R.id.back_name)).setText(R.string.showindustry);
        findViewById(R.id.imageView_back).setOnClickListener(this);
        findViewById(R.id.register_industry_submit_tv).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.register_industry_gridview);
        // Grid taps go to IndustryItemClickListener4, which receives this activity.
        gridView.setOnItemClickListener(new IndustryItemClickListener4(this));
    }



    /**
     * Returns one of the status strings "networkerror", "falth", "" or "ok", typed as Object, so
     * callers must compare by string value.
     */
    final Object registerUser() {
        if (!AppHelper.isNetworkAvailable(context))
            return "networkerror";

        HttpHelper httpHelper = HttpHelper.getInstance();
        HashMap<String, String>  params = new HashMap<String, String>();

        // Device model, OS release and app version fall back to fixed placeholders when empty, so
        // every request carries all three keys.
        String MobileType = Build.MODEL;
        MobileType = StringUtils.isEmpty(MobileType) ? "NO" : MobileType;

        String OSVer = android.os.Build.VERSION.RELEASE;
        OSVer = StringUtils.isEmpty(OSVer) ? "4.0" : OSVer;

        String AppVer = MChatApplication.getInstance().appVersionName;
        AppVer = StringUtils.isEmpty(AppVer) ? "3.0.0" : AppVer;

        params.put("UserCustomerName", registerParams.get("UserCustomerName"));

        String Pwd = registerParams.get("Pwd");
        // The password is sent only as an upper-case MD5 digest under the key miPass, never in
        // plain form.
        params.put("miPass", Md5Util.md5Upper(Pwd));
        params.put("AppVer", AppVer);
        params.put("MobileType", MobileType);
        params.put("OSType", "0");
        params.put("OSVer", OSVer);

        // Logs only the parameter names, so neither the user name nor the digest reaches the log.
        Logger.info("dddddddddd", "login params = " + params.keySet());

        String obtainResultFromHttp = httpHelper.postEncoded(ApiUrls.LOGIN, params, "UTF8", this);

        // A "404" reply counts as a network failure; "0", null or blank counts as "falth", and the
        // null test comes before trim so a null reply cannot throw.
        if ("404".equals(obtainResultFromHttp)) {
            return "networkerror";
        } else if ("0".equals(obtainResultFromHttp) || (obtainResultFromHttp == null) || obtainResultFromHttp.trim().length() == 0) {
            return "falth";

        } else {
            try {
                JSONArray jsonreader = null;
                JSONObject o = null;
                // The reply must be a JSON array and only its first element is read; an empty
                // array or non-array text throws here and is caught below, giving "falth".
                jsonreader = new JSONArray(obtainResultFromHttp);

                o = (JSONObject) jsonreader.get(0);

                if (o == null)
                    return "";

                UserDetail detail = new UserDetail();
                // optString yields "" for missing keys, so each field ends up empty rather than
                // null when the server omits it.
                detail.UserCustomerId = AppHelper.emptyIfNull(o
                        .optString("UserCustomerId"));
                detail.userCustomerName = AppHelper.emptyIfNull(o
                        .optString("UserCustomerName"));

                detail.AccountID = AppHelper.emptyIfNull(o.optString("AccountID"));
                // When niName is missing or empty, the display name falls back to
                // UserCustomerName, so a reply without niName shows the login name.
                if (!StringUtils.isEmpty(o.optString("niName"))) {
                    detail.niName = AppHelper.emptyIfNull(o.optString("niName"));
                } else {
                    detail.niName = detail.userCustomerName;
                }

                detail.IsCompanyUser = AppHelper.emptyIfNull(o
                        .optString("IsCompanyUser"));

                detail.DeptID = AppHelper.emptyIfNull(o
                        .optString("DeptID"));

                detail.HeadImg = AppHelper.emptyIfNull(
                        o.optString("HeadImg"));
                detail.Sex = AppHelper.emptyIfNull(o.optString("Sex"));
                detail.Age = AppHelper.emptyIfNull(o.optString("Age"));
                detail.Birthday = AppHelper.emptyIfNull(
                        o.optString("Birthday"));
                detail.Profession = AppHelper.emptyIfNull(o
                        .optString("Profession"));
                detail.QianMing = AppHelper.emptyIfNull(o.optString("QianMing"));
                detail.XingQuAiHao = AppHelper.emptyIfNull(o
                        .optString("XingQuAiHao"));
                detail.Company = AppHelper.emptyIfNull(o.optString("Company"));
                detail.GeRenShuoMing = AppHelper.emptyIfNull(o
                        .optString("GeRenShuoMing"));

                detail.Pushable = AppHelper.emptyIfNull(o
                        .optString("pushable"));
                detail.deviceToken = AppHelper.emptyIfNull(o
                        .optString("deviceToken"));
                detail.heartbeat = AppHelper.emptyIfNull(o
                        .optString("heartbeat"));
                detail.inline = AppHelper.emptyIfNull(o.optString("inline"));
                detail.longitude = AppHelper.emptyIfNull(o.optString("longitude"));
                detail.latitude = AppHelper.emptyIfNull(o.optString("latitude"));
                detail.location = AppHelper.emptyIfNull(o.optString("location"));
                detail.Email = AppHelper.emptyIfNull(o.optString("EMail"));

                detail.DeptName = AppHelper.emptyIfNull(o
                        .optString("DeptName"));
                detail.Country = AppHelper.emptyIfNull(o.optString("Country"));
                detail.City = AppHelper.emptyIfNull(o.optString("City"));
                detail.BigIndustryName = AppHelper.emptyIfNull(o
                        .optString("BigIndustryName"));
                detail.MidIndustryName = AppHelper.emptyIfNull(o
                        .optString("MidIndustryName"));
                detail.BindQQ = AppHelper.emptyIfNull(o.optString("BindQQ"));
                detail.BindWeiXin = AppHelper.emptyIfNull(o
                        .optString("BindWeiXin"));
                detail.BindWeiBo = AppHelper.emptyIfNull(o
                        .optString("BindWeiBo"));
                detail.AccountName = AppHelper.emptyIfNull(o
                        .optString("AccountName"));
                detail.QQ = AppHelper.emptyIfNull(o.optString("QQ"));
                // '+' is swapped for '∫' before the key is URL-encoded
                String UserKey = AppHelper.emptyIfNull(o.optString("UserKey")
                        .replaceAll("\\+", "∫"));

                // The single-argument URLEncoder.encode uses the platform default charset; the '∫'
                // placeholder is percent-encoded together with any other reserved characters.
                UserKey = URLEncoder.encode(UserKey);

                // An empty key leaves detail.UserKey at its default and the application-wide
                // UserKey unchanged, so an earlier key survives.
                if (!StringUtils.isEmpty(UserKey)) {
                    detail.UserKey = UserKey;
                    MChatApplication.getInstance().UserKey = UserKey;
                }

                if (o.optString("Area_p") != null) {
                    detail.Area_p = AppHelper.emptyIfNull(o.optString("Area_p"));
                    // The code is trimmed before comparing, so " 3" matches like "3"; any other
                    // value, empty included, gives IsZhiXiaCity "0".
                    String prov = detail.Area_p.trim();

                    // these province codes count as directly administered cities
                    if (prov.equals("3") || prov.trim().equals("4")
                            || prov.trim().equals("5") || prov.equals("6")) {
                        detail.IsZhiXiaCity = "1";
                    } else {

                        detail.IsZhiXiaCity = "0";
                    }

                } else {
                    detail.IsZhiXiaCity = "0";
                }

                detail.Area_t = AppHelper.emptyIfNull(o.optString("Area_t"));
                detail.BigIndustryId = AppHelper.emptyIfNull(o.optString("BigIndustryId"));
                detail.MidIndustryId = AppHelper.emptyIfNull(o.optString("MidIndustryId"));

                detail.backgroundImg = AppHelper.emptyIfNull(o.optString("BgImgUrl"));
                // The BgImgUrl value fills both backgroundImg and BgImgUrl, so the two fields
                // always match.
                detail.BgImgUrl = detail.backgroundImg;

                detail.MobilePhone = AppHelper.emptyIfNull(o.optString("MobilePhone"));
                detail.TempValue1 = AppHelper.emptyIfNull(o.optString("TempValue1"));

                detail.leaguerID = AppHelper.emptyIfNull(o.optString("leaguerID"));
                detail.leaguerName = AppHelper.emptyIfNull(o.optString("leaguerName"));

                detail.TrueName = AppHelper.emptyIfNull(o.optString("TrueName"));
                // When the server sends no TrueName, the string resource text35 is stored in its
                // place.
                if (StringUtils.isEmpty(detail.TrueName)) {
                    detail.TrueName = AppHelper.emptyIfNull(this.getResources()
                            .getString(R.string.text35));
                }

                detail.CompanyLogoUrl = AppHelper.emptyIfNull(o.optString("CompanyLogoUrl"));

                detail.ProductCount = AppHelper.emptyIfNull(o.optString("ProductCount"));
                detail.CaiGouCount = AppHelper.emptyIfNull(o.optString("CaiGouCount"));
                detail.JobCount = AppHelper.emptyIfNull(o.optString("JobCount"));

                detail.ZiZhiCount = AppHelper.emptyIfNull(o.optString("ZiZhiCount"));
                detail.ZhiYe = AppHelper.emptyIfNull(o.optString("ZhiYe"));

                detail.SmallIndustryName = AppHelper.emptyIfNull(o.optString("SmallIndustryName"));
                detail.ProductKeyWord1 = AppHelper.emptyIfNull(o.optString("ProductKeyWord1"));
                detail.ProductKeyWord2 = AppHelper.emptyIfNull(o.optString("ProductKeyWord2"));
                detail.ProductKeyWord3 = AppHelper.emptyIfNull(o.optString("ProductKeyWord3"));

                detail.SmallIndustryId = AppHelper.emptyIfNull(o.optString("SmallIndustryId"));
                detail.IsQunManager = AppHelper.emptyIfNull(o.optString("IsQunManager"));

                detail.CompanyAddress =  AppHelper.emptyIfNull(o.optString("CompanyAddress"));
                // IsJoinCompany is always set to "1", whatever the reply holds.
                detail.IsJoinCompany = "1";
                // The parsed user is written to the local user table before "ok" is returned; any
                // exception in parsing or in the insert returns "falth" instead.
                UserDetailDBManager.getManager().insert(detail);
            } catch (Exception e) {
                e.printStackTrace();
                return "falth";
            }

            return "ok";
        }
    }

    /**
     * Shows the message in a CommonToastDialog bound to this activity.
     */
    public void showDialog(String comment) {
        CommonToastDialog toast = new CommonToastDialog(context, comment);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.register_industry_submit_tv:
                // Submit is refused until a grid item sets selectedPosition; the text24 toast is
                // shown and nothing is sent.
                if(selectedPosition == -1){
                    Toast.makeText(context,R.string.text24,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.text25));
                    // Cancelable, so the user can dismiss the progress dialog with back.
                    progressDialog.setCancelable(true);
                }
                Map<String, String> map = new HashMap<String, String>();

                // HeadImg comes from the shared AppConfig settings; a null or empty value is sent
                // as an empty string, so the key is always present.
                if (AppConfig.getInstance().settings.get("HeadImg") != null &&
                        AppConfig.getInstance().settings.get("HeadImg").length() > 0) {
                    map.put("HeadImg", AppConfig.getInstance().settings.get("HeadImg"));
                } else {
                    map.put("HeadImg", "");
                }
                // The industry fields are written into registerParams itself, so they stay in the
                // map for later submits and for registerUser.
                registerParams.put("BigIndustryId", bigIndustryId);
                registerParams.put("BigIndustryName", bigIndustryName);

                // configure is called before startService, so the URL, both maps, this activity
                // and the handler are set by the time the service is launched.
                HttpPostFormService.configure(ApiUrls.REGISTER_SUBMIT_URL, registerParams, map, this, handler);

                Intent intent = new Intent(context, HttpPostFormService.class);
                context.startService(intent);
                break;
        }
    }

}
