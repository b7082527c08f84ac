/*
 * Fragment showing a user's order list in a pull-down list view, fetched ten orders per page from
 * the order list URL with the session's customer id and user key. Loads start in two places:
 * setUserVisibleHint asks for page 1 whenever the fragment becomes visible with no orders held,
 * and onResume reloads page 1 when the static refreshFlag has been set to 0, then sets it back to
 * 1. onMore asks for the next page only when moreOrderList holds at least ten entries; replies go
 * to a callback that holds this fragment. onCreate must run before either load path, since both
 * use the loading dialog and order lists it creates. showShareDialog builds a one-key share from
 * the share fields kept in UserSession.
 */
package com.tornerio.ui;

import android.app.Activity;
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
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.ui.fragment.OrderFragment;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.ApiUrls;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

public class EndingFragment extends OrderFragment implements PullDownListener {
    Activity hostActivity;
    /**
     * Static, so one flag is shared by every instance; 0 means the next onResume reloads page 1,
     * and onResume then sets it back to 1.
     */
    public static int refreshFlag = 1;
    OrderListAdapter orderAdapter;
    PullDownView pullDownView;
    ListView listView;
    List<OrderListResphone.TypesEntity.OrderListEntity> orderList;
    /**
     * Its size drives onMore: ten or more entries means another page may exist.
     */
    List<OrderListResphone.TypesEntity.OrderListEntity> moreOrderList;
    RefreshLoadingDialog loadingDialog;
    LinearLayout emptyLayout;
    private TextView emptyTextView;
    int pageIndex = 1; //当前页数
    public Handler handler = new EndingHandler(this);
    private void requestOrders() {

        // For pageIndex 3 the query carries "&PageIndex=3&PageSize=10" followed by the current
        // customer id and user key, read at call time.
        String url = ApiUrls.ORDER_LIST_URL + "&OrderStatus=-1&PageIndex=" + pageIndex + "&PageSize=10&UserCustomerId="
                + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey +
                "&methodData=InProgressOrder&OrderOrigin=1";
        HttpExecutor.getInstance().requestString(url, new OrderListCallback2(this));
    }
    /**
     * silent and platform go straight to the share object; with platform null no single platform
     * is fixed. QQ and Sina Weibo are hidden from the choices when the app helper reports them not
     * installed.
     */
    final void showShareDialog(boolean silent, String platform,boolean showOnekeyDialog) {
        OnekeyShare oks = new OnekeyShare();
        // The shared text is the share prompt plus the session's share title and a trailing space;
        // setText below appends the share URL to it.
        String content = getString(R.string.wshop_share_text)
                + UserSession.getInstance().shareTitle + " ";
        String imageUrl = UserSession.getInstance().shareUrl;
        String compressImagePath = UserSession.getInstance().shareImageUrl;
        if (AppHelper.isQqNotInstalled(getActivity())) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        if (AppHelper.isWeiboNotInstalled(getActivity())) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }
        oks.setAddress("");
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(content);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(imageUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content + imageUrl);
        oks.setImageUrl(compressImagePath);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(imageUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(getString(R.string.share));
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://www.shop.example");
        oks.setVenueName(getResources().getString(R.string.app_name));
        // Latitude and longitude are set only when non-empty, and Float.parseFloat throws if
        // either holds text that is not a number.
        if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0) {
            // 设置纬度数据
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
        }
        if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0) {
            // 设置经度数据
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
        }
        oks.setSilent(silent);
        // 指定使用平台进行分享
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // The dialog is shown on the host activity obtained through getActivity.
        oks.show(getActivity());
    }
    final void setupPullDown(){
        // Load-more fires automatically at the list end and the footer stays visible, while the
        // pull header is hidden, so onRefresh is never the reload path here.
        pullDownView.enableAutoLoadMore(true,1);
        pullDownView.showFooter();
        pullDownView.hideHeader();
        pullDownView.resetState();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so it is set by now.
        listView.setOnItemClickListener(new OrderItemClickListener2(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog and both lists are created before any views exist, since setUserVisibleHint
        // can use them first.
        loadingDialog = new RefreshLoadingDialog(getActivity());
        orderList = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        moreOrderList = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ending_order_layout, container, false);
        pullDownView = (PullDownView) rootView.findViewById(R.id.order_end_Recyclerlist);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.no_orderlist_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.no_orderlist_top);
        emptyTextView.setText("你还没有已关闭的订单");
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOnClickListener(new EndingQueryClickListener(this));
        return rootView;
    }

    @Override
    public void onMore() {
        // The size check alone decides: a last page of 10 orders asks for pageIndex + 1, while 7
        // orders or an empty list ends the load-more instead.
        if (moreOrderList != null && moreOrderList.size() != 0 && moreOrderList.size() >= 10) {
            pageIndex++;
            requestOrders();
        } else {
            pullDownView.finishLoadMore();
        }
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
        // The reload resets to page 1 and shows the loading dialog; refreshFlag is cleared
        // afterwards so later resumes do not reload again.
        if (refreshFlag == 0) {
            pageIndex = 1;
            requestOrders();
            loadingDialog.show();
            refreshFlag = 1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // The empty-state view is hidden each time the fragment becomes visible; the null
            // check covers calls made before onCreateView.
            if(emptyLayout !=null){
                emptyLayout.setVisibility(View.GONE);
            }
            // Loads only when no orders are held; otherwise cached rows are redrawn. loadingDialog
            // must already exist, and emptyLayout may not, since this can run before onCreateView.
            if(orderList!=null && orderList.size()==0){
                pageIndex = 1;
                requestOrders();
                loadingDialog.show();
                if(emptyLayout !=null){
                    emptyLayout.setVisibility(View.GONE);
                }
            }else{
                if(orderAdapter!=null)
                orderAdapter.notifyDataSetChanged();
            }
        }
    }
}
