/*
 * Shows a list of recent visitors under a header sized from the screen width, and lets the user
 * send a friend request to one of them. onCreate builds the header, attaches the pull-down list
 * and posts message 8601 to visitorHandler. It also posts 10006 to redDotHandler when the intent
 * extra "hasHongdian" equals "1". Both handlers are separate classes that hold this activity.
 * sendFriendRequest fills requestMessage and then runs the HttpAPIRequester, which was built with
 * this activity as its responder. getRequestParams, onRequest, onSuccess and onFailed serve as
 * that responder's hooks, and they show and hide the progress dialog.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.VisitorAdapter;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.UserSession;
import com.tornerio.view.AccessTrendView;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant.ReturnCode;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近访客列表
 *
 */
public class RecentVisitorsActivity extends CommonBaseActivity implements
        View.OnClickListener, PullDownListener, HttpAPIResponser {

    private ImageView backButton;

    /**
     * The activity's window attributes. onCreate sets y to 16 and copies the width value into the
     * height.
     */
    private WindowManager.LayoutParams windowParams;

    LinearLayout visitorsLayout;

    Context context = this;

    /** 来去访客 */
    TextView visitorsCountText;

    LinearLayout headerLayout;

    AccessTrendView contentView;

    /** 最近访客列表 */
    ArrayList<Map<String, String>> visitorList;

    ArrayList<Map<String, String>> moreList;

    ArrayList<Map<String, String>> cacheList;

    String searchText = "";

    NetworkTaskManager messageService;

    /** 联网连接 */
    private HttpAPIRequester requester;

    /** 页数下标 */
    int pageIndex = 1;

    /** 刷新列表 */
    PullDownView pullDownView;

    /** 最近访客适配器 */
    VisitorAdapter visitorsAdapter;

    RefreshLoadingDialog progressDialog;

    /** 显示最近访客listview */
    ScrollOverListView listView;

    /** 选中listview位置 */
    int selectedIndex = 0;

    /**
     * Header size in pixels, computed in onCreate from the screen width.
     */
    int headerWidth = 0;

    int headerHeight = 0;

    float density = 0.0f;

    private RequestMessage requestMessage;
    private int pendingState = -1;
    private boolean isLoading = false;

    /**
     * Both handlers are built when the fields initialise, passing this activity to their
     * constructors.
     */
    public Handler visitorHandler = new RecentVisitorsHandler(this);
    public Handler redDotHandler = new RecentVisitorsRefreshHandler(this);

    /**
     * Turns on automatic load-more, shows the header and footer, and marks the first load as
     * finished.
     */
    final void initPullDown() {

        pullDownView.setAutoLoadMore(true, 1);
        pullDownView.showHeaderView();
        pullDownView.showFooterView();
        pullDownView.notifyLoadFinished();
    }

    /**
     * Precondition: visitorList must have an entry at selectedIndex, or the get calls throw before
     * anything is sent.
     */
    public void sendFriendRequest() {

        requestMessage = new RequestMessage();

        User user = UserDBManager.getManager().getCurrentUser();
        HashMap<String, Object> content = new HashMap<String, Object>();

        content.put("user", user);
        content.put("requestMsg", "请求加你为好友");
        content.put("receiverUserCustomId", visitorList.get(selectedIndex).get("UserCustomerId"));
        content.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
        content.put("status", "0");

        // The type "100" also picks the parser used below.
        requestMessage.type = "100";
        // 这里是对方的nickName 读取原理和上面一样
        requestMessage.receiver = visitorList.get(selectedIndex).get("UserCustomerName");
        requestMessage.sender = UserSession.getInstance().userCustomerName;
        content.put("message", requestMessage);

        try {
            // Encodes the content map through the parser registered for type "100" before the
            // request goes out. Any exception from encoding or sending is only printed, so the
            // user sees no error.
            MessageParserFactory.getFactory().getMessageParser(requestMessage.type).encodeContentToJson(content);
            requester.execute(new RecentVisitorsJsonType(this).getType(), null, URLConstant.MESSAGE_SEND_URL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fields of requestMessage into the inherited apiParams. sendFriendRequest must
     * have assigned requestMessage first, or this dereferences null.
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

    /*
     * 视图单击监听事件 (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 返回
            case R.id.imageView_back:
                finish();
                break;

        }
    }

    /**
     * 初始化方法 onCreate(生命周期方法)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_visitors_activity);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent so it can be added as a list header below.
        View headerView = inflater.inflate(R.layout.recent_visitors_header, null);
        headerView.setOnClickListener(null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.linearLayout1);
        headerLayout.setOnClickListener(null);

        DisplayMetrics dm1 = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm1);
        // The screen width in pixels, used below to size the header.
        int DENSITYWIDTHPIXELS = dm1.widthPixels;
        density = dm1.density;
        com.tornerio.utils.Logger.info("nina", "分辨率==" + dm1.density);

        windowParams = this.getWindow().getAttributes();

        // Both null checks run before equals, so a missing intent or a missing extra simply skips
        // the red-dot message.
        if (getIntent() != null && getIntent().getStringExtra("hasHongdian") != null
                && getIntent().getStringExtra("hasHongdian").equals("1")){
            redDotHandler.sendEmptyMessage(10006);
        }

        visitorList = new ArrayList<Map<String, String>>();

        moreList = new ArrayList<Map<String, String>>();

        cacheList = new ArrayList<Map<String, String>>();

        getSharedPreferences("settings", MODE_PRIVATE).getString("showpurchase", "0");

        // Registered here and removed again in onDestroy.
        MChatApplication.addActivity(this);

        messageService = NetworkTaskManager.getInstance();

        final TextView titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText(getResources().getString(R.string.see_myfile));
        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);

        progressDialog = new RefreshLoadingDialog(this);
        // Shown right away. onFailed and onSuccess hide it again.
        progressDialog.show();

        requester = new HttpAPIRequester(this);

        pullDownView = (PullDownView) findViewById(R.id.visitors_listView);
        pullDownView.setOnPullDownListener(this);

        listView = pullDownView.getListView();

        listView.setDivider(null);
        // The header counts as list position 0, so item click positions are one ahead of their
        // visitorList indices.
        listView.addHeaderView(headerView);
        visitorHandler.sendEmptyMessage(8601);

        visitorsCountText = (TextView) headerView.findViewById(R.id.visitors_count);
        visitorsLayout = (LinearLayout) findViewById(R.id.visitors_layout);

        listView.setOnItemClickListener(new RecentVisitorsItemClickListener(this));

        // The header is the screen width minus 50 pixels wide and two thirds of that tall. On a
        // 1080-pixel-wide screen that gives 1030 by 686, since the integer division drops the
        // fraction.
        windowParams.y = 16;
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.width = DENSITYWIDTHPIXELS - 50;
        params.height = params.width * 2 / 3;
        headerWidth = params.width;
        headerHeight = params.height;
        headerLayout.setLayoutParams(params);
        windowParams.height = windowParams.width;
        getWindow().setAttributes(windowParams);

    }

    @Override
    public void onDestroy() {

        // Unregisters from the application and clears the image loader's memory cache before
        // calling the base onDestroy.
        MChatApplication.removeActivity(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    public void onFailed(Exception exception) {
        hideProgressDialog();
    }

    /*
     * 加载更多 (non-Javadoc)
     *
     * @see
     * com.tornerio.view.PullDownListener#onMore()
     */
    @Override
    public void onMore() {
        // Reports load-more as finished straight away, without requesting another page.
        pullDownView.notifyMoreFinished();

    }

    /*
     * 下拉 (non-Javadoc)
     *
     * @see com.tornerio.view.PullDownListener#onMoveDown()
     */
    @Override
    public void onMoveDown() {

    }

    /*
     * 上拉 (non-Javadoc)
     *
     * @see com.tornerio.view.PullDownListener#onMoveUp()
     */
    @Override
    public void onMoveUp() {

    }

    /*
     * 刷新 (non-Javadoc)
     *
     * @see
     * com.tornerio.view.PullDownListener#onRefresh()
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onRequest() {
        showProgressDialog("正在请求,请稍后......");
    }

    @Override
    public void onSuccess(Object src, List<?> srcList, Page p, String code,
                          String message) {
        hideProgressDialog();
        // A success toast appears only for code 200. Any other code just closes the dialog.
        if (ReturnCode.CODE_200.equals(code)) {
            showToask("发送请求成功，等待对方验证!");
        }
    }

}
