/*
 * Shows all of the customer's orders in a pull-down list and runs order actions on them. onCreate
 * creates the dialogs, lists and views, posts message 30000 to the handler and shows the wait
 * dialog. onMore posts the same message after advancing pageNo. Each request method sends its URL
 * through HttpExecutor to a separate callback built with this activity. onActivityResult turns a
 * refund reason (result code 3333) into a refund request using entries of orderParams, and it
 * reads a "pay_mode" extra for result code 6666.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.bean.OrderListResphone;
import com.tornerio.dialog.OrderListDeleteDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderManagentAllOrderActivity extends CommonBaseActivity implements PullDownListener {
    private ListView listView;
    public Handler handler = new OrderAllOrderHandler(this);
    PullDownView pullDownView;
    TextView noOrderTip;
    LinearLayout nullLayout;
    /**
     * Static and shared by all instances; onCreate replaces it with a new empty list.
     */
    static List<OrderListResphone.TypesEntity.OrderListEntity> allOrders;
    private NetworkTaskManager service;
    Activity activity;
    List<OrderListResphone.TypesEntity.OrderListEntity> orders;
    OrderListDeleteDialog loadingDialog;
    RefreshLoadingDialog waitDialog;
    int pageNo = 1;
    String url;
    RefreshLoadingDialog payDialog;
    int selectedPosition = -100;
    int pendingPosition = -100;
    String payData;
    private int lastPosition = -100;
    int tempCount;
    /**
     * Starts null, so it must hold "OrderUserCustomerId" and "OrderId" before a 3333 result
     * arrives, or get throws NullPointerException.
     */
    Map<String, String> orderParams = null;
    IWXAPI wxApi;
    private MChatApplication app;
    String payMode = "";


    private void initViews() {
        findViewById(R.id.imageView_back).setOnClickListener(new AllOrderCloseClickListener(this));
        ((TextView) findViewById(R.id.back_name)).setText("全部订单");
        // payDialog is built with the activity field, which onCreate must set before calling
        // initViews.
        payDialog = new RefreshLoadingDialog(activity);
        noOrderTip = (TextView) findViewById(R.id.order_management_main_all_null);
        nullLayout = (LinearLayout) findViewById(R.id.order_management_main_all_null_layout);
        pullDownView = (PullDownView) findViewById(R.id.order_management_main_all_pulldownview);
        pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        noOrderTip.setVisibility(View.GONE);
    }

    final void requestOrderAction(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderListCallback4(this));
    }

    final void requestPayment(String url) {
        HttpExecutor.getInstance().requestString(url, new DeleteOrderCallback2(this));
    }

    final void requestConfirm(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderOperationCallback(this));
    }

    final void requestDelete(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderStatusCallback(this));
    }

    final void requestRefund(String url) {
        // TipsTransferCallback also receives the refund URL it answers.
        HttpExecutor.getInstance().requestString(url, new TipsTransferCallback(this, url));
    }

    private void clearState() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 3333:
                // The extras must be present; an Intent without them makes getString throw
                // NullPointerException.
                String reason = data.getExtras().getString("refundText");
                // The reason is encoded, so '&' or '=' in the user's text stays part of its
                // value.
                requestRefund(ApiUrls.REFUND_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&saleUserId=" + orderParams.get("OrderUserCustomerId") + "&OrderID=" + orderParams.get("OrderId") + "&LiYou=" + Uri.encode(reason) + "&UserKey=" +
                        MChatApplication.getInstance().UserKey);
                break;
            case 6666:
                // A missing "pay_mode" leaves this null, and equals then throws. Mode "1" goes to
                // onPayResult, mode "2" shows payDialog, and any other mode is ignored.
                String pay_mode = data.getStringExtra("pay_mode");
                if (pay_mode.equals("1")) {
                    Logger.info("PayDebug", "调用支付宝支付=====");
                    payMode = payData;
                    onPayResult(payData);
                } else if (pay_mode.equals("2")) {
                    payDialog.show();
                    clearState();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onPayResult(String resultJson) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_management_main_all_activity_layout);
        app = MChatApplication.getInstance();
        // activity is assigned before createWXAPI and initViews, which both use it.
        activity = this;
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        waitDialog = new RefreshLoadingDialog(this);
        allOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        service = NetworkTaskManager.getInstance();
        pageNo = 1;
        orders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        allOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
        initViews();
        handler.sendEmptyMessage(30000);
        waitDialog.show();
    }

    @Override
    public void onMore() {
        // Paging continues only when the list holds at least 10 orders. With 10 orders, pageNo
        // goes from 1 to 2 and message 30000 is posted again; with 7, notifyDidMore ends the
        // pull-up without a request.
        if (orders != null && orders.size() != 0 && orders.size() >= 10) {
            pageNo++;
            handler.sendEmptyMessage(30000);
        } else {
            pullDownView.notifyDidMore();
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


}
