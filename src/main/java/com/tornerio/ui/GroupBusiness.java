/*
 * Business-circle screen showing the user's groups, recommended groups and a paged group search,
 * with a flow for creating a group. Loading is driven through GroupBusinessHandler: onCreate,
 * onResume, initViews, search, load-more and one activity result all post numeric message codes to
 * it. The lists behind the three GroupAdapters are package-visible fields. Group creation is a
 * two-step chain of activity results: the create screen's result inserts the new group at the top
 * of myGroups and opens the member-adding screen, whose result then updates that same entry and
 * opens the group chat.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.GroupAdapter;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：GroupBusiness.java 描述：商务圈
 */
public class GroupBusiness extends CommonBaseActivity implements
        View.OnClickListener, PullDownListener {
    private TextView titleMidView;
    private TextView titleRightView, searchButton;
    EditText searchInput;
    ListView myGroupList;
    private ListView recommendGroupList;
    /**
     * Static, so any class can flag this screen for a reload. onResume posts message 1010 while it
     * is true, and nothing in this class resets it.
     */
    public static boolean needRefresh = false;
    private ImageView titleLeftIcon;
    RelativeLayout searchNullLayout;
    ImageView searchPic;
    TextView searchStatusView;
    ProgressBar searchProgress;
    /**
     * myGroups is edited in place and myGroupAdapter is then notified, as onActivityResult does.
     */
    ArrayList<Map<String, String>> myGroups = new ArrayList<Map<String, String>>();
    ArrayList<Map<String, String>> recommendGroups = new ArrayList<Map<String, String>>();
    ArrayList<Map<String, String>> searchGroups = new ArrayList<Map<String, String>>();

    GroupAdapter myGroupAdapter, recommendAdapter, searchAdapter;
    SharedPreferences settings;
    RefreshLoadingDialog loadingDialog;

    private ScrollView scrollView;
    PullDownView pullDownView;
    private ScrollOverListView searchGroupList;

    NetworkTaskManager groupService;
    /**
     * Search page number. It is reset to 1 for a new search and increased by one in onMore before
     * message 10011 is posted.
     */
    int pageIndex = 1;
    TextView searchResultView;
    TextView searchCompleteView;
    boolean loadingMore = false;
    List<Group> groupList = new ArrayList<Group>();
    private List<Group> groups = new ArrayList<Group>();
    String groupId;
    String groupLogo;
    String groupName;
    HashMap<String, String> newGroupMap;
    String groupKeyValue;

    /**
     * Codes posted here are 1010 (logged in, or needRefresh set), 1020 (logged out), 10011 (each
     * search page) and 6710886 (from onCreate and result code 4).
     */
    public Handler handler = new GroupBusinessHandler(this);

    /**
     * This method shows loadingDialog, so it may run only after onCreate has created the dialog.
     */
    final void initViews() {
        myGroupList = (ListView) findViewById(R.id.my_group);
        myGroupAdapter = new GroupAdapter(this, myGroups);
        myGroupList.setAdapter(myGroupAdapter);
        scrollView = (ScrollView) findViewById(R.id.group_scrollview);
        searchNullLayout = (RelativeLayout) findViewById(R.id.searchnull);
        searchStatusView = (TextView) findViewById(R.id.searchLoging);
        pullDownView = (PullDownView) findViewById(R.id.search_group_listView);
        searchGroupList = pullDownView.getListView();
        searchGroupList.setFooterDividersEnabled(false);
        pullDownView.setOnPullDownListener(this);
        searchAdapter = new GroupAdapter(this, searchGroups);
        searchGroupList.setAdapter(searchAdapter);
        pullDownView.enableAutoLoadMore(true, 4);
        pullDownView.configureHeader();
        pullDownView.configureFooter();
        recommendGroupList = (ListView) findViewById(R.id.recom_group);
        recommendAdapter = new GroupAdapter(this, recommendGroups);
        recommendGroupList.setAdapter(recommendAdapter);
        searchInput = (EditText) findViewById(R.id.searchText);
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_iv);
        titleLeftIcon.setOnClickListener(this);
        titleMidView = (TextView) findViewById(R.id.title_mid_tv);
        titleMidView.setText(getResources().getString(R.string.business_circle));
        titleRightView = (TextView) findViewById(R.id.title_right_tv);
        titleRightView.setText(getResources().getString(R.string.sh_new));
        titleRightView.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(this);
        searchProgress = (ProgressBar) findViewById(R.id.searchDialog);
        searchPic = (ImageView) findViewById(R.id.searchPic);
        loadingDialog.show();
        searchResultView = (TextView) findViewById(R.id.tv_search_group_result);
        searchCompleteView = (TextView) findViewById(R.id.tv_search_complete);
        myGroupList.setOnItemClickListener(new GroupSearchResultClickListener(this));
        recommendGroupList.setOnItemClickListener(new GroupTuiJianClickListener(this));
        searchGroupList.setOnItemClickListener(new GroupListClickListener(this));
        searchInput.setOnTouchListener(new GroupFocusTouchListener(this));
        // The first message is chosen by login state: 1010 when logged in, otherwise 1020.
        if (MChatApplication.getInstance().isLogin) {
            handler.sendEmptyMessage(1010);
        } else {
            handler.sendEmptyMessage(1020);
        }
    }

    /**
     * Builds the detail query from the session's customer id, the given group id and the app's
     * UserKey, then sends it with EmptyStringCallback.
     */
    final void loadGroupDetail(String groupId) {
        String url = ApiUrls.groupDetailUrl
                + "UserCustomerId=" + UserSession.getInstance().userCustomerId
                + "&GroupId=" + groupId
                + "&UserKey=" + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url, new EmptyStringCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. The switch branches on resultCode, not requestCode, so
        // each step is recognised by the code the finishing screen sets.
        if (data != null) {
            switch (resultCode) {
                // 第一步：请求新建群
                case 10011:
                    // Result 10011 comes from the create screen. The new group is put at index 0
                    // of myGroups with member count 1 and user type 1. Its id, logo and name are
                    // kept in fields for the later steps.
                    groupId = data.getStringExtra("GroupID");
                    groupLogo = data.getStringExtra("GroupLogo");
                    groupName = data.getStringExtra("GroupName");
                    newGroupMap = new HashMap<String, String>();
                    newGroupMap.put("GroupName", groupName);
                    newGroupMap.put("GroupMemberCount", "1");
                    newGroupMap.put("GroupLogo", groupLogo);
                    newGroupMap.put("GroupID", groupId);
                    newGroupMap.put("UserType", "1");
                    myGroups.add(0, newGroupMap);
                    myGroupAdapter.notifyOnUiThread();

                    Intent intent = new Intent(this,
                            AddChengYuanToGroup.class);
                    // The group extras are sent only when an id came back. The from extra is
                    // always 1, and the screen is started with request code 10012.
                    if (!StringUtils.isEmpty(groupId)) {
                        intent.putExtra("GroupID", groupId);
                        intent.putExtra("GroupName", groupName);
                        intent.putExtra("GroupLogo", groupLogo);
                        intent.putExtra("UserType", "1");
                    }
                    intent.putExtra("from", "1");
                    startActivityForResult(intent, 10012);
                    break;
                // 第二步： 请求添加好友完成
                case 10012:
                    // Relies on the group added in the 10011 branch still sitting at index 0. The
                    // count arrives as the num string and replaces the initial 1.
                    String string = data.getStringExtra("num");
                    myGroups.get(0).put("GroupMemberCount", string);
                    myGroupAdapter.notifyOnUiThread();

                    Intent chatIntent = new Intent(this,
                            GroupMessageActivity.class);
                    // The chat screen gets the id, name and logo stored during the first step.
                    chatIntent.putExtra("GroupID", groupId);
                    chatIntent.putExtra("GroupName",
                            groupName);
                    chatIntent.putExtra("GroupLogo",
                            groupLogo);
                    chatIntent.putExtra("UserType", "1");
                    startActivity(chatIntent);

                    break;

                // Result code 4 posts the same reload message that onCreate posts.
                case 4:
                    // 更新列表
                    handler.sendEmptyMessage(6710886);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回上阶
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                if (MChatApplication.getInstance().isLogin) {
                    // 未完成资料不允许新建群
                    if (UserProfileChecker.getInstance().isProfileIncomplete()) {
                        AppHelper.showCompleteProfileDialog(this, "请先完善资料");
                    } else {
                        Intent intent2 = new Intent(this,
                                CreateGroupActivity.class);
                        startActivityForResult(intent2, 10);
                    }
                } else {
                    AppHelper.showDefaultLoginDialog(this);
                }
                break;
            case R.id.searchBtn:
                String content = searchInput.getText().toString();
                // Whitespace-only text counts as empty: "  " trims to length 0, shows the toast
                // and returns before any search state changes.
                if (searchInput == null || content.trim().length() == 0) {
                    Toast.makeText(GroupBusiness.this,
                            "请输入搜索内容", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // Hides the main scroll view, shows the search status with a spinner, and restarts
                // at page 1 before posting 10011.
                searchNullLayout.setVisibility(View.VISIBLE);
                searchStatusView.setText("正在搜索");
                scrollView.setVisibility(View.GONE);
                pageIndex = 1;
                handler.sendEmptyMessage(10011);
                searchProgress.setVisibility(View.VISIBLE);
                searchPic.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grouplayout);
        groupService = NetworkTaskManager.getInstance();
        loadingDialog = new RefreshLoadingDialog(this);
        settings = MChatApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
        handler.sendEmptyMessage(6710886);
    }

    @Override
    public void onDestroy() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    @Override
    public void onMore() {
        loadingMore = true;
        pageIndex++;
        handler.sendEmptyMessage(10011);
        searchProgress.setVisibility(View.VISIBLE);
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
        if (needRefresh) {
            handler.sendEmptyMessage(1010);
        }
    }

}
