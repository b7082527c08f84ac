/*
 * Renders the user's profile page: a header row that switches between logged-in and logged-out
 * layouts, above a fixed menu of navigation items. onViewCreated first builds menuItems, then
 * initViews inflates the header, fills it through refreshLoginState and binds the adapter.
 * onResume compares lastLoginState and the cached name, phone and avatar URL with the global
 * session, and redraws only what changed. openWshop either opens WshopActivity directly in debug
 * builds or requests the QR code through MicroStationCallback.
 */
package com.tornerio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.dialog.LoadingDialog2;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.WshopActivity;
import com.tornerio.ui.navigationDrawer.NavigationDrawerAdapter;
import com.tornerio.ui.navigationDrawer.NavigationItem;
import com.tornerio.ui.navigationDrawer.NavigationTypeEnum;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.RoundImageView;
import com.example.ui.BuildConfig;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

public class MyUserInfoFragment extends CIMMonitorFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings for the
     * arguments to round-trip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    /**
     * Must be filled by buildMenuItems before initViews, because the adapter is created from this
     * reference.
     */
    ArrayList<NavigationItem> menuItems;

    private NavigationDrawerAdapter menuAdapter;

    private ListView menuListView;

    private View loginHeaderView;

    private RelativeLayout alreadyLoginLayout;

    private RelativeLayout notLoginLayout;

    private RoundImageView headImageView;

    private RoundImageView defaultHeadImageView;

    private TextView userNameView;

    private TextView userPhoneView;

    /**
     * Last values written into the header. onResume compares the session against them to skip
     * redundant text and image updates.
     */
    private String cachedUserName;
    private String cachedUserPhone;
    private String cachedHeadUrl;

    /**
     * Found in the hosting activity's layout, not in this fragment's view. It is hidden whenever
     * refreshLoginState sees a logged-out session.
     */
    private TextView dotView;

    SharedPreferences settings;
    private SharedPreferences.Editor settingsEditor;

    LoadingDialog2 dialog;



    /**
     * Starts true, so a first onResume while logged out repeats refreshLoginState once and records
     * false. While logged in, nothing is repeated.
     */
    private boolean lastLoginState=true;
    public MyUserInfoFragment() {
    }

    /**
     * Creates a new instance of this fragment with the given arguments.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyUserInfoFragment.
     */
    public static MyUserInfoFragment newInstance(String param1, String param2) {
        MyUserInfoFragment fragment = new MyUserInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadQrCode() {
        // The customer id is appended directly to the base URL, and the response goes to
        // MicroStationCallback with this fragment.
        String url= ApiUrls.QR_CODE_URL + UserSession.getInstance().userCustomerId;
        Logger.debug("lqx", "ErCode url:" + url);
        HttpExecutor.getInstance().requestString(url, new MicroStationCallback(this));
    }

    private void initViews(View view){
        menuListView=(ListView)view.findViewById(R.id.menu_listview);
        menuAdapter = new NavigationDrawerAdapter(getActivity(), menuItems);

        // Inflated with no parent because the ListView adopts it as a header below.
        loginHeaderView = View.inflate(getContext(), R.layout.my_is_login, null);

        alreadyLoginLayout = (RelativeLayout) loginHeaderView.findViewById(R.id.rl_already_login);
        notLoginLayout = (RelativeLayout) loginHeaderView.findViewById(R.id.rl_not_login);

        headImageView = (RoundImageView) loginHeaderView.findViewById(R.id.iv_heading);
        defaultHeadImageView = (RoundImageView) loginHeaderView.findViewById(R.id.iv_default_heading);

        userNameView = (TextView) loginHeaderView.findViewById(R.id.tv_user_name);
        userPhoneView = (TextView) loginHeaderView.findViewById(R.id.tv_user_phone);

        refreshLoginState();

        // The header must be added before setAdapter on older Android versions. It also takes list
        // position 0, so menu entries start at position 1 in click callbacks.
        menuListView.addHeaderView(loginHeaderView);

        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new MyUserInfoItemClickListener(this));
    }
    /**
     * The debug branch dismisses dialog, so showDialog must have created it first. It also
     * requires an attached activity that is not finishing.
     */
    void openWshop(boolean isMe) {
        Intent intent=new Intent();
        if(BuildConfig.BUILD_TYPE.equals("debug")){
            if (getActivity() != null && !getActivity().isFinishing()) {

                dialog.dismiss();
                intent.setClass(getActivity(),WshopActivity.class);
                intent.putExtra("isManager",true);
                getActivity().startActivity(intent);
            }
        }else{
            loadQrCode();
        }
    }

    /*刷新登录状态信息*/
    private void refreshLoginState() {
        // Needs an attached activity; getActivity() returning null here throws before any header
        // view changes.
        dotView=(TextView)getActivity().findViewById(R.id.dot);
        if (MChatApplication.getInstance().isLogin) {
            alreadyLoginLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);

            // An empty or missing avatar URL falls back to the bundled icon instead of calling the
            // image loader.
            if (StringUtils.isNotEmpty(UserSession.getInstance().headImg)) {
                ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg, headImageView);
            }else{
                headImageView.setImageResource(R.drawable.icon_048);
            }
            userNameView.setText(UserSession.getInstance().userCustomerName);
            userPhoneView.setText(UserSession.getInstance().mobilePhone);

            // Records what was just drawn so onResume can detect later session edits.
            cachedUserName=UserSession.getInstance().userCustomerName;
            cachedUserPhone=UserSession.getInstance().mobilePhone;
            cachedHeadUrl=UserSession.getInstance().headImg;
        } else {
            dotView.setVisibility(View.GONE);
            alreadyLoginLayout.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
            defaultHeadImageView.setImageResource(R.drawable.icon_048);
        }


    }


    /**
     * Rebuilds the seven menu entries each time the view is created, and the add order is the
     * order shown under the header. The settings preferences and their editor are opened on every
     * call.
     */
    private void buildMenuItems() {
        settings = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        settingsEditor=settings.edit();

        // The previous list is emptied and dropped, so an adapter still holding it would show no
        // rows. initViews then builds a new adapter from the fresh list.
        if(menuItems!=null){
            menuItems.clear();
            menuItems=null;
        }


        menuItems = new ArrayList<NavigationItem>();

        NavigationItem publishOp = new NavigationItem();
        publishOp.title=getResources().getString(R.string.publish_business);
        publishOp.titleResId = R.drawable.publish_product;
        publishOp.iconResId = R.drawable.publish_product;
        publishOp.navigationType = NavigationTypeEnum.myPublishProduct;
        menuItems.add(publishOp);

        NavigationItem productOp = new NavigationItem();
        productOp.title=getResources().getString(R.string.myproduct);
        productOp.titleResId = R.drawable.myproduct;
        productOp.iconResId = R.drawable.myproduct;
        productOp.navigationType = NavigationTypeEnum.myProduct;
        menuItems.add(productOp);

        NavigationItem shop = new NavigationItem();
        shop.title="我的微店";
        shop.titleResId = R.drawable.my_wshop;
        shop.iconResId = R.drawable.my_wshop;
        shop.navigationType = NavigationTypeEnum.myWshop;
        menuItems.add(shop);

        NavigationItem collectionOp = new NavigationItem();
        collectionOp.title=getResources().getString(R.string.text45);
        collectionOp.titleResId = R.drawable.mycollet;
        collectionOp.iconResId = R.drawable.mycollet;
        collectionOp.navigationType = NavigationTypeEnum.myCollection;
        menuItems.add(collectionOp);

        NavigationItem accountOp = new NavigationItem();
        accountOp.title=getResources().getString(R.string.text47);
        accountOp.titleResId = R.drawable.icon_account_management;
        accountOp.iconResId = R.drawable.icon_account_management;
        accountOp.navigationType = NavigationTypeEnum.myAccount;
        menuItems.add(accountOp);
        
        NavigationItem companyOp = new NavigationItem();
        companyOp.title=getResources().getString(R.string.enterprise_account_settings);
        companyOp.titleResId = R.drawable.company_setting;
        companyOp.iconResId = R.drawable.company_setting;
        companyOp.navigationType = NavigationTypeEnum.companySetting;
        menuItems.add(companyOp);

        NavigationItem settingOp = new NavigationItem();
        settingOp.title=getResources().getString(R.string.text50);
        settingOp.titleResId = R.drawable.mysetting;
        settingOp.iconResId = R.drawable.mysetting;
        settingOp.navigationType = NavigationTypeEnum.mySettings;
        menuItems.add(settingOp);


    }

    /**
     * Replaces the dialog field on every call, so openWshop dismisses only the most recent dialog.
     * type sets whether back-press can cancel it.
     */
    public void showDialog(String name,boolean type) {
        dialog = new LoadingDialog2(getActivity());
        dialog.setLoadingText(name);
        dialog.setCancelable(type);
        dialog.show();
    }

    @Override
    public void getMessageRequestRefresh(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_user_info, container, false);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full layout switch only when the login flag changed since the last check, then
        // records the new flag.
        if(lastLoginState!=MChatApplication.getInstance().isLogin){
            refreshLoginState();

            lastLoginState=MChatApplication.getInstance().isLogin;
        }

        // The cached fields are null if the user logs in without refreshLoginState running in
        // between, so the comparisons allow null.
        if(MChatApplication.getInstance().isLogin){

            /*如果用户信息改变，刷新页面用户信息部分*/
            if(!TextUtils.equals(cachedUserName, UserSession.getInstance().userCustomerName)){
                cachedUserName=UserSession.getInstance().userCustomerName;
                userNameView.setText(UserSession.getInstance().userCustomerName);
            }
            if(!TextUtils.equals(cachedUserPhone, UserSession.getInstance().mobilePhone)){
                cachedUserPhone=UserSession.getInstance().mobilePhone;
                userPhoneView.setText(UserSession.getInstance().mobilePhone);
            }
            // A changed avatar URL is passed straight to the loader, even when it is empty.
            if(!TextUtils.equals(cachedHeadUrl, UserSession.getInstance().headImg)){
                cachedHeadUrl=UserSession.getInstance().headImg;
                ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg, headImageView);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // buildMenuItems must run first, because initViews hands menuItems to the adapter.
        buildMenuItems();
        initViews(view);
    }
}
