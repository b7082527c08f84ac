/*
 * Shows the outcome of a WeChat payment. onCreate registers this activity with the WeChat API so
 * that onResp receives the payment response, and it builds one of two layouts chosen by
 * AppConfig.debugEnabled. In the normal path, initView lists the application's orders and total,
 * then loadOrderDetail requests the first order's details, and onResp queries the payment server.
 * In debug mode, onResp requests a recharge result instead. All responses go to the shared
 * PayResultHandler, which fills the package-private views declared here, so those views must exist
 * before a response is handled.
 */
package com.example.ui.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.PurchaseListAdapter2;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// 微信支付平台

public class WXPayEntryActivity extends CommonBaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so that later WeChat intents also reach
     * onResp.
     */
    private IWXAPI wxApi;
    // 购买记录详情列表
    ListView resultList;
    // 每一条记录
    PurchaseListAdapter2 orderAdapter;
    // 订单的支付时间
    TextView orderTimeText;
    // 订单的订单编号
    TextView orderNumText;
    // 支付方式
    TextView payModeText;
    // 左边返回
    ImageView leftButton;
    // 右标题
    TextView rightButton;
    // 支付宝或微信支付总金额
    TextView moneyText;
    // 支付成功后，数据修改不了显示
    LinearLayout errorLayout;
    // 充值成功布局
    RelativeLayout correctLayout;
    // 充值成功后显示充值金额
    TextView correctMoneyText;
    // 进度dialog
    RefreshLoadingDialog progressDialog;
    // 标题头部
    View headerView;

    // 加载
    NetworkTaskManager serviceClient;
    // 支付方式
    String payMode;
    /**
     * Application-wide payment state (orders, allPrice, attachNo, wxOrderNumber) that initView,
     * loadOrderDetail and onResp read.
     */
    MChatApplication app;

    /**
     * 回复消息
     */
    @Override
    public void onResp(BaseResp resp) {

        if (AppConfig.debugEnabled) {
            // errCode -2 means the user cancelled, so the activity finishes. In debug mode, -1
            // does nothing. Any other code shows a loading dialog and requests the recharge
            // result.
            if (resp.errCode == -2) {
                // 用户取消付款操作，返回之前界面
                Toast.makeText(WXPayEntryActivity.this, getString(R.string.cancel_pay), 0).show();
                finish();
            } else if (resp.errCode != -1) {

                progressDialog = new RefreshLoadingDialog(WXPayEntryActivity.this);
                progressDialog.show();

                // The MainOrderID parameter is filled from AppConfig.appVersion, not from an order
                // number.
                String path = ApiUrls.rechargeResultUrl + "UserCustomerId=" + String.valueOf(UserSession.getInstance().userCustomerId) + "&MainOrderID="
                        + AppConfig.appVersion;
                serviceClient.requestStringData(path, handler);
            }
        } else {
            if (resp.errCode == -2) {
                // 用户取消付款操作，返回之前界面
                Toast.makeText(WXPayEntryActivity.this, getString(R.string.cancel_pay), 0).show();

                finish();

            } else {

                // Outside debug mode, every non-cancel code, -1 included, runs this query. A null
                // wxOrderNumber becomes an empty parameter, while a null attachNo is formatted as
                // the text "null".
                String currentUrl = String.format(
                        "https://pay-server.example/ichat/cgi/wxpay_query.action?out_trade_no=%s&attach=%s",
                        (app.wxOrderNumber == null ? "" : app.wxOrderNumber), app.attachNo);
                serviceClient.requestAddressList(currentUrl, handler);
            }
        }

    }

    /**
     * 请求
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 初始化UI
     */
    private void initView() {
        // This dialog stays up until PayResultHandler dismisses it when the order-detail response
        // or a timeout arrives.
        progressDialog = new RefreshLoadingDialog(WXPayEntryActivity.this);
        progressDialog.show();

        resultList = (ListView) findViewById(R.id.pay_result_list_view);
        headerView = getLayoutInflater().inflate(R.layout.pay_result_header_view_layout, null);
        orderNumText = (TextView) headerView.findViewById(R.id.pay_result_ordernum_tv);
        orderTimeText = (TextView) headerView.findViewById(R.id.pay_result_ordertime_tv);
        // 添加支付方式
        payModeText = (TextView) headerView.findViewById(R.id.mtv_pay_mode);
        // The header is added before setAdapter, because older ListView versions reject headers
        // added after an adapter is set.
        resultList.addHeaderView(headerView);
        moneyText = (TextView) headerView.findViewById(R.id.pay_result_money_tv);

        // 设置每一条条目的Adapter
        orderAdapter = new PurchaseListAdapter2(this, app.orders, WXPayEntryActivity.class.getName());
        orderAdapter.setShowDetails(false);
        resultList.setAdapter(orderAdapter);
        // The price is printed as a float, so a total of 12 shows as ￥12.0.
        moneyText.setText("￥" + Float.valueOf(app.allPrice));

        // 加载订单列表
        loadOrderDetail();
    }

    /**
     * 加载订单列表
     */
    private void loadOrderDetail() {
        // 取附加单号中的第一个订单号
        String id = null;
        // The id is the text before the first "-" if there is one, otherwise before the first ",".
        // For example, "A1-B2,C3" and "A1,B2" both give "A1". attachNo must not be null here.
        if (app.attachNo.contains("-")) {
            id = app.attachNo.split("-")[0];
        } else if (app.attachNo.contains(",")) {
            id = app.attachNo.split(",")[0];
        } else {
            id = app.attachNo;
        }

        String currentUrl = ApiUrls.orderDetailUrl + id;
        Logger.info("PayLog", "获取订单详情=====" + currentUrl);
        serviceClient.requestStringData(currentUrl, handler);

    }

    /*
     * 显示错误视图
     */
    final void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    /*
     * 显示正确的ListView
     */
    final void showResultList() {
        errorLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    /**
     * 全局Handler
     */
    Handler handler = new PayResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // serviceClient and app are set before handleIntent, which dispatches to onResp, because
        // onResp uses both.
        serviceClient = NetworkTaskManager.getInstance();
        // getApplicationContext() 得到的就是 MChatApplication
        app = (MChatApplication) getApplicationContext();

        // 通过WXAPIFactory工厂获取IWXApI的示例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        Intent i = getIntent();
        payMode = i.getStringExtra("payMode");

        // The debug layout has only the recharge views and no order list, so initView, which needs
        // the list, runs only in the normal path.
        if (AppConfig.debugEnabled) {
            setContentView(R.layout.wechat_pay_result);
            correctLayout = (RelativeLayout) findViewById(R.id.pay_result_correct_rl);
            correctMoneyText = (TextView) findViewById(R.id.pay_result_money_tv);
        } else {
            setContentView(R.layout.pay_result);
            initView();
        }
        // Looked up after either layout is set, because PayResultHandler shows errorLayout in both
        // modes.
        errorLayout = (LinearLayout) findViewById(R.id.error_content);

        leftButton = (ImageView) findViewById(R.id.title_left_iv);
        TextView middleTextView = (TextView) findViewById(R.id.title_mid_tv);
        middleTextView.setText(getResources().getString(R.string.zf_detail));
        rightButton = (TextView) findViewById(R.id.title_right_tv);
        rightButton.setText(getResources().getString(R.string.complete));

        // 点击软件返回箭头退出事件
        PayResultClickListener listen = new PayResultClickListener(this);

        leftButton.setOnClickListener(listen);
        rightButton.setOnClickListener(listen);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent, not the one that first
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
