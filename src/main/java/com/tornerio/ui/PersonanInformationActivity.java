/*
 * Shows another user's profile page and the actions available on it. onCreate reads the target
 * user's id and display extras from the launching intent, then findViews binds the views and,
 * unless that id is the signed-in user's own, shows a loading dialog and requests the personal
 * page from the server. The parsed result reaches showPersonInfo, which fills the header, contact,
 * moments and purchase sections and wires the click handlers that depend on the data. onClick
 * routes taps to chat, dialing, a QR card, company and product screens, remark editing, contact
 * lists and moments; many of these read the personItem field and so depend on it having been set.
 * Friend requests go through an HttpAPIRequester that calls back onRequest, getRequestParams and
 * onSuccess or onFailed here, while remark edits return through onActivityResult and are posted by
 * updateBackName.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.PersonItem;
import com.tornerio.dialog.QrCodeShowDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.RoundImageView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人详情页面
 */

public class PersonanInformationActivity extends CommonBaseActivity implements View.OnClickListener, HttpAPIResponser {
	private ImageView titleLeftImage;
	TextView titleText;
	private TextView userNameText;
	private TextView userAddressText;
	RoundImageView headImage;
	SoleImageView searchHeaderImage;
	private SoleImageView sexImage;
	public TextView cityText;
	public TextView emailText;
	public TextView mobilePhoneText;
	public TextView soumaiNumberText;
	public TextView commonContactCountText;
	public TextView businessContactCountText;
	
	public RelativeLayout commonContactLayout;
	public RelativeLayout businessContactLayout;
	
	public TextView contactLinesText;
    private RelativeLayout mobilePhoneLayout;
	private LinearLayout contactLayout;
	private LinearLayout momentLayout;
	private LinearLayout purchaseTopLayout;
	private LinearLayout webLayout;
	private LinearLayout companyLayout;
	private LinearLayout productWindowLayout;
	private TextView dividerText;
	
	QrCodeShowDialog qrCodeDialog;
    
    /**
     * Starts as the "othersName" extra and is replaced by the server's user name in
     * showPersonInfo; it becomes the friend request receiver and the fallback chat or moments
     * title.
     */
    private String otherUserName;


	private ArrayList<String> imageUrls;

	private TextView backNameText;

	private LinearLayout purchaseLayout;

	private LinearLayout purchaseBottomLayout;
	private TextView purchaseNameText;

	private RelativeLayout momentTopLayout;
	private RelativeLayout likeLayout;

	private SoleImageView productImage;
	

	private RelativeLayout editNiNameLayout;
	
	private EmoticonsTextView momentContentText;
	private MGridView momentGridView;
	private SoleImageView momentSingleImage;
	
	private TextView momentTimeText;
	
	private TextView commentCountText;
	
	private TextView likeCountText;
	
	private TextView webNameText;
	
	/**
	 * Head image URL from the "HeadImg" extra; the chat shortcut falls back to the loaded
	 * profile's head image when this is empty.
	 */
	private String headImg;
	/**
	 * Sent as the BgImageUrl field of the company JSON built in onClick.
	 */
	String bgImageUrl = "";
	public LinearLayout addFriendLayout;
	public LinearLayout sendMessageLayout;
	public LinearLayout sendWaitLayout;
	/** 动摊中得分割线 **/
	private View momentDivider;

	/**
	 * Loaded profile read by most click handlers; several of them dereference it without a null
	 * check.
	 */
	PersonItem personItem ;
	/**
	 * Id of the profile being shown, used in every request URL and most outgoing intents.
	 */
	String personUserId;
	
	RefreshLoadingDialog loadingDialog;
	
	private String niName;
	
	private String accountId;
	
	private String accountName;
	
	/**
	 * Remark from the last profile load; onActivityResult compares a new remark with it so
	 * unchanged text is not posted again.
	 */
	String backName;
	
	public ImageView scanCodeImage;
	
	public ImageView publicScanCodeImage;
	
	public TextView publicNumberText;
	
	String extraInfo = "";
	/**
	 * Sends the friend request and reports back to this activity through the HttpAPIResponser
	 * methods.
	 */
	private HttpAPIRequester requester;
	/**
	 * Editor over the private "settings" preferences; showBasicInfo writes the current remark
	 * under "backNameString" through it.
	 */
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Built by sendFriendRequest and read by getRequestParams, so it has to be assigned before the
	 * requester asks for parameters.
	 */
	private RequestMessage requestMessage;
	private boolean loaded = true;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personan_information);
		
		prefsEditor = getSharedPreferences("settings",
                MODE_PRIVATE).edit();
		
		otherUserName = getIntent().getStringExtra("othersName");
		
		// A non-empty "UserCustomerId" extra takes precedence over "othersId" as the profile id.
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("UserCustomerId"))) {
			personUserId = getIntent().getStringExtra("UserCustomerId");
		} else {
			personUserId = getIntent().getStringExtra("othersId");
		}
		
		headImg = getIntent().getStringExtra("HeadImg");
		niName = getIntent().getStringExtra("niName");
		accountId = getIntent().getStringExtra("AccountID");
		accountName = getIntent().getStringExtra("AccountName");
		
		// Has to run after personUserId is set, because findViews compares it with the signed-in
		// user to decide whether to load anything.
		findViews();
	}
	
	

	private void findViews() {
		// Creates the helpers used later, the loading dialog and the friend request requester,
		// before any view lookup.
		imageUrls = new ArrayList<String>();
		loadingDialog = new RefreshLoadingDialog(this);
		requester = new HttpAPIRequester(this);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleLeftImage.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.title_mid_tv);
		
		
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		userAddressText = (TextView) findViewById(R.id.tv_user_address);
		headImage = (RoundImageView) findViewById(R.id.heard_user_headimg);
		headImage.setOnClickListener(this);
		
		searchHeaderImage = (SoleImageView) findViewById(R.id.search_layout_header_image);
		sexImage = (SoleImageView) findViewById(R.id.iv_user_sex);
		
		mobilePhoneLayout = (RelativeLayout) findViewById(R.id.rl_mobile_phone);
		mobilePhoneLayout.setOnClickListener(this);
		qrCodeDialog = new QrCodeShowDialog(this);
		
		contactLayout = (LinearLayout) findViewById(R.id.person_infomation_contact_layout);
		momentLayout = (LinearLayout) findViewById(R.id.person_dontan_layout);
		
		// The moments section stays hidden until showPersonInfo finds at least one moment.
		momentLayout.setVisibility(View.GONE);
		
		purchaseTopLayout = (LinearLayout) findViewById(R.id.preson_purchase_top_layout);
		// The purchase section likewise stays hidden until the response has a product key.
		purchaseTopLayout.setVisibility(View.GONE);
		
		webLayout  = (LinearLayout) findViewById(R.id.person_web_layout);
		
		cityText = (TextView) findViewById(R.id.tv_city);
		emailText = (TextView) findViewById(R.id.tv_email);
		mobilePhoneText = (TextView) findViewById(R.id.tv_mobile_phone);
		soumaiNumberText = (TextView) findViewById(R.id.tv_soumai_number);
		commonContactCountText = (TextView) findViewById(R.id.tv_common_contact_count);
		businessContactCountText = (TextView) findViewById(R.id.tv_business_contact_count);
		contactLinesText = (TextView) findViewById(R.id.person_infocontact_lines);
		scanCodeImage = (ImageView) findViewById(R.id.iv_scan_code);
		publicScanCodeImage = (ImageView) findViewById(R.id.iv_gongzhong_scan_code);
		publicNumberText = (TextView) findViewById(R.id.tv_gongzhonghao_number);
		
		commonContactLayout = (RelativeLayout) findViewById(R.id.rl_common_contact);
		businessContactLayout = (RelativeLayout) findViewById(R.id.rl_business_contact);
		
		companyLayout = (LinearLayout) findViewById(R.id.person_orcompany_layout);
		productWindowLayout = (LinearLayout) findViewById(R.id.person_product_window_layout);
		
		dividerText = (TextView) findViewById(R.id.line12);
		
		editNiNameLayout = (RelativeLayout) findViewById(R.id.item_edit_niname_layout);
		editNiNameLayout.setOnClickListener(this);
		backNameText = (TextView) findViewById(R.id.tv_biname);
		
		// Uses the same view id as purchaseTopLayout, so both fields point to one layout;
		// showPersonInfo shows it through one field and sets its click listener through the other.
		purchaseLayout = (LinearLayout) findViewById(R.id.preson_purchase_top_layout);
		purchaseBottomLayout = (LinearLayout) findViewById(R.id.person_purchase_bottom);
		purchaseNameText = (TextView) findViewById(R.id.cg_nameand_number);
		momentDivider = findViewById(R.id.dongtai_line1);
		
		productImage = (SoleImageView) findViewById(R.id.left_linear_img);
		
		momentContentText = (EmoticonsTextView) findViewById(R.id.dongtai_content_p);
		findViewById(R.id.dongtai_content).setOnClickListener(this);
		momentGridView = (MGridView) findViewById(R.id.dongtai_move_gridview);
		momentSingleImage = (SoleImageView) findViewById(R.id.dongtai_single_img_iv);
		momentTopLayout = (RelativeLayout) findViewById(R.id.person_dongtan_linear_top);
		likeLayout = (RelativeLayout) findViewById(R.id.dongtai_dianzan_layout);
		momentTimeText = (TextView) findViewById(R.id.dongtai_time);
		
		commentCountText = (TextView) findViewById(R.id.dongtai_pinglun_tv);
		likeCountText = (TextView) findViewById(R.id.dongtai_zan_tv);
		
		webNameText = (TextView) findViewById(R.id.person_web_name);
		addFriendLayout = (LinearLayout) findViewById(R.id.ll_add_friend);
		sendMessageLayout = (LinearLayout) findViewById(R.id.ll_send_message);
		sendWaitLayout = (LinearLayout) findViewById(R.id.ll_send_wait);
		
		// On the user's own profile the friend and message buttons are hidden and no request is
		// made, so showPersonInfo never runs and the sections keep their layout defaults.
		if ((personUserId != null && personUserId.equals(UserSession.getInstance().userCustomerId))) {
			addFriendLayout.setVisibility(View.GONE);
			sendMessageLayout.setVisibility(View.GONE);
			sendWaitLayout.setVisibility(View.GONE);
		} else { // 不是自己
			loadingDialog.show();
			loadPersonalPage();
		}
		
		// Listeners are attached in both branches; on the user's own profile the buttons are
		// hidden, so they cannot be tapped.
		addFriendLayout.setOnClickListener(this);
		sendMessageLayout.setOnClickListener(this);
		
		titleText.setText("");
	}
	
	
	private void loadPersonalPage() {
		// The query carries the signed-in user's id and key plus the target id; for example, a
		// target id 42 ends the URL with "&PersonalUserId=42".
		String strUrl = ApiUrls.personalPageUrl+"UserCustomerId="
				+UserSession.getInstance().userCustomerId
				+"&UserKey="
				+MChatApplication.getInstance().UserKey
				+"&Method=GetPersonalPage&PersonalUserId="
				+personUserId;
		
		// The result goes to PersonInfoCallback, which holds this activity and is where the
		// response reaches showPersonInfo.
		HttpExecutor.getInstance().requestString(strUrl, new PersonInfoCallback(this));
	}
	
	
	/**
	 * Fills the page from a parsed profile; a null item or null types leaves only the contact
	 * section made visible.
	 */
	final void showPersonInfo(PersonItem item) {
		contactLayout.setVisibility(View.VISIBLE);
		if (StringUtils.isNotEmpty(item) && StringUtils.isNotEmpty(item.getTypes())) {
			PersonItem.TypesBean.SheJiaoBean sheJiao = item.getTypes().getSheJiao();
			PersonItem.TypesBean.CompanyInfoBean companyInfo = item.getTypes().getCompanyInfo();
			PersonItem.TypesBean.CaiGouBean caiGou = item.getTypes().getCaiGou();
			
			// The remark and user name are refreshed from the server here, so later remark
			// comparisons and friend requests use the loaded values.
			backName = sheJiao.getBackName();
			otherUserName = companyInfo.getUserName();
			
			// Header text and sex icon come from the company block, with the remark taking
			// precedence over the nickname.
			showBasicInfo(item.getTypes().getCompanyInfo().getContactArea(), 
							item.getTypes().getCompanyInfo().getNiName(), 
							backName, item.getTypes().getCompanyInfo().getSex());
			
			if (StringUtils.isNotEmpty(item.getTypes().getSheJiao())) {
				cityText.setText(companyInfo.getContactArea());
				// An empty email shows the placeholder text instead.
				emailText.setText(TextUtils.isEmpty(companyInfo.getContactEmail()) ? "暂无邮箱": companyInfo.getContactEmail());
				mobilePhoneText.setText(companyInfo.getMobilePhone());
				soumaiNumberText.setText(sheJiao.getSouMaiName());
				
				// An IsFriend value of 1 means the viewer is already a friend, which reveals the
				// remark row with its divider and fills in the current remark.
				if (sheJiao.getIsFriend() == 1) { // 是好友关系
					editNiNameLayout.setVisibility(View.VISIBLE);
					dividerText.setVisibility(View.VISIBLE);
					backNameText.setText(sheJiao.getBackName());
				} else {
					editNiNameLayout.setVisibility(View.GONE);
					dividerText.setVisibility(View.GONE);
				}
				
				commonContactCountText.setText(""+sheJiao.getCommCount());
				
				scanCodeImage.setOnClickListener(this);
				
				companyLayout.setOnClickListener(this);
				productWindowLayout.setOnClickListener(this);
				
				// The common contacts row becomes tappable only when the count is above zero.
				if (sheJiao.getCommCount() > 0) {
					commonContactLayout.setOnClickListener(this);
				}
				
				// Friends see the friend count and can open the list; other viewers see a prompt
				// string and the extra divider line instead.
				if (StringUtils.isNotEmpty(sheJiao.getIsFriend()) && sheJiao.getIsFriend() == 1) {
					businessContactCountText.setText(""+sheJiao.getFriendCount());
					businessContactLayout.setOnClickListener(this);
				} else {
					contactLinesText.setVisibility(View.VISIBLE);
					businessContactCountText.setText(getString(R.string.look_between_friend));
				}
			} else {
				emailText.setText("暂无邮箱");
			}
			
			List<String> srcs = new ArrayList<String>();
			String contentText = "";
			// The moments section is shown only for a non-empty list of moments.
			if (StringUtils.isNotEmpty(item.getTypes().getActives()) && item.getTypes().getActives().size() > 0) { // 有动摊
				momentLayout.setVisibility(View.VISIBLE);
				
				List<PersonItem.TypesBean.ActivesBean> actives = item.getTypes().getActives();
				
				// Gathers up to three images from every moment in order, so two moments with
				// images 1 and 2 and image 1 yield three URLs, enough for the grid.
				ArrayList<String> srcsList = new ArrayList<String>();
				for (PersonItem.TypesBean.ActivesBean activesBean : actives) {
					if (StringUtils.isNotEmpty(activesBean.getImg1())) {
						srcsList.add(activesBean.getImg1());
					}
					
					if (StringUtils.isNotEmpty(activesBean.getImg2())) {
						srcsList.add(activesBean.getImg2());
					}
					
					if (StringUtils.isNotEmpty(activesBean.getImg3())) {
						srcsList.add(activesBean.getImg3());
					}
				}
				
				// Time and text come only from the first moment, even though images come from all
				// of them.
				if ((actives != null) && (actives.size() > 0) && StringUtils.isNotEmpty(actives.get(0).getCreateTime())) {
					momentTimeText.setText(formatRelativeTime(actives.get(0).getCreateTime()));
					contentText = actives.get(0).getTxtContent();
				}
				
				if ((srcsList != null) && (srcsList.size() > 0)) {
					if ((srcsList.size() == 1) && !srcsList.get(0).equals("")) {
						momentSingleImage.setVisibility(View.VISIBLE);
						momentGridView.setVisibility(View.GONE);
						
						if (srcsList.get(0).toString().contains("http://")) {
							momentSingleImage.setImageUrl(srcsList.get(0).toString());
						}
						
					} else {
						momentSingleImage.setVisibility(View.GONE);
						momentGridView.setVisibility(View.VISIBLE);
						momentGridView.setData(srcsList);
					}
					
					if (StringUtils.isNotEmpty(contentText)) {
						momentContentText.setVisibility(View.VISIBLE);
						momentContentText.setText(contentText);
					} else {
						momentContentText.setVisibility(View.GONE);
					}
					
					likeCountText.setText(""+actives.get(0).getDianZanCount());
					commentCountText.setText(""+actives.get(0).getPingLunCount());
				} else {
					// With no images only the text and the counts of the first moment are shown.
					momentSingleImage.setVisibility(View.GONE);
					momentGridView.setVisibility(View.GONE);
					
					if (StringUtils.isNotEmpty(contentText)) {
						momentContentText.setVisibility(View.VISIBLE);
						momentContentText.setText(contentText);
					} else {
						momentContentText.setVisibility(View.GONE);
					}
					
					// The section is entered only when the list has at least one entry, so the
					// first moment is always present here.
					likeCountText.setText(""+actives.get(0).getDianZanCount());
					commentCountText.setText(""+actives.get(0).getPingLunCount());
				}
			} else {
				momentLayout.setVisibility(View.GONE);
			}
			
			// These listeners are set even when the moments section is hidden, and each gets the
			// company block for opening the moments screen.
			momentGridView.setOnItemClickListener(new OpenDongTanItemClickListener(this, companyInfo));
			momentTopLayout.setOnClickListener(new OpenDongTanClickListener(this, companyInfo));
			momentSingleImage.setOnClickListener(new OpenDongTanViewClickListener(this, companyInfo));
			
			// The purchase section appears only when the CaiGou block has a non-empty product key.
			if (StringUtils.isNotEmpty(item.getTypes().getCaiGou())
					&& StringUtils.isNotEmpty(item.getTypes().getCaiGou().getProductKey())) {
				purchaseTopLayout.setVisibility(View.VISIBLE);
				
				if (StringUtils.isNotEmpty(caiGou.getProductKey())) {
					purchaseBottomLayout.setVisibility(View.VISIBLE);
					momentDivider.setVisibility(View.VISIBLE);
					productImage.setProductCategoryImageUrl(item.getTypes().getCaiGou().getImgUrl());
					// Label pattern is key plus count, so key "Steel" with count 5 shows "Steel
					// (数量 5)".
					purchaseNameText.setText(caiGou.getProductKey() + " (数量 " + caiGou.getCaiGouCount()+")"); 
				} else {
					purchaseBottomLayout.setVisibility(View.GONE);
					momentDivider.setVisibility(View.GONE);
				}
				purchaseLayout.setOnClickListener(new OpenPurchaseInfoClickListener(this, companyInfo));
			} else {
				purchaseTopLayout.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * Appends the caller's query to the personal info URL and hands the response to
	 * MicroStationCallback.
	 */
	final void fetchPage(String query) {
		String strUrl = ApiUrls.personalInfoUrl + query;
		Logger.info("msg", ">>>>>>>>>>strUrl>===" + strUrl);
		HttpExecutor.getInstance().requestString(strUrl, new MicroStationCallback(this));
	}
	
	
	/**
	 * Makes the public account QR image open a dialog for the given code URL on tap.
	 */
	final void bindPublicScanCode(final String qrCodeUrl) {
		publicScanCodeImage.setOnClickListener(new QrCodeClickListener(PersonanInformationActivity.this, qrCodeUrl));
	}
	
	
	
	
	/**
	 * Makes the web section open the given URL on tap.
	 */
	final void bindWebLayout(String url) {
		webLayout.setOnClickListener(new OpenWebPageClickListener(PersonanInformationActivity.this,url));
	}
	
	
	//修改备注
		private void updateBackName(final String backName) {
			// The remark is URL encoded as UTF-8 so spaces and Chinese text survive in the query;
			// "Li Ming" becomes "Li+Ming".
			String strUrl = null;
			try {
				strUrl = ApiUrls.friendActionUrl + "&Method=UpdateBackName&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&FriendUserId=" + personUserId + "&BackName=" + URLEncoder.encode(backName,"UTF-8") + "&UserKey=" +MChatApplication.getInstance().UserKey;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// AddFriendCallback receives the new remark along with the server reply.
			HttpExecutor.getInstance().requestString(strUrl, 
					new AddFriendCallback(PersonanInformationActivity.this, backName));
		}
	
	
	/**
	 * Turns a server timestamp into relative text: minutes or hours for today, yesterday or the
	 * day before, otherwise the month and day.
	 */
	private String formatRelativeTime(String datetime) {
		SimpleDateFormat sdf = null;
		
		Calendar ca = Calendar.getInstance();
		
		StringBuilder dateBuilder = new StringBuilder();
		
		String formatTime = "";
		long time = 0;
		
		// Chooses the parse pattern and separator from the input, so today's date is built in the
		// same form as the timestamp and the two can be compared as strings.
		if (datetime.contains("-")) {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			int month = ca.get(Calendar.MONTH) + 1;
			
			// Month and day are zero padded to two digits, so month 3 and day 5 become "03" and
			// "05" and the string matches the first ten characters of the timestamp.
			if (month < 10) { // 说明为一位数
				int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
				
				if (dayOfMonth < 10) {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("-")
					.append("0").append(month).append("-")
					.append("0").append(dayOfMonth);
				} else {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("-")
					.append("0").append(month).append("-")
					.append(dayOfMonth);
				}
			} else { // 说明为2位数
				int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
				
				if (dayOfMonth < 10) {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("-")
					.append(month).append("-")
					.append("0").append(dayOfMonth);
				} else {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("-")
					.append(month).append("-")
					.append(dayOfMonth);
				}
			}
		} else {
			sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			
			int month = ca.get(Calendar.MONTH) + 1;
			
			if (month < 10) { // 说明为一位数
				int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
				
				if (dayOfMonth < 10) {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("/")
					.append("0").append(month).append("/")
					.append("0").append(dayOfMonth);
				} else {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("/")
					.append("0").append(month).append("/")
					.append(dayOfMonth);
				}
			} else { // 说明为2位数
				int dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);
				
				if (dayOfMonth < 10) {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("/")
					.append(month).append("/")
					.append("0").append(dayOfMonth);
				} else {
					dateBuilder.append(ca.get(Calendar.YEAR)).append("/")
					.append(month).append("/")
					.append(dayOfMonth);
				}
			}
		}
		
		String days = dateBuilder.toString();
		try {
			time = sdf.parse(datetime).getTime();
			long current_time = System.currentTimeMillis();
			
			// This assumes a four-digit year with padded month and day, so the first ten
			// characters are the date part.
			String year_month_day = datetime.substring(0, 10);
			if (year_month_day.equals(days)) {
				// On the same day, whole minutes are shown below 60 and whole hours above that, so
				// 150 minutes gives "2小时前".
				int minutes = (int) ((current_time - time) /1000 /60);
				if (minutes < 60) {
					formatTime = minutes + "分钟前";
				} else {
					formatTime = minutes/60 + "小时前";
				}
			} else {
				// On another day the whole days elapsed decide the text: under 24 hours gives
				// yesterday, 24 to 48 hours gives the day before, and anything longer shows
				// characters 5 to 9, the month and day.
				long days2 = (current_time - time) /24 /3600 /1000;
				switch ((int)days2) {
				case 0:
					formatTime = "昨天";
					break;
				case 1:
					formatTime = "前天";
					break;
				default:
					formatTime = datetime.substring(5, 10);
					break;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			formatTime = "";
		}
		return formatTime;
	}
	
	
	/**
	 * Builds the friend request message and sends it through the requester; the requester then
	 * pulls fields from requestMessage through getRequestParams.
	 */
	public void sendFriendRequest() {
		requestMessage = new RequestMessage();

		User user = UserDBManager.getManager().getCurrentUser();
		
		HashMap<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("user", user);
		contentMap.put("requestMsg", "请求加你为好友");
		contentMap.put("receiverUserCustomId", personUserId);
		contentMap.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
		// Status "0" marks the request as new in the encoded content.
		contentMap.put("status", "0");
		
		requestMessage.type = "100";
		// The receiver is the user name, which showPersonInfo replaces with the server's value
		// after loading.
		requestMessage.receiver = otherUserName;
		requestMessage.sender = UserSession.getInstance().userCustomerName;
		contentMap.put("message", requestMessage);

		try {
			// The parser chosen for type "100" encodes the map; an encode or send failure is only
			// printed and the buttons stay unchanged.
			MessageParserFactory.getFactory().getMessageParser(requestMessage.type).encodeContentToJson(contentMap);
			requester.execute(new JsonObjectTypeReference(PersonanInformationActivity.this).getType(),null, URLConstant.MESSAGE_SEND_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 7777 replaces the identity fields from the returned intent, which has to be
		// non-null here, but does not reload the page.
		if (resultCode == 7777) {
			String datas = data.getStringExtra("UserCustomerId");
			Logger.info("msg", ">>>>>>>>>>datas==="+datas);
			
			otherUserName = data.getStringExtra("othersName");
			personUserId = data.getStringExtra("UserCustomerId");
			headImg = data.getStringExtra("HeadImg");
			niName = data.getStringExtra("niName");
			accountId = data.getStringExtra("AccountID");
			
		} else if (resultCode == 64) {
			
			if (data != null) {
				String nbackName = data.getStringExtra("info");
				
				if (nbackName!=null) {
					// The new remark is posted and shown only when it differs from the loaded one.
					if (!nbackName.equals(backName)) {
						updateBackName(nbackName);
						backNameText.setText(nbackName);
					}
				}
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_send_message:
			
			Intent intent = new Intent();
			intent.setClass(PersonanInformationActivity.this, ChatFriendMessageActivity.class);
			
			// The chat target id and name come from the loaded profile, with the nickname taking
			// precedence over otherUserName.
			if (personItem != null && personItem.getTypes() != null) {
				if (personItem.getTypes().getSheJiao() != null) {
					if (personItem.getTypes().getSheJiao().getSouMaiName() != null) {
						intent.putExtra("othersId", personItem.getTypes().getSheJiao().getSouMaiName());
					}
				}
				
				String otherNiname = null;
				
				if (personItem.getTypes().getCompanyInfo() != null) {
					if (personItem.getTypes().getCompanyInfo().getNiName() != null) {
						otherNiname = personItem.getTypes().getCompanyInfo().getNiName();
					}
				}
				
				if(otherNiname != null){
					intent.putExtra("othersName", otherNiname);					
				} else{
					intent.putExtra("othersName", otherUserName);
				}
			}
			
			intent.putExtra("UserCustomerId", personUserId);
			// The head image from the intent takes precedence; otherwise it is read from the
			// loaded profile.
			intent.putExtra("headimg", StringUtils.isNotEmpty(headImg)?headImg:personItem.getTypes().getCompanyInfo().getHeadImg());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("BgImgUrl", "");
			intent.putExtra("IsGuanZhued", "1");
			intent.putExtra("AccountID", accountId);
			intent.putExtra("Company", "");
			intent.putExtra("isFromGuanzhu", "0");
			startActivity(intent);
			
			// The profile page closes after opening the chat, so back does not return here.
			finish();
			break;
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.ll_add_friend:
			sendFriendRequest();
			break;
		case R.id.rl_mobile_phone:
			// Dials the number shown on screen, and only when it is non-empty; ACTION_DIAL opens
			// the dialer without placing the call.
			String phoneNumber = mobilePhoneText.getText().toString().trim();
			
			if (!TextUtils.isEmpty(phoneNumber)) {
				Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent2);
			} 
			break;
		case R.id.iv_scan_code:
			// 弹出名片二维码
			if (StringUtils.isNotEmpty(personItem)) {
				if (StringUtils.isNotEmpty(personItem.getTypes())) {
					qrCodeDialog.setImageUrl(personItem.getTypes().getCompanyInfo().getHeadImg());
					qrCodeDialog.setName(personItem.getTypes().getCompanyInfo().getNiName());
					qrCodeDialog.setSex(""+personItem.getTypes().getCompanyInfo().getSex());
					qrCodeDialog.setCode(personUserId);
					qrCodeDialog.setContent(personItem.getTypes().getCompanyInfo().getUserName());
					qrCodeDialog.setAddress(personItem.getTypes().getCompanyInfo().getContactArea());
					qrCodeDialog.setTitle(getString(R.string.scan_qr_sao_sao));
				}
			}
			qrCodeDialog.show();
			break;
		case R.id.person_orcompany_layout:
			Intent intent3 = new Intent(PersonanInformationActivity.this,SearchCompanyInfomationActivity.class);
			
			// The company screen receives the company fields packed as one JSON string under
			// "companyBean".
			JSONObject companyBean = new JSONObject();
			try {
				companyBean.put("CompanyAddress", personItem.getTypes().getCompanyInfo().getContactArea());
				companyBean.put("MobilePhone", personItem.getTypes().getCompanyInfo().getMobilePhone());
				companyBean.put("LegalPersonName", personItem.getTypes().getCompanyInfo().getNiName());
				companyBean.put("CompanyName", personItem.getTypes().getCompanyInfo().getCompanyName());
				companyBean.put("BgImageUrl", bgImageUrl);
				companyBean.put("CompanyID",""+personItem.getTypes().getCompanyInfo().getCompanyID());
				companyBean.put("UserCustomerId",""+personUserId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			intent3.putExtra("companyBean", companyBean.toString());
			
			startActivity(intent3);
			break;
		case R.id.person_product_window_layout:
			Intent intent5 = new Intent(PersonanInformationActivity.this, CompanyProductList.class);
			
			String id = String.valueOf(personItem.getTypes().getCompanyInfo().getAccountID());
			
			intent5.putExtra("companyName", personItem.getTypes().getCompanyInfo().getCompanyName());
			intent5.putExtra("AccountID", id);
			intent5.putExtra("hasHongdian", "0");
			intent5.putExtra("infoType", "1");
			intent5.putExtra("UserCustomerId", personUserId);
			intent5.putExtra("UserName", personItem.getTypes().getCompanyInfo().getNiName());
			intent5.putExtra("iscomfromMy", "1");
			intent5.putExtra("from", "1");
			intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent5);
			break;
		case R.id.item_edit_niname_layout:
			Intent intent6 = new Intent(PersonanInformationActivity.this, ChangeInfoActivity.class);
			intent6.putExtra("title", "设置备注");
			// The remark editor is limited to 15 characters and prefilled with the current remark
			// when there is one; its result returns through onActivityResult.
			intent6.putExtra("maxCount", 15);
			
			if (!TextUtils.isEmpty(backNameText.getText())) {
				intent6.putExtra("oldContent", backNameText.getText().toString());
			}
			
			startActivityForResult(intent6, 101);
			break;
		case R.id.rl_common_contact:
			Intent intent7 = new Intent(PersonanInformationActivity.this, PersonCommonfriendsActivity.class);
			// Type "1" lists common contacts and type "2" lists the business contacts, matching
			// the two rows.
			intent7.putExtra("types", "1");
			intent7.putExtra("personalUserId", personUserId);
			intent7.putExtra("isfriend", "1");
			startActivity(intent7);
			break;
		case R.id.rl_business_contact:
			Intent intent8 = new Intent(PersonanInformationActivity.this, PersonCommonfriendsActivity.class);
			intent8.putExtra("types", "2");
			intent8.putExtra("personalUserId", personUserId);
			intent8.putExtra("isfriend", "0");
			startActivity(intent8);
			break;
		case R.id.dongtai_content:
			Intent intent9 = new Intent(PersonanInformationActivity.this, PersonDongTanActivity2.class);
			intent9.putExtra("UserCustomerId", personUserId);
			intent9.putExtra("othersName", personItem.getTypes().getCompanyInfo().getNiName());
			intent9.putExtra("headimg", personItem.getTypes().getCompanyInfo().getHeadImg());
			intent9.putExtra("bgImg", personItem.getTypes().getCompanyInfo().getBgImgUrl());
			startActivity(intent9);
			break;
		case R.id.heard_user_headimg:
			// Tapping the head image on the user's own profile does nothing; for others it opens
			// the moments screen only when at least one moment exists.
			if (!personUserId.equals(UserSession.getInstance().userCustomerId)) { 
				if (personItem != null && personItem.getTypes() != null) {
					
					String otherNiname = null;
					
					if (personItem.getTypes().getCompanyInfo() != null) {
						if (personItem.getTypes().getCompanyInfo().getNiName() != null) {
							otherNiname = personItem.getTypes().getCompanyInfo().getNiName();
						}
					}
					
					if (personItem.getTypes().getActives() != null && personItem.getTypes().getActives().size() > 0) {	
						Intent intent10 = new Intent(PersonanInformationActivity.this, PersonDongTanActivity2.class);
						intent10.putExtra("UserCustomerId", personUserId);
						
						if(otherNiname != null){
							intent10.putExtra("othersName", otherNiname);
						} else {
							intent10.putExtra("othersName", otherUserName);					
						} 
						
						intent10.putExtra("headimg", headImg);
						intent10.putExtra("bgImg", personItem.getTypes().getCompanyInfo().getBgImgUrl());
						startActivity(intent10);	
					}
				}
				
			}
			break;
		default:
			break;
		}
	}




	/**
	 * A failed friend request only dismisses the progress dialog.
	 */
	@Override
	public void onFailed(Exception e) {
		hideProgressDialog();
	}




	/**
	 * Called by the requester before sending, to show progress while the friend request is in
	 * flight.
	 */
	@Override
	public void onRequest() {
		showProgressDialog("正在请求,请稍后......");
	}




	@Override
	public void onSuccess(Object response, List<?> data, Page page, String status, String message) {
		hideProgressDialog();
		
		// Only a 200 status confirms the request, swapping the add-friend button for the waiting
		// state; other statuses just close the progress dialog.
		if (CIMConstant.ReturnCode.CODE_200.equals(status)) {
			showToask("发送请求成功，等待对方验证!");
			
			addFriendLayout.setVisibility(View.GONE);
			sendWaitLayout.setVisibility(View.VISIBLE);
		}
	}




	/**
	 * Fills the inherited apiParams with the fields of the message built in sendFriendRequest.
	 */
	@Override
	public Map<String, Object> getRequestParams() {
		apiParams.put("content", requestMessage.content);
		apiParams.put("title", requestMessage.title);
		apiParams.put("sender", requestMessage.sender);
		apiParams.put("receiver", requestMessage.receiver);
		apiParams.put("type", requestMessage.type);
		return apiParams;
	}
	
	
	 /**
	  * Sets the header name, title, location and sex icon; a remark, when present, replaces the
	  * nickname in both name and title.
	  */
	 public void showBasicInfo(String contactArea, String niName, String backName2, int sex) {
	        // An empty area shows the no-location placeholder text.
	        if (TextUtils.isEmpty(contactArea)) {
	            contactArea = "暂无位置信息";
	        }
	        
	        userAddressText.setText(contactArea);
	        userAddressText.setVisibility(View.VISIBLE);
	        
	        if (!StringUtils.isNotEmpty(backName2)) {
	            // Clears the stored remark so the preference never keeps a stale one; commit
	            // writes it synchronously.
	            prefsEditor.putString("backNameString", "").commit();
	            userNameText.setText(niName);
	            
	            String titleString = "主页";
	            // Without a nickname the title is just "主页"; with nickname "Ann" it becomes
	            // "Ann的主页".
	            if (!TextUtils.isEmpty(niName) ) {
	            	titleString = niName + "的主页";
	            }
	            titleText.setText(titleString);
	        } else {
	            // Sets a static flag on the chat screen whenever a remark exists, then stores that
	            // remark in the preferences.
	            ChatFriendMessageActivity.isCheck = true;
	            userNameText.setText(backName2);
	            String titleString = backName2 + "的主页";
	            titleText.setText(titleString);
	            prefsEditor.putString("backNameString", backName2).commit();
	        }
	        
	        // Value 2 selects the female icon; every other value, including unset ones, shows the
	        // male icon.
	        if (sex == 2) {
	        	sexImage.setImageResource(R.drawable.personal_female_icon);
	        } else {
	        	sexImage.setImageResource(R.drawable.personal_male_icon);
	        }
	    }
}
