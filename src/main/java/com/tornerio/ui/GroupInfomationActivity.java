/*
 * Shows a group's profile under a parallax header list and handles joining the group, viewing its
 * members and organizer, opening its settings and saving an edited introduction. onCreate sets up
 * the settings prefs, the save-parameter map and the HttpPostFormService intent, builds the views,
 * reads the group extras and posts handler code 1, which GroupInfomationHandler handles. The first
 * row of groupInfos supplies the receiver and logo for sendGroupNotice and every field that
 * saveGroupIntroIfChanged posts. The back button, the left icon and the title all call
 * saveGroupIntroIfChanged before leaving. Join requests go through requestUrl and report to
 * GroupInfomationJoinCallback, with extra checks for company groups.
 */
package com.tornerio.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tornerio.adapter.GroupInfoAdapter;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.ParallaxScollListView;
import com.tornerio.view.ScrollOffsetListener;
import com.tornerio.view.ShowHideListener;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.activity.GroupSettingsActivity;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.GroupMember;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.GroupMemberDBManager;
import com.galvanix.ichat.network.SendMessageRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群资料页面
 */
@SuppressLint("NewApi")
public class GroupInfomationActivity extends CommonBaseActivity implements View.OnClickListener, ScrollOffsetListener,ShowHideListener {
	
	
	Context context = this;
	
	/** 群组织者布局 */
	private RelativeLayout masterLayout;
	
	private ImageView leftIcon;
	
	/** 头部显示logo*/
	SoleImageView headerImage;
	
	private LinearLayout lineView;
	
	/**
	 * groupId starts as "" but is overwritten in onCreate by getStringExtra, which yields null
	 * when the extra is absent.
	 */
	public String groupId="",groupName,intentExtra,groupLogo;
	
	String groupIntro;
	
	/** 从页面传递过来的userType*/
	public String userType="0";
	
	LinearLayout joinLayout;
	
	RelativeLayout joinGroupLayout;

	ProgressDialog progressDialog;
	
	ProgressBar headerProgress,loadingProgress;
	
	RefreshLoadingDialog loadingDialog;
	
	TextView titleText,rightTitleText,text3;
	
	/**查看群成员 */
	RelativeLayout checkMemberLayout;
	
	private SharedPreferences prefs;
	
	SharedPreferences.Editor prefsEditor;
	
	/** 上传群资料参数*/
	private Map<String,String> saveParams;
	
	private Intent serviceIntent;
	
	private ImageView groupLogoView;
	
	GroupInfoAdapter groupInfoAdapter;
	
	ArrayList <Map<String,String>> groupMembers;
	
	NetworkTaskManager groupService;
	
	/**群相关信息*/
	Map <String,ArrayList<Map<String,String>>>groupMemberMap;
	
	/**群信息*/ArrayList <Map<String,String>> groupInfos;
	
	ParallaxScollListView listView;
	
	private ImageView loadedIcon;

	/**
	 * Points at the same ImageView as loadedIcon once initHeader has run.
	 */
	private ImageView loadedView = null;
	
	
	/** 申请入群参数*/Map<String,String> groupParams = new HashMap<String,String>();
	
	/**
	 * Listener classes and callbacks in this document receive this handler, so replies from the
	 * network manager and the post service end up in GroupInfomationHandler.
	 */
	Handler handler = new GroupInfomationHandler(this);
	
	/**
	 * 发送入群通知消息
	 */
	final void sendGroupNotice(){
		// The current user's id, avatar, nickname and account name plus the group id and name are
		// serialised to JSON as the message body.
		Map<String,String> map = new HashMap<String,String>();
		map.put("usercustomerid", UserSession.getInstance().userCustomerId);
		map.put("headimg", UserSession.getInstance().headImg);
		map.put("niname", UserSession.getInstance().nickName);
		map.put("usercustomername",UserSession.getInstance().userCustomerName);
		map.put("groupId", groupId);
		map.put("groupName", groupName);
		
		Message mmessage = new Message();
		mmessage.gid = String.valueOf(System.currentTimeMillis());
		mmessage.content = JSON.toJSONString(map);
		mmessage.sender = "groupAdmin";
		mmessage.niname = "圈通知";
		// groupInfos must already hold at least one row; its UserCustomerName becomes the receiver
		// and its GroupLogo the avatar.
		mmessage.receiver = groupInfos.get(0).get("UserCustomerName");
		mmessage.fileType = "";
		mmessage.file = null;
		mmessage.type = "8";
		mmessage.receiver_niname = groupName;
		mmessage.receivercustomerid = "";
		mmessage.headimg = groupInfos.get(0).get("GroupLogo");
		mmessage.usercustomerid = UserSession.getInstance().userCustomerId;
		// The notice is sent over the network by SendMessageRequester, and the outcome is reported
		// to GroupInfomationMessageSendCallback.
		SendMessageRequester requester = new SendMessageRequester(mmessage, new GroupInfomationMessageSendCallback(this));
		requester.execute();
		
		// The flag is set right after execute(), without waiting for the send result.
		MessageFragment.needRefresh = true;
		
	}
	
	
	/**
	 * @param url       申请入群url
	 */
	final void requestUrl(String url) {
		// The join reply is handled by GroupInfomationJoinCallback, which is given this activity.
		HttpExecutor.getInstance().requestString(url,new GroupInfomationJoinCallback(this));
	}
	
	/**
	 * 群主修改了群简介时提交保存
	 */
	private void saveGroupIntroIfChanged(){
		//用户自已的群才能编辑群简介
		if(MChatApplication.getInstance().isLogin
			&& groupInfos != null && groupInfos.size() > 0
			&& UserSession.getInstance().userCustomerId.equals(groupInfos.get(0).get("QunZhuUserCustomerId"))
			&& null != groupIntro && !groupIntro.equals(groupInfos.get(0).get("GroupDesc"))){//检测内容变化
			
		        // Reached only when the user is logged in, groupInfos has a first row, the current
		        // user is that row's QunZhuUserCustomerId, and groupIntro is non-null and differs
		        // from GroupDesc; for example GroupDesc "A" with groupIntro "B" posts a save,
		        // while groupIntro "A" or null posts nothing.
		        Logger.debug("dev_b", "GroupIntroduceChangedString = "+groupIntro);
		        
				// saveParams is reused between calls; each key is overwritten, and every field
				// except GroupDesc is copied from the stored first row, so the server receives the
				// whole record with only the description changed.
				saveParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				saveParams.put("GroupID", groupInfos.get(0).get("GroupID"));
				saveParams.put("GroupName", groupInfos.get(0).get("GroupName"));
				saveParams.put("GroupDesc", groupIntro);
				saveParams.put("BigIndustryId", groupInfos.get(0).get("BigIndustryId"));
				saveParams.put("MidIndustryId", groupInfos.get(0).get("MidIndustryId"));
				saveParams.put("SmallIndustryId", groupInfos.get(0).get("SmallIndustryId"));
				saveParams.put("JiaQunYanZheng", groupInfos.get(0).get("JiaQunYanZheng"));
				saveParams.put("QunGongGao", groupInfos.get(0).get("QunGongGao"));
				saveParams.put("GroupAddress", groupInfos.get(0).get("GroupAddress"));
				saveParams.put("GroupMemberLimit", "200");
				// These two form fields are sent as fixed constants with every save.
				saveParams.put("__VIEWSTATE", "gdyWcN3Oje/Oo6znyfC5CEQSrkJJs7flTZvT9zNcA2d5k1PwLyKKksLE1UXE22K3vkviNHfBOm2WQm7mjZrkM/Tc9Wt9YgrctwxFAdqoRzYBzeG9lVXmWaIsmwWP5fDQe6XgO1uNot6QAFKdMpO1Fte8AZZejhEUlJMzkaZpILdtriR2");
				saveParams.put("ctl03", "Submit");
				saveParams.put("GroupImageUrl", groupInfos.get(0).get("GroupImageUrl"));
				saveParams.put("GroupLogo", groupInfos.get(0).get("GroupLogo"));
				
				saveParams.put("UserKey", MChatApplication.getInstance().UserKey);
				
				// No files are attached; serviceIntent was built once in onCreate and is reused
				// for each save.
				HttpPostFormService.configure(ApiUrls.SAVE_GROUP_INFO_URL, saveParams, null, this, handler);
				startService(serviceIntent);
		}
	}
	
	
	
	/***
	 * 初始化视图
	 */
	private void initViews(){
		titleText = (TextView)findViewById(R.id.title_mid_tv);
		titleText.setText(getResources().getString(R.string.circle_namec));
		leftIcon = (ImageView)findViewById(R.id.title_left_iv);
		
		checkMemberLayout = (RelativeLayout)findViewById(R.id.checkGroupMember);
		
		titleText.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
		
		joinGroupLayout = (RelativeLayout)findViewById(R.id.joinGroup);
		text3=(TextView)findViewById(R.id.text3);
		
		joinLayout = (LinearLayout)findViewById(R.id.linear7);
		
		groupLogoView = (ImageView)findViewById(R.id.GroupLogo);
		
		joinGroupLayout.setOnClickListener(this);
		
		masterLayout = (RelativeLayout)findViewById(R.id.groupmaster);
		
		// listView must be assigned before initHeader, because initHeader adds its header view to
		// this list.
		listView = (ParallaxScollListView) findViewById(R.id.layout_listview);
		// 设置监听器用于监听滑动时监听器返回的位置
		listView.setOnPositionChangedListener(this);
		// 把显示图片的ImageView控件传入
		initHeader();
		// headerImage and lineView are only set inside initHeader, so these calls must come after
		// it.
		listView.setParallaxImageView(headerImage);
		listView.setLine(lineView);
		listView.setOnTouchListener(new GroupInfomationTouchListener(this));
		//添加头刷新监听
		listView.setOnRefreshAndLoadListener(this);
		
	}
	

	private void initHeader(){
		// Inflated with no parent; the header's image, line, progress bars and loaded icon are
		// looked up from this view before it is attached.
		View headerView = LayoutInflater.from(context).inflate(
				R.layout.group_activity_listview_header_layout, null);
		lineView = (LinearLayout) headerView.findViewById(R.id.image_line);
		headerImage = (SoleImageView) headerView
				.findViewById(R.id.layout_header_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.img_progressbar);
		
		loadedIcon = (ImageView) headerView.findViewById(R.id.loaded);
		loadingProgress = (ProgressBar) headerView.findViewById(R.id.loading);
		loadedView = loadedIcon;
		listView.addHeaderView(headerView);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_information);
		prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		/**上传群资料****/
		saveParams = new HashMap<String,String>();
		serviceIntent = new Intent();
		serviceIntent.setClass(this, HttpPostFormService.class);
		
		initViews();
		
		Intent intent = getIntent();
		loadingDialog = new RefreshLoadingDialog(this);
		
		groupId = intent.getStringExtra("GroupID");
		
		groupName = intent.getStringExtra("GroupName");
		
		userType = intent.getStringExtra("UserType");
		
		groupLogo = intent.getStringExtra("GroupLogo");
		
		intentExtra = intent.getStringExtra("intentExtra");
		
		groupService = NetworkTaskManager.getInstance();
		
		// The same code is posted again from onActivityResult when a refresh is needed.
		handler.sendEmptyMessage(1);
		
		groupMemberMap = new HashMap<String, ArrayList<Map<String,String>>>();
		groupInfos = new ArrayList<Map<String,String>>();
		groupMembers = new ArrayList<Map<String,String>>();
		
		rightTitleText = (TextView)findViewById(R.id.title_right_tv);
		rightTitleText.setText(getResources().getString(R.string.text50));
		rightTitleText.setOnClickListener(this);
		rightTitleText.setVisibility(View.INVISIBLE);
		
	}
	
	@Override
	public void onBackPressed() {
		// The introduction is saved before super.onBackPressed closes the activity.
		saveGroupIntroIfChanged();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		
		case R.id.title_right_tv:
			//圈设置
			Intent intent = new Intent(this,GroupSettingsActivity.class);
			intent.putExtra("GroupID", groupId);
			intent.putExtra("GroupName", groupName);
			intent.putExtra("GroupLogo", groupLogo);
			intent.putExtra("UserType", userType);
			startActivity(intent);
			break;
			
		case R.id.title_left_iv:
			
			saveGroupIntroIfChanged();
			finish();

			break;

		case R.id.title_mid_tv:

			saveGroupIntroIfChanged();
			finish();

			break;

		case 11001:
			
			if(loadingDialog != null && loadingDialog.isShowing())loadingDialog.dismiss();
			
			Toast.makeText(this, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
			
			break;
			

		case R.id.joinGroup:

			// The group type is read from the launching Intent only when the join row is tapped.
			final String groupType = getIntent().getStringExtra("GroupType");

			Logger.error("dev_a", "GroupType===" + groupType);
			if (MChatApplication.getInstance().isLogin) {

				// Only a group whose type is exactly "企业群" takes the company-group path; a null
				// type goes straight to the plain join.
				if (groupType != null && "企业群".equals(groupType)) {
					final String isjoin = UserSession.getInstance().isJoinCompany;

					// A user whose isJoinCompany is "0" gets a confirmation dialog whose OK button
					// runs GroupInfomationJoinClickListener; otherwise the local database is
					// checked for a group of type "2" belonging to this user, and any hit blocks
					// the request.
					if ("0".equals(isjoin)) {
						Logger.error("dev_a", "IsJoinCompany===" + isjoin);
						
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setIcon(R.drawable.msg_state_fail_resend);
						builder.setTitle("加入企业群将修改您注册的企业资料 !");
						builder.setPositiveButton("确定",
								new GroupInfomationJoinClickListener(this));

						builder.setNegativeButton("取消",
								new GroupInfomationDismissClickListener(this));

						builder.show();
							

					} else {

						Logger.error("dev_a", "IsJoinCompany===" + isjoin);

						final ArrayList<?> groups = (ArrayList<?>) GroupDBManager
								.getManager().queryGroupList(UserSession.getInstance().userCustomerId,"2");
						if (null != groups && groups.size() > 0) {
							Logger.error("dev_a", "arraylist===" + groups.size());
							AlertDialog.Builder builder = new AlertDialog.Builder(
									this);
							builder.setIcon(R.drawable.msg_state_fail_resend);
							builder.setTitle("您已有企业圈，不能再添加！");
							builder.setPositiveButton("确定",
									new GroupInfomationNoopClickListener(this));
							builder.show();
						} else {
							requestUrl(ApiUrls.APPLY_JOIN_GROUP_URL + "UserCustomerId="+ UserSession.getInstance().userCustomerId + "&GroupID=" + groupId + "&UserKey=" + MChatApplication.getInstance().UserKey);
							progressDialog = ProgressDialog.show(this, null, "正在申请...");
						}

					}

					// Ends the company-group case so the plain join request below is not also
					// sent.
					break;
				}

				// Non-company groups send the request at once; the URL carries the user id, the
				// real groupId and the UserKey.
				groupParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
				groupParams.put("GroupID", "123");

				requestUrl(ApiUrls.APPLY_JOIN_GROUP_URL + "UserCustomerId="+ UserSession.getInstance().userCustomerId + "&GroupID=" + groupId + "&UserKey=" + MChatApplication.getInstance().UserKey);
				progressDialog = ProgressDialog.show(this, null, "正在申请...");
			} else {
				AppHelper.showDefaultLoginDialog(this);
			}

			break;
		
		case R.id.checkGroupMember:
			
			// The empty Intent is replaced before use when logged in; when logged out it is never
			// started.
			Intent intent1 = new Intent();

			if (MChatApplication.getInstance().isLogin) {
				// 查看群成员
				intent1 = new Intent(this, GroupChengYuanActivity.class);
				intent1.putExtra("GroupID", groupId);
				intent1.putExtra("GroupName", groupName);
				intent1.putExtra("UserType", userType);
				intent1.putExtra("GroupLogo", groupLogo);
				startActivity(intent1);

			} else {
				AppHelper.showDefaultLoginDialog(this);
			}

			break;// on click more member

		case R.id.photoMember:
			
			if (MChatApplication.getInstance().isLogin) {

				// This reuses the intent variable declared in the title_right_tv case, which is in
				// scope across the switch but must be assigned here before use.
				intent = new Intent(this, GroupChengYuanActivity.class);
				intent.putExtra("GroupID", groupId);
				intent.putExtra("GroupName", groupName);
				intent.putExtra("UserType", userType);
				intent.putExtra("GroupLogo", groupLogo);
				startActivity(intent);
				
			} else {
				AppHelper.showDefaultLoginDialog(this);
			}
			break;// on click more member
			
		case R.id.groupmaster:
			
			Map <String,String> member;
			
			//根据圈Id获取群组织者
			List<GroupMember> queryQuanZhuList = GroupMemberDBManager.getManager().queryQuanZhuList(groupId, "1");
			
			if (queryQuanZhuList!=null && queryQuanZhuList.size()!=0) {
				
				// The organizer list is queried again and the member JSON of its first entry is
				// parsed into a field map for the profile screen.
				member = JsonDataParser.parseUserDetail(GroupMemberDBManager.getManager().queryQuanZhuList(groupId, "1").get(0).member);
				
				if (MChatApplication.getInstance().isLogin) {
					
					intent = new Intent(this,PersonanInformationActivity.class);
					intent.putExtra("BgImgUrl", member.get("BgImgUrl"));
					intent.putExtra("HeadImg", member.get("HeadImg"));
					intent.putExtra("UserCustomerId", member.get("UserCustomerId"));
					intent.putExtra("AccountID", member.get("AccountID"));
					intent.putExtra("AccountName", member.get("AccountName"));
					intent.putExtra("Company", member.get("Company"));
					intent.putExtra("CompanyLogoUrl", member.get("CompanyLogoUrl"));
					intent.putExtra("ProductCount", member.get("ProductCount"));
					intent.putExtra("CaiGouCount",member.get("CaiGouCount"));
					intent.putExtra("JobCount",member.get("JobCount"));
					intent.putExtra("ZiZhiCount", member.get("ZiZhiCount"));
					
				}else {
					//如果没有登录，吊起登录界面
					intent = new Intent(this,LoginNewActivity.class);
				}
				startActivity(intent);//start personinformation
				
			}else {
				// With no organizer stored locally, the first page of 15 members is requested
				// through the network manager, with replies sent to handler.
				NetworkTaskManager.getInstance().requestAccountInfo(ApiUrls.GROUP_MEMBER_LIST_URL+UserSession.getInstance().userCustomerId+"&GroupID="+groupId+"&&page="+1+"&pageSize="+15,handler,groupId);
			}
			break;

		default:
			break;
		}// switch
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// The switch is on resultCode; 1080 reloads only when AppState.needRefreshGroupInfo is
			// set, and other results are ignored.
			switch(resultCode){
			case 1080:
				//需要时刷新群信息
				if(AppState.needRefreshGroupInfo){
					handler.sendEmptyMessage(1);
				}
				break;
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * onShow, onOffsetChanged and onHide are empty, so scroll offsets and show/hide events from
	 * the list have no effect here.
	 */
	@Override
	public void onShow() {
	}

	@Override
	public void onOffsetChanged(int offset) {
	}
	
	@Override
	public void onHide() {
	}
	
}
