/*
 * Fragment that lists orders fetched with OrderStatus=2 in a single request of up to 1000 items,
 * showing a loading dialog while the request runs. Responses, item clicks and taps on the empty
 * layout go to separate callback and listener classes that receive this fragment, and
 * OrderMessageHandler is bound to it the same way. Loading starts when the view is created, again
 * on resume while the static listType is 2, and when the page becomes visible with an empty
 * orderList. Results returned from other screens drive payment handling and a refund request built
 * from orderData, and showShareDialog opens a share sheet filled from the UserSession shop data.
 */
package com.tornerio.ui;

import android.app.Activity;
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
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderManagementAllFragment extends OrderFragment implements PullDownListener {
    ListView listView;

    PullDownView pullDownView;

    OrderListAdapter adapter;

    TextView emptyTip;
    LinearLayout emptyLayout;

    /**
     * Static, so one value is shared by every instance; onCreate resets it to 1, and onResume
     * reloads only when it is 2.
     */
    public static int listType = 1;

    protected boolean isPrepared = false;
    /**
     * 分页相关
     */
    private int pageIndex = 1;

    /**
     * 在待付款下拉刷新列表中的验证,待付款当前位置
     */
    private int pendingPosition = -100;

    /**
     * Position fields start at -100, a value no list index can take.
     */
    int cancelPosition = -100;

    int deletePosition = -100;

    /**
     * Created in onCreateView; loadOrders shows it only when it already exists.
     */
    RefreshLoadingDialog waitDialog;

    public static OrderManagementAllFragment newInstance() {
        return new OrderManagementAllFragment();
    }

    public Handler handler = new OrderMessageHandler(this);

    /**
     * Set to a new empty list in onCreate; setUserVisibleHint treats an empty list as needing a
     * reload.
     */
    List<OrderListResphone.TypesEntity.OrderListEntity> orderList;

    private List<OrderListResphone.TypesEntity.OrderListEntity> cachedOrders;

    IWXAPI wxApi;

    OrderListDeleteDialog progressDialog;

    Activity activity;

    TextView titleView;

    int selectedPosition;

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    private MChatApplication chatApp;

    /**
     * Builds the share sheet for the shop. The title is the share text, then the shop name and a
     * trailing space; the text is that title followed by the shop URL, which is also the title
     * link and target URL. Example: shop name "Shop A" and URL u give the text "<share text>Shop A
     * u".
     */
    final void showShareDialog(final boolean silent, final String type, final boolean reedit) {

        OnekeyShare oks = new OnekeyShare();

        // title标题
        String title = getString(R.string.wshop_share_text) + UserSession.getInstance().shopName + " ";
        // titleUrl是标题的网络链接
        String titleUrl = UserSession.getInstance().shopUrl;
        // text是分享文本
        String text = title + titleUrl;
        String url = titleUrl;
        // comment是对这条分享的评论
        String comment = getActivity().getString(R.string.share);
        // site是分享此内容的网站名称
        String site = getActivity().getString(R.string.app_name);
        // siteUrl是分享此内容的网站地址
        String siteUrl = "http://www.shop.example";
        String venueName = getResources().getString(R.string.app_name);

        oks.setAddress("");
        // 设置标题
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setImageUrl(UserSession.getInstance().shopImageUrl);
        oks.setUrl(url);
        oks.setComment(comment);
        oks.setSite(site);
        oks.setSiteUrl(siteUrl);
        oks.setVenueName(venueName);


        // Platforms whose apps AppHelper reports as not installed are hidden from the sheet.
        if (AppHelper.isQqNotInstalled(getActivity())) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        if (AppHelper.isWeiboNotInstalled(getActivity())) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }

        // Coordinates are parsed only when non-empty; text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0) {
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }
        if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0) {
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }
        // 是否直接分享
        oks.setSilent(silent);
        // 指定分享平台
        if (type != null) {
            oks.setPlatform(type);
        }
        oks.setDialogMode();
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();

        oks.show(getActivity());
    }


    /**
     * Requests all status-2 orders in one page of up to 1000, with the query appended directly
     * after ORDER_LIST_URL:
     * UserCustomerId=<id>&UserKey=<key>&OrderStatus=2&methodData=InProgressOrder&PageSize=1000&OrderOrigin=1.
     * OrderListCallback3 receives the response.
     */
    private void loadOrders() {
        if (waitDialog != null) {
            waitDialog.show();
        }
        String url = ApiUrls.ORDER_LIST_URL + "UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&"
                + "UserKey=" + MChatApplication.getInstance().UserKey
                + "&OrderStatus=2&methodData=InProgressOrder&PageSize=" + 1000
                + "&OrderOrigin=1";

        HttpExecutor.getInstance().requestString(url, new OrderListCallback3(this));
    }


    public void onPayNotified(String payUrl) {
    }


    Map<String, String> orderData = null;

    /**
     * Each request method below passes its url to HttpExecutor.requestString and differs only in
     * the callback that receives this fragment; requestRefund also hands the url to its callback.
     */
    final void loadOrderDetail(String url) {

        HttpExecutor.getInstance().requestString(url, new DeleteOrderCallback(this));
    }

    final void initPullDown() {
        pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.showFooter();
        pullDownView.hideHeader();
        pullDownView.notifyDidLoad();
    }

    final void requestOrderList(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderResponseCallback(this));
    }

    private void cancelPay() {
    }


    final void requestConfirm(String detailUrl) {
        HttpExecutor.getInstance().requestString(detailUrl, new OrderRefreshCallback(this));
    }

    private void requestRefund(final String url) {
        HttpExecutor.getInstance().requestString(url, new TransferTipsCallback(this, url));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Item clicks are wired here, after onCreateView has set listView.
        listView.setOnItemClickListener(new AllOrderItemClickListener(this));
    }

    String payUrl;
    String orderNumber;
    String pendingPayUrl = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode, so any screen returning 6666 or 3333 reaches
        // these cases; every code, handled or not, still reaches the parent call at the end.
        switch (resultCode) {
            case 6666:
                // data and its pay_mode extra must be present here. Mode "1" copies payUrl into
                // pendingPayUrl before calling onPayNotified; mode "2" shows the wait dialog and
                // calls cancelPay.
                String pay_mode = data.getStringExtra("pay_mode");
                if (pay_mode.equals("1")) {
                    Logger.info("OrderDebug", "调用支付宝支付=====");
                    pendingPayUrl = payUrl;
                    onPayNotified(payUrl);

                } else if (pay_mode.equals("2")) {
                    waitDialog.show();
                    cancelPay();
                }

                break;
            case 3333:
                // orderData starts null, so it must already hold OrderUserCustomerId and OrderId
                // when this result arrives.
                String refundText = data.getExtras().getString("refundText");
                // The refund reason is percent-encoded before it is appended to the query.
                String urlStr = ApiUrls.REFUND_ORDER_URL + "UserCustomerId="
                        + UserSession.getInstance().userCustomerId + "&"
                        + "saleUserId=" + orderData.get("OrderUserCustomerId") + "&"
                        + "OrderID=" + orderData.get("OrderId") + "&"
                        + "LiYou=" + Uri.encode(refundText) + "&"
                        + "UserKey=" + MChatApplication.getInstance().UserKey;
                requestRefund(urlStr);
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so onCreate can pass it to WXAPIFactory; the application
        // context must be an MChatApplication or the cast throws ClassCastException.
        this.activity = activity;
        chatApp = (MChatApplication) activity.getApplicationContext();
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        isPrepared = true;

        wxApi = WXAPIFactory.createWXAPI(activity, null);

        // Each new instance resets paging, the shared listType and both order lists.
        pageIndex = 1;
        listType = 1;
        orderList = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        cachedOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Made before loadOrders at the end of this method, which shows it.
        waitDialog = new RefreshLoadingDialog(activity);

        View v = inflater.inflate(R.layout.order_management_main_all, container, false);

        emptyTip = v.findViewById(R.id.no_orderlist_top);
        emptyTip.setText("没有已发货的订单");
        emptyLayout = v.findViewById(R.id.order_management_main_all_null_layout);
        emptyLayout.setVisibility(View.GONE);

        // The empty layout and its tip start hidden; taps on the layout go to
        // AllReloadClickListener.
        emptyLayout.setOnClickListener(new AllReloadClickListener(this));

        pullDownView = (PullDownView) v.findViewById(R.id.order_management_main_all_pulldownview);
        pullDownView.setOnPullDownListener(this);
        // The list lives inside the pull-down view; onActivityCreated later attaches the item
        // listener to it.
        listView = pullDownView.getListView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        emptyTip.setVisibility(View.GONE);
        // The first load starts as soon as the view exists.
        loadOrders();
        return v;
    }

    @Override
    public void onMore() {
        // Loading more only ends the view's load-more state; no request is sent.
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
        Logger.info("msg", ">>>>>>>>>>>>>>>>====allOnresume=");
        // Reloads from page 1 on every resume while the shared listType is 2.
        if (listType == 2) {

            pageIndex = 1;
            loadOrders();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info("msg", ">>>>>>>>>>>>>>>>>>>>===setUserVisile_all");
        if (isVisibleToUser) {
            // On becoming visible, an empty orderList triggers a reload with the wait dialog, and
            // a non-empty one is redrawn through the adapter; a null orderList skips the reload.
            if (orderList != null && orderList.size() == 0) {
                pageIndex = 1;
                loadOrders();
                waitDialog.show();

            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }


    }


}
