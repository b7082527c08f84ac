/*
 * Shows the details of one order, named by the OrderId intent extra, and offers only the actions
 * allowed for its current status. onCreate finds the views, keeps the main content hidden and
 * posts a message to the handler. showOrderInfo renders the first order entry, maps its numeric
 * status through mapOrderStatus into the shared orderState field, and relabels the two footer
 * buttons. onClick reads orderState to choose between sending a CloseOrder request and opening
 * return, shipment or delete dialogs that receive the handler. For unpaid orders, startCountdown
 * runs a timer over the 24 hours after the order time, or shows a timeout dialog whose right
 * button closes the order.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.bean.LogisticsCompany.TypesEntity.KuaiDiCompEntity;
import com.tornerio.bean.OrderDetailResponse;
import com.tornerio.bean.OrderDetailResponse.TypesEntity.OrderInfoEntity;
import com.tornerio.bean.response.LogisticsResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.DeleteMessageDialog;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.OrderReturnDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.NoScrollListView;
import com.tornerio.view.SoleImageView;
import com.tornerio.view.TimerTextView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements ButtonClickListener so it can serve as the listener of the payment timeout dialog.
 * Implements View.OnClickListener for the back, copy and two footer buttons registered in
 * initViews.
 */
public class OrderDetailActivity extends CommonBaseActivity

        implements View.OnClickListener, ButtonClickListener {

    /**
     * The left button of the timeout dialog only dismisses it and leaves the order untouched.
     */
    @Override
    public void onLeftClick() {
        timeoutDialog.dismiss();
    }

    /**
     * The right button dismisses the timeout dialog and sends the same CloseOrder request as the
     * unpaid-order footer button, with action type 1. The URL is built from the session's customer
     * id, the application's UserKey and orderId.
     */
    @Override
    public void onRightClick() {
        timeoutDialog.dismiss();
        sendOrderRequest(ApiUrls.baseUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
                + MChatApplication.getInstance().UserKey + "&methodData=CloseOrder&OrderId=" + orderId, 1);
    }

    TextView titleText;
    Context context = this;
    private TextView totalPriceText;
    private TextView freightText;
    private TextView couponText;// 优惠券
    private TextView userNameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView companyNameText;
    private TextView orderIdText;
    TextView payAmountText;
    TextView timeText;
    TimerTextView countdownTimer;
    TextView afterSalesButton;
    TextView deleteButton;
    private MChatApplication app;
    IWXAPI wxApi;

    private TextView returnReasonText;
    private TextView businessAdviceText;
    private TextView merchantReplyText;
    TextView footerDivider;
    LinearLayout footerLayout;
    private TextView invoiceTitleText;
    private TextView invoiceTopRightText;
    private TextView invoiceContentText;
    private TextView buyerMessageText;
    private TextView distributionMethodText;
    private TextView logisticsCompanyText;
    private TextView logisticsCodeText;
    private TextView paymentMethodText;
    private TextView rightTitleText;
    private SoleImageView companyImage;
    /**
     * Status code as text, taken from the first order entry; mapOrderStatus parses it back into
     * orderState.
     */
    private String orderStatus;
    /**
     * Label returned by mapOrderStatus; the title itself is set separately in the status switch of
     * showOrderInfo.
     */
    private String orderStatusText;
    /**
     * Buyer's reason from the first order entry, passed to OrderReturnDialog when a refund request
     * in state 7 is accepted or rejected.
     */
    private String buyReason;

    NoScrollListView productListView;
    com.tornerio.adapter.OrderDetailAdapter productAdapter;
    private NetworkTaskManager serviceManager;
    /**
     * Read from the OrderId intent extra. A null value ends the activity in onCreate, so the code
     * after that point can concatenate it into request URLs.
     */
    String orderId;
    String framementType;

    // 状态设置
    int orderState = -100;

    /**
     * Loading dialog shown when the payment screen returns pay_mode 2.
     */
    RefreshLoadingDialog payDialog;
    ArrayList<LogisticsResponse> logisticsList = null;

    /**
     * Set to orderId when the payment screen returns pay_mode 1.
     */
    String pendingOrderId = "";
    /**
     * Bound to this activity. onCreate posts message 80000 to it, and the return and delete
     * dialogs receive it as well.
     */
    Handler handler = new OrderDetailHandler(this);
    // 总布局
    ScrollView scrollView;
    // 无数据展示图层
    RelativeLayout noDataLayout;
    // 存储快递公司信息
    List<KuaiDiCompEntity> kuaiDiCompanies;

    /**
     * Both lists are created empty in initViews, so they are non-null once onCreate has passed
     * that call.
     */
    List<OrderDetailResponse.TypesEntity.OrderInfoEntity> orderInfos;
    List<OrderDetailResponse.TypesEntity.OrderDetailsEntity> orderDetails;

    /**
     * Only result code 6666 is handled, and it needs data carrying a pay_mode extra. A value of 1
     * records the order as pending and calls onDialogMessage with its id; 2 shows the loading
     * dialog and calls refreshOrder; any other value does nothing. The super call runs afterwards
     * for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case 6666:
                String pay_mode = data.getStringExtra("pay_mode");
                if (pay_mode.equals("1")) {
                    pendingOrderId = orderId;
                    onDialogMessage(orderId);
                } else if (pay_mode.equals("2")) {
                    payDialog.show();
                    refreshOrder();
                }
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshOrder() {
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout. Sets the
     * fixed empty-view text and title, and wires the four click targets to onClick. Leaves the
     * no-data layer, scroll view, footer divider and footer layout hidden, so none of the order
     * appears until they are made visible again.
     */
    private void initViews() {
        noDataLayout = (RelativeLayout) findViewById(R.id.no_date_layout);
        ((TextView) findViewById(R.id.custom_empty_tv1)).setText("暂无数据");
        noDataLayout.setVisibility(View.GONE);

        productListView = (NoScrollListView) findViewById(R.id.order_detail_product_listview);
        totalPriceText = (TextView) findViewById(R.id.order_detail_status_text2);
        freightText = (TextView) findViewById(R.id.order_detail_status_text4);
        couponText = (TextView) findViewById(R.id.order_detail_status_text3);
        companyImage = (SoleImageView) findViewById(R.id.order_detail_company_image);
        userNameText = (TextView) findViewById(R.id.order_detail_username);
        phoneText = (TextView) findViewById(R.id.order_detail_phone);
        addressText = (TextView) findViewById(R.id.order_detail_address_xiangxi);
        companyNameText = (TextView) findViewById(R.id.order_detail_company_name);
        orderIdText = (TextView) findViewById(R.id.order_detail_order_id);
        payAmountText = (TextView) findViewById(R.id.order_detail_order_zhifu);

        timeText = (TextView) findViewById(R.id.order_detail_order_time);
        countdownTimer = (TimerTextView) findViewById(R.id.order_detail_end_time);
        afterSalesButton = (TextView) findViewById(R.id.order_detail_shouhou_text);
        deleteButton = (TextView) findViewById(R.id.order_detail_del_text);
        returnReasonText = (TextView) findViewById(R.id.order_return_reasons_text);
        businessAdviceText = (TextView) findViewById(R.id.order_businessadvice_text);
        merchantReplyText = (TextView) findViewById(R.id.order_merchantreply_text);// 商家回复
        distributionMethodText = (TextView) findViewById(R.id.distribution_method_txt);// 配送方式
        // 物流公司
        logisticsCompanyText = (TextView) findViewById(R.id.order_logisticscompany_text);
        // 物流单号
        logisticsCodeText = (TextView) findViewById(R.id.order_logisticscode_text);

        paymentMethodText = (TextView) findViewById(R.id.payment_method_txt);
        // 发票抬头
        invoiceTitleText = (TextView) findViewById(R.id.order_invoice_star_context);
        invoiceTopRightText = (TextView) findViewById(R.id.order_invoice_top_right);
        invoiceContentText = (TextView) findViewById(R.id.order_invoice_end_context);
        buyerMessageText = (TextView) findViewById(R.id.order_buyermessage_text);
        rightTitleText = (TextView) findViewById(R.id.tv_right_title);
        rightTitleText.setOnClickListener(this);
        afterSalesButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.imageView_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText("订单详情");

        scrollView = (ScrollView) findViewById(R.id.order_detail_scrollview);

        footerDivider = (TextView) findViewById(R.id.order_detail_footer_fenge);
        footerLayout = (LinearLayout) findViewById(R.id.order_detail_footer_layout);
        // 隐藏原始视图
        scrollView.setVisibility(View.GONE);
        footerDivider.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);

        // Both lists start empty rather than null.
        orderInfos = new ArrayList<>();
        orderDetails = new ArrayList<>();

    }

    // 以下为网络请求方法
    final void sendOrderRequest(String url, int actionType) {
        // Hands actionType, together with this activity, to CommonActionCallback. The unpaid-order
        // button and the timeout dialog both use action type 1 with a CloseOrder URL.
        HttpExecutor.getInstance().requestString(url, new CommonActionCallback(this, actionType));
    }

    /**
     * Renders only the first entry of the list. Null or empty input skips all text fields and goes
     * straight to the status switch, with orderState left from earlier. The parameter hides the
     * field of the same name.
     */
    final void showOrderInfo(List<OrderInfoEntity> orderInfos) {

        if (orderInfos != null && orderInfos.size() > 0) {
            Logger.info("msg", ">>>>>>>>>==" + orderInfos.get(0).getOrderstatus());
            // The status must be parsed first: mapOrderStatus sets orderState, which the time
            // label, the countdown and the switch below all read.
            orderStatus = String.valueOf(orderInfos.get(0).getOrderstatus());
            if (orderStatus != null) {
                orderStatusText = mapOrderStatus(orderStatus);
            }
            totalPriceText.setText("￥" + orderInfos.get(0).getPriceAll());
            couponText.setText("￥" + orderInfos.get(0).getConponsValue());
            freightText.setText("￥" + orderInfos.get(0).getFreight());
            userNameText.setText(orderInfos.get(0).getUserName());
            phoneText.setText(orderInfos.get(0).getPhone());
            addressText.setText(orderInfos.get(0).getUserAddr());
            companyNameText.setText(orderInfos.get(0).getStoreName());
            orderIdText.setText(orderInfos.get(0).getOrderID() + "");

            String payAmount = "实付金额: ￥" + orderInfos.get(0).getOrderPriceAll();
            SpannableStringBuilder builder = new SpannableStringBuilder(payAmount);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.gray));
            // The span covers characters 0 to 5, which is the four-character label plus its colon.
            // Only the label is drawn in gray, and the amount keeps the view's own color.
            builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            payAmountText.setText(builder);

            // Unpaid (0) and closed (-1) orders show the order time; every other state shows the
            // payment time.
            if (orderState == 0 || orderState == -1) {
                timeText.setText("下单时间: " + orderInfos.get(0).getOrderTime());
            } else {
                timeText.setText("付款时间: " + orderInfos.get(0).getPaymentTime());
            }
            buyerMessageText.setText(orderInfos.get(0).getBuyMessage());
            buyReason = String.valueOf(orderInfos.get(0).getBuyReason());
            // Stopping first means a second call never leaves an earlier countdown running; only
            // an unpaid order starts a new one.
            countdownTimer.stop();
            if (orderState == 0) {
                startCountdown(orderInfos.get(0).getOrderTime());
            }
            // The store image comes from the session, not from the order entry.
            companyImage.setImageUrl(UserSession.getInstance().storeImageUrl);
            // 发票处理
            if (orderInfos.get(0).getIsInvoice() == 1) {
                // IsInvoice 1 shows the invoice block with InvoiceTo as its title and an empty
                // content line, and hides the top-right label. Any other value hides the block and
                // shows that label.
                findViewById(R.id.order_detail_invoice_content).setVisibility(View.VISIBLE);
                invoiceTitleText.setText(orderInfos.get(0).getInvoiceTo());
                invoiceContentText.setText("");
                invoiceTopRightText.setVisibility(View.GONE);

            } else {
                findViewById(R.id.order_detail_invoice_content).setVisibility(View.GONE);
                invoiceTopRightText.setVisibility(View.VISIBLE);
            }
            // 支付方式 1支付宝 2微信支付
            if (orderInfos.get(0).getPayType() == 1) {
                // PayType 1 is Alipay and 2 is WeChat Pay, as the comment above states; any other
                // value shows a placeholder.
                paymentMethodText.setText("支付宝支付");
            } else if (orderInfos.get(0).getPayType() == 2) {
                paymentMethodText.setText("微信支付");
            } else {
                paymentMethodText.setText("暂无");
            }

            // An empty distribution mode leaves the view's existing text.
            if (StringUtils.isNotEmpty(orderInfos.get(0).getDistributionMode())) {
                distributionMethodText.setText(orderInfos.get(0).getDistributionMode());
            }

            // 展示物流信息
            if (StringUtils.isNotEmpty(orderInfos.get(0).getLogisticsCompany())) {
                // The logistics lines are made visible only when a company is present; otherwise
                // their visibility stays as the layout sets it.
                logisticsCompanyText.setVisibility(View.VISIBLE);
                logisticsCodeText.setVisibility(View.VISIBLE);
                logisticsCompanyText.setText("物流公司 : " + (String) orderInfos.get(0).getLogisticsCompany());
                logisticsCodeText.setText("物流单号 : " + (String) orderInfos.get(0).getLogisticsNO());
            }

        }

        // Each case sets the title and decides which of the two footer buttons shows and what it
        // says; onClick later acts on the same orderState value. A state that mapOrderStatus never
        // set, such as the starting -100, falls to default and only hides the after-sales button.
        Logger.info("msg", ">>>>>>>>>>>=current==" + orderState);
        // 8 表示等待确认退货完成
        switch (orderState) {
            // Unpaid: the after-sales button becomes the close-order button, and the delete button
            // is hidden.
            case 0:
                titleText.setText("待付款");
                findViewById(R.id.order_detail_boom_layout1).setVisibility(View.VISIBLE);
                afterSalesButton.setText("关闭订单");// 关闭订单
                afterSalesButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                break;
            // Awaiting shipment: the after-sales button confirms shipment, and its click opens
            // OrderReturnDialog with the courier company list.
            case 1:
                titleText.setText("待发货");
                afterSalesButton.setText("确认发货");
                afterSalesButton.setBackgroundResource(R.drawable.corners_btn);
                afterSalesButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                break;
            // Shipped and received orders (2 and 3) hide the footer layout and show the delete
            // button. onClick answers that button with a delete confirmation.
            case 2:
                findViewById(R.id.order_detail_footer_layout).setVisibility(View.GONE);
                titleText.setText("已发货");
                afterSalesButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case 3:

                deleteButton.setVisibility(View.VISIBLE);
                afterSalesButton.setVisibility(View.GONE);
                titleText.setText("已完成");
                findViewById(R.id.order_detail_footer_layout).setVisibility(View.GONE);
                break;
            case 4:
                afterSalesButton.setVisibility(View.VISIBLE);
                afterSalesButton.setText("退货完成");
                // Rewriting orderState to 8 makes the after-sales button open the return-complete
                // confirmation in onClick. A later showOrderInfo call maps status 4 back to 4
                // before this case sets 8 again.
                orderState = 8;

                deleteButton.setVisibility(View.GONE);
                titleText.setText("退款中");
                findViewById(R.id.order_reasons_return_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.order_return_reasons_layout).setVisibility(View.VISIBLE);
                // An empty buyer reason shows a placeholder instead.
                if (StringUtils.isNotEmpty(orderInfos.get(0).getBuyReason())) {
                    returnReasonText.setText(String.valueOf(orderInfos.get(0).getBuyReason()));
                } else {
                    returnReasonText.setText("无退货理由");
                }

                // 商家处理结果：1发起退货 2同意退货 3退货完成 4不同意退货
                if (StringUtils.isNotEmpty(orderInfos.get(0).getResult())) {
                    findViewById(R.id.order_detail_businessadvice_layout).setVisibility(View.VISIBLE);
                    // The result is cast to Integer, and this local variable hides the buyReason
                    // field, which keeps the buyer's text. Example: result 3 shows its label and
                    // hides the footer layout, so no button remains; result 2 keeps the button
                    // visible and orderState at 8.
                    int buyReason = (Integer) orderInfos.get(0).getResult();
                    if (buyReason == 1) {
                        businessAdviceText.setText("发起退货");
                    } else if (buyReason == 2) {
                        businessAdviceText.setText("同意退货");
                        afterSalesButton.setVisibility(View.VISIBLE);

                        afterSalesButton.setText("退货完成");

                        orderState = 8;
                    } else if (buyReason == 3) {
                        businessAdviceText.setText("退货完成");
                        // 隐藏底部
                        findViewById(R.id.order_detail_footer_layout).setVisibility(View.GONE);
                    } else if (buyReason == 4) {
                        businessAdviceText.setText("不同意退货");
                        findViewById(R.id.order_detail_footer_layout).setVisibility(View.GONE);
                    } else {
                        businessAdviceText.setText("");
                    }

                } else {
                    findViewById(R.id.order_detail_businessadvice_layout).setVisibility(View.GONE);
                }

                // The merchant reply block is shown only when a seller reason exists.
                if (StringUtils.isNotEmpty(orderInfos.get(0).getSellReason())) {
                    findViewById(R.id.order_detail_merchantreply_layout).setVisibility(View.VISIBLE);
                    merchantReplyText.setText(String.valueOf(orderInfos.get(0).getSellReason()));
                } else {
                    findViewById(R.id.order_detail_merchantreply_layout).setVisibility(View.GONE);
                }

                break;
            // Successful trade: shows the delete button with its deletion label and hides the
            // after-sales button.
            case 6:
                titleText.setText("已完成");
                deleteButton.setText("删除订单");
                afterSalesButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;

            // Refund requested: both buttons stay visible, the after-sales button labelled as
            // rejecting the return and the delete button as agreeing to it. onClick opens
            // OrderReturnDialog with "2" and "1" respectively, each with the buyer's reason.
            case 7:
                titleText.setText("退款中");
                findViewById(R.id.order_reasons_return_layout).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(orderInfos.get(0).getBuyReason())) {
                    findViewById(R.id.order_detail_businessadvice_layout).setVisibility(View.GONE);
                    findViewById(R.id.order_detail_merchantreply_layout).setVisibility(View.GONE);
                    returnReasonText.setText(String.valueOf(orderInfos.get(0).getBuyReason()));

                } else {
                    returnReasonText.setText("无退货原因");
                    findViewById(R.id.order_detail_businessadvice_layout).setVisibility(View.GONE);
                    findViewById(R.id.order_detail_merchantreply_layout).setVisibility(View.GONE);
                }
                afterSalesButton.setText("不同意退货");
                afterSalesButton.setBackgroundResource(R.drawable.corners_btn);
                afterSalesButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setText("同意退货");

                break;
            // Closed: only the delete button shows, labelled for deletion.
            case -1:
                titleText.setText("已关闭");
                afterSalesButton.setVisibility(View.GONE);
                deleteButton.setText("删除订单");
                deleteButton.setVisibility(View.VISIBLE);
                break;
            default:
                afterSalesButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * This and the five request methods below all fetch the given URL as a string through the
     * shared HttpExecutor. They differ only in which callback, bound to this activity, receives
     * the reply. The URL must already carry every query parameter.
     */
    final void requestLogisticsInfo(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderLogisticsCallback(this));
    }

    final void requestRefund(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderCloseCallback(this));
    }

    final void requestConfirmReceipt(String url) {

        HttpExecutor.getInstance().requestString(url, new OrderModifyStatusCallback(this));
    }

    final void requestCancelReturn(String url) {
        HttpExecutor.getInstance().requestString(url, new EmptyStringCallback2(this));
    }

    final void requestDeleteOrder(String url) {
        HttpExecutor.getInstance().requestString(url, new LogisticsCompanyCallback(this));
    }

    final void requestPayment(String url) {
        HttpExecutor.getInstance().requestString(url, new OrderDetailCallback(this));
    }

    /**
     * Order matters here. The layout is set before initViews looks up views, and orderId is
     * checked before the handler message is posted, so a missing OrderId finishes the screen
     * without posting it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_main_layout);
        initViews();
        app = (MChatApplication) context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(context, null);
        serviceManager = NetworkTaskManager.getInstance();

        payDialog = new RefreshLoadingDialog(context);
        orderId = getIntent().getStringExtra("OrderId");

        // When no OrderId extra is passed, there is no order to request, so the screen closes.
        if (orderId == null) {

            finish();
            return;

        }
        framementType = getIntent().getStringExtra("framement_type");

        // Posts an empty message whose what is 80000 to the handler bound to this activity.
        handler.sendEmptyMessage(80000);
        productListView.setOnItemClickListener(new OrderDetailItemClickListener(this));
    }

    /**
     * Runs only for unpaid orders, called from showOrderInfo. An order time within the last 24
     * hours starts the timer on the rest of that window. An older one opens the timeout dialog
     * with this activity as its listener.
     */
    private void startCountdown(String orderTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfBeijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfBeijing.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date orderDate;
        Date curDate;
        // Formatting now in Asia/Shanghai and parsing it back with the default-zone format puts
        // both values on the same wall-clock scale. The difference is then Shanghai wall-clock
        // time minus the order time string, whatever the device zone is.
        String curTime = sdfBeijing.format(new Date(System.currentTimeMillis()));
        // An order time that does not match the pattern makes parse throw. The exception is
        // printed, and neither the timer nor the dialog appears.
        try {
            orderDate = format.parse(orderTime);
            curDate = format.parse(curTime);

            // Example: ordered at 10:00:00 and now 15:30:20 the same day. The elapsed 5h30m20s is
            // under 24h, so remainTime is 18h29m40s, giving day 0, hour 18, minute 29 and second
            // 40.
            if ((curDate.getTime() - orderDate.getTime()) < 24 * 60 * 60 * 1000) {
                long remainTime = orderDate.getTime() + 24 * 60 * 60 * 1000 - curDate
                        .getTime();

                // 计算总天数
                long day = remainTime / (24 * 60 * 60 * 1000);
                // 计算剩余的小时数
                long hour = (remainTime - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                // 计算剩余的分钟数
                long minute = (remainTime - day * 24 * 60 * 60 * 1000 - hour * 60 *
                        60 * 1000) / (60 * 1000);
                // 计算剩余的秒数
                long second = (remainTime - day * 24 * 60 * 60 * 1000 - hour * 60 *
                        60 * 1000 - minute * 60 * 1000) / 1000;

                Logger.info("msg", ">>>>>>>>>>>>=times=>>>>" + day + "天" + hour + "小时" +
                        minute + "分"
                        + second + "秒");
                // The first slot is always passed as 0, so the timer is given hours, minutes and
                // seconds only.
                long[] times = {0, hour, minute, second};
                countdownTimer.setTimes(times);
                countdownTimer.start();
            } else {
                // A new dialog is created on each timeout, and onLeftClick and onRightClick act on
                // this field.
                timeoutDialog = new EditDialog(context, false);
                timeoutDialog.setMessage("付款超时,订单已自动关闭");
                timeoutDialog.setListener(this);
                timeoutDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private com.tornerio.dialog.EditDialog timeoutDialog;


    /**
     * Parses the code with Integer.parseInt, so non-numeric text throws NumberFormatException.
     * Sets orderState as a side effect and returns the status label. Code 5 returns a label but
     * leaves orderState as it was, and unknown codes return an empty string with orderState
     * unchanged. Example: "7" sets orderState to 7, which makes both footer buttons open
     * OrderReturnDialog.
     */
    private String mapOrderStatus(String statusCode) {

        String status = "";
        switch (Integer.parseInt(statusCode)) {
            case 0:
                orderState = 0;
                status = "待付款";
                break;
            case 1:
                orderState = 1;
                status = "待发货";
                break;
            case 2:
                orderState = 2;
                status = "已发货";
                break;
            case 3:
                orderState = 3;
                status = "已收货";
                break;
            case 4:
                orderState = 4;
                status = "退款中";
                break;
            case 5:
                status = "维权中";
                break;
            case 6:
                status = "交易成功";
                orderState = 6;
                break;
            case 7:
                orderState = 7;
                status = "申请退款";
                break;
            case -1:
                status = "订单关闭";
                orderState = -1;
                break;
            default:
                break;
        }
        return status;
    }

    public void onDialogMessage(String message) {
    }

    /**
     * Branches on the view id, and for the two footer buttons also on orderState as last set by
     * showOrderInfo.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageView_back:
                countdownTimer.stop();
                finish();
                break;

            case R.id.tv_right_title:
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text of the order id view, which showOrderInfo fills from the
                // first order entry. The legacy android.text ClipboardManager takes plain text.
                String code = orderIdText.getText().toString().trim();
                // 将文本内容放到系统剪贴板里。
                clipboard.setText(code);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.order_detail_shouhou_text: // 一键售后

                // Unpaid orders are closed directly, without a confirmation dialog, using action
                // type 1.
                if (orderState == 0) {// 0 待付款
                    sendOrderRequest(ApiUrls.baseUrl + "UserCustomerId=" +
                            UserSession.getInstance().userCustomerId + "&UserKey="
                            + MChatApplication.getInstance().UserKey
                            + "&methodData=CloseOrder&OrderId=" + orderId, 1);
                } else if (orderState == 1) {
                    new OrderReturnDialog(OrderDetailActivity.this, handler, kuaiDiCompanies).show();
                } else if (orderState == 7) {// 7 申请退款
                    new OrderReturnDialog(OrderDetailActivity.this, handler, "2", buyReason).show();

                } else if (orderState == 8) {
                    // State 8 is set only by the return case of showOrderInfo. This dialog asks
                    // the user to confirm that the returned goods arrived, and it receives the
                    // handler.
                    new DeleteMessageDialog(context, "退货完成后，订单将自动关闭，请确认收到买家退货并确保货物无误", handler,
                            "取消", "退货完成").show();
                }

                break;
            case R.id.order_detail_del_text:// 删除订单

                // In state 7 this button carries the agree label and passes "1" to
                // OrderReturnDialog. Closed, shipped and received orders get a delete confirmation
                // instead, and other states do nothing here.
                if (orderState == 7) {
                    new OrderReturnDialog(OrderDetailActivity.this, handler, "1", buyReason).show();

                } else if (orderState == -1 || orderState == 2 || orderState == 3) {
                    new DeleteMessageDialog(context, "是否删除此订单?", handler, "取消", "删除订单").show();
                }

                break;

        }

    }

}
