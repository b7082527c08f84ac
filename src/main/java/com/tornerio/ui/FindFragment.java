/*
 * Shows a discovery screen and runs a QR-code scan flow from it. Seven row layouts share one click
 * listener, and startScan checks the camera permission through AppPermissions (request code 16)
 * before launching the capture screen for result 9998. onActivityResult then either opens a web
 * address in an external viewer or, for text holding "&&", pulls out a user id and requests that
 * user's info over HTTP. The lifecycle order matters: onCreateView inflates rootView,
 * onActivityCreated looks up views in it and reads the stored newest dynamic time from the
 * "settings" preferences, and onResume posts handler message 10 only on the first resume.
 */
package com.tornerio.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.permissions.AppPermissions.PermissionCallbacks;
import com.tornerio.permissions.PermissionRequest;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PermissionCallbacks so that AppPermissions can report the camera request result back
 * through onPermissionsDenied and onPermissionsGranted.
 */
public class FindFragment extends CIMMonitorFragment implements PermissionCallbacks {

    TextView functionDot;
    private RelativeLayout findDynamicLayout;
    private View rootView;
    private LinearLayout businessCircleLayout;
    ImageView businessCircleIcon;
    private LinearLayout businessContactLayout;
    private ImageView businessContactIcon;
    private LinearLayout contactsLayout;
    private LinearLayout friendScanLayout;
    private LinearLayout businessGroupLayout;
    private LinearLayout friendScanButtonLayout;
    ImageView qianggouDot;
    ImageView findDynamicDot;
    Activity activity;
    private SharedPreferences prefs;
    SimpleDateFormat dateFormat;
    /**
     * Stored as "yyyy-MM-dd%20HH:mm:ss", with the space between date and time already URL-encoded
     * as %20.
     */
    String newestDynamicTime;
    private TextView topDot;

    String dengDaiBaoJiaUnread = "";
    String geiWoBaoJiaUnread = "";

    RefreshLoadingDialog loadingDialog;
    NetworkTaskManager appService;
    ArrayList<UserInfoResponse> userInfoList;
    SoleImageView dynamicHeadImage;
    SharedPreferences.Editor prefsEditor;

    /**
     * Makes onResume send handler message 10 only once for each fragment instance, however many
     * times the fragment resumes.
     */
    private boolean firstResume = true;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    /**
     * Created during field initialisation and given this fragment, so it exists before any
     * lifecycle callback runs.
     */
    Handler handler = new FindFragmentHandler(this);

    /**
     * 获取二维码的用户的信息
     */
    public void requestUserInfo(String userCustomerId) {
        // The ids are joined into the query string as they are, with no encoding. A scanned id
        // "123" gives "...UserCustomerId=123&MyUserCustomerId=" followed by the logged-in user's
        // id. The response goes to UserInfoCallback2, which is built with this fragment.
        String url = ApiUrls.GET_USER_INFO_URL + "UserCustomerId="
                + userCustomerId + "&MyUserCustomerId="
                + UserSession.getInstance().userCustomerId;
        HttpExecutor.getInstance().requestString(url, new UserInfoCallback2(this));
    }

    /**
     * Set only in onActivityResult, from the text that follows the first "&&" in the scanned
     * content.
     */
    private String scannedUserId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The editor is created once here and kept in a field for later writes.
        prefsEditor = prefs.edit();
        businessCircleIcon = (ImageView) rootView.findViewById(R.id.businessCircle);
        businessContactIcon = (ImageView) rootView.findViewById(R.id.businessContact);
        businessContactIcon.setVisibility(View.GONE);
        qianggouDot = (ImageView) rootView.findViewById(R.id.qianggou_point);
        qianggouDot.setVisibility(View.GONE);

        businessCircleLayout = (LinearLayout) rootView.findViewById(R.id.linear11);
        businessContactLayout = (LinearLayout) rootView.findViewById(R.id.linear12);
        contactsLayout = (LinearLayout) rootView.findViewById(R.id.ll_contants);
        friendScanLayout = (LinearLayout) rootView.findViewById(R.id.linear14);
        businessGroupLayout = (LinearLayout) rootView.findViewById(R.id.ll_business_group);
        friendScanButtonLayout = (LinearLayout) rootView.findViewById(R.id.ll_find_friend_scan);
        findDynamicLayout = (RelativeLayout) rootView.findViewById(R.id.find_dynamic_layout);
        findDynamicDot = (ImageView) rootView.findViewById(R.id.find_dynamic_dot);

        // One listener instance, built with this fragment, serves all seven layouts registered
        // below.
        FindFragmentClickListener listener = new FindFragmentClickListener(this);
        businessCircleLayout.setOnClickListener(listener);
        businessContactLayout.setOnClickListener(listener);
        contactsLayout.setOnClickListener(listener);
        friendScanLayout.setOnClickListener(listener);
        businessGroupLayout.setOnClickListener(listener);
        findDynamicLayout.setOnClickListener(listener);
        friendScanButtonLayout.setOnClickListener(listener);

        // Both dots are looked up in the host activity's layout, not in rootView, so they belong
        // to the host screen; topDot is null-checked here before use.
        functionDot = (TextView) activity.findViewById(R.id.function_dot);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dynamicHeadImage = (SoleImageView) rootView.findViewById(R.id.find_dynamic_head_iv);

        topDot = (TextView) getActivity().findViewById(R.id.top_dot);
        if (topDot != null) {
            topDot.setVisibility(View.GONE);
        }

        newestDynamicTime = prefs.getString("newest_dynamic_time", "");
        // With no stored value, the current time is used instead. In the formatted string
        // characters 0-9 are the date, character 10 is the space and 11-18 are the time, so the
        // two substrings joined by %20 give the same URL-safe form as the stored value.
        if (StringUtils.isEmpty(newestDynamicTime)) {
            Date date = new Date(System.currentTimeMillis());
            String dateString = dateFormat.format(date);
            newestDynamicTime = dateString.substring(0, 10) + "%20" + dateString.substring(11);
        }

        // super is called only after every view here has been bound.
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 处理扫描结果
            case 9998:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundler = data.getExtras();
                    scannedContent = bundler.getString("result");
                    // Trimmed so that surrounding whitespace does not defeat the prefix checks
                    // below.
                    scannedContent = scannedContent.trim();

                    Logger.info("Robin", "扫一扫====扫到的内容========" + scannedContent);
                    // Text starting with "http" (which also covers "https") opens in an
                    // ACTION_VIEW activity, except for one fixed address that shows a toast
                    // instead.
                    if (scannedContent.startsWith("http")) {
                        if (scannedContent.equals("http://d.app.example")) {
                            Toast.makeText(activity, "您已下载搜脉", Toast.LENGTH_SHORT).show();
                        } else {

                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setData(Uri.parse(scannedContent));
                            startActivity(it);
                        }
                    } else if (scannedContent.startsWith("www")) {
                        scannedContent = "http://" + scannedContent;

                        if (scannedContent.equals("http://d.app.example")) {
                            Toast.makeText(activity, "您已下载搜脉", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setData(Uri.parse(scannedContent));
                            startActivity(it);
                        }
                    } else {
                        // Any other text counts as a user card, and everything after the first
                        // "&&" becomes the id. For example "abc&&8765" gives "8765", and text
                        // ending in "&&" gives an empty but non-null id that is still requested.
                        if (scannedContent != null && scannedContent.contains("&&")) {
                            scannedUserId = scannedContent.substring(scannedContent.indexOf("&&") + 2);

                            Logger.info("Casey", "用户usercustomerid======" + scannedUserId);
                            if (scannedUserId != null) {
                                // A logged-in user gets a loading dialog, kept in loadingDialog,
                                // before the request is sent; otherwise the default login dialog
                                // is shown and no request is made.
                                if (MChatApplication.getInstance().isLogin) {
                                    //获取用户资料
                                    loadingDialog = new RefreshLoadingDialog(activity);
                                    loadingDialog.show();
                                    requestUserInfo(scannedUserId);
                                } else {
                                    AppHelper.showDefaultLoginDialog(getActivity());
                                }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton is fetched once, when the fragment is created.
        appService = NetworkTaskManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.lay_find_main, container, false);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts, so each start has a matching end.
        MobclickAgent.onPageEnd("FindFragment");
    }

    /**
     * 开启摄像头
     */
    @PermissionRequest(requestCode = 16)
    public void startScan() {
        // With the camera permission, the capture screen opens with CLEAR_TOP for result 9998.
        // Without it, the rationale text and code 16 go to AppPermissions.
        if (AppPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent(activity, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 9998);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头",
                    16, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, whatever its requestCode, shows the camera permission dialog.
        AppHelper.showPermissionDialog(getActivity(), getString(R.string.camera_permissions));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to AppPermissions with this fragment as the callbacks, which is
        // how onPermissionsDenied and onPermissionsGranted get called.
        AppPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        if (firstResume) {
            handler.sendEmptyMessage(10);
            firstResume = false;
        }

        // Unlike the handler message, the top dot is hidden on every resume.
        topDot.setVisibility(View.GONE);
        super.onResume();
        MobclickAgent.onPageStart("FindFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void getMessageRequestRefresh(Intent intent) {
    }

    /**
     * Starts empty and is replaced by the trimmed text of each successful scan.
     */
    private String scannedContent = "";
}
