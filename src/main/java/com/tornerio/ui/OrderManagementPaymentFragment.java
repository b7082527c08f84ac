/*
 * Shows the customer's orders that await payment in a pull-down list. onCreate prepares the wait
 * dialog and the empty lists. onCreateView inflates the layout and calls loadOrders, which
 * requests OrderStatus 0 and hands the response to PaymentListCallback. onActivityCreated then
 * attaches the item listener to the list view that onCreateView created. The list is requested
 * again when the tab becomes visible with an empty list, or on resume when the static payStatus is
 * 0, and the package-private fields are reachable by the callback, handler and listener classes
 * that receive this fragment.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.dialog.OrderListDeleteDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.ui.fragment.OrderFragment;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class OrderManagementPaymentFragment extends OrderFragment implements PullDownListener {
    public Handler handler = new PaymentHandler(this);
    protected boolean initialized = false;
    PullDownView pullDownView;
    ListView listView;
    LinearLayout nullLayout;
    List<OrderListResphone.TypesEntity.OrderListEntity> orders;
    private List<OrderListResphone.TypesEntity.OrderListEntity> tempOrders;
    OrderListAdapter adapter;
    TextView noOrderTip;
    RefreshLoadingDialog waitDialog;
    private Activity activity;
    OrderListDeleteDialog progressDialog;
    String payData;
    /**
     * Starts at -100, outside any valid list index.
     */
    int selectedPosition = -100;
    private int pageNo = 1;
    private int lastPosition = -100;
    IWXAPI wxApi;
    TextView titleView;
    private MChatApplication app;
    int status;
    String url;
    String payMode = "";
    /**
     * Public and static, so one value is shared by every instance and any class can change it;
     * onCreate resets it to 1, and onResume reloads only when it is 0.
     */
    public static int payStatus = 1;


    public static OrderManagementPaymentFragment newInstance() {
        OrderManagementPaymentFragment fragment = new OrderManagementPaymentFragment();
        return fragment;
    }


    /**
     * The dialog title is the share text followed by the session's shop name and a space, and the
     * body appends the share URL to that title; the dialog is shown over the hosting activity.
     */
    final void share(boolean silent, String platformString, boolean result) {
        OnekeyShare oks = new OnekeyShare();
        String info = "";
        info += getString(R.string.wshop_share_text);
        info += UserSession.getInstance().shopName + " ";
        String url = UserSession.getInstance().shareUrl;
        String shareLogo = UserSession.getInstance().shareImageUrl;

        oks.setAddress("");
        oks.setTitle(info);
        oks.setTitleUrl(url);
        oks.setText(info + url);
        oks.setImageUrl(shareLogo);
        oks.setUrl(url);
        oks.setComment(getActivity().getString(R.string.share));
        oks.setSite(getActivity().getString(R.string.app_name));
        oks.setSiteUrl("http://www.company.example");
        oks.setVenueName(getResources().getString(R.string.app_name));

        // QQ and Weibo are hidden from the share choices whenever AppHelper reports their app as
        // not installed.
        if (AppHelper.isQqNotInstalled(getActivity())) {
            oks.addHiddenPlatform(QQ.NAME);
        }

        if (AppHelper.isWeiboNotInstalled(getActivity())) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }

        // Coordinates are held as strings: null or empty skips the setter, and text that is not a
        // number makes Float.parseFloat throw NumberFormatException.
        if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0) {
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }

        if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0) {
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }

        oks.setSilent(silent);
        if (platformString != null) {
            oks.setPlatform(platformString);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.show(getActivity());
    }

    public void setTitleView(TextView title) {
        titleView = title;
    }


    /**
     * The query starts with a parameter name and no separator, so ORDER_LIST_URL must already end
     * where parameters begin.
     */
    private void loadOrders() {
        if (null != waitDialog)
            waitDialog.show();
        String param = "";
        param += "UserCustomerId=" + UserSession.getInstance().userCustomerId;
        param += "&UserKey=" + MChatApplication.getInstance().UserKey;
        param += "&methodData=InProgressOrder";
        // OrderStatus is fixed at 0 and PageSize at 1000, and pageNo is not part of the query, so
        // every call requests the same first page.
        param += "&OrderStatus=0&PageSize=1000&OrderOrigin=1";
        String url = ApiUrls.ORDER_LIST_URL + param;
        HttpExecutor.getInstance().requestString(url, new PaymentListCallback(this));
    }

    final void requestPayment(String url) {
        HttpExecutor.getInstance().requestString(url, new PaymentEmptyCallback(this));
    }

    // Resets the pull-down list after the orders have been loaded.
    final void refreshListState() {
        pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.setShowFooter();
        pullDownView.setHideHeader();
        pullDownView.notifyDidLoad();
    }

    final void requestOrderList(String url) {
        HttpExecutor.getInstance().requestString(url, new PaymentCloseOrderCallback(this));
    }

    public void onPayResult(String resultJson) {

    }

    private void onPayFailed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 6666 is handled, and its Intent must carry a "pay_mode" extra, because
        // a null mode makes equals throw NullPointerException. Mode "1" passes payData to
        // onPayResult, mode "2" shows the wait dialog and calls onPayFailed, and any other mode
        // does nothing.
        switch (resultCode) {
            case 6666:
                String pay_mode = data.getStringExtra("pay_mode");
                if (pay_mode.equals("1")) {
                    Logger.info("PayDebug", "调用支付宝支付=====");
                    payMode = payData;
                    onPayResult(payData);
                } else if (pay_mode.equals("2")) {
                    waitDialog.show();
                    onPayFailed();
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the application context to be an MChatApplication; any other type
        // throws ClassCastException here.
        this.activity = activity;
        app = (MChatApplication) activity.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        pageNo = 1;
        // A newly created fragment starts at 1, so onResume does not reload until something sets
        // payStatus to 0.
        payStatus = 1;
        waitDialog = new RefreshLoadingDialog(getActivity());
        orders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        tempOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_management_main_all, container,
                false);
        noOrderTip = (TextView) view.findViewById(R.id.no_orderlist_top);
        nullLayout = (LinearLayout) view.findViewById(R.id.order_management_main_all_null_layout);
        nullLayout.setVisibility(View.GONE);
        nullLayout.setOnClickListener(new PaymentRefreshClickListener(this));
        noOrderTip.setText("没有待付款订单");
        pullDownView = (PullDownView) view.findViewById(R.id.order_management_main_all_pulldownview);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        noOrderTip.setVisibility(View.GONE);
        // loadOrders runs only after onCreate has built waitDialog and the lists, so the dialog
        // can be shown during the request.
        loadOrders();
        return view;
    }

    @Override
    public void onMore() {
        // The pull-up only ends its loading state, because all orders come from one 1000-row
        // request and no further page is requested here.
        pullDownView.notifyDidMore();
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
    public void onResume() {
        super.onResume();
        Logger.info("msg", ">>>>>>>>>>>>>>>>====payOnresume=");

        if (payStatus == 0) {
            pageNo = 1;
            loadOrders();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info("msg", ">>>>>>>>>>>>>>>>>>>>===setUserVisile_pay");
        // This can run before onCreate, while orders is still null; the else branch then finds no
        // adapter and does nothing. An empty list triggers a reload, and a non-empty one only
        // refreshes an existing adapter.
        if (isVisibleToUser) {
            if (orders != null && orders.size() == 0) {
                pageNo = 1;
                // waitDialog is non-null here, because onCreate creates it together with orders.
                waitDialog.show();
                loadOrders();
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is set in onCreateView, which runs before onActivityCreated, so the listener
        // can be attached here.
        listView.setOnItemClickListener(new PaymentItemClickListener(this));
    }


}
