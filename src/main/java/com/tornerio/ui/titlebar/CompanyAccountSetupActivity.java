/*
 * Shows and edits a company profile screen whose fields start from the UserSession singleton, and
 * sends edits back through HttpExecutor. onCreate builds the views, shows a loading dialog, issues
 * the company-info and certificate requests, then records the starting industry text. Name,
 * address, introduction and product keywords are edited in child activities started for result and
 * read back in onActivityResult. Logo, certificate and industry pickers are started plainly and
 * picked up in onResume through pending flags. Back navigation runs confirmExit, which compares
 * current values with companyInfo and initialIndustry, then either finishes or validates the
 * creation date and calls saveCompanyInfo.
 */
package com.tornerio.ui.titlebar;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.CompanyInfoResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.AutoMatchCompanyActivity;
import com.tornerio.ui.ChangeInfoActivity;
import com.tornerio.ui.CompanyImgActivity;
import com.tornerio.ui.MyInfoMultiActivity;
import com.tornerio.ui.ProductKeywordActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.DateTimeChooser;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, so each listener set in initViews and onCreate routes back into
 * onClick on this one instance.
 */
@SuppressLint("ResourceAsColor")
public class CompanyAccountSetupActivity extends CommonBaseActivity implements
		DatePickerDialog.OnDateSetListener, View.OnClickListener {
	/**
	 * Alias for this activity, used for toasts, the loading dialog and the spinner adapter.
	 */
	private Context context = this;
	private RelativeLayout createTimeLayout; // 创建日期
	private RelativeLayout certificateLayout; // 公司证书
	private RelativeLayout logoSelectLayout; // 公司logo
	private RelativeLayout companyTypeLayout;
	private RelativeLayout companyNameLayout;
	private RelativeLayout productKeywordsLayout;
	private RelativeLayout companyAddressLayout;
	private RelativeLayout companyIntroLayout;
	private TextView titleRightView;
	private ImageView backImage;
	private ImageView logoImage;
	ImageView certificateImage; // 公司证书图片
	TextView noCertificateView;
	TextView createTimeView;
	TextView companyNameView;
	TextView productKeywordsView;
	TextView companyAddressView;
	TextView introduceView;
	String createTimeDefault;
	String companyTypeDefault;
	String companyDescDefault;
	String workingModel = "";
	/**
	 * Holds the date last accepted by onDateSet or copied from the date view by isCreateTimeValid.
	 * saveCompanyInfo sends it unless it is the 1990-1-1 sentinel or the unset placeholder.
	 */
	String createTime = "2007年09月10日";
	String defaultWorkingModel = "";
	ArrayList<CompanyInfoResponse> companyInfoList;
	/**
	 * Baseline date text: while the date view still shows it, isCreateTimeValid skips parsing and
	 * confirmExit treats the date as unchanged.
	 */
	String defaultCreateTime = "";
	String companyDesc = "";
	String productKeywordsText = "";
	String companyName = "";
	/**
	 * Baseline that confirmExit compares edits against; refreshIndustry writes the chosen industry
	 * name into it.
	 */
	CompanyInfoResponse companyInfo = new CompanyInfoResponse();
	static final String[] companyTypes = { "生产型", "贸易型", "服务型", "政府", "其他机构" };
	RefreshLoadingDialog loadingDialog;
	/**
	 * Starts at -1. saveCompanyInfo and confirmExit use workingModel only when this is at least 1,
	 * so 0 behaves like no choice.
	 */
	int workingModelIndex = -1; // 选择了哪个型
	Spinner companyTypeSpinner;
	private ArrayAdapter<String> companyTypeAdapter;
	// 行业
	private TextView industryView;
	/**
	 * Set just before the logo picker is launched with startActivity, which delivers no result
	 * here. onResume clears it and reloads the logo from UserSession.
	 */
	private boolean logoPickPending;// logo选取了,在onResume中处理中页面刷新
	private boolean industryPickPending;
	private boolean certificatePickPending;
	String mainProduct1;// 主营产品1
	String mainProduct2;// 主营产品2
	String mainProduct3;// 主营产品3
	/**
	 * Industry text captured at the end of onCreate, after refreshIndustry, so confirmExit can
	 * tell whether the industry picker changed it.
	 */
	private String initialIndustry;

	// ==========================接口回调============================
	private void postAccountInfo(Map<String, String> params, String url) {// 保存公司信息
		// The reply is handled by CompanyInfoUpdateCallback, which is given this activity;
		// saveCompanyInfo calls this after finish(), so the request is issued while the screen is
		// closing.
		HttpExecutor.getInstance().requestWithParams(url, params, this,
				new CompanyInfoUpdateCallback(this));
	}

	// ==========================接口回调============================

	// 刷新行业信息
	private void refreshIndustry() {// 行业分类
		// Picks the most specific non-empty level: small first, then mid, and the big name only
		// when both are empty. The view and companyInfo get the same value in every branch.
		if (UserSession.getInstance().smallIndustryName != null && UserSession.getInstance().smallIndustryName.length() > 0) {
			industryView.setText(UserSession.getInstance().smallIndustryName);
			companyInfo.setIndustry(UserSession.getInstance().smallIndustryName);
			return;
		} else if (UserSession.getInstance().midIndustryName != null && UserSession.getInstance().midIndustryName.length() > 0) {
			industryView.setText(UserSession.getInstance().midIndustryName);
			companyInfo.setIndustry(UserSession.getInstance().midIndustryName);
			return;
		} else {
			industryView.setText(UserSession.getInstance().bigIndustryName);
			companyInfo.setIndustry(UserSession.getInstance().bigIndustryName);
			return;
		}
	}

	private void initViews() {// 初始化控件
		// Looks up views, wires click listeners to this activity and fills fields from
		// UserSession. It must run before onCreate touches logoSelectLayout or the spinner, which
		// are assigned here.
		backImage = (ImageView) findViewById(R.id.title_left_iv);
		backImage.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_mid_tv);
		noCertificateView = (TextView) findViewById(R.id.tv_no_certificate);// 无认证
		title.setText(this.getResources().getString(
				R.string.enterprise_account_settings));
		companyNameLayout = (RelativeLayout) findViewById(R.id.rl_company_name);
		companyAddressLayout = (RelativeLayout) findViewById(R.id.rl_company_address);
		companyIntroLayout = (RelativeLayout) findViewById(R.id.rl_company_introduce);
		companyTypeLayout = (RelativeLayout) findViewById(R.id.rl_company_type);
		companyNameLayout.setOnClickListener(this);
		companyAddressLayout.setOnClickListener(this);
		companyIntroLayout.setOnClickListener(this);
		companyTypeLayout.setOnClickListener(this);
		logoSelectLayout = (RelativeLayout) findViewById(R.id.logo_select_picture_image);
		logoImage = (ImageView) findViewById(R.id.logo_picture);
		logoImage.setVisibility(View.VISIBLE);
		titleRightView = (TextView) findViewById(R.id.title_right_tv);
		titleRightView.setOnClickListener(this);
		titleRightView.setText(R.string.up_step);
		titleRightView.setVisibility(View.INVISIBLE);
		createTimeLayout = (RelativeLayout) findViewById(R.id.company_create_time_layout);
		createTimeLayout.setOnClickListener(this);

		createTimeView = (TextView) findViewById(R.id.create_time);
		createTimeView.setOnClickListener(this);

		companyTypeSpinner = (Spinner) findViewById(R.id.company_style_spinner);
		introduceView = (TextView) findViewById(R.id.create_introduce);
		certificateLayout = (RelativeLayout) findViewById(R.id.rl_company_certificate);
		certificateLayout.setOnClickListener(this);
		certificateImage = (ImageView) findViewById(R.id.iv_company_certificate);
		// Without a stored logo URL the icon_093 drawable is shown; onResume uses
		// company_logo_default for the same case.
		if (!StringUtils.isEmpty(UserSession.getInstance().companyLogoUrl)) {// 显示logo
			ImageDisplayHelper.displayLargeIconImage(UserSession.getInstance().companyLogoUrl,
					logoImage, 0);
		} else {
			logoImage.setImageResource(R.drawable.icon_093);
		}
		companyAddressView = (TextView) findViewById(R.id.companyAddress);
		if (UserSession.getInstance().companyAddress != null
				&& UserSession.getInstance().companyAddress.length() > 0) {// 显示公司地址信息
			companyAddressView.setText(UserSession.getInstance().companyAddress);
		}

		// 主营产品
		productKeywordsLayout = (RelativeLayout) findViewById(R.id.product_keywords);// 商品关键字
		productKeywordsView = (TextView) findViewById(R.id.product_keywords_name);
		productKeywordsLayout.setOnClickListener(this);
		// Each non-empty product is copied into its field and appended with a trailing space.
		// Products A and C give the text "A C " and leave mainProduct2 null.
		if (UserSession.getInstance().mainProduct1 != null && UserSession.getInstance().mainProduct1.length() > 0) {
			mainProduct1 = UserSession.getInstance().mainProduct1;
			productKeywordsText += mainProduct1 + " ";
		}
		if (UserSession.getInstance().mainProduct2 != null && UserSession.getInstance().mainProduct2.length() > 0) {
			mainProduct2 = UserSession.getInstance().mainProduct2;
			productKeywordsText += mainProduct2 + " ";
		}
		if (UserSession.getInstance().mainProduct3 != null && UserSession.getInstance().mainProduct3.length() > 0) {
			mainProduct3 = UserSession.getInstance().mainProduct3;
			productKeywordsText += mainProduct3 + " ";
		}
		productKeywordsView.setText(productKeywordsText);

		industryView = (TextView) findViewById(R.id.industry_name);// 行业名称
		// Shows the small name only when both mid and small names are non-empty, otherwise the mid
		// name; refreshIndustry later in onCreate overwrites this text.
		if (UserSession.getInstance().midIndustryName != null && UserSession.getInstance().midIndustryName.length() > 0
				&& UserSession.getInstance().smallIndustryName != null && UserSession.getInstance().smallIndustryName.length() > 0) {
			// 行业名称(小分类)
			industryView.setText(UserSession.getInstance().smallIndustryName);
		} else {
			// 行业名称(大分类)
			industryView.setText(UserSession.getInstance().midIndustryName);
		}
		findViewById(R.id.rl_industry).setOnClickListener(this);// 行业
		companyNameView = (TextView) findViewById(R.id.companyName);
		if (UserSession.getInstance().companyName != null && UserSession.getInstance().companyName.length() > 0) {
			companyName = UserSession.getInstance().companyName;
			String displayName = companyName;
			// Only the display is shortened: a 20-character name shows its first 15 characters
			// plus "...", while companyName keeps all 20 for saving.
			if (displayName.length() > 15) {
				displayName = displayName.substring(0, 15) + "...";
			}
			companyNameView.setText(displayName);
		}
	}

	/*
	 * 判断日期是否有效
	 */
	private boolean isCreateTimeValid() {
		// Returns true without parsing when the date view is blank, shows the unset placeholder,
		// or still equals defaultCreateTime. Otherwise it copies the view text into createTime as
		// a side effect, so saveCompanyInfo sends what the view shows.
		boolean isValid = true;
		if (createTimeView.getText().toString().trim().length() == 0
				|| "未设置".equals(createTimeView.getText().toString())
				|| defaultCreateTime.equals(createTimeView.getText().toString()))
			return isValid;

		// Today is formatted and reparsed with the same pattern so c1 lands on midnight, letting a
		// date equal to today compare as 0.
		SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy-MM-dd");
		String cuerrentTime = sdf6.format(new Date(System.currentTimeMillis()));

		createTime = createTimeView.getText().toString();

		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		try {
			c1.setTime(sdf6.parse(cuerrentTime));
			c2.setTime(sdf6.parse(createTime));
		} catch (ParseException e) {

			// If createTime cannot be parsed, c2 keeps the current instant, which is later than
			// c1's midnight, so the date is rejected below.
			e.printStackTrace();
		}

		int ret_value = c1.compareTo(c2);

		// Calendar.compareTo yields -1, 0 or 1; 1 or 0 means the entered day is today or earlier.
		if (ret_value == 1 || ret_value == 0) {
			isValid = true;
		} else {
			Toast.makeText(context, "输入日期必须小于当前日期", Toast.LENGTH_SHORT)
					.show();
			isValid = false;
		}

		return isValid;
	}

	// 保存公司信息
	private void saveCompanyInfo() {
		// Builds the update form. RegFund, Turnover, CompanyType and EmployeeNum always get fixed
		// values; AccountId, UserCustomerId and UserKey come from the session and the application.
		Map<String, String> params = new HashMap<String, String>();
		params.put("AccountId", UserSession.getInstance().accountId);

		// CreateTime is left out of the form when it holds the 1990-1-1 sentinel or the unset
		// placeholder.
		if ("1990-1-1".equals(createTime) || "未设置".equals(createTime)) {

		} else {
			params.put("CreateTime", createTime);
		}
		params.put("RegFund", "0");
		params.put("CompanyType", "");
		// Index 0 or the initial -1 sends defaultWorkingModel; only 1 and above send the selected
		// workingModel.
		if (workingModelIndex >= 1) {
			params.put("WorkingModel", workingModel);
		} else {
			params.put("WorkingModel", defaultWorkingModel);
		}
		params.put("Turnover", "0");
		params.put("EmployeeNum", "");
		params.put("CompanyName", companyName);
		// MainProduct and MainProduct2 go out as empty strings while their fields are still null.
		if (mainProduct1 == null) {
			params.put("MainProduct", "");
		} else {
			params.put("MainProduct", mainProduct1);
		}

		if (mainProduct2 == null) {
			params.put("MainProduct2", "");
		} else {
			params.put("MainProduct2", (mainProduct2));
		}
		if (mainProduct3 == null) {
			params.put("MainProduct3", mainProduct3);
		} else {
			params.put("MainProduct3", mainProduct3);
		}

		params.put("CompanyAddress", companyAddressView.getText().toString()
				.trim());
		params.put("CompanyDesc", introduceView.getText().toString().trim());
		params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
		params.put("UserKey", MChatApplication.getInstance().UserKey);
		// An empty company name shows a toast and keeps the screen open with nothing sent;
		// otherwise the activity finishes and the update is posted.
		if (StringUtils.isEmpty(companyName)) {
			Toast.makeText(context, R.string.text23, Toast.LENGTH_SHORT).show();
		} else {
			this.finish();
			postAccountInfo(params, ApiUrls.updateCompanyInfoUrl);
		}
	}

	// 确认退出
	private void confirmExit() {
		// Treats the form as unchanged when every field matches companyInfo, the date view shows
		// defaultCreateTime and the industry text equals initialIndustry; a null product or a
		// working-model index below 1 counts as unchanged. An unchanged form just finishes;
		// anything else must pass isCreateTimeValid before saveCompanyInfo runs, and a failed
		// check leaves the screen open.
		if (companyName.equals(companyInfo.getCompanyName())
				&& createTimeView.getText().toString().trim()
						.equals(defaultCreateTime)
				&& (workingModelIndex < 1 || ((workingModel)
						.equals(companyInfo.getWorkingModel())))
				&& industryView
						.getText()
						.toString()
						.trim()
						.equals(initialIndustry)
				&& (mainProduct1 == null || (mainProduct1)
						.equals(companyInfo.getMainProduct()))
				&& (mainProduct2 == null || (mainProduct2)
						.equals(companyInfo.getMainProduct2()))
				&& (mainProduct3 == null || (mainProduct3)
						.equals(companyInfo.getMainProduct3()))
				&& companyAddressView.getText().toString()
						.equals(companyInfo.getCompanyAddress())
				&& introduceView.getText().toString()
						.equals(companyInfo.getCompanyDesc())) {
			finish();
		} else {
			if (isCreateTimeValid()) {
				saveCompanyInfo();
			}
		}
	}

	// 进入时获取公司信息
	private void fetchCompanyInfo() {
		// Appends AccountId= and the session account id to companyInfoUrl; the string reply goes
		// to CompanyInfoCallback.
		String postUrl = ApiUrls.companyInfoUrl + "AccountId="
				+ UserSession.getInstance().accountId;
		Logger.error("CompanySetup", " company url:" + postUrl);
		HttpExecutor.getInstance().requestString(postUrl,
				new CompanyInfoCallback(this));
	}

	/**
	 * 恢复证书
	 */
	private void refreshCertificate() {
		// Sends no request once the activity is finishing; otherwise appends the account id
		// directly to companyCertificateUrl and hands the reply to
		// CompanyAccountCertificateCallback.
		if (!this.isFinishing()) {
			String url = ApiUrls.companyCertificateUrl
					+ UserSession.getInstance().accountId;
			HttpExecutor.getInstance().requestString(url,
					new CompanyAccountCertificateCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match the launches in onClick: 101 name, 102 address, 103 introduction,
		// 128 product keywords. The text editors must reply with result code 64; any other code
		// for 101 to 103 returns at once without reaching super.
		switch (requestCode) {
		case 101:
			if (resultCode == 64) {
				String counts = data.getStringExtra("info");
				if (data != null && counts != null) {
					companyName = counts;
					String displayName = companyName;
					// Same 15-character display cut as initViews; companyName keeps the full text.
					if (displayName.length() > 15) {
						displayName = displayName.substring(0, 15) + "...";
					}
					companyNameView.setText(displayName);
				}
				break;
			}
			return;
		case 102:
			if (resultCode == 64) {
				String counts = data.getStringExtra("info");
				if (data != null && counts != null) {
					companyAddressView.setText(counts);
				}
				break;
			}
			return;
		case 103:
			if (resultCode == 64) {
				String counts = data.getStringExtra("info");
				if (data != null && counts != null) {
					introduceView.setText(counts);
				}
				break;
			}
			return;
		case 128:
			if (resultCode == RESULT_OK) {
				mainProduct1 = data.getStringExtra("product_keyword1");
				mainProduct2 = data.getStringExtra("product_keyword2");
				mainProduct3 = data.getStringExtra("product_keyword3");
				// The text is rebuilt from scratch, and empty keywords become empty strings rather
				// than null, so confirmExit compares them. Keywords A, empty, C give "A C".
				productKeywordsText = "";
				if (TextUtils.isEmpty(mainProduct1)) {
					mainProduct1 = "";
				} else {
					productKeywordsText += mainProduct1 + " ";
				}
				if (TextUtils.isEmpty(mainProduct2)) {
					mainProduct2 = "";
				} else {
					productKeywordsText += mainProduct2 + " ";
				}
				if (TextUtils.isEmpty(mainProduct3)) {
					mainProduct3 = "";
				} else {
					// Unlike initViews, the third keyword gets no trailing space.
					productKeywordsText += mainProduct3;
				}
				productKeywordsView.setText(productKeywordsText);
			}
			break;
		default:
			break;
		}
		// Reached for code 128, unknown codes, and 101 to 103 with result 64.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The system back key skips the date check that the back icon runs first; confirmExit
		// still checks the date before saving.
		confirmExit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			// A future date in the view shows a toast and keeps the screen open before confirmExit
			// runs; confirmExit may check the date again.
			if (isCreateTimeValid()) {
				confirmExit();
			}
			break;
		case R.id.title_right_tv:
			// confirmExit may already finish; the explicit finish() also closes the screen when
			// the date check stops the save.
			confirmExit();
			this.finish();
			break;
		case R.id.logo_select_picture_image:// 公司logo
			// Tells onResume to redraw the logo once CompanyImgActivity, launched with isLogo
			// true, is left.
			logoPickPending = true;
			Intent intent10 = new Intent();
			intent10.setClass(this, CompanyImgActivity.class);
			intent10.putExtra("isLogo", true);
			startActivity(intent10);
			break;
		case R.id.rl_company_name:
			Intent intentRl = new Intent();
			intentRl.setClass(CompanyAccountSetupActivity.this,
					AutoMatchCompanyActivity.class);
			intentRl.putExtra("title", "公司名称");
			// oldContent is added only when a name already exists.
			if (!TextUtils.isEmpty(companyName)) {
				intentRl.putExtra("oldContent", companyName);
			}
			this.startActivityForResult(intentRl, 101);
			break;
		case R.id.rl_company_certificate:// 点击公司证书
			// Same CompanyImgActivity as the logo but with isLogo false; onResume then reloads the
			// certificate from the server.
			certificatePickPending = true;
			Intent cIntent = new Intent();
			cIntent.setClass(this, CompanyImgActivity.class);
			cIntent.putExtra("isLogo", false);
			startActivity(cIntent);
			break;
		// Both the row and the date text open the chooser, which is given createTimeView itself.
		case R.id.company_create_time_layout:
		case R.id.create_time:

			DateTimeChooser dateTimeChooser = new DateTimeChooser(this,
					createTimeView, 1);

			dateTimeChooser.showDialog();
			break;

		case R.id.rl_company_type:
			// The spinner is invisible, so the visible row forwards its click to open the
			// company-type list.
			companyTypeSpinner.performClick();
			break;
		case R.id.rl_industry:
			// The industry pick is read back from UserSession in onResume, not from an activity
			// result.
			industryPickPending = true;
			Intent industryIntent = new Intent(this, MyInfoMultiActivity.class);
			industryIntent.putExtra("isFromCompanySetupActivity", "yes");
			startActivity(industryIntent);
			this.overridePendingTransition(R.anim.slide_up_in, 0);
			break;
		case R.id.product_keywords:
			Intent keywordsIntent = new Intent();
			keywordsIntent.setClass(this, ProductKeywordActivity.class);
			// Current keywords, possibly null, go to the editor; its reply arrives as request 128.
			keywordsIntent.putExtra("product_keyword1", mainProduct1);
			keywordsIntent.putExtra("product_keyword2", mainProduct2);
			keywordsIntent.putExtra("product_keyword3", mainProduct3);
			startActivityForResult(keywordsIntent, 128);
			break;
		case R.id.rl_company_address:
			Intent intentR2 = new Intent();
			intentR2.setClass(CompanyAccountSetupActivity.this,
					ChangeInfoActivity.class);
			intentR2.putExtra("title", "公司地址");
			intentR2.putExtra("maxCount", 50);
			String cAddress = companyAddressView.getText().toString();
			if (!TextUtils.isEmpty(cAddress)) {
				// The current address is clipped to the same 50-character maxCount the editor
				// receives, so a 60-character value is passed as its first 50.
				if (cAddress.length() > 50) {// 约束输入框内容
					cAddress = cAddress.substring(0, 50);
				}
				intentR2.putExtra("oldContent", cAddress);
			}
			this.startActivityForResult(intentR2, 102);
			break;
		case R.id.rl_company_introduce:
			Intent intentR3 = new Intent();
			intentR3.setClass(CompanyAccountSetupActivity.this,
					ChangeInfoActivity.class);
			intentR3.putExtra("title", "公司介绍");
			intentR3.putExtra("maxCount", 3000);
			String introduce = introduceView.getText().toString();
			if (!TextUtils.isEmpty(introduce)) {
				// Clipped to the 3000-character maxCount in the same way as the address.
				if (introduce.length() > 3000) {// 约束输入框内容
					introduce = introduce.substring(0, 3000);
				}
				intentR3.putExtra("oldContent", introduce);
			}
			this.startActivityForResult(intentR3, 103);

			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: initViews assigns logoSelectLayout and the spinner before they are used
		// here, and initialIndustry is read only after refreshIndustry has set the industry text.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companyaccount_setup_layout);
		MChatApplication.addActivity(this);
		loadingDialog = new RefreshLoadingDialog(context);
		initViews();
		logoSelectLayout.setOnClickListener(this);
		companyTypeAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_company_type, companyTypes);
		companyTypeSpinner.setAdapter(companyTypeAdapter);
		companyTypeSpinner
				.setOnItemSelectedListener(new CompanyAccountIndustrySelectListener(
						this));
		companyTypeSpinner.setVisibility(View.INVISIBLE);
		// Shown before the company-info and certificate requests go out.
		loadingDialog.show();
		fetchCompanyInfo();// 进入时获取公司信息
		refreshCertificate();
		refreshIndustry();
		initialIndustry = industryView.getText().toString();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		// monthOfYear is zero-based, so one is added and nothing is zero-padded: monthOfYear 8 and
		// dayOfMonth 3 become the parts 9 and 3, which the yyyy-MM-dd parse still reads.
		String previousCreateTime = createTime;
		createTime = Integer.toString(year) + "-"
				+ Integer.toString(monthOfYear + 1) + "-"
				+ Integer.toString(dayOfMonth);

		// Uses the same midnight comparison as isCreateTimeValid, so picking today is accepted.
		SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy-MM-dd");
		String cuerrentTime = sdf6.format(new Date(System.currentTimeMillis()));

		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		try {
			c1.setTime(sdf6.parse(cuerrentTime));
			c2.setTime(sdf6.parse(createTime));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		int ret_value = c1.compareTo(c2);

		// A future date is rejected with a toast; the view keeps its old text and createTime
		// goes back to its previous value.
		if (ret_value == 1 || ret_value == 0) {
			createTimeView.setText(createTime);
		} else {
			createTime = previousCreateTime;
			Toast.makeText(context, "输入日期必须小于当前日期", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onDestroy() {
		// Removes this screen from the application's activity list and empties Universal Image
		// Loader's memory cache, dropping every in-memory bitmap it holds.
		MChatApplication.removeActivity(this);
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each flag is cleared before its refresh, so a later resume without a new pick does
		// nothing. The industry is reread from UserSession, the logo from companyLogoUrl, and the
		// certificate from the server.
		if (industryPickPending) {
			industryPickPending = false;
			refreshIndustry();
		}
		if (logoPickPending) {// 选取了logo
			logoPickPending = false;
			if (!StringUtils.isEmpty(UserSession.getInstance().companyLogoUrl)) {
				ImageDisplayHelper.displayLargeIconImage(UserSession.getInstance().companyLogoUrl,
						logoImage, 0);
			} else {
				logoImage.setImageResource(R.drawable.company_logo_default);
			}
		}
		if (certificatePickPending) {
			certificatePickPending = false;
			refreshCertificate();
		}
	}
}
