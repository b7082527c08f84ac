/*
 * Fragment that lists orders fetched with OrderStatus=4,7, using the same layout, pull-down setup
 * and share-sheet code as the all-orders list. Its order list and tabType are static, so every
 * instance shares them and the onCreate of any instance resets both. No request is made when the
 * view is built; orders load when the page becomes visible with an empty list, on resume while
 * tabType is 3, or through reloadOrders. Responses, item clicks and taps on the empty layout go to
 * separate callback and listener classes that receive this fragment.
 */
package com.tornerio.ui;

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

import java.util.ArrayList;
import java.util.List;

public class OrderManagementInboundFragment extends OrderFragment implements PullDownListener {
    ListView listView;

    PullDownView pullDownView;

    OrderListAdapter adapter;

    TextView emptyTip;
    LinearLayout emptyLayout;

    /**
     * Static and shared by every instance; onCreate resets it to 1, and onResume reloads only when
     * it is 3.
     */
    public static int tabType = 1;

    protected boolean isPrepared = false;
    /**
     * 分页相关
     */
    private int pageIndex = 1;


    /**
     * -100 is a value no list index can take.
     */
    private int refundPosition = -100;

    RefreshLoadingDialog waitDialog;

    public static OrderManagementInboundFragment newInstance() {
        return new OrderManagementInboundFragment();
    }

    public Handler handler = new OrderManagementInboundHandler(this);

    /**
     * Static: every instance reads the same reference, and onCreate of any instance replaces it
     * with a new empty list.
     */
    static List<OrderListResphone.TypesEntity.OrderListEntity>inboundOrders;

    private List<OrderListResphone.TypesEntity.OrderListEntity> cachedOrders;

    OrderListDeleteDialog progressDialog;

    TextView titleView;

    int pendingPosition;

    String orderNumber;


    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * InboundConfirmCallback receives the result together with this fragment.
     */
    final void requestOrderAction(String url) {
        HttpExecutor.getInstance().requestString(url, new InboundConfirmCallback(this));
    }

    /**
     * The title is the share text plus the shop name and a space, and the text appends the shop
     * URL; the location is set only when UserSession holds non-empty coordinates.
     */
    final void showShareDialog(final boolean silent, final String type, final boolean reedit) {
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

        OnekeyShare oks = new OnekeyShare();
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


        if (AppHelper.isQqNotInstalled(getActivity())) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        if (AppHelper.isWeiboNotInstalled(getActivity())) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }

        // Text that is not a number makes Float.parseFloat throw NumberFormatException.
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
     * Unlike the all-orders request, an & follows ORDER_LIST_URL and two statuses are asked for at
     * once:
     * &UserCustomerId=<id>&UserKey=<key>&OrderStatus=4,7&methodData=InProgressOrder&PageSize=1000&OrderOrigin=1.
     * InboundListCallback receives the response.
     */
    private void loadOrders() {
        if (waitDialog != null) {
            waitDialog.show();
        }
        String url = ApiUrls.ORDER_LIST_URL + "&"
        + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&"
        + "UserKey=" + MChatApplication.getInstance().UserKey + "&"
        + "OrderStatus=4,7&methodData=InProgressOrder&PageSize=" + 1000
        + "&OrderOrigin=1";
        HttpExecutor.getInstance().requestString(url, new InboundListCallback(this));

    }

    final void initPullDown() {
        pullDownView.enableAutoFetchMore(true, 1);
        pullDownView.showFooter();
        pullDownView.hideHeader();
        pullDownView.notifyDidLoad();
    }


    /**
     * The null check lets this run before onCreateView has found emptyLayout; the reload restarts
     * from page 1.
     */
    public void reloadOrders(String page, String payMode) {
        if(emptyLayout!=null){
            emptyLayout.setVisibility(View.GONE);
        }


        pageIndex = 1;

        loadOrders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Item clicks are wired here, after onCreateView has set listView.
        listView.setOnItemClickListener(new InboundItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        isPrepared = true;

        // The dialog is made in onCreate here, so it exists before the view and before loadOrders
        // or setUserVisibleHint shows it.
        waitDialog = new RefreshLoadingDialog(getActivity());
        pageIndex = 1;
        tabType = 1;
        // Each new instance resets paging, the shared tabType and both order lists.
        inboundOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        cachedOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.order_management_main_all, container, false);

        emptyTip = v.findViewById(R.id.no_orderlist_top);
        emptyTip.setText("没有退款中的订单");
        emptyLayout = v.findViewById(R.id.order_management_main_all_null_layout);
        emptyLayout.setVisibility(View.GONE);

        // The empty layout and its tip start hidden; taps on the layout go to
        // InboundReloadClickListener.
        emptyLayout.setOnClickListener(new InboundReloadClickListener(this));

        pullDownView = (PullDownView) v.findViewById(R.id.order_management_main_all_pulldownview);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setFooterDividersEnabled(false);

        emptyTip.setVisibility(View.GONE);
        // No load starts here; the first request comes from setUserVisibleHint, onResume or
        // reloadOrders.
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
        Logger.info("msg", ">>>>>>>>>>>>>>>>====inboundOnresume=");
        // Reloads from page 1 on every resume while the shared tabType is 3.
        if (tabType == 3) {
            pageIndex = 1;
            loadOrders();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On becoming visible, an empty shared list triggers a reload with the wait dialog,
            // and a non-empty one is redrawn through the adapter.
            if (inboundOrders != null && inboundOrders.size() == 0) {
                pageIndex = 1;
                loadOrders();
                waitDialog.show();

            }else if(adapter!=null){
                adapter.notifyDataSetChanged();
            }

        }
    }
}
