/*
 * Shows a group's activity feed in a pull-down list and lets the user publish a new post to it.
 * initViews reads the group id, name, logo and user type from the launching Intent, wires the
 * title bar and the PullDownView, binds GroupSpaceAdapter to groupInfoList and posts handler code
 * 2105463, the same code onMore posts after advancing pageIndex. The right title button opens
 * Dynamic_Publishing_Group for a result; on result code 15, onActivityResult stores the returned
 * post fields and file map, starts the upload through startPostService and posts code 1010. The
 * send-success receiver is registered in onResume and unregistered in onDestroy.
 */
package com.tornerio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.GroupSpaceAdapter;
import com.tornerio.bean.response.GroupSpaceResponse.GroupInfosBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 圈动态列表页面
 */
public class GroupDongTanListAvtivity extends CommonBaseActivity implements
		View.OnClickListener, PullDownListener {

	/**
	 * Created at field initialisation with this activity; the adapter, HttpPostFormService and the
	 * initial load all use this one handler, so their messages are handled by
	 * GroupDongTanListHandler.
	 */
	Handler handler = new GroupDongTanListHandler(this);

	private TextView rightTitleText, titleText;
	private ImageView leftIcon;
	private Context context = this;
	private ScrollOverListView listView;
	GroupSpaceAdapter adapter;

	String groupIdExtra;

	/** 数据源 */
	ArrayList<GroupInfosBean> groupInfos;

	private String groupLogo, groupName;
	/**
	 * The list the adapter is bound to in initViews; it is a separate object from groupInfos,
	 * whose size onMore checks.
	 */
	ArrayList<GroupInfosBean> groupInfoList = new ArrayList<GroupInfosBean>();
	int pageSize;
	NetworkTaskManager groupService;
	RefreshLoadingDialog loadingDialog;
	RelativeLayout emptyLayout;

	PullDownView pullDownView;

	String groupId;
	private String userType;

	/**
	 * Selects the GroupMessageParser encoder in sendGroupMessage: "1", "2" and "5" each have their
	 * own encoder, and any other value, including the initial "0", uses the generic one.
	 */
	private String sendType = "0";

	private String sendFileAll = "";

	/**
	 * After result 15, fileMap, fileMapCopy and fileMapPending all refer to the same map object
	 * taken from the result bundle, so a change through one is seen through the others.
	 */
	Map<String, String> fileMap = new HashMap<String, String>();
	private Map<String, String> fileMapCopy = new HashMap<String, String>();
	private Map<String, String> fileMapPending = null;
	private String sendGid;

	/** 用户群动态对象 */
	GroupInfosBean groupInfo = new GroupInfosBean();

	String fileAll = "";

	/** 当前页 */
	int pageIndex = 1;

	/** 群动态消息发送成功广播 */
	private BroadcastReceiver sendSuccessReceiver = new GroupDongTanReceiver(this);

	/*响应网络请求,获取数据*/
	final void requestGroupData(String url){
		// The response goes to GroupDongTanListCallback, which is given this activity so it can
		// update its fields.
		HttpExecutor.getInstance().requestString(url, new GroupDongTanListCallback(this));
	}
	
	

	/**
	 * Re-enables auto load-more and ends both the refresh and load-more states, so the list can
	 * request another page.
	 */
	final void refreshList(){
		pullDownView.enableAutoLoadMore(true, 1);
		pullDownView.notifyRefreshComplete();
		pullDownView.notifyLoadMoreComplete();
		pullDownView.showFooter();
	}
	
	
	/**构造群消息并存入本地数据库**/
	final void sendGroupMessage(String content,String file,String fileType) {
		Message message = new Message();

		User user = UserDBManager.getManager().getCurrentUser();

		if (sendType.equals("1")) {

			content = GroupMessageParser.getInstance()
					.encodeGroupMessageContentMove(content, user, sendType,
							fileMap, fileMapCopy, sendFileAll);

		} else if (sendType.equals("2")) {

			content = GroupMessageParser.getInstance()
					.encodeGroupMessageActivities(content, user, sendType,
							sendFileAll);

		} else if (sendType.equals("5")) {

			content = GroupMessageParser.getInstance()
					.encodeGroupMessageInvestigation(content, user, sendType,
							sendFileAll);

		} else {
			content = GroupMessageParser.getInstance()
					.encodeGroupMessageContent(content, user, sendType,
							sendFileAll,fileType);
		}

		// One millisecond timestamp serves as the message gid, its createTime and the
		// application-wide gid, so all three match for this message.
		sendGid = String.valueOf(System.currentTimeMillis());

		Logger.info("ddddddddddddd", "gid = " + sendGid);

		MChatApplication.getInstance().gid = sendGid;
		message.gid = sendGid;

		message.content = content;
		message.sender = UserSession.getInstance().userCustomerName;
		message.niname = groupName;
		message.receiver = groupId;
		message.receiver_headimg = groupLogo;
		message.fileType = fileType;
		message.file = file;
		message.type = "1";
		message.receiver_niname = groupName;
		// Set to the group name, copied from niname just above.
		message.receivercustomerid = message.niname;
		message.headimg = groupLogo;
		message.usercustomerid = UserSession.getInstance().userCustomerId;
		message.createTime = sendGid;
		message.status = "-1";
		// The message is built and saved only to the local database here.
		MessageDBManager.getManager().saveMessage(message);
	}
	
	
	private void startPostService(Map<String,String> fileMap, Map<String,String> params){
		
		// Null maps become empty ones, so configure always receives non-null parameter and file
		// maps.
		fileMap = fileMap == null ? new HashMap<String, String>() : fileMap;
		params = params == null ? new HashMap<String, String>() : params;
		 
		// 去上传文件
		 Intent intent = new Intent();
		 intent.setClass(this, HttpPostFormService.class);
		 // Configuration is a static call on the service class, made before startService, and
		 // passes this activity's handler so the upload result is reported back here.
		 HttpPostFormService.configure(ApiUrls.GROUP_SPACE_PUBLISH, params, fileMap, this, handler);
		 startService(intent);
	}
	
	

	
	
	/*核心初始化方法*/
	private void initViews(){
		
		groupService = NetworkTaskManager.getInstance();
		loadingDialog = new RefreshLoadingDialog(this);
		groupInfos = new ArrayList<GroupInfosBean>();
		
		groupId = getIntent().getStringExtra("GroupID");

		groupName = getIntent().getStringExtra("GroupName");

		groupLogo = getIntent().getStringExtra("GroupLogo");

		userType = getIntent().getStringExtra("UserType");

		emptyLayout = (RelativeLayout) findViewById(R.id.notice_no_date_layout);
		emptyLayout.setVisibility(View.GONE);
		TextView custom_empty_tv1 = (TextView) findViewById(R.id.custom_empty_tv1);
		custom_empty_tv1.setText(getResources().getString(R.string.no_dontan));
		
		TextView custom_empty_tv2 = (TextView) findViewById(R.id.custom_empty_tv2);
		custom_empty_tv2.setVisibility(View.GONE);
		
		titleText = (TextView) findViewById(R.id.title_mid_tv);
		titleText.setText(groupName + "圈动态");
		leftIcon = (ImageView) findViewById(R.id.title_left_iv);
		leftIcon.setOnClickListener(this);
		rightTitleText = (TextView) findViewById(R.id.title_right_tv);
		rightTitleText.setText(getResources().getString(R.string.fabu));
		rightTitleText.setOnClickListener(this);
		
		
		pullDownView = (PullDownView) findViewById(R.id.group_dontai_listview);
		pullDownView.setOnPullDownListener(this);
		pullDownView.showFooter();
		pullDownView.notifyRefreshComplete();
			
		listView = pullDownView.getListView();
		listView.setDivider(null);
		listView.setFooterDividersEnabled(false);
		adapter = new GroupSpaceAdapter(context, groupInfoList, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupDongTanItemClickListener(this));
		
		// Starts the first page load; onMore posts the same code for later pages.
		handler.sendEmptyMessage(2105463);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode; only 15 is handled and every other result
		// is ignored.
		switch (resultCode) {

		
		case 15:
			
			// data is dereferenced without a null check, so result 15 must come with an Intent.
			Bundle bundle = data.getExtras();
			
			sendType = "1";

			sendFileAll = "-1";

			Map<String, String> groupMap = (Map<String, String>) bundle
					.getSerializable("map");
			
			// When the bundle has no "map", groupInfo keeps its earlier value and startPostService
			// receives null params, which it replaces with an empty map.
			if (groupMap != null) {
				groupInfo = new GroupInfosBean();
				groupInfo.setGroupId(groupMap.get("GroupId"));
				groupInfo.setInfoType(groupMap.get("InfoType"));
				groupInfo.setUserCustomerId(groupMap.get("UserCustomerId"));
				groupInfo.setInfoContent(groupMap.get("InfoContent"));
			}

			fileMapPending = (Map<String, String>) bundle.getSerializable("filemap");

			fileMap = fileMapPending;
			fileMapCopy = fileMapPending;

			fileAll = bundle.getString("fileAll");

			if (adapter != null) {
				adapter.notifyDataSetChanged();
				emptyLayout.setVisibility(View.GONE);
			}
			
			startPostService(fileMapPending,groupMap);

			handler.sendEmptyMessage(1010);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_left_iv:

			finish();
			break;
			
		case R.id.title_right_tv:
			
			Intent intent = new Intent(this, Dynamic_Publishing_Group.class);
			intent.putExtra("GroupId", groupId);
			intent.putExtra("from", "1");
			// Request code 11 is passed, but onActivityResult dispatches only on the result code.
			startActivityForResult(intent, 11);
			
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_dongtan_layout);
		
		initViews();
	}

	@Override
	protected void onDestroy() {

		if (sendSuccessReceiver != null)
			unregisterReceiver(sendSuccessReceiver);

		super.onDestroy();
	}

	@Override
	public void onMore() {

		// For example, with 10 or more entries in groupInfos, pageIndex goes from 1 to 2 and code
		// 2105463 is posted; with 9 or fewer the footer is told there is no more data and
		// pageIndex stays unchanged.
		if (groupInfos.size() < 10) {
			pullDownView.notifyNoMoreData();// 底部已经加载全部数据
		} else {

			pageIndex += 1;

			handler.sendEmptyMessage(2105463);

		}

	}

	@Override
	public void onMoveDown() {
	}

	@Override
	public void onMoveUp() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	protected void onResume() {

		super.onResume();

		// 群动态消息 发送成功广播
		IntentFilter sendSuccessFilter = new IntentFilter(
				"receiver_group_space_send_successed");
		// Registration happens on every resume and the only unregistration is in onDestroy.
		registerReceiver(sendSuccessReceiver, sendSuccessFilter);

	}

}
