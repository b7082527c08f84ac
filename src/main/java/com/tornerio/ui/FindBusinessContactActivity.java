/*
 * Shows business contacts in a two-page pager: the first page lists contacts matched by industry,
 * optionally narrowed to a city, and the second page's pull-down pages through the recommend
 * request. onCreate wires the views, sizes the tab indicator, and sends the first industry and
 * recommend requests. onMore raises the page counter that belongs to the visible page and repeats
 * its request, while onActivityResult resets both counters after an industry or city is picked and
 * reloads the industry list. A friend request from any list builds a type "100" RequestMessage for
 * the contact at selectedIndex and sends it through the shared HttpAPIRequester; this activity
 * supplies that request's parameters in getRequestParams and closes the progress dialog in
 * onSuccess or onFailed.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.BusinessContactAdapter;
import com.tornerio.adapter.ContactListAdapter;
import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;
import com.galvanix.ichat.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, as the pull-down listener for both lists, and as the responder
 * for the HttpAPIRequester created in onCreate.
 */
public class FindBusinessContactActivity extends CommonBaseActivity implements View.OnClickListener, PullDownListener, HttpAPIResponser{
	
	private TextView titleText,purchaseGoText;
	TextView moveTab,findTab,messageTab,cityText,thirdTab;
	private ImageView backButton,newMoveButton,purchaseExitButton;
	ImageView bottomLine;
	/**
	 * Horizontal start positions, in pixels, used by the indicator animation; initTabWidths sets
	 * tabOffset and secondTabOffset.
	 */
	int tabOffset,secondTabOffset,thirdTabOffset;
	private int lineOffset = 0 ,lineWidth;
	private View industryPage,cityPage;
	Resources resources;
	ViewPager viewPager;
	ArrayList<View> pageViews = new ArrayList<View>();
	Animation indicatorAnimation = null;
	/**
	 * selectedIndex is read by all three addFriend methods as an index into their own list, so it
	 * must be below that list's size or get throws IndexOutOfBoundsException. The two page
	 * counters are 1-based and start at 1.
	 */
	int currentTab = 0,selectedIndex = 0,industryPageIndex = 1,recommendPageIndex = 1;
	PullDownView industryPullDown,cityPullDown;
	ScrollOverListView industryListView,cityListView;
    BusinessContactAdapter industryAdapter,cityAdapter;
    List<BusinessContactInfo> industryContacts = new ArrayList<BusinessContactInfo>();
    List<BusinessContactInfo> cityContacts = new ArrayList<BusinessContactInfo>();
    ArrayList<BusinessContactInfo> thirdContacts = new ArrayList<BusinessContactInfo>();
    ArrayList<BusinessContactInfo> recommendContacts = new ArrayList<BusinessContactInfo>();
    ArrayList<BusinessContactInfo> industryResults = new ArrayList<BusinessContactInfo>();
    ContactListAdapter adapter;
	private RequestMessage requestMessage;
    private String bigIndustryId;
	private String cityId = "",industryId = "";
	private HttpAPIRequester requester;
	/**
	 * One builder is reused by both load methods, and each clears it with setLength(0) before
	 * appending, so a URL never carries over text from an earlier request.
	 */
	private StringBuilder stringBuilder = new StringBuilder();
	private LayoutInflater inflater;
	RelativeLayout purchaseLayout;
	RefreshLoadingDialog progressDialog;
	boolean isLoadingRecommend = false;
	public Handler industryHandler = new FindBusinessContactHandler2(this);//行业网交友listview里面的ui事件监听处理
	public Handler cityHandler = new FindBusinessContactHandler(this);//城市网交友listview里面的ui事件监听处理
	public Handler handler = new ContactInviteHandler(this);
	
	/**
	 * Sends a single string request whose result goes to NoOpResultCallback; onCreate uses it
	 * once, for the user-industry URL.
	 */
	private void requestContacts(String url)
	{
		HttpExecutor.getInstance().requestString(
				url,
				new NoOpResultCallback(this));
	}
	
	/**
	 * Must run after setContentView, because every findViewById here depends on that layout. The
	 * two tab labels get TabSwitchClickListener with page 0 for findTab and page 1 for moveTab.
	 */
	private void initViews() {
     	backButton = (ImageView) findViewById(R.id.imageView_back);
     	moveTab = (TextView) findViewById(R.id.tv_tab_move_tv);
     	findTab = (TextView) findViewById(R.id.tv_tab_find);
     	newMoveButton = (ImageView)findViewById(R.id.imageView_new_mymove);
     	newMoveButton.setOnClickListener(this);
     	moveTab.setOnClickListener(new TabSwitchClickListener(this, 1));

     	findTab.setOnClickListener(new TabSwitchClickListener(this, 0));
		backButton.setOnClickListener(this);
		findViewById(R.id.rl_industry_title).setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.textView_title);
     	viewPager = (ViewPager) findViewById(R.id.vPager);
     	cityText = (TextView) findViewById(R.id.city);
     	cityText.setOnClickListener(new CityPickerClickListener(this));
	}

	/**
	 * Splits the screen into two equal tabs. Example: on a screen 1080 px wide whose indicator is
	 * declared 100 px wide, the indicator becomes 540 px, lineOffset is 440, tabOffset is 540 and
	 * secondTabOffset is 1080.
	 */
	private void initTabWidths() {
		
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        // The declared width has to be read before the next lines overwrite it, because lineOffset
        // is computed from the original value.
        lineWidth = bottomLine.getLayoutParams().width;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
      //设置刚刚建立时的tab宽度为全宽度的一半
        bottomLine.getLayoutParams().width = (int) ((double)screenW / 2);
        // Dividing by 1 has no effect; the result is half the screen minus the original indicator
        // width.
        lineOffset = (int) (((double)screenW / 2 - lineWidth) / 1);
        Logger.info("MainActivity", "offset="+lineOffset);
    	tabOffset = (int) ((double) screenW / 2);
		secondTabOffset = tabOffset * 2;
	}
	
	/**
	 * 加载行业网交友列表
	 */
	private void loadIndustryContacts() {
		// If no industry has been picked yet, or the picker returned an empty id, this falls back
		// to the session's mid-industry id.
		if(industryId == null || industryId.length() <= 0) {
			industryId = UserSession.getInstance().midIndustryId; 
		}
		// A non-empty cityId chooses the city-filtered URL, which adds a CityId parameter and uses
		// ContactListRefreshCallback. Otherwise the plain industry URL is sent with
		// ContactListCallback3. cityId starts as "", so the first load always takes the plain
		// branch.
		if(cityId != null && cityId.length() != 0) {
			stringBuilder.setLength(0);
			stringBuilder.append(ApiUrls.INDUSTRY_CITY_CONTACTS_URL);
			stringBuilder.append("MidIndustryId=");
			stringBuilder.append(industryId);
			stringBuilder.append("&CityId=");
			stringBuilder.append(cityId);
			stringBuilder.append("&MyUserCustomerId=");
			stringBuilder.append(UserSession.getInstance().userCustomerId);
			stringBuilder.append("&page=");
			stringBuilder.append(industryPageIndex);
			// PageSize is fixed at 10. onMore compares list sizes with this same 10, so the two
			// numbers must be changed together.
			stringBuilder.append("&PageSize=10");
			HttpExecutor.getInstance().requestString(stringBuilder.toString(), new ContactListRefreshCallback(this));
		}else {
			stringBuilder.setLength(0);
			stringBuilder.append(ApiUrls.INDUSTRY_CONTACTS_URL);
			stringBuilder.append("MidIndustryId=");
			stringBuilder.append(industryId);
			stringBuilder.append("&MyUserCustomerId=");
			stringBuilder.append(UserSession.getInstance().userCustomerId);
			stringBuilder.append("&page=");
			stringBuilder.append(industryPageIndex);
			stringBuilder.append("&PageSize=10");
			// Example result: INDUSTRY_CONTACTS_URL followed by
			// "MidIndustryId=12&MyUserCustomerId=34&page=1&PageSize=10".
			HttpExecutor.getInstance().requestString(stringBuilder.toString(), new ContactListCallback3(this));
		}
	}
	
	/**
	 * 加载城市网交友页面的推荐列表
	 */
	private void loadRecommendContacts() {
		// The user id is appended straight after RECOMMEND_CONTACTS_URL with no parameter name, so
		// that constant must already end with the name and its "=".
		isLoadingRecommend = true;
		stringBuilder.setLength(0);
		stringBuilder.append(ApiUrls.RECOMMEND_CONTACTS_URL);
		stringBuilder.append(UserSession.getInstance().userCustomerId);
		stringBuilder.append("&PageIndex=");
		stringBuilder.append(recommendPageIndex);
		stringBuilder.append("&PageSize=10");
		HttpExecutor.getInstance().requestString(stringBuilder.toString(),
				new ContactListCallback2(this));
	}
	
	/**
	 * 行业网上面的listview更多下拉完成后刷新listview(行业网listview)
	 */
	final void stopIndustryRefresh() {
		  // Resets the industry pull-down in a fixed order: it sets the footer state and redraws
		  // the header, then reports the load complete, then redraws the footer in its new state.
		  industryPullDown.setFooterState(true, 1);
		  industryPullDown.refreshHeader();
		  industryPullDown.notifyLoadComplete();
		  industryPullDown.refreshFooter();
	}

	/**
	 * 城市网上面的listview更多下拉完成后刷新listview(城市网listview)
	 */
	final void stopCityRefresh() {
		cityPullDown.setFooterState(true, 1);
		cityPullDown.refreshHeader();
		cityPullDown.notifyLoadComplete();
		cityPullDown.refreshFooter();
	}
	
	/**
	 *响应行业网listview添加好友的按钮事件
	 */
    public void addFriendFromIndustry() {
    	// requestMessage is rebuilt on every call, because getRequestParams reads whichever
    	// message was assigned last.
    	requestMessage = new RequestMessage();

		User user = UserDBManager.getManager().getCurrentUser();
		
    	HashMap<String, Object> messages = new HashMap<String, Object>();
		messages.put("user", user);
		messages.put("requestMsg", "请求加你为好友");
	    // The receiver id and name both come from industryContacts at selectedIndex, so that index
	    // must point into this list, not into the city or recommend list.
	    messages.put("receiverUserCustomId", industryContacts.get(selectedIndex).getUserCustomerId());
	    messages.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
	    messages.put("status", "0");

		requestMessage.type = "100";
		requestMessage.receiver = industryContacts.get(selectedIndex).getUserCustomerName();
	    requestMessage.sender = UserSession.getInstance().userCustomerName;
		messages.put("message", requestMessage);
		try {
			// The message type "100" picks the parser that turns the map into JSON. Its return
			// value is not used here.
			MessageParserFactory.getFactory()
					.getMessageParser(requestMessage.type)
					.encodeContentToJson(messages);
			// Any failure in encoding or sending lands in the catch and is only printed, so the
			// user gets no toast on that path.
			requester.execute(new ContactJsonTypeRef1(this).getType(), null, URLConstant.MESSAGE_SEND_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 城市网添加好友事件
     */
    public void addFriendFromCity() {
    	// Same steps as addFriendFromIndustry, but the receiver comes from cityContacts.
    	requestMessage = new RequestMessage();
		User user = UserDBManager.getManager().getCurrentUser();
		
    	HashMap<String, Object> messages = new HashMap<String, Object>();
		messages.put("user", user);
		messages.put("requestMsg", "请求加你为好友");
	    messages.put("receiverUserCustomId", cityContacts.get(selectedIndex).getUserCustomerId());
	    messages.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
	    messages.put("status", "0");

		requestMessage.type = "100";
		requestMessage.receiver = cityContacts.get(selectedIndex).getUserCustomerName();
	    requestMessage.sender = UserSession.getInstance().userCustomerName;
		messages.put("message", requestMessage);
		try {
			MessageParserFactory.getFactory()
					.getMessageParser(requestMessage.type)
					.encodeContentToJson(messages);
			requester.execute(new ContactJsonTypeRef2(this).getType(), null, URLConstant.MESSAGE_SEND_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 添加好友事件
     */
    public void addFriendFromRecommend() {
    	// Same steps again, but the receiver comes from thirdContacts.
    	requestMessage = new RequestMessage();
		User user = UserDBManager.getManager().getCurrentUser();
		
    	HashMap<String, Object> messages = new HashMap<String, Object>();
		messages.put("user", user);
		messages.put("requestMsg", "请求加你为好友");
	    messages.put("receiverUserCustomId", thirdContacts.get(selectedIndex).getUserCustomerId());
	    messages.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
	    messages.put("status", "0");

		requestMessage.type = "100";
		requestMessage.receiver = thirdContacts.get(selectedIndex).getUserCustomerName();
	    requestMessage.sender = UserSession.getInstance().userCustomerName;
		messages.put("message", requestMessage);
		try {
			MessageParserFactory.getFactory()
					.getMessageParser(requestMessage.type)
					.encodeContentToJson(messages);
			requester.execute(new ContactJsonTypeRef3(this).getType(), null, URLConstant.MESSAGE_SEND_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    @Override
	public Map<String, Object> getRequestParams()
	{
		// Copies the fields of the latest requestMessage into the inherited apiParams map.
		// requestMessage is null until one of the addFriend methods runs, so this must not be
		// reached before then.
		apiParams.put("content", requestMessage.content);
		apiParams.put("title", requestMessage.title);
		apiParams.put("sender", requestMessage.sender);
		apiParams.put("receiver", requestMessage.receiver);
		apiParams.put("type", requestMessage.type);
		return apiParams;
	}
    
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	// The city label is made clickable again on every return, whatever the result code.
    	cityText.setClickable(true);
        // The switch checks resultCode, not requestCode: 6666 is an industry pick and 8888 is a
        // city pick. Either case requires data to be non-null and to carry the name extra, or the
        // length check throws.
        switch (resultCode) {  
        case 6666://行业网选取行业后刷新行业交友
            progressDialog.show();
            // Both counters go back to page 1, so the reload starts from the first page of the new
            // filter.
            industryPageIndex = 1;
            recommendPageIndex = 1;
            String text = data.getStringExtra("MidIndustryName");//数据是使用Intent返回   
            industryId = data.getStringExtra("MidIndustryID");
            bigIndustryId = data.getStringExtra("BigIndustryId");
            // Industry names longer than 4 characters are cut for the title. For example, a
            // 6-character name shows only its first 4 characters.
            if(text.length() > 4) {
            	text = text.substring(0, 4);
            }
            titleText.setText(text);
            loadIndustryContacts();
            break;   
        case 8888://选取城市后，刷新对应城市的交友
            progressDialog.show();
        	industryPageIndex = 1;
        	recommendPageIndex = 1;
            String area = data.getStringExtra("AreaName");//数据是使用Intent返回   
            cityId = data.getStringExtra("AreaID");
            // City names are cut to 2 characters for the label. A city pick also calls
            // loadIndustryContacts, which now takes the city branch because cityId is set.
            if(area.length() > 2) {
            	area = area.substring(0, 2);
            }
            cityText.setText(area);
            loadIndustryContacts();
            break;  
        }  
        // super runs after the switch, so the reload has already been started when the base class
        // handles the result.
        super.onActivityResult(requestCode, resultCode, data);  
    }  

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.imageView_new_mymove:
				 startActivity(new Intent(FindBusinessContactActivity.this, SearchBusinessContactActivity.class));
			break;
			
			case R.id.imageView_back:
				 finish();
				break;
				
			// Opens the industry picker with the current big and mid industry ids as request 7777;
			// the reply is handled by result code 6666 in onActivityResult.
			case R.id.rl_industry_title:
	            Intent intent = new Intent(this, MyMultiActivity.class);
	            intent.putExtra("BigIndustryId", bigIndustryId);
	            intent.putExtra("MidIndustryId", industryId);
	            startActivityForResult(intent,  7777);
	            overridePendingTransition(R.anim.slide_up_in, 0);
	            break;
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_business_contacts);
         
		purchaseLayout = (RelativeLayout) this.findViewById(R.id.purchase_click);
         purchaseExitButton = (ImageView) this.findViewById(R.id.purchase_exit);
         purchaseGoText = (TextView)findViewById(R.id.purchase_gotext);
         purchaseGoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
         
         // The banner is hidden when "showpurchase" is "1". Because "1" is also the default, the
         // banner shows only when a different value has been stored.
         SharedPreferences sp = getSharedPreferences("settings", Activity.MODE_PRIVATE);
 		 String showPurchase = sp.getString("showpurchase", "1");
 		 if(!StringUtils.isEmpty(showPurchase) &&showPurchase.trim().equals("1")){
 			 purchaseLayout.setVisibility(View.GONE);
 		 }
         
         purchaseLayout.setOnClickListener(new NewPurchaseClickListener(this));
         purchaseExitButton.setOnClickListener(new BannerCloseListener(this));
         
         // Requests the user's industry data with the session's user id and mid-industry id; the
         // callback does nothing with the result in this class.
         requestContacts(ApiUrls.USER_INDUSTRY_URL + "UserCustomerId="+UserSession.getInstance().userCustomerId + "&MidIndustryId="+UserSession.getInstance().midIndustryId);
         
         // initViews has to run before initTabWidths and before the pager setup below, because
         // those use viewPager and the title and city views that it assigns.
         initViews();
         initTabWidths();
		progressDialog = new RefreshLoadingDialog(this);
		progressDialog.show();
		
		// The requester is created here, before any addFriend method can call execute on it.
		requester = new HttpAPIRequester(this);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both pages are inflated and added to pageViews before the adapter is set, so the adapter
		// has both views from the start. Index 0 is the industry page and index 1 is the city
		// page.
		industryPage = inflater.inflate(R.layout.industry_page, null);
		cityPage = inflater.inflate(R.layout.city_page, null);
		pageViews.add(industryPage);
		pageViews.add(cityPage);
        // pagerAdapter is a field initializer, so it already exists when onCreate runs.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
        
        resources = getResources();
		// An intent flag of "AddFriend" opens the second page; any other value, or none, opens the
		// first.
		if("AddFriend".equals(getIntent().getStringExtra("flag"))) {
			viewPager.setCurrentItem(1);
		}else {
			viewPager.setCurrentItem(0);
		}
		cityPullDown = (PullDownView) cityPage.findViewById(R.id.city_listView);
		cityPullDown.setOnPullDownListener(this);
		cityPullDown.refreshFooter();
		cityPullDown.refreshHeader();
		cityListView = cityPullDown.getListView();
		cityListView.setDivider(this.getResources().getDrawable(R.drawable.linebg));
		// Both lists start hidden and get their data through adapters that wrap the shared contact
		// lists and their handlers.
		cityListView.setVisibility(View.INVISIBLE);
		cityAdapter = new BusinessContactAdapter(this, cityContacts, cityHandler);
		cityListView.setAdapter(cityAdapter);
		
		industryPullDown = (PullDownView) industryPage.findViewById(R.id.industry_listView);
		industryPullDown.setOnPullDownListener(this);
		industryPullDown.refreshFooter();
		industryPullDown.refreshHeader();
		industryListView = industryPullDown.getListView();
		industryListView.setDivider(this.getResources().getDrawable(R.drawable.linebg));
		industryListView.setVisibility(View.INVISIBLE);
		industryAdapter = new BusinessContactAdapter(this, industryContacts, industryHandler);
		industryListView.setAdapter(industryAdapter);
		// Both first-page requests go out together, with the counters still at 1.
		loadIndustryContacts();
		loadRecommendContacts();
		
		industryListView.setOnItemClickListener(new ContactItemClickListener2(this));
		cityListView.setOnItemClickListener(new NonFriendItemClickListener(this));
		
		// Shows the session's industry name in the title, cut to 4 characters like a name picked
		// in onActivityResult. If the name is null or empty, the title keeps its layout text.
		if(UserSession.getInstance().midIndustryName != null && UserSession.getInstance().midIndustryName.length() > 0) {
			if(UserSession.getInstance().midIndustryName.length() > 4) {
				titleText.setText(UserSession.getInstance().midIndustryName.substring(0, 4));
			}else {
				titleText.setText(UserSession.getInstance().midIndustryName);
			}
		}

		// The city label starts at a string resource, which matches the empty cityId used by the
		// first industry load.
		cityText.setText(R.string.area_quan_guo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pager's child views after super.onDestroy.
		if (viewPager != null) {
			viewPager.removeAllViews();
		}
        // Clears the Universal Image Loader memory cache, then invalidates in Picasso every image
        // URL that either adapter reports as loaded.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        ArrayList<String> loadedImages = new ArrayList<String>();
		loadedImages.addAll(industryAdapter.getLoadedImages());
		loadedImages.addAll(cityAdapter.getLoadedImages());
		if(loadedImages.size() > 0) {
			for(String temp : loadedImages) {
				Picasso.with(getApplicationContext()).invalidate(temp);
			}
		}
		loadedImages.clear();
		// Asks the runtime to run garbage collection once the caches are released.
		Runtime.getRuntime().gc();
	}

	@Override
	public void onFailed(Exception arg0) {
		// Only closes the dialog opened in onRequest; no message is shown on failure.
		hideProgressDialog();
	}

	@Override
	public void onMore() {
		// Pager item 1 pages the recommend request and item 0 pages the industry request.
		if(viewPager.getCurrentItem() == 1) {
			// If recommendContacts holds fewer than 10 entries, the same number as PageSize, the
			// list is told there is no more data and recommendPageIndex is not raised.
			if(recommendContacts.size() < 10){
				cityPullDown.notifyNoMoreData();
				return;
			}
			recommendPageIndex++;
			loadRecommendContacts();
		}else {
			// The same end-of-data check for the industry page, made on industryResults.
			if(industryResults.size() < 10){
				industryPullDown.notifyNoMoreData();
				return;
			}
			industryPageIndex++;
			loadIndustryContacts();
		}
	}

	@Override
	public void onMoveDown() {}

	@Override
	public void onMoveUp() {}

	@Override
	public void onRefresh() {}

	@Override
	public void onRequest() {
		showProgressDialog("正在请求,请稍后......");
	}

	@Override
	protected void onResume() {
		// Like onActivityResult, this makes the city label clickable again whenever the screen
		// comes back.
		cityText.setClickable(true);
		super.onResume();
	}
	
	@Override
	public void onSuccess(Object arg0, List<?> arg1, Page arg2, String returnCode, String arg4) {
		hideProgressDialog();
		// A success toast appears only when the return code equals CODE_200; any other code just
		// closes the dialog.
		if (CIMConstant.ReturnCode.CODE_200.equals(returnCode)) {
			showToask("发送请求成功，等待对方验证!");
		}
	}

	/**
	 * The adapter is created at field initialization and holds this activity.
	 */
	private PagerAdapter pagerAdapter = new ContactPagerAdapter(this);

	/**
	 * Static nested class that holds an explicit reference to the activity and reaches its
	 * package-visible fields through it.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		final FindBusinessContactActivity activity;

		public MyOnPageChangeListener(FindBusinessContactActivity findbusinesscontactactivity)
		{
			activity = findbusinesscontactactivity;
		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			// Each case moves the indicator from the offset of the previous tab (currentTab) to
			// the offset of the new page, turns the old tab's text gray1, and highlights the new
			// tab. Example: going from 0 to 1 with tabOffset 540 moves the indicator from x 0 to x
			// 540.
			switch (position) {
			case 0:
				activity.findViewById(R.id.showcity).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.showindustry).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.show_tuijianrenmai).setVisibility(View.GONE);
				if (activity.currentTab == 1) {
					// The start x is the old tab's offset and the end x is 0, so the indicator
					// slides back to the first tab.
					activity.indicatorAnimation = new TranslateAnimation(activity.tabOffset, 0.0F, 0.0F, 0.0F);// 平移动画
					activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 2) {
					activity.indicatorAnimation = new TranslateAnimation(activity.secondTabOffset, 0.0F, 0.0F, 0.0F);// 平移动画
					activity.messageTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 3) {
					activity.indicatorAnimation = new TranslateAnimation(activity.thirdTabOffset, 0.0F, 0.0F, 0.0F);// 平移动画
					activity.thirdTab.setTextColor(activity.resources.getColor(R.color.gray1));
				}
				activity.findTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
				break;
			case 1:
				activity.findViewById(R.id.showcity).setVisibility(View.GONE);
				activity.findViewById(R.id.showindustry).setVisibility(View.GONE);
				activity.findViewById(R.id.show_tuijianrenmai).setVisibility(View.VISIBLE);
				((TextView)activity.findViewById(R.id.textview_tuijianrenmai)).setText(activity.getResources().getString(R.string.textview_tuijianrenmai));
				if (activity.currentTab == 0) {
					// Page 1 also hides the city and industry selectors and shows the recommend
					// title, with its text set from a string resource.
					activity.indicatorAnimation = new TranslateAnimation(0.0F, activity.tabOffset, 0.0F, 0.0F);// 平移动画
					activity.findTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 2) {
					activity.indicatorAnimation = new TranslateAnimation(activity.secondTabOffset, activity.tabOffset, 0.0F, 0.0F);// 平移动画
					activity.messageTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 3) {
					activity.indicatorAnimation = new TranslateAnimation(activity.thirdTabOffset, activity.tabOffset, 0.0F, 0.0F);// 平移动画
					activity.thirdTab.setTextColor(activity.resources.getColor(R.color.gray1));
				}
				activity.moveTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
				break;
			case 2:
				activity.findViewById(R.id.showcity).setVisibility(View.GONE);
				activity.findViewById(R.id.showindustry).setVisibility(View.GONE);
				activity.findViewById(R.id.show_tuijianrenmai).setVisibility(View.VISIBLE);
				((TextView)activity.findViewById(R.id.textview_tuijianrenmai)).setText(activity.getResources().getString(R.string.tv_tab_message));
				if (activity.currentTab == 0) {
					activity.indicatorAnimation = new TranslateAnimation(0.0F, activity.secondTabOffset, 0.0F, 0.0F);// 平移动画
					activity.findTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 1) {
					activity.indicatorAnimation = new TranslateAnimation(activity.tabOffset, activity.secondTabOffset, 0.0F, 0.0F);// 平移动画
					activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 3) {
					activity.indicatorAnimation = new TranslateAnimation(activity.thirdTabOffset, activity.secondTabOffset, 0.0F, 0.0F);// 平移动画
					activity.thirdTab.setTextColor(activity.resources.getColor(R.color.gray1));
				}
				activity.messageTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
				break;
			case 3:
				if (activity.currentTab == 0) {
					activity.indicatorAnimation = new TranslateAnimation(0.0F, activity.thirdTabOffset, 0.0F, 0.0F);// 平移动画
					activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 1) {
					activity.indicatorAnimation = new TranslateAnimation(activity.tabOffset, activity.thirdTabOffset, 0.0F, 0.0F);// 平移动画
					activity.moveTab.setTextColor(activity.resources.getColor(R.color.gray1));
				} else if (activity.currentTab == 2) {
					activity.indicatorAnimation = new TranslateAnimation(activity.secondTabOffset, activity.thirdTabOffset, 0.0F, 0.0F);// 平移动画
					activity.messageTab.setTextColor(activity.resources.getColor(R.color.gray1));
				}
				activity.thirdTab.setTextColor(activity.resources.getColor(R.color.main_tab_bottom_color_focus));
				break;
			default:
				break;
			}
			// currentTab is updated before the animation starts, so the next page change uses this
			// page as its starting point.
			activity.currentTab = position;
			// setFillAfter keeps the indicator at its end position once the 300 ms slide is over;
			// without it the indicator would jump back to its layout position.
			activity.indicatorAnimation.setFillAfter(true);
			activity.indicatorAnimation.setDuration(300L);// 動畫持續事件
			activity.bottomLine.startAnimation(activity.indicatorAnimation);
		}
	}
 }
