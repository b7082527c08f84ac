/*
 * Lets the user pay for one or more orders with Alipay, WeChat Pay or the wallet. onCreate parses
 * the "order" intent extra as JSON, collects the order IDs and copies the main order number, price
 * and IDs into the MChatApplication singleton, then asks for the wallet balance. Each payment
 * button shows a RefreshLoadingDialog and hands a request to a callback built with this activity;
 * the wallet path first opens a confirmation popup. onResume closes the screen with result 17 when
 * the application-wide isFinish flag is set.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.payment.alipay.AlipayUtils;
import com.alibaba.fastjson.JSON;
import com.tornerio.bean.AliWPayBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Order_PayMent_Mode_Activity extends CommonBaseActivity implements
        View.OnClickListener {

    private String orderJson;
    private AliWPayBean payBean;
    private String currentOrderId;
    /**
     * Order IDs, each followed by "-"; the trailing dash is cut off wherever the list is sent, so
     * at least one order must be parsed first.
     */
    private StringBuffer orderIds = new StringBuffer();
    /**
     * Along with productName and totalPrice, taken from the last entry of the parsed order data.
     */
    private String mainOrderId;
    private String productName;
    RefreshLoadingDialog loadingDialog;
    IWXAPI wxApi;
    Context context=this;
    double priceSum;
    RelativeLayout changePurseLayout;
    private RelativeLayout rootLayout;
    private PopupWindow payPopup;
    TextView changePurseTv,changePurseHintTv;
    double totalPrice;
    private void initViews() {
        ((TextView) findViewById(R.id.back_name)).setText(getResources().getString(R.string.select_zf));
        findViewById(R.id.imageView_back).setOnClickListener(this);
        findViewById(R.id.order_payment_mode_zhifubao).setOnClickListener(this);
        findViewById(R.id.order_payment_mode_weixin).setOnClickListener(this);
        // 修改钱包支付控件
        rootLayout=(RelativeLayout) findViewById(R.id.rl_parent);
        changePurseLayout=(RelativeLayout) findViewById(R.id.order_payment_mode_change_purse);
        changePurseTv=(TextView) findViewById(R.id.change_purse_tv);
        changePurseHintTv=(TextView) findViewById(R.id.change_purse_hint_tv);
    }
    /**
     * Builds the account-info query from the session's customer and account IDs and the
     * application UserKey; WalletBalanceCallback handles the reply.
     */
    private void requestAccountInfo(){
        String url = ApiUrls.ACCOUNT_INFO_URL+"userCustomerID="+ UserSession.getInstance().userCustomerId+"&AccountID="+ UserSession.getInstance().accountId+"&UserKey="+ MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url,new WalletBalanceCallback(this));
    }
    /**
     * The fields must already be filled by onCreate; the dialog stays up until WechatPayCallback
     * gets the reply.
     */
    private void payByWeixin() {
        loadingDialog = new RefreshLoadingDialog(context);
        loadingDialog.show();
        StringBuilder sb = new StringBuilder();
        String encodeName="";

        try {
            // If encoding throws, the builder holds only what was appended before the failure and
            // is still sent.
            encodeName = URLEncoder.encode(productName, "UTF-8");
            sb.append(ApiUrls.WECHAT_ORDER_PAY_URL + "order_price=");
            // The price is sent in hundredths and cast to int, which truncates: a totalPrice of
            // 12.5 becomes 1250.
            sb.append((int)(totalPrice * 100)).append("&");
            sb.append("product_name=").append(encodeName).append("&");
            sb.append("out_trade_no=").append(mainOrderId).append("&");
            // Joins the order IDs: "A-B-" becomes "A-B".
            sb.append("attach=").append(orderIds.substring(0,orderIds.length()-1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppConfig.appVersion = mainOrderId;
        HttpExecutor.getInstance().requestString(sb.toString(),new WechatPayCallback(this));
    }
    // 支付宝
    public void payByAlipay() {
        loadingDialog= new RefreshLoadingDialog(context);
        loadingDialog.show();
        // The order IDs go in as the second argument and the price as its decimal string, with a
        // fixed notify_url parameter appended.
        String orderInfo = AlipayUtils.getOrderInfo(productName, orderIds.substring(0,orderIds.length()-1), String.valueOf(totalPrice),
                mainOrderId,"&notify_url=\"http://alipay.vendor.example/notify_url.aspx\"");

        // The signature covers orderInfo before the sign fields are added; only the signature
        // itself is URL-encoded, not the other order fields.
        String sign = AlipayUtils.sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + AlipayUtils.getSignType();
        // The combined order info and signature are passed to the task.
        new AlipayPayTask(this).execute(payInfo);
    }
    // 更改钱包付款
    public void submitChangePay(String url) {
        loadingDialog = new RefreshLoadingDialog(context);
        loadingDialog.show();
        HttpExecutor.getInstance().requestString(url,new PaymentResultCallback(this));

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.imageView_back:
                ShowNetPagesActivity.setisUseJS(true);
                finish();
                break;

            // The popup is built on first use and reused afterwards, so its text shows the name,
            // customer and price as they were on the first tap.
            case R.id.order_payment_mode_change_purse:
                if (payPopup != null) {
                    payPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                }else {
                    LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
                    View pView = layoutInflater.inflate(R.layout.popwindow_bottom_pay, null);
                    pView.findViewById(R.id.tv_confirm_pay).setOnClickListener(this);
                    // On HTC devices an extra margin view in the popup is made visible.
                    if ("htc".equalsIgnoreCase(Build.BRAND)) {
                        pView.findViewById(R.id.view_margin).setVisibility(View.VISIBLE);
                    }
                    ((TextView) pView.findViewById(R.id.tv_order_detail)).setText(productName);
                    ((TextView) pView.findViewById(R.id.tv_soumai_number)).setText(UserSession.getInstance().userCustomerName);
                    ((TextView) pView.findViewById(R.id.tv_pay_amount)).setText(totalPrice+"元");
                    pView.findViewById(R.id.iv_cancel_pay).setOnClickListener(this);
                    // Full-screen and focusable; its confirm and cancel buttons route back to this
                    // onClick.
                    payPopup = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    payPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.order_payment_mode_zhifubao:
                payByAlipay();
                break;
            case R.id.order_payment_mode_weixin:
                payByWeixin();
                break;
            case R.id.iv_cancel_pay:
                if (payPopup != null) {
                    payPopup.dismiss();
                }
                break;
            case R.id.tv_confirm_pay:
                if (payPopup != null) {
                    payPopup.dismiss();
                }
                // The popup is dismissed before the request is sent.
                String url = ApiUrls.CHANGE_PAY_URL + "Method=ChangePay&UserCustomerId="
                        + UserSession.getInstance().userCustomerId + "&UserKey="
                        + MChatApplication.getInstance().UserKey
                        + "&out_trade_no=" + mainOrderId + "&body=" + orderIds.substring(0,orderIds.length()-1)
                        + "&total_fee=" +String.valueOf(totalPrice) + "&subject=" + productName.replaceAll("&", "").replaceAll("#", "").replaceAll("%","");
                submitChangePay(url);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_payment_mode_layout);
        wxApi=WXAPIFactory.createWXAPI(context,null);
        orderJson = getIntent().getStringExtra("order");
        try {
            payBean = JSON.parseObject(orderJson, AliWPayBean.class);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "未知错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initViews();
        // Order IDs build up across all entries, but mainOrderId, totalPrice and productName are
        // overwritten, so the last entry wins.
        for (AliWPayBean.DataBean obj : payBean.getData()) {
            currentOrderId = obj.getOrderID();
            orderIds.append(currentOrderId).append("-");
            mainOrderId = obj.getMainOrderID();
            totalPrice = obj.getPriceAll();
            productName = obj.getProductName();
        }
        // The application singleton keeps the dash-joined IDs, main order number and price as a
        // float.
        String orderId = orderIds.substring(0,orderIds.length()-1);
        MChatApplication.getInstance().attachNo = orderId;
        MChatApplication.getInstance().wxOrderNumber = mainOrderId;
        MChatApplication.getInstance().allPrice = (float)totalPrice;
        // 获取钱包信息
        requestAccountInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing so the result is delivered only once.
        if (MChatApplication.getInstance().isFinish) {
            MChatApplication.getInstance().isFinish = false;
            setResult(17);
            finish();
        }
    }
}
