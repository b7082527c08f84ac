/*
 * Lists groups in a pull-down list and lets the user run a keyword search over them, with both
 * flows started by messages posted to a handler built with this activity. onCreate binds the
 * views, reads the group and industry ids from the launching intent and posts the first group-list
 * request. The search button clears the current items, resets both page counters and posts a
 * search request. onMore is shared by both flows: it picks the group or the search request by
 * which item list holds data, and isLoading blocks a new request.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.GroupAdapter;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

import java.util.ArrayList;
import java.util.Map;

public class GroupTuiJianIndustry extends CommonBaseActivity
        implements View.OnClickListener, PullDownListener {
    /**
     * Message codes posted to handler; the group list and the search each have their own code, so
     * onMore can re-post whichever flow is active.
     */
    static final int GROUP_URL_ACTION = 1020;// 访问服务器更新数据界面
    static final int SEARCH_URL_ACTION = 10011;//搜索网络的地址
    String bigIndustryId;
    String midIndustryId;
    private String smallIndustryId;
    PullDownView recomPullDownView;
    ScrollOverListView listView;
    ArrayList<Map<String, String>> groupList;
    ArrayList<Map<String, String>> groupItems;//群广场的数据
    ArrayList<Map<String, String>> searchItems;//搜索的数据
    EditText searchEdit;
    private ImageView backImage;
    private TextView titleText;
    private TextView searchButton;
    ImageView searchPicView;
    
    /**
     * Page counters start at 1, are reset to 1 by a new search and are each raised by one in
     * onMore before the matching request is posted.
     */
    int groupPage = 1;
    int searchPage = 1;
    /**
     * While true, onMore posts no further page request and only ends the load-more state.
     */
    boolean isLoading = false;
    String groupName;

    private String groupId;
    private String groupNo;
    private String ownerCustomerId;
    GroupAdapter groupAdapter;
    GroupAdapter searchAdapter;

    //查询数据为空或者往上无数据时的处理
    RelativeLayout searchNullLayout;
    TextView searchLoadingText;
    TextView groupTypeText;
    //请求服务器接口
    NetworkTaskManager chatService;

    //群广场主界面
    LinearLayout recommendLayout;

    ArrayList<Map<String, String>> resultItems;

    ProgressBar searchProgress;
    
    /**
     * All group and search requests in this class start as empty messages sent to this handler,
     * which is built with a reference to the activity.
     */
    public Handler handler = new GroupTuiJianHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_tuijian_layout);
        chatService = NetworkTaskManager.getInstance();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
            case R.id.textView_group:
                GroupTuiJianIndustry.this.finish();
                break;
            case R.id.searchBtn://搜索
                String searchStr = searchEdit.getText().toString();
                // Whitespace-only input counts as empty, so a query of spaces shows the prompt
                // toast instead of searching.
                if (searchEdit != null && searchStr.trim().length() != 0) {
                    searchNullLayout.setVisibility(View.VISIBLE);
                    // Clearing groupItems makes onMore fall through to the search branch
                    // afterwards, so later load-more pulls page the search rather than the group
                    // list.
                    if (groupItems != null && groupItems.size() > 0) {
                        groupItems.clear();
                    }
                    if (resultItems != null && resultItems.size() > 0) {
                        resultItems.clear();
                    }
                    searchLoadingText.setText("正在搜索");
                   
                    // Both counters go back to 1 so the new query's results start from the first
                    // page.
                    groupPage = 1;
                    searchPage = 1;
                    // The recommendation area and the group type label are hidden while searching,
                    // and the progress bar is shown in place of the search icon.
                    recommendLayout.setVisibility(View.GONE);
                    groupTypeText.setVisibility(View.GONE);
                    handler.sendEmptyMessage(SEARCH_URL_ACTION);
                    searchProgress.setVisibility(View.VISIBLE);
                    searchPicView.setVisibility(View.GONE);
                } else {
                    Toast.makeText(GroupTuiJianIndustry.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //初始化控件
    private void initViews() {
        groupList = new ArrayList<Map<String, String>>();
        groupItems = new ArrayList<Map<String, String>>();
        searchItems = new ArrayList<Map<String, String>>();
        resultItems = new ArrayList<Map<String, String>>();

        // Any of these extras may be absent, leaving the field null; only groupName is checked,
        // and the title keeps the default string when it is null.
        groupId = getIntent().getStringExtra("GroupID");
        groupName = getIntent().getStringExtra("GroupName");
        groupNo = getIntent().getStringExtra("GroupNo");
        ownerCustomerId = getIntent().getStringExtra("QunZhuUserCustomerId");

        bigIndustryId = getIntent().getStringExtra("BigIndustryId");
        midIndustryId = getIntent().getStringExtra("MidIndustryId");
        smallIndustryId = getIntent().getStringExtra("SmallIndustryId");
        
        searchNullLayout = (RelativeLayout) findViewById(R.id.searchnull);
        searchLoadingText = (TextView) findViewById(R.id.searchLoging);
        
        recommendLayout = (LinearLayout) findViewById(R.id.tuijian_layout);
        recomPullDownView = (PullDownView) findViewById(R.id.recom_group);
        recomPullDownView.setOnPullDownListener(this);
        
        listView = recomPullDownView.getListView();
        listView.setFooterDividersEnabled(false);

        listView.setDivider(getResources().getDrawable(R.drawable.linebg));

        searchEdit = (EditText) findViewById(R.id.searchText);
        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText(getResources().getString(R.string.group_title));
        titleText.setOnClickListener(this);

        if (groupName != null) {
            titleText.setText(groupName);
        }
        
        groupTypeText = (TextView) findViewById(R.id.groupType);
        searchButton = (TextView) findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(this);
        searchProgress = (ProgressBar) findViewById(R.id.searchDialog);
        searchPicView = (ImageView) findViewById(R.id.searchPic);
        //加载数据
        handler.sendEmptyMessage(GROUP_URL_ACTION);

        listView.setOnItemClickListener(new GroupTuiJianItemClickListener(this));
        searchEdit.setOnTouchListener(new GroupTuiJianTouchListener(this));
    }

    /**
     * Restarts the pull-down view's refresh state and hides its header and footer, leaving the
     * list ready for another pull.
     */
    final void refreshData(){
    	recomPullDownView.startRefresh(true, 1);
        recomPullDownView.hideHeader();
        recomPullDownView.hideFooter();
        recomPullDownView.resetState();
    }
    
    @Override
    public void onMoveUp() {
    }

    @Override
    public void onMoveDown() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMore() {
        // The group list takes priority: with group items loaded and groupPage at 2, a pull raises
        // it to 3 and posts GROUP_URL_ACTION; searchItems is paged only when groupItems is empty.
        if (groupItems.size() > 0 && !isLoading) {
            groupPage = groupPage + 1;
            handler.sendEmptyMessage(GROUP_URL_ACTION);
        } else if (searchItems.size() > 0 && !isLoading) {
            searchPage = searchPage + 1;
            handler.sendEmptyMessage(SEARCH_URL_ACTION);
        } else {
            // With no data or a request in flight, the footer's loading state is ended here.
            recomPullDownView.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        // Universal Image Loader's in-memory cache is cleared before the superclass teardown runs.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

}
