/*
 * Finds business contacts, or companies when joining one, from a query, and then asks to connect
 * with the chosen entry. A query comes from the search button, or from the result of the search
 * screen (code 2222). startSearch resets the list and calls either the single-request
 * searchCompanyByName or the paged searchContacts. A row tap or a row's add button stores an index
 * in selectedIndex, which submitApply and sendFriendRequest read from businessContacts, so that
 * list must match the rows shown. sendFriendRequest fills requestMessage for HttpAPIRequester,
 * which reads it back through getRequestParams and reports through onRequest, onSuccess and
 * onFailed; the screen also shows the user's QR card, handles a scan result (code 9998) and offers
 * sharing.
 */
package com.tornerio.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.tornerio.adapter.ContactListAdapter2;
import com.tornerio.adapter.ContactSearchAdapter;
import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.dialog.QrCodeShowDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.ScrollOverListView;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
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
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于搜寻业务联系人
 */
public class SearchBusinessContactActivity extends CommonBaseActivity implements View.OnClickListener, PullDownListener, HttpAPIResponser {

    /**
     * The list inside pullDownView; its adapter is replaced whenever a result arrives, and row
     * positions include two header rows.
     */
    ScrollOverListView listView;
    PullDownView pullDownView;
    ContactSearchAdapter contactAdapter;
    TextView loadingText;
    TextView noFriendText;
    private EditText searchEditText;
    private TextView searchButton;
    private ImageView leftBackIcon;

    private RequestMessage requestMessage;
    private HttpAPIRequester apiRequester;
    private NetworkTaskManager connectionService;

    Context context = this;

    /**
     * Results gathered across all loaded pages; it is indexed by selectedIndex, so it is cleared
     * at the start of each new search to keep indices aligned with the rows shown.
     */
    ArrayList<BusinessContactInfo> businessContacts = new ArrayList<BusinessContactInfo>();
    /**
     * The most recent page as parsed from the server; onMore compares its size with the page size
     * of 10 to decide whether another page may exist.
     */
    List<BusinessContactInfo> pageItems = new ArrayList<BusinessContactInfo>();
    /**
     * One-based page number sent to the server, set back to 1 for each new query and raised by one
     * in onMore.
     */
    int pageIndex = 1;

    // 选中的联系人位置
    int selectedIndex = 0;
    /**
     * Query text as typed, returned by the search screen or scanned; startSearch URL-encodes it in
     * place, and later pages reuse the encoded value.
     */
    private String queryName = "";
    ContactListAdapter2 searchAdapter;

    RefreshLoadingDialog progressDialog;
    private TextView titleText;
    private TextView rightTitleText;
    private RelativeLayout contactLayout;//通讯录
    private RelativeLayout contactLayoutAlt;//微信
    /**
     * Holds the text after the first "&&" of a scanned code, used to look up that user.
     */
    private String scannedUserCustomerId;
    ArrayList<UserInfoResponse> userInfoList;

    /**
     * Holds the "isFromJionCompany" extra; the value "yes" switches to company search, hides the
     * contact entries and turns off row taps and paging.
     */
    String fromJoinCompany = "";
    /**
     * Set from the "request_str" extra of a 2222 result; "1" makes the back icon return to the
     * start layout instead of closing, and an empty value lets onResume show that layout again.
     */
    private String searchMode;

    /**
     * Runs on the main thread and is passed to NetworkTaskManager and to both list adapters, so
     * adapter events reach this screen here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x2711:// ContactSearchAdapter: a row's add button
                    // arg1 is used directly as an index into businessContacts, unlike row taps,
                    // which subtract two header rows first.
                    selectedIndex = msg.arg1;
                    sendFriendRequest();
                    break;

            }
        }
    };
    TextView createCompanyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_contact_activity);

        //微信分享sdk初始化
        ShareSDK.initSDK(this);
        // Timeouts are in milliseconds: 5 seconds to connect and 10 seconds to read.
        ShareSDK.setConnTimeout(5000);
        ShareSDK.setReadTimeout(10000);

        initViews();
        // Tapping the top search area opens the separate search screen, whose answer arrives in
        // onActivityResult with code 2222.
        findViewById(R.id.search_top_layout).setOnClickListener(this);
    }

    /**
     * Builds and shows the ShareSDK share panel as a dialog. bool becomes the silent flag, and a
     * non-null path fixes the target platform by name; the panel carries the app's title, text,
     * links, shared image path and logo.
     */
    private void showShareDialog(boolean bool, String path, boolean b) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setAddress("");
        oks.setTitle("搜脉");
        oks.setTitleUrl("http://share.example/");
        oks.setText("您的好友向您推荐搜脉,点击下载http://share.example/");
        oks.setImagePath(BusinessMsgSendActivity.sharedImagePath);
        oks.setImageUrl("http://files.example/ichat/resource/img/logo_admin1.png");
        oks.setUrl("http://share.example/");
        oks.setFilePath(BusinessMsgSendActivity.sharedImagePath);
        oks.setComment(getString(R.string.share));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://share.example/");
        oks.setVenueName(this.getResources().getString(R.string.app_name));
        // Platforms whose app is not installed are hidden from the panel, so only QQ and Weibo are
        // checked here.
        if (AppHelper.isQqNotInstalled(this))
            oks.addHiddenPlatform(QQ.NAME);
        if (AppHelper.isWeiboNotInstalled(this))
            oks.addHiddenPlatform(SinaWeibo.NAME);
        // 纬度
        if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0) {
            // The session stores coordinates as text; an empty or null value skips the field, but
            // non-numeric text makes Float.parseFloat throw NumberFormatException.
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }
        // 经度
        if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0) {
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }
        oks.setSilent(bool);

        if (path != null) {
            oks.setPlatform(path);
        }
        // 快捷分享的九宫格界面为弹框样式
        oks.setDialogMode();
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();
        oks.show(this);
    }

    private void initViews() {

        // The requester calls back into this activity through the HttpAPIResponser methods and
        // getRequestParams.
        apiRequester = new HttpAPIRequester(SearchBusinessContactActivity.this);
        connectionService = NetworkTaskManager.getInstance();
        // NetworkTaskManager is a shared instance, so this call points its messages at this
        // screen's handler.
        connectionService.setHandler(handler);

        Intent i = getIntent();
        // The extra key is read exactly as spelled; a missing extra leaves the field null, which
        // every later check treats like "not yes".
        fromJoinCompany = i.getStringExtra("isFromJionCompany");
        TextView my_soumai_code_text = (TextView) findViewById(R.id.my_soumai_code_text);
        my_soumai_code_text.setText("我的搜脉帐号:" + UserSession.getInstance().accountId);
        my_soumai_code_text.setOnClickListener(this);
        findViewById(R.id.s_y_s_image).setOnClickListener(this);
        findViewById(R.id.sweep_layout).setOnClickListener(this);//扫一扫
        findViewById(R.id.share_layout).setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchText);
        contactLayout = (RelativeLayout) findViewById(R.id.contact_layout);
        contactLayout.setOnClickListener(this);
        contactLayoutAlt = (RelativeLayout) findViewById(R.id.contact_layout1);
        contactLayoutAlt.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_mid_tv);
        titleText.setText(getResources().getString(R.string.aboutme_title_back_name));
        loadingText = (TextView) findViewById(R.id.Loading);
        noFriendText = (TextView) findViewById(R.id.noFriend);
        createCompanyText = (TextView) findViewById(R.id.createCompany);
        // Underlines the create-company link by setting the paint flag directly.
        createCompanyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        createCompanyText.setOnClickListener(this);

        searchEditText = (EditText) findViewById(R.id.searchText);
        searchButton = (TextView) findViewById(R.id.searchBtn);
        pullDownView = (PullDownView) findViewById(R.id.contact_listView);
        // This activity receives onRefresh, onMore, onMoveUp and onMoveDown from the pull-down
        // list.
        pullDownView.setOnPullDownListener(this);
        leftBackIcon = (ImageView) findViewById(R.id.title_left_iv);
        leftBackIcon.setOnClickListener(this);
        rightTitleText = (TextView) findViewById(R.id.title_right_tv);
        rightTitleText.setOnClickListener(this);

        listView = pullDownView.getListView();
        listView.setDivider(getResources().getDrawable(R.drawable.linebg));

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // In join-company mode a row tap does nothing; rows are then handled only through
                // the adapter's add button and the handler.
                if (fromJoinCompany != null && "yes".equals(fromJoinCompany)) {
                    return;
                }
                // The list has two header rows, so the tapped row maps to businessContacts at
                // position - 2. The same index is kept in selectedIndex
                // because submitApply and sendFriendRequest both read the contact from it later.
                selectedIndex = position - 2;
                // The positive button submits the application for the selected contact; the
                // neutral button only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(businessContacts.get(position - 2).getUserCustomerName() + getResources().getString(R.string.application_business_messge))
                        .setMessage(getResources().getString(R.string.application_business_messge1))
                        .setPositiveButton(getResources().getString(R.string.application_business_messge0), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                submitApply();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
            }
        });

        // Join-company mode hides both contact entries and retitles the screen; the company-name
        // hint is set only when the session already has a company name.
        if (fromJoinCompany != null && "yes".equals(fromJoinCompany)) {
            contactLayout.setVisibility(View.GONE);
            contactLayoutAlt.setVisibility(View.GONE);
            if (UserSession.getInstance().companyName != null)
                searchEditText.setHint("请输入公司名称全称");
            titleText.setText("加入公司");
        }
    }

    @SuppressWarnings("static-access")
    final void submitApply() {
        Toast personalFriendCacheToast = Toast.makeText(context, R.string.application_submitting, Toast.LENGTH_SHORT);
        personalFriendCacheToast.show();

        String url = ApiUrls.applyUrl + "AccountID=" + businessContacts.get(selectedIndex).getAccountID() + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                + "&AdminPhone=" + businessContacts.get(selectedIndex).getMobilePhone() + "&ApplyPhone=" + UserSession.getInstance().mobilePhone
                + "&CompanyUserCustomerId=" + businessContacts.get(selectedIndex).getUserCustomerId() + "&UserKey=" + MChatApplication.getInstance().UserKey;

        HttpExecutor.getInstance().requestString(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {
                JSONObject result;
                try {
                    result = (JSONObject) new JSONTokener(arg0).nextValue();
                    // getString throws JSONException when "code" or "message" is missing; the
                    // catch below only logs it, so the user sees no message.
                    String code = result.getString("code");
                    String message = result.getString("message");
                    if ("200".equals(code)) {
                        sendFriendRequest();
                    } else {
                        Toast.makeText(SearchBusinessContactActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 结束下拉列表的加载状态
    final void notifyLoadFinished() {
        // Turns automatic fetch-more back on and ends whichever of load, refresh or more is still
        // in progress on the list.
        pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.notifyDidLoad();
        pullDownView.notifyDidRefresh();
        pullDownView.notifyDidMore();
    }

    /**
     * Shares a web page card with the app logo straight to WeChat Moments, without the share
     * panel.
     */
    private void shareToWechat() {
        // 朋友圈
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(getResources().getString(R.string.share_weixin_text));

        // The logo bitmap is decoded from resources each time this runs.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.desk_logo);
        sp.setImageData(bmp);
        String urlString = "http://share.example/niudai.aspx?uid=" + "0";
        sp.setUrl(urlString);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform wm = ShareSDK.getPlatform(this, WechatMoments.NAME);
        // Every callback is empty, so success, failure and cancel produce no feedback on this
        // screen.
        wm.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            public void onComplete(Platform arg0, int arg1, HashMap arg2) {
            }

            public void onCancel(Platform arg0, int arg1) {
            }
        });
        wm.share(sp);
    }

    /**
     * Looks up companies by name in one request with no paging, and shows the matches through
     * ContactSearchAdapter.
     */
    private void searchCompanyByName() {
        String searchUrl = ApiUrls.searchCompanyUrl + "&QueryName=" + queryName;

        HttpExecutor.getInstance().requestString(searchUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {
                JSONObject result;
                try {
                    result = (JSONObject) new JSONTokener(arg0).nextValue();
                    String code = result.getString("code");
                    String message = result.getString("message");
                    // "data" is read before the code is checked, so a reply without "data" throws
                    // JSONException and is only logged, even for a non-200 code.
                    JSONArray data1 = result.getJSONArray("data");

                    if ("200".equals(code)) {
                        userInfoList = new ArrayList<UserInfoResponse>();
                        UserInfoResponse user;
                        // With no matches the loading text gives way to the no-result message and
                        // the list is left as it was.
                        if ((data1 == null) || (data1.length() == 0)) {
                            loadingText.setVisibility(View.GONE);
                            noFriendText.setVisibility(View.VISIBLE);
                            noFriendText.setText("抱歉，未找到相关信息，你可以换个关键词试试");

                        } else {
                            // Each match keeps only its account ID, login name and customer ID.
                            for (int i = 0; i < data1.length(); i++) {
                                user = new UserInfoResponse();
                                JSONObject data2 = (JSONObject) data1.get(i);
                                user.setAccountId(data2.getString("AccountID"));
                                user.setName(data2.getString("LoginName"));
                                user.setUserCustomerId(data2.getString("UserCustomerId"));
                                userInfoList.add(user);
                            }
                            // startSearch cleared businessContacts before this request, so index i
                            // here is the same as adapter position i sent back through the
                            // handler.
                            businessContacts.addAll(userInfoList);
                            // The adapter gets its own list built from the results.
                            contactAdapter = new ContactSearchAdapter(SearchBusinessContactActivity.this, new ArrayList<BusinessContactInfo>(userInfoList), handler);
                            listView.setAdapter(contactAdapter);
                            loadingText.setVisibility(View.GONE);

                        }

                    } else {
                        Toast.makeText(SearchBusinessContactActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void searchContacts() {
        // Asks for one page of 10 contacts; for example, a second page sends
        // "&page=2&PageSize=10".
        String url = ApiUrls.searchContactsUrl + ("MyUserCustomerId=" + UserSession.getInstance().userCustomerId + "&QueryName=" + queryName + "&page=" + pageIndex + "&PageSize=" + 10);

        HttpExecutor.getInstance().requestString(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {
                JSONObject result;
                try {
                    result = (JSONObject) new JSONTokener(arg0).nextValue();
                    String code = result.getString("code");
                    if ("200".equals(code)) {
                        // fastjson maps each element of "data" to a BusinessContactInfo.
                        pageItems = JSON.parseArray(result.getJSONArray("data").toString(), BusinessContactInfo.class);
                        loadingText.setVisibility(View.GONE);
                        if (pageItems == null || pageItems.size() == 0) {
                            // An empty first page shows the no-result message; an empty later page
                            // only ends loading, so earlier rows stay.
                            if (pageIndex <= 1) {
                                listView.setVisibility(View.GONE);
                                noFriendText.setVisibility(View.VISIBLE);
                                noFriendText.setText("抱歉，未找到相关信息，你可以换个关键词试试");
                            }
                            notifyLoadFinished();
                        } else {
                            // Page 1 replaces the results and later pages are appended, so the
                            // list grows as the user pages down.
                            if (pageIndex <= 1)
                                businessContacts.clear();

                            for (int i = 0; i < pageItems.size(); i++) {
                                businessContacts.add(pageItems.get(i));
                            }

                            // A new adapter over the whole gathered list is set on every page.
                            searchAdapter = new ContactListAdapter2(SearchBusinessContactActivity.this, businessContacts, handler);
                            listView.setAdapter(searchAdapter);
                            pullDownView.notifyDidMore();
                        }
                    } else {
                        // A non-200 code only makes the pull-down view visible; no error text is
                        // shown.
                        pullDownView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a type "100" friend request for the contact at selectedIndex and sends it. The
     * message parser for that type receives contentMap, which holds the current user, the request
     * text, both customer IDs, status "0" and the message itself; execute then posts to the
     * message-send URL and reads its parameters from getRequestParams.
     */
    public void sendFriendRequest() {
        requestMessage = new RequestMessage();
        User user = UserDBManager.getManager().getCurrentUser();

        HashMap<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("user", user);
        contentMap.put("requestMsg", getResources().getString(R.string.request_add_friend));
        contentMap.put("receiverUserCustomId", businessContacts.get(selectedIndex).getUserCustomerId());
        contentMap.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
        contentMap.put("status", "0");
        requestMessage.type = "100";
        // The receiver is the contact's customer name, while the sender is this user's account ID
        // from the session.
        requestMessage.receiver = businessContacts.get(selectedIndex).getUserCustomerName();
        requestMessage.sender = UserSession.getInstance().accountId;
        contentMap.put("message", requestMessage);

        try {
            MessageParserFactory.getFactory(this).getMessageParser(requestMessage.type).encodeContentToJson(contentMap);
            apiRequester.execute(new TypeReference<RequestMessage>() {
            }.getType(), null, URLConstant.MESSAGE_SEND_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the profile of a scanned user, comparing it with the current user's customer ID; the
     * reply goes to SearchUserInfoCallback.
     */
    public void loadUserInfo(String userCustomerId) {
        String url = ApiUrls.userInfoUrl + "UserCustomerId=" + userCustomerId + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId;

        HttpExecutor.getInstance().requestString(url, new SearchUserInfoCallback(this));
    }

    /**
     * Resets the screen for a new query, then picks the search type. The start layout is hidden
     * and the results list is cleared and shown, and the query is URL-encoded once here so later
     * pages reuse it as is.
     */
    public void startSearch() {
        findViewById(R.id.searchBussiness_top_layout).setVisibility(View.GONE);
        findViewById(R.id.title_right_tv).setVisibility(View.INVISIBLE);
        titleText.setText("搜索结果");
        contactLayoutAlt.setVisibility(View.GONE);
        noFriendText.setVisibility(View.GONE);
        businessContacts.clear();
        listView.setVisibility(View.VISIBLE);
        pullDownView.notifyDidLoad();

        if (businessContacts != null) {
            businessContacts.clear();
            listView.setDividerHeight(0);
            listView.setAdapter(searchAdapter);
        }
        // The one-argument encode uses the platform default charset, turning spaces into "+" and
        // other characters into percent escapes.
        queryName = URLEncoder.encode(queryName);

        if (fromJoinCompany != null && "yes".equals(fromJoinCompany)) {

            searchCompanyByName();
        } else {
            searchContacts();
        }
    }


    @Override
    public Map<String, Object> getRequestParams() {
        apiParams.put("content", requestMessage.content);
        apiParams.put("title", requestMessage.title);
        apiParams.put("sender", requestMessage.sender);
        apiParams.put("receiver", requestMessage.receiver);
        apiParams.put("type", requestMessage.type);
        return apiParams;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from the search screen: "request" becomes the query and "request_str" the
            // search mode, and the search restarts from page 1.
            case 2222:
                if (resultCode == RESULT_OK) {
                    loadingText.setVisibility(View.VISIBLE);
                    String backValue = data.getStringExtra("request");
                    String request_str = data.getStringExtra("request_str");
                    Logger.info("msg", ">>>>>>>==" + backValue);
                    searchMode = request_str;
                    pageIndex = 1;
                    queryName = backValue;
                    startSearch();
                }
                break;
            // Result from the scanner, with the decoded text in the "result" extra.
            case 9998:

                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    queryName = bundle.getString("result").trim();

                    Logger.info("Lanxi", "扫一扫====扫到的内容========" + queryName);
                    // Text starting with "http" is opened in a viewer app, except the app's own
                    // share address, which only shows a toast.
                    if (queryName.startsWith("http")) {

                        if (queryName.equals("http://share.example")) {
                            Toast.makeText(this, "您已下载搜脉", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(queryName));
                        startActivity(intent);
                        return;
                    }
                    if (queryName.startsWith("www")) {
                        queryName = "http://" + queryName;
                        if (queryName.equals("http://share.example")) {
                            Toast.makeText(this, "您已下载搜脉", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(queryName));
                        startActivity(intent);
                        return;
                    }
                    // Other codes count only when they contain "&&"; the text after the first "&&"
                    // is taken as a user customer ID, so "abc&&123" gives "123".
                    boolean isTrueSearchMag = queryName.contains("&&");

                    if (queryName != null && isTrueSearchMag) {
                        scannedUserCustomerId = queryName.substring(queryName.indexOf("&&") + 2);
                        Logger.info("Orion", "用户usercustomerid======" + scannedUserCustomerId);
                        if (scannedUserCustomerId != null) {
                            // Looking up a scanned user needs a login; otherwise a login prompt is
                            // shown and nothing is requested.
                            if (MChatApplication.getInstance().isLogin == true) {
                                progressDialog = new RefreshLoadingDialog(this);
                                progressDialog.show();
                                loadUserInfo(scannedUserCustomerId);
                            } else {
                                AppHelper.showLoginDialog(this, "要先登录才能查看详情哦");
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                // Search mode "1" means the results came from the search screen, so back returns
                // to the start layout and clears the results instead of closing the activity.
                if (!StringUtils.isEmpty(searchMode) && searchMode.equals("1")) {
                    listView.setVisibility(View.GONE);
                    findViewById(R.id.searchBussiness_top_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.title_right_tv).setVisibility(View.INVISIBLE);
                    titleText.setText("添加好友");
                    contactLayoutAlt.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    noFriendText.setVisibility(View.GONE);
                    businessContacts.clear();
                    searchMode = "";
                } else {
                    finish();
                }
                break;
            case R.id.search_top_layout:
                // The answer comes back in onActivityResult with code 2222; the start layout is
                // hidden at once.
                Intent intent = new Intent(this, SearchContactActivity.class);
                startActivityForResult(intent, 2222);
                findViewById(R.id.searchBussiness_top_layout).setVisibility(View.GONE);
                break;
            case R.id.searchBtn:
                // A new query from the edit text always starts again at page 1.
                pageIndex = 1;
                queryName = searchEditText.getText().toString().trim();
                startSearch();
                break;
            case R.id.my_soumai_code_text:
            case R.id.s_y_s_image:
                // Shows this user's QR card from the session; the customer ID is passed as the
                // code.
                QrCodeShowDialog dialog = new QrCodeShowDialog(this);
                dialog.setImageUrl(UserSession.getInstance().headImg);
                dialog.setName(UserSession.getInstance().nickName);
                dialog.setSex(UserSession.getInstance().sex);
                dialog.setCode(UserSession.getInstance().userCustomerId);
                dialog.setContent(UserSession.getInstance().accountId);
                dialog.setAddress(UserSession.getInstance().address);
                dialog.show();
                break;
            case R.id.sweep_layout:
                Intent openCameraIntent = new Intent(this, MipcaActivityCapture.class);
                // The scanner's result returns in onActivityResult with code 9998.
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(openCameraIntent, 9998);
                break;
            case R.id.contact_layout:
                Intent contacIntent = new Intent(this, ContactActivity.class);
                startActivity(contacIntent);
                break;
            case R.id.share_layout:
                // Opens the share panel in non-silent mode with no fixed platform, so the user
                // picks one.
                showShareDialog(false, null, false);
                break;
            case R.id.contact_layout1:
                shareToWechat();
                break;
            case R.id.createCompany:

                Intent createCompanyIntent = new Intent(this, CreateCompanyInfoActivity.class);
                startActivity(createCompanyIntent);
                break;
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onMore() {
        if (fromJoinCompany != null && "yes".equals(fromJoinCompany)) {
            return;
        }
        // A last page shorter than 10 means the end was reached, so the footer is hidden and no
        // request is made; for example, 7 rows stop paging and 10 rows ask for the next page.
        if (pageItems.size() < 10) {
            pullDownView.setHideFooter();
            return;
        }
        pageIndex++;
        searchContacts();

    }

    @Override
    public void onSuccess(Object result, List<?> data, Page pageInfo, String code, String message) {
        hideProgressDialog();
        if (CIMConstant.ReturnCode.CODE_200.equals(code)) {
            showToask(getResources().getString(R.string.waiting_verify));
        }
    }

    @Override
    public void onFailed(Exception cause) {
        hideProgressDialog();
    }


    @Override
    public void onRequest() {
        showProgressDialog(getResources().getString(R.string.waiting_request));
    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onMoveDown() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(searchMode)) {
            findViewById(R.id.searchBussiness_top_layout).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        // Clears the memory cache of the shared ImageLoader, which serves the whole app, not only
        // this screen.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();

    }

}
