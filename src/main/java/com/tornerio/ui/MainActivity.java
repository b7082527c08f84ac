/*
 * Hosts the app's five-page main screen: a ViewPager of fragments driven by five bottom tab views,
 * with MyOnPageChangeListener keeping tab selection, title, top header, dot and add-friend button
 * in step with the visible page, and recording that page in currentTab. Alongside the UI it binds
 * the chat connection service and reacts to its callbacks. Every close, failure, failed send and
 * network change while disconnected funnels into one delayed message 2 on reconnectHandler, and a
 * successful connect runs a deferred version report and logs the user into the chat layer.
 * onCreate sets up share, push and permission handling and registers a broadcast receiver and an
 * offline-notice listener, which onDestroy removes again. Each onResume re-syncs edited profile
 * data, push registration and session validity for a logged-in user, and turns static flags left
 * by the push receiver into at most one jump to a detail screen.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.bean.Business;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.popup.MenuPopupWindow;
import com.tornerio.push.MyReceiver;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.fragment.MyUserInfoFragment;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.cim.client.android.CIMConnectorManager;
import com.galvanix.cim.client.android.CIMConnectorService;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.activity.ChatFriendMessageActivity;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.Ft_CrashHandler;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.db.UserDetailDBManager;
import com.galvanix.ichat.receiver.OnCIMMessageOfflineNotListener;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 *
 */
public class MainActivity extends CIMMonitorFragmentActivity implements Handler.Callback, PlatformActionListener, AppPermissions.PermissionCallbacks, OnCIMMessageOfflineNotListener {


    /**
     * Action set built in onCreate for refreshReceiver; the receiver is registered with it there
     * and unregistered in onDestroy.
     */
    private IntentFilter refreshFilter;
    /**
     * Page category string set by onPageSelected: "" on pages 0 and 1, "0" on pages 2 and 3, "1"
     * on page 4. It holds "0" until the first page change.
     */
    public String currentTabType = "0";
    MenuPopupWindow appHelper;
    ImageView addFriendButton;
    RelativeLayout findProductTab;
    RelativeLayout dynamicTab;
    RelativeLayout discoveryTab;
    RelativeLayout businessTab;
    RelativeLayout messageTab;
    /**
     * Index of the selected page, 0 to 4. onPageSelected reads it as the previous page so it can
     * deselect that tab, then overwrites it with the new index.
     */
    int currentTab = 0;
    /**
     * Hidden on page 0 and shown on every other page by onPageSelected.
     */
    View topHeaderView;// 顶部布头
    private ImageView moreMenuButton;
    TextView titleView;// 顶部title
    /**
     * Made visible only on page 2, and only while logged in.
     */
    TextView topDotView;// 顶部点
    ViewPager viewPager;
    /**
     * Pager pages in adapter order: find-product home, find, message, business, mine. The tab
     * click listeners and onPageSelected use these same indexes 0 to 4.
     */
    ArrayList<CIMMonitorFragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    private FindFragment findFragment;
    private HomeFindProductFragment homeFindProductFragment;
    private MessageFragment messageFragment;

    private NetworkTaskManager serviceManager;
    private MChatApplication chatApplication;
    private Resources resources;
    SharedPreferences settingsPrefs;
    SharedPreferences.Editor prefsEditor;
    public static boolean isRunning = false;
    /**
     * Copied from the launch intent's "types" extra. When it is non-empty and the user is logged
     * in, onCreate opens page 4 instead of page 0.
     */
    private String launchType;// 有无指定进入的tab
    private RelativeLayout containerLayout;
    /**
     * A new instance is created and shown for each scanned friend code, just before the user
     * detail request goes out.
     */
    RefreshLoadingDialog progressDialog;

    /**
     * Made visible by onMessageReceived when a message of type "2" with file type "12" arrives;
     * nothing in this class hides it again.
     */
    private ImageView redDotView;
    /**
     * 运行时权限
     */
    private String[] requestPermissions;

    /**
     * 需要重新登录的标识
     */
    boolean needsRelogin;
    /**
     * 检查更新等标识
     */
    private boolean pendingVersionCheck = false;

    /**
     * CIM连接服务
     */
    CIMConnectorService connectorService;

    /**
     * Receives message 2 from onCreate on first install, and message 1 from onResume 500 ms later
     * while a download is flagged.
     */
    Handler delayedHandler = new StartupHandler(this);

    /**
     * Bound in onCreate and unbound in onDestroy.
     */
    ServiceConnection cimServiceConnection = new CIMServiceConnection(this);

    /**
     * Carries only message 2 in this class. Every scheduling site removes pending 2s first, so
     * several triggers within three seconds leave a single pending message.
     */
    private Handler reconnectHandler = new ConnectHandler(this);

    /**
     * 监听服务断开 或网络切换广播
     */
    private BroadcastReceiver refreshReceiver = new MessageBroadcastReceiver(this);

    // 服务断开
    @Override
    public void onConnectionClosed() {
        Logger.error("cim_conn", "connect=======COLSED=============COLSED>>>");
        // Reschedules only when the network is up and connectorService is non-null.
        if (AppTools.netWorkAvailable(this)) {// 服务连接关闭则 重新连接
            if (connectorService != null) {

                // Dropping the pending message before posting a new one restarts the 3000 ms delay
                // instead of stacking messages.
                reconnectHandler.removeMessages(2);
                reconnectHandler.sendEmptyMessageDelayed(2, 3000);
            }
        }

    }

    @Override
    public void onConnectionFailed(Exception e) {// 服务连接失败

        // Unlike onConnectionClosed, this branch does not require connectorService to be set. The
        // superclass handler still runs after scheduling.
        if (AppTools.netWorkAvailable(this)) {// 服务连接关闭则 重新连接
            reconnectHandler.removeMessages(2);
            reconnectHandler.sendEmptyMessageDelayed(2, 3000);
        }
        super.onConnectionFailed(e);
    }

    // 发送失败时
    @Override
    public void onSentFailed(Exception e, SentBody body) {
        Logger.error("cim_conn", "SentFailded===========================>>>>>>>>>>");
        if (AppTools.netWorkAvailable(this)) {// 服务连接关闭则 开始重连
            // A failed send reschedules only when the manager reports no live connection; a send
            // that fails on an open connection is just logged.
            if (!CIMConnectorManager.getManager(this).isConnected()) {

                reconnectHandler.removeMessages(2);
                reconnectHandler.sendEmptyMessageDelayed(2, 3000);
            }
        }
    }

    @Override
    public void onConnectionSucceed() {
        Logger.error("cim_conn", "connect=======SUCESS============SUCESS>>>");
        // pendingVersionCheck is set in onCreate when the connection was not up yet, so the
        // version report waits for the first successful connect.
        if (pendingVersionCheck) {
            checkAppVersion();
        }

        // Every successful connect, reconnects included, repeats the chat login. The flag is
        // cleared afterwards, so later reconnects skip the version check.
        doLogin2();
        pendingVersionCheck = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_drawer_layout);
        chatApplication = (MChatApplication) getApplicationContext();
        MChatApplication.getInstance().appVersionName = AppHelper.getAppVersion(this);

        // ShareSDK is set up here, before any share can reach the PlatformActionListener callbacks
        // further down.
        ShareSDK.initSDK(this);
        ShareSDK.setConnTimeout(5000);
        ShareSDK.setReadTimeout(10000);

        refreshFilter = new IntentFilter();
        refreshFilter.addAction("notice.send.loadmsg"); // 通知发送消息成功
        refreshFilter.addAction("network.to.refresh");
        refreshFilter.addAction("notice.send.refresh");
        refreshFilter.addAction("again.refresh.send.doLogin");
        refreshFilter.addAction("com.example.ui.MESSAGE_RECEIVED_ACTIONE");
        refreshFilter.addAction("receiver_refresh_dongtan_data");
        // All six actions go to the same refreshReceiver, which stays registered until onDestroy.
        registerReceiver(refreshReceiver, refreshFilter);
        MobclickAgent.onProfileSignIn(UserSession.getInstance().userCustomerId);

        if (getIntent().getStringExtra("types") != null) {
            launchType = getIntent().getStringExtra("types");
        }

        redDotView = (ImageView) findViewById(R.id.has_reddot);

        // Cleared on entry; logout sets it back to true before sending the logout request.
        CIMConnectorService.isLoginOut = false;
        // The same "settings" file is read by checkAppVersion and written through prefsEditor in
        // doLogin2.
        settingsPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

        // BIND_AUTO_CREATE starts the connection service if it is not running; the binding lasts
        // until onDestroy.
        bindService(new Intent(this, CIMConnectorService.class), cimServiceConnection, Context.BIND_AUTO_CREATE);
        AppHelper.saveLogoFile(this);
        // Runs before the views are built. With permissions missing, it only shows the request and
        // skips directory, crash handler and device id setup.
        initPermissionsAndFiles();// 获取默认运行时权限

        View view = findViewById(R.id.main_top_header);
        if ("release".equals("debug")) {
        }

        // 是否首次安装该app
        if (settingsPrefs.getString("firstinstall", "0").trim().equals("0") && "release".equals("release")) {
            // While the stored firstinstall value is still "0", startup message 2 is queued at
            // once.
            delayedHandler.sendEmptyMessage(2);
        }

        MChatApplication.addActivity(this);
        // Registers for the offline notice handled by onMessageOfflineNotReceived; onDestroy
        // removes it.
        CIMConnectorManager.getCimOfflineNotListeners().add(this);

        resources = getResources();
        // initViews must run before initViewPager, which attaches click listeners to
        // addFriendButton and moreMenuButton, both found in initViews.
        initViews();
        initViewPager();
        containerLayout = (RelativeLayout) findViewById(R.id.container);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        initJPush();

        // Kept for the account login request in doLogin2.
        serviceManager = NetworkTaskManager.getInstance();

        // Exactly one of these two branches applies: if connected now, the report goes out at
        // once; otherwise onConnectionSucceed sends it later.
        if (MChatApplication.isConnect()) {
            checkAppVersion();
        }
        if (!MChatApplication.isConnect()) {// 如果未连接成功 则连接成功后再检查更新
            pendingVersionCheck = true;
        }
        // Public static snapshots of the current avatar and nickname, taken from the session at
        // creation.
        userAvatarCache = UserSession.getInstance().headImg;
        userNicknameCache = UserSession.getInstance().nickName;

        // A logged-in user with a launch type lands on page 4; everyone else lands on page 0.
        if (MChatApplication.getInstance().isLogin) {
            if (StringUtils.isNotEmpty(launchType)) {
                viewPager.setCurrentItem(4);
                currentTab = 4;
            } else {
                viewPager.setCurrentItem(0);
                currentTab = 0;
            }
        } else {
            viewPager.setCurrentItem(0);
            currentTab = 0;
        }
        // Selects the tab view for the starting page, using the same index-to-tab mapping as the
        // click listeners.
        if (currentTab == 0) {
            findProductTab.setSelected(true);
        } else if (currentTab == 1) {
            dynamicTab.setSelected(true);
        } else if (currentTab == 2) {
            discoveryTab.setSelected(true);
        } else if (currentTab == 3) {
            messageTab.setSelected(true);
        } else if (currentTab == 4) {
            businessTab.setSelected(true);
        }
        currentTab = 0;
        view.setVisibility(View.GONE);
    }

    private void requestWithParams(Map<String, String> params, String url) {
        // Posts the given form fields to url, and ProfileUpdateCallback handles the reply.
        // syncUserInfo uses this for the profile upload.
        HttpExecutor.getInstance().requestWithParams(url, params, this,
                new ProfileUpdateCallback(this));
    }

    private void initJPush() {
        // JPush----
        JPushInterface.init(this);
        // The status bar icon depends on platform level: one drawable below Lollipop, another from
        // Lollipop on.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
                this);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.statusBarDrawable = R.drawable.desk_logo1;
        } else {
            builder.statusBarDrawable = R.drawable.desk_logo_2;
        }
        builder.notificationDefaults = 7;
        // The builder is registered under id 1.
        JPushInterface.setPushNotificationBuilder(
                Integer.valueOf(1), builder);
    }

    private void fetchData(String url) {
        // Plain string request whose reply goes to SessionCheckCallback. Both session checks, in
        // updateRegisterId and onResume, use this path.
        HttpExecutor.getInstance().requestString(url,
                new SessionCheckCallback(this));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initViews() {
        // 初始化
        topHeaderView = findViewById(R.id.main_top_header);
        titleView = (TextView) findViewById(R.id.mtv_app_top_title);
        moreMenuButton = (ImageView) findViewById(R.id.sole_more_menu);
        addFriendButton = (ImageView) findViewById(R.id.iv_add_friend);

        findProductTab = (RelativeLayout) findViewById(R.id.main_tab_find_product_layout);

        discoveryTab = (RelativeLayout) findViewById(R.id.main_tab_discovery_layout);
        dynamicTab = (RelativeLayout) findViewById(R.id.main_tab_dynamic_layout);
        messageTab = (RelativeLayout) findViewById(R.id.main_tab_message_layout);
        businessTab = (RelativeLayout) findViewById(R.id.main_tab_business_layout);

        // Each tab listener gets the page index it stands for, matching the order pages are added
        // in initViewPager.
        findProductTab.setOnClickListener(new TabClickListener3(this, 0));
        dynamicTab.setOnClickListener(new TabClickListener3(this, 1));
        discoveryTab.setOnClickListener(new TabClickListener3(this, 2));
        messageTab.setOnClickListener(new TabClickListener3(this, 3));
        businessTab.setOnClickListener(new TabClickListener3(this, 4));

        topDotView = (TextView) findViewById(R.id.top_dot);

    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<CIMMonitorFragment>();

        // Passed to BusinessFragment as an empty list at creation.
        ArrayList<Business> testList= new ArrayList<>();

        homeFindProductFragment = HomeFindProductFragment.newInstance();
        findFragment = FindFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        BusinessFragment businessFragment = BusinessFragment.newInstance(testList);

        MyUserInfoFragment mineFragment = MyUserInfoFragment.newInstance("","");

        fragments.add(homeFindProductFragment);
        fragments.add(findFragment);
        fragments.add(messageFragment);
        fragments.add(businessFragment);
        fragments.add(mineFragment);

        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 with five pages keeps every fragment alive, so switching tabs does not
        // rebuild pages.
        viewPager.setOffscreenPageLimit(5);
        // The listener holds this activity and updates its header and tab views on each page
        // change.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

        addFriendButton.setOnClickListener(new MainSearchClickListener(this));
        moreMenuButton.setOnClickListener(new PopupMenuClickListener(this));
    }

    /**
     * 更新RegisterID到数据库中
     */
    private void updateRegisterId() {
        Logger.info("msg", ">>>>>>>>>>>>jId====" + JPushInterface.getRegistrationID(this));
        // Both requests go out only for a logged-in user: first a session check, then the push
        // registration id update, which also carries the app version name.
        if (MChatApplication.getInstance().isLogin) {
            // 登陆状态  验证session是否过期
            fetchData(ApiUrls.CHECK_SESSION_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);

            // JPushInterface.getRegistrationID(this) is concatenated directly into the URL. Before push
            // registration finishes it may be empty or null.
            HttpExecutor.getInstance().requestString(ApiUrls.USER_METHOD_URL + "&Method=UpdateRegisterID&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&JgRegisterID=" + JPushInterface.getRegistrationID(this) + "&OSType=0&appversion=" + AppHelper.getVersionName(this), new LogCallback(this));
        }
    }

    /**
     * 试图处理推送跳转到哪里
     */
    private void handleNotificationIntent() {

        // Static flags set by MyReceiver are checked in a fixed order, and at most one jump
        // happens per call. Each branch clears its own flag, so the same push opens its screen
        // only once.
        if (MyReceiver.pendingPurchase) {
            Intent intent = new Intent(this, PurchaseDetailsActivity.class);
            intent.putExtra(PurchaseDetailsActivity.EXTRA_PURCHASE_ID,
                    MyReceiver.targetId);
            intent.putExtra(PurchaseDetailsActivity.EXTRA_USER_CUSTOMER_ID,
                    MyReceiver.userCustomerId);
            intent.putExtra(PurchaseDetailsActivity.EXTRA_QUOTE_ID, "0");
            startActivity(intent);
            MyReceiver.pendingPurchase = false;
        } else if (MyReceiver.pendingPurchaseDetail) {
            Intent intent = new Intent(this, PurchaseDetailsActivity.class);
            intent.putExtra(PurchaseDetailsActivity.EXTRA_PURCHASE_ID,
                    MyReceiver.targetId);
            intent.putExtra(PurchaseDetailsActivity.EXTRA_USER_CUSTOMER_ID,
                    MyReceiver.userCustomerId);
            intent.putExtra(PurchaseDetailsActivity.EXTRA_QUOTE_ID, "0");
            startActivity(intent);
            MyReceiver.pendingPurchaseDetail = false;
        } else if (MyReceiver.myBaojiaPending) {
            Intent intent = new Intent(this, MyPurchaseListActivity.class);
            intent.putExtra("isFromTimely", "MyBaoJia");
            startActivity(intent);
            MyReceiver.myBaojiaPending = false;
        } else if (!MyReceiver.pendingNoJump) {
            if (MyReceiver.pendingNews) {// 跳转到通知详情
                Logger.info("push_notice", "=aaaaa=>>");
                Intent intent = new Intent(this, NewsDetailInfoActivity.class);
                intent.putExtra("TongZhiID", MyReceiver.tongZhiId);
                startActivity(intent);
                MyReceiver.pendingNews = false;
            } else if (MyReceiver.pendingChat) {
                Intent intent = new Intent(this, ChatFriendMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //它可以关掉所要到的界面中间的activity
                intent.putExtra("othersId", MyReceiver.othersId);
                intent.putExtra("othersName", MyReceiver.othersName);
                intent.putExtra("headimg", MyReceiver.headImg);
                intent.putExtra("UserCustomerId", MyReceiver.userCustomerId);
                intent.putExtra("type", MyReceiver.chatType);
                startActivity(intent);
                MyReceiver.pendingChat = false;
            } else if (MyReceiver.pendingGroup) {
                Intent intent = new Intent();
                // groupType "0" opens the group chat screen; any other value opens the group info
                // screen. Both get the same three extras.
                if (MyReceiver.groupType.equals("0")) {// 普通群
                    intent.setClass(this, GroupMessageActivity.class);
                } else {
                    intent.setClass(this, GroupInfomationActivity.class);
                }
                intent.putExtra("GroupID", MyReceiver.groupId);
                intent.putExtra("GroupName", MyReceiver.groupName);
                intent.putExtra("GroupImageUrl", MyReceiver.groupImageUrl);
                startActivity(intent);
                MyReceiver.pendingGroup = false;
            } else if (MyReceiver.pendingPhotoWall) {
                Intent intent = new Intent(this, ZhaopianqiangMainActivity.class);
                intent.putExtra("UserCustomerID", MyReceiver.userCustomerId);
                intent.putExtra("id", MyReceiver.targetId);
                startActivity(intent);
                MyReceiver.pendingPhotoWall = false;
            }
        }
    }


    private void syncUserInfo() {
        // The settings map is cleared on every call, even when no profile update is pending.
        if (AppConfig.getInstance().settings != null) {
            AppConfig.getInstance().settings.clear();
        }

        if (AppConfig.getInstance().isUpdating) {
            // The flag is reset before the upload starts, so a later onResume does not send the
            // same edit again.
            AppConfig.getInstance().isUpdating = false;
            UserDetail user = UserDetailDBManager.getManager().getCurrentUser();
            // With no stored user, nothing is uploaded, although the flag has already been reset.
            if (user != null) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("UserCustomerId", UserSession.getInstance().userCustomerId);

                // Each session field is copied only when non-null, into both the request and the
                // local record. For example, with only nickName and email set, params hold
                // UserCustomerId, niName, Email and UserKey.
                if (UserSession.getInstance().nickName != null) {
                    params.put("niName", UserSession.getInstance().nickName);
                    user.niName = UserSession.getInstance().nickName;
                }

                if (UserSession.getInstance().sex != null) {
                    params.put("Sex", UserSession.getInstance().sex);
                    user.Sex = UserSession.getInstance().sex;
                }

                if (UserSession.getInstance().profession != null) {
                    params.put("Profession", UserSession.getInstance().profession);
                    user.Profession = UserSession.getInstance().profession;
                }

                if (UserSession.getInstance().email != null) {
                    params.put("Email", UserSession.getInstance().email);
                    user.Email = UserSession.getInstance().email;
                }

                if (UserSession.getInstance().deptName != null) {
                    params.put("DeptName", UserSession.getInstance().deptName);
                    user.DeptName = UserSession.getInstance().deptName;
                }

                if (UserSession.getInstance().mobilePhone != null) {
                    params.put("MobilePhone", UserSession.getInstance().mobilePhone);
                    user.MobilePhone = UserSession.getInstance().mobilePhone;
                }
                if (UserSession.getInstance().location != null) {
                    params.put("Location", UserSession.getInstance().location);
                    user.location = UserSession.getInstance().location;
                }
                if (UserSession.getInstance().occupation != null) {
                    params.put("ZhiYe", UserSession.getInstance().occupation);
                    user.ZhiYe = UserSession.getInstance().occupation;
                }
                if (UserSession.getInstance().hobbies != null) {
                    params.put("XingQuAiHao", UserSession.getInstance().hobbies);
                    user.XingQuAiHao = UserSession.getInstance().hobbies;
                }

                if (UserSession.getInstance().introduction != null) {
                    params.put("GeRenShuoMing", UserSession.getInstance().introduction);
                    user.GeRenShuoMing = UserSession.getInstance().introduction;
                }

                params.put("UserKey", MChatApplication.getInstance().UserKey);

                // The local record is written before the request is sent, so it already holds the
                // new values.
                UserDetailDBManager.getManager().insert(user);

                requestWithParams(params, ApiUrls.UPDATE_USER_DETAIL_URL);// 上传用户详情信息到服务器
            }
        }
    }

    /**
     * 检查版本更新
     */
    private void checkAppVersion() {
        SharedPreferences settings = getSharedPreferences("settings",
                Context.MODE_PRIVATE);
        // The stored value is the version code already reported; it is "0" before the first
        // report.
        String updateversion = settings.getString("updateVersion", "0");
        // Example: stored "12" and running code 13 gives 12 < 13, so the report is sent and "13"
        // stored. Next time 13 < 13 is false and nothing is sent. A stored value that is not a
        // number makes parseInt throw.
        if (Integer.parseInt(updateversion.trim()) < AppTools
                .getVersionCode(this) || updateversion.equals("0")) {
            String url = ApiUrls.UPDATE_VERSION_URL + "AccountID="
                    + UserSession.getInstance().accountId + "&UserCustomerId="
                    + UserSession.getInstance().userCustomerId + "&UpdateVersion="
                    + AppTools.getVersionCode(this) + "&UserKey=" + MChatApplication.getInstance().UserKey;
            HttpExecutor.getInstance().requestString(url,
                    new ResultToastCallback(this));
            SharedPreferences.Editor editor = settings.edit();
            // The new code is saved as soon as the request is queued, not after a reply, so this
            // method does not resend a report whose request failed.
            editor.putString("updateVersion", "" + AppTools.getVersionCode(this));
            editor.apply();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole session through logout and then still passes the key on to default
        // handling. Menu is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logout();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 与后台断开连接
     */
    private void logout() {
        // Set before the activities are finished and before the logout body is sent.
        CIMConnectorService.isLoginOut = true;

        MChatApplication.finishAllActivity();
        SentBody outbody = new SentBody();
        // The logout request carries the account name from the session and goes out through the
        // connection manager.
        outbody.setKey(CIMConstant.RequestKey.CLIENT_LOGOUT);
        outbody.put("account", UserSession.getInstance().userCustomerName);
        CIMConnectorManager.getManager(this).send(outbody);
    }

    final void doLogin2() {
        Logger.error("cim_conn", "doLogin=============>>>>>>>doLogin()====");
        // Does nothing when not logged in.
        if (MChatApplication.getInstance().isLogin) {
            UserDBManager userDBMan = UserDBManager.getManager();
            User userd = userDBMan.getCurrentUser();
            // Logged in but no stored chat user: the "guanbi" setting is reset to "0", the login
            // screen opens and this activity finishes.
            if (userd == null) {
                prefsEditor = settingsPrefs.edit();
                prefsEditor.putString("guanbi", "0");
                prefsEditor.apply();

                Intent intent = new Intent(this, LoginNewActivity.class);
                startActivity(intent);
                finish();
            } else {

                // Otherwise the stored user is logged in through the application. With a network,
                // the account URL with the user name appended is then requested through the task
                // manager.
                MChatApplication.getInstance().doLogin(userd);
                if (AppTools.netWorkAvailable(this)) {
                    serviceManager.requestWithActivity(ApiUrls.LOGIN_ACCOUNT_URL+UserSession.getInstance().userCustomerName,this);
                }
            }

        }
    }

    /**
     * 初始化权限和文件处理
     */
    @PermissionRequest(requestCode = 2)
    public void initPermissionsAndFiles() {
        // Setup runs only when hasPermissions reports the whole array as granted. Otherwise the
        // array is requested under code 2, the same code as the annotation.
        requestPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
        boolean grant = AppPermissions.hasPermissions(this, requestPermissions);
        if (grant) {
            // Cache, download and log directories are created only once the permissions are held.
            FileUtil.creatSDDir(Constant.CACHE_DIR);
            FileUtil.creatSDDir(Constant.DOWNLOAD_DIR);
            FileUtil.creatSDDir(Constant.LOG_DIR);

            if ("release".equals("release")) {
                Ft_CrashHandler.getInstance().init(getApplicationContext());
            }
            // 设置deviceId
            try {
                // The IMEI lookup can throw. The exception is caught and printed, so a missing
                // device id does not stop startup.
                MChatApplication.getInstance().deviceId = AppTools.getIMEI(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AppPermissions.requestPermissions(this, "缺少权限导致部分功能无法使用,是否设置", 2, requestPermissions);
        }
    }


    public void fetchUserDetail(String othersUserCustomerId) {
        // Looks up another user by id for the scanned friend code; UserInfoCallback3 handles the
        // reply.
        String url = ApiUrls.USER_DETAIL_URL + "UserCustomerId="
                + othersUserCustomerId + "&MyUserCustomerId="
                + UserSession.getInstance().userCustomerId;
        HttpExecutor.getInstance().requestString(url,
                new UserInfoCallback3(this));
    }


    @Override
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9998, the scan result, is handled here.
        switch (requestCode) {
            case 9998:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // The scanned text is trimmed before the prefix checks.
                    String scanResult = bundle.getString("result").trim();// 扫描的内容
                    Logger.info("scan_result", "扫一扫====扫到的内容========" + scanResult);

                    // Links starting with "http" open in a viewer, unless they equal the app's own
                    // download address, which only shows a toast.
                    if (scanResult.startsWith("http")) {
                        if (scanResult.equals("http://d.download.example")) {
                            Toast.makeText(getApplicationContext(), "您已下载搜脉", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(scanResult));
                            startActivity(intent);
                        }
                    } else if (scanResult.startsWith("www")) {
                        String new_url = "http://" + scanResult;
                        if (new_url.equals("http://d.download.example")) {
                            Toast.makeText(getApplicationContext(), "您已下载搜脉", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(new_url));
                            startActivity(intent);
                        }
                    } else if (scanResult != null && scanResult.contains("&&")) {// 加好友传参数
                        // The user id is everything after the first "&&". For "abc&&123", index is
                        // 3 and substring(5) gives "123".
                        int index = scanResult.indexOf("&&");
                        String usercustomerid = scanResult.substring(index + 2);
                        Logger.info("scan_user", "用户usercustomerid======" + usercustomerid);

                        if (usercustomerid != null) {

                            // Logged in: a loading dialog is shown and the user detail is fetched.
                            // Otherwise the default login prompt is shown.
                            if (MChatApplication.getInstance().isLogin) {// 登陆了走此处
                                progressDialog = new RefreshLoadingDialog(this);
                                progressDialog.show();
                                fetchUserDetail(usercustomerid);
                            } else {
                                AppHelper.showDefaultLoginDialog(MainActivity.this);
                            }
                        }
                    }

                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCancel(Platform platform, int type) {
        // Cancel, complete and error results of a share are posted through UIHandler with arg1 3,
        // 1 and 2, arg2 the action type and obj the platform. This activity is the callback, and
        // its handleMessage returns false.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = type;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int type, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = type;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public void onError(Platform platform, int type, Throwable throwable) {
        // The stack trace is printed here because the posted message carries only the platform and
        // the type.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = type;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Filled in onCreate from UserSession.
     */
    public static String userAvatarCache;// 头像缓存
    public static String userNicknameCache;// 昵称缓存

    @Override
    protected void onResume() {
        super.onResume();
        // Set true here and false in onPause, so the flag follows this screen's resumed state.
        AppHelper.enabled = true;
        MobclickAgent.onResume(this);

        // One-shot: the flag is cleared first and any open web page screen is closed. A new one
        // then opens with activityUrl plus the user id.
        if (MChatApplication.getInstance().isActivity==true) {
            MChatApplication.getInstance().isActivity=false;
            MChatApplication.finishShowNetPagesActivity();
            Intent intent = new Intent(this, ShowNetPagesActivity.class);
            intent.putExtra("isActivity", true);
            intent.putExtra("url",MChatApplication.getInstance().activityUrl+ UserSession.getInstance().userCustomerId);
            startActivity(intent);
        }
        // 重新登录
        if (needsRelogin) {

            // needsRelogin is reset only after this login attempt.
            doLogin2();
            needsRelogin = false;
        }

        // 推送相关
        if (MChatApplication.getInstance().isLogin) {


            // For a logged-in user, each resume uploads pending profile edits, refreshes the push
            // id and session, then acts on any push jump flag.
            syncUserInfo();
            updateRegisterId();
            handleNotificationIntent();
        }

        if (AppConfig.getInstance().isDownloading) {
            // While a download is flagged, startup message 1 is sent 500 ms later.
            delayedHandler.sendEmptyMessageDelayed(1, 500);
        }

        // Runs the session check only when the app is not in the background.
        if (!AppHelper.isAppInBackground(this)) { // 在前台
            // 登陆状态  验证session是否过期
            if (MChatApplication.getInstance().isLogin) {
                fetchData(ApiUrls.CHECK_SESSION_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate in turn: the service binding, the receiver, the activity list entry and
        // the offline listener, then drops cached images from memory.
        unbindService(cimServiceConnection);
        unregisterReceiver(refreshReceiver);
        MChatApplication.removeActivity(this);
        CIMConnectorManager.getCimOfflineNotListeners().remove(this);
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        AppHelper.enabled = false;

    }

    @Override
    public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {
        // 商家消息进入
        if (message.getType().equals("2")
                && message.getFileType().equals("12")) {
            redDotView.setVisibility(View.VISIBLE);
        }

    }

    /** The chat server's offline notice (type 999): the account logged in elsewhere. */
    @Override
    public void onMessageOfflineNotReceived(com.galvanix.cim.nio.mutual.Message message) {
        // Hands the notice to sessionEnded on a new SessionCheckCallback, the same callback class
        // fetchData uses for session checks.
        new SessionCheckCallback(this).sessionEnded();
    }

    @Override
    public void onNetworkChanged(NetworkInfo netInfo) {

        // Schedules only when netInfo is non-null and the manager is not connected.
        if (netInfo != null) {
            if (!CIMConnectorManager.getManager(this).isConnected()) {
                reconnectHandler.removeMessages(2);
                reconnectHandler.sendEmptyMessageDelayed(2, 3000);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the storage permission dialog for any request code and any set of denied
        // permissions.
        AppHelper.showPermissionDialog(this, getString(R.string.storage_permissions));
    }

    /**
     * Left empty: setup runs only when initPermissionsAndFiles itself finds the permissions held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to AppPermissions, with this activity as the callback target.
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * ViewPager页卡切换监听
     */
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the activity for as long as the pager keeps this listener.
         */
        final MainActivity activity;

        public MyOnPageChangeListener(MainActivity mainActivity) {
            activity = mainActivity;
        }

        @Override
        public void onPageSelected(int index) {
            // The header is hidden only on page 0.
            if (index == 0) {
                activity.topHeaderView.setVisibility(View.GONE);
            } else {
                activity.topHeaderView.setVisibility(View.VISIBLE);
            }

            activity.dynamicTab.setSelected(false);
            // Each case deselects the tab stored in currentTab, selects its own, and sets title,
            // dot and add-friend button. Example: going from page 3 to 4 deselects messageTab,
            // selects businessTab, sets title tab_4 and currentTabType "1".
            switch (index) {
                case 0:

                    if (activity.currentTab == 1) {
                        activity.dynamicTab.setSelected(false);
                    } else if (activity.currentTab == 2) {
                        activity.discoveryTab.setSelected(false);
                    } else if (activity.currentTab == 3) {
                        activity.messageTab.setSelected(false);
                    } else if (activity.currentTab == 4) {
                        activity.businessTab.setSelected(false);
                    }

                    activity.topHeaderView.setVisibility(View.GONE);
                    activity.currentTabType = "";
                    activity.findProductTab.setSelected(true);
                    activity.titleView.setText(R.string.tab_2);
                    activity.topDotView.setVisibility(View.GONE);
                    activity.addFriendButton.setVisibility(View.GONE);
                    break;
                case 1:
                    activity.titleView.setText(R.string.tab_1);

                    if (activity.currentTab == 0) {
                        activity.findProductTab.setSelected(false);
                    } else if (activity.currentTab == 2) {
                        activity.discoveryTab.setSelected(false);
                    } else if (activity.currentTab == 3) {
                        activity.messageTab.setSelected(false);
                    } else if (activity.currentTab == 4) {
                        activity.businessTab.setSelected(false);
                    }
                    activity.currentTabType = "";
                    activity.dynamicTab.setSelected(true);
                    activity.topDotView.setVisibility(View.GONE);

                    activity.addFriendButton.setVisibility(View.GONE);
                    break;

                case 2:
                    activity.currentTabType = "0";
                    activity.titleView.setText(R.string.tab_2);

                    if (activity.currentTab == 0) {
                        activity.findProductTab.setSelected(false);
                    } else if (activity.currentTab == 1) {
                        activity.dynamicTab.setSelected(false);
                    } else if (activity.currentTab == 3) {
                        activity.messageTab.setSelected(false);
                    } else if (activity.currentTab == 4) {
                        activity.businessTab.setSelected(false);
                    }

                    activity.discoveryTab.setSelected(true);

                    // The dot shows on page 2 only for a logged-in user.
                    if (MChatApplication.getInstance().isLogin) {// 显示红点
                        activity.topDotView.setVisibility(View.VISIBLE);
                    }

                    activity.addFriendButton.setVisibility(View.GONE);

                    break;
                case 3:

                    if (activity.currentTab == 0) {
                        activity.findProductTab.setSelected(false);
                    } else if (activity.currentTab == 1) {
                        activity.dynamicTab.setSelected(false);
                    } else if (activity.currentTab == 2) {
                        activity.discoveryTab.setSelected(false);
                    } else if (activity.currentTab == 4) {
                        activity.businessTab.setSelected(false);
                    }
                    activity.currentTabType = "0";
                    activity.messageTab.setSelected(true);
                    activity.titleView.setText(R.string.tab_3);
                    activity.topDotView.setVisibility(View.GONE);
                    // Page 3 is the only page that shows the add-friend button.
                    activity.addFriendButton.setVisibility(View.VISIBLE);

                    break;
                case 4:

                    if (activity.currentTab == 0) {
                        activity.findProductTab.setSelected(false);
                    } else if (activity.currentTab == 1) {
                        activity.dynamicTab.setSelected(false);
                    } else if (activity.currentTab == 2) {
                        activity.discoveryTab.setSelected(false);
                    } else if (activity.currentTab == 3) {
                        activity.messageTab.setSelected(false);
                    }
                    activity.currentTabType = "1";
                    activity.businessTab.setSelected(true);
                    activity.titleView.setText(R.string.tab_4);
                    activity.topDotView.setVisibility(View.GONE);

                    activity.addFriendButton.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }

            // Saved after the switch so the next call deselects this page's tab.
            activity.currentTab = index;
            Animation animation = null;
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    }
}
