/*
 * Lists the customer's orders with OrderStatus 1 and sends refund requests for them. onCreateView
 * inflates the shared order layout and calls loadOrders, whose response goes to
 * ShippedListCallback. onActivityCreated then attaches ShippedItemClickListener to the list. When
 * the refund screen returns result code 3333, onActivityResult builds a refund URL from the order
 * at selectedPosition in the static shippedOrders list and sends it through requestData. The list
 * is fetched again on resume when the static shipStatus is 2, or when the tab becomes visible with
 * an empty list.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.net.Uri;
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
import com.tornerio.service.NetworkTaskManager;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderManagementShippedFragment extends OrderFragment implements PullDownListener{
    public Handler handler = new ShippedHandler(this);
    protected boolean initialized = false;
    PullDownView pullDownView;
    ListView listView;
    LinearLayout nullLayout;
    TextView titleView;
    /**
     * Static, so all instances share one list; each onCreate replaces it with a new empty list and
     * drops whatever an earlier instance held.
     */
    static List<OrderListResphone.TypesEntity.OrderListEntity> shippedOrders;
    public OrderListAdapter adapter;
    TextView noOrderTip;
    RefreshLoadingDialog waitDialog;
    OrderListDeleteDialog loadingDialog;
    /**
     * With no initializer it starts at 0, and it must be a valid index into shippedOrders when a
     * refund result arrives.
     */
    int selectedPosition;
    private List<OrderListResphone.TypesEntity.OrderListEntity> tempOrders;
    private NetworkTaskManager service;
    private int pageNo = 1;
    private int lastPosition = -100;
    private Map<String, String> params = null;
    /**
     * Public and static; onCreate resets it to 1, and only the value 2 makes onResume reload.
     */
    public static int shipStatus = 1;



    public static OrderManagementShippedFragment newInstance() {
        OrderManagementShippedFragment fragment = new OrderManagementShippedFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * ShippedTransferCallback is given the request URL as well as this fragment.
     */
    private void requestData(String url){
        HttpExecutor.getInstance().requestString(url, new ShippedTransferCallback(this, url));
    }


    /**
     * Builds the same share dialog as the payment screen: the title is the share text plus the
     * shop name and a space, and the body adds the share URL.
     */
    final void share(boolean silent, String platformString, boolean result){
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

        if(AppHelper.isQqNotInstalled(getActivity())){
            oks.addHiddenPlatform(QQ.NAME);
        }

        if(AppHelper.isWeiboNotInstalled(getActivity())){
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }

        oks.setComment(getActivity().getString(R.string.share));
        oks.setSite(getActivity().getString(R.string.app_name));
        oks.setSiteUrl("http://www.company.example");
        oks.setVenueName(getResources().getString(R.string.app_name));

        // A null or empty coordinate string is skipped, and non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        if(UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0){
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }

        if(UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0){
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }

        oks.setSilent(silent);
        if(platformString != null){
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
     * The query fixes OrderStatus at 1 and PageSize at 1000 without pageNo, and it is appended
     * directly to ORDER_LIST_URL.
     */
    private void loadOrders() {
        if(waitDialog != null){
            waitDialog.show();
        }
        String param = "";
        param += "UserCustomerId=" + UserSession.getInstance().userCustomerId;
        param += "&UserKey=" + MChatApplication.getInstance().UserKey;
        param += "&OrderStatus=1";
        param += "&methodData=InProgressOrder&PageSize=1000&OrderOrigin=1";

        String url = ApiUrls.ORDER_LIST_URL + param;
        HttpExecutor.getInstance().requestString(url, new ShippedListCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.setOnItemClickListener(new ShippedItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the payment fragment, the superclass handles the result before this switch runs.
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 3333:
                // Result code 3333 comes from the refund screen; data and its extras must be
                // non-null, or this line throws NullPointerException.
                String refundText = data.getExtras().getString("refundText");
                String url = ApiUrls.REFUND_URL;
                url += "UserCustomerId=" + UserSession.getInstance().userCustomerId;
                // The seller id and the order id both come from the entry at selectedPosition;
                // with three orders, a selectedPosition of 3 makes get throw
                // IndexOutOfBoundsException.
                url += "&saleUserId=" + shippedOrders.get(selectedPosition).getUserCustomerId();
                url += "&OrderID=" + shippedOrders.get(selectedPosition).getOrderId();
                // The refund reason is percent-encoded so characters such as '&' or spaces stay
                // inside its value.
                url += "&LiYou=" + Uri.encode(refundText);
                url += "&UserKey=" + MChatApplication.getInstance().UserKey;
                // A reason such as "late & broken" is sent as LiYou=late%20%26%20broken, so the
                // server still sees UserKey as a separate parameter.
                requestData(url);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        service = NetworkTaskManager.getInstance();
        pageNo = 1;
        // Message 30000 is posted during onCreate, before onCreateView has built any view.
        handler.sendEmptyMessage(30000);
        Logger.info("msg", ">>>>>>>>>>>>>>>>>=onCreate==");
        shipStatus = 1;
        waitDialog = new RefreshLoadingDialog(getActivity());
        // A new empty list replaces the static one, and setUserVisibleHint treats that empty list
        // as a reason to load.
        shippedOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        tempOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_management_main_all, container,
                false);
        noOrderTip = (TextView) view.findViewById(R.id.no_orderlist_top);
        noOrderTip.setText("没有待发货订单");
        nullLayout = (LinearLayout) view.findViewById(R.id.order_management_main_all_null_layout);
        nullLayout.setVisibility(View.GONE);
        nullLayout.setOnClickListener(new ShippedRefreshClickListener(this));
        pullDownView = (PullDownView) view.findViewById(R.id.order_management_main_all_pulldownview);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setFooterDividersEnabled(false);
        noOrderTip.setVisibility(View.GONE);
        service =  NetworkTaskManager.getInstance();
        // This runs after onCreate has created waitDialog, so loadOrders shows the dialog during
        // the request.
        loadOrders();

        return view;
    }

    @Override
    public void onMore() {
        // The pull-up only ends its loading state; every load already requests up to 1000 orders.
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
        Logger.info("msg", ">>>>>>>>>>>>>>>>====shippedOnresume=");
        // Only a shipStatus of 2 reloads on resume; the list is fetched again from the first page.
        if(shipStatus == 2) {
            pageNo = 1;
            loadOrders();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info("msg", ">>>>>>>>>>>>>>>>>>>>===setUserVisile_shipp");
        if (isVisibleToUser) {
            // Before onCreate, shippedOrders is null and nothing loads. An empty list reloads, and
            // loadOrders shows the wait dialog if it exists.
            if(shippedOrders != null && shippedOrders.size() == 0) {
                pageNo = 1;
                loadOrders();
            }else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


}
