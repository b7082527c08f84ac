/*
 * Shows a recharge form where the user enters an amount and picks Alipay or WeChat, then starts
 * the matching payment. onViewCreated calls initViews to bind the views and click listeners.
 * Tapping either payment row sets alipaySelected and swaps the two icons. The submit row checks
 * the amount and calls startAlipayRecharge or startWechatRecharge. Both paths first show a
 * RefreshLoadingDialog kept in loadingDialog. The Alipay path builds a signed order string and
 * hands it to AlipayPayTask2, while the WeChat path sends an order request through
 * NetworkTaskManager, whose reply goes to handler.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.payment.alipay.AlipayUtils;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RechargeRedPacketFragment extends Fragment implements View.OnClickListener {

    NetworkTaskManager networkService;
    IWXAPI wxApi;
    private String param1;
    private String param2;

    private UnusedMarker listener;
    RefreshLoadingDialog loadingDialog;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout parentLayout;
    private ImageView alipayIcon;
    private ImageView wechatIcon;
    private LinearLayout submitLayout;
    private EditText amountEditText;
    private TextView nicknameText;

    /**
     * Alipay is the default method until the WeChat row is tapped; onClick reads this flag when
     * the form is submitted.
     */
    private boolean alipaySelected = true;
    /**
     * Receives the reply to the WeChat order request sent in startWechatRecharge; it is given this
     * fragment when it is built.
     */
    Handler handler = new RechargeRedPacketHandler(this);


    private void startWechatRecharge(double amount) {

        loadingDialog = new RefreshLoadingDialog(getActivity());
        loadingDialog.show();

        // The order ID is the current time in milliseconds, a dash and the customer ID, so
        // customer 42 gives "<millis>-42". It is written to the static AppConfig.appVersion first,
        // which lets other code read the same ID, and then reused as MainOrderID.
        AppConfig.appVersion = System.currentTimeMillis() + "-" + UserSession.getInstance().userCustomerId;
        String UserCustomerId = UserSession.getInstance().userCustomerId;
        String MainOrderID = AppConfig.appVersion;
        String UserKey = MChatApplication.getInstance().UserKey;
        // The values are joined into the query string without encoding; CashNum is the already
        // scaled amount, so an entry of 12.5 is sent as CashNum=1250.0.
        String params = "UserCustomerId=" + UserCustomerId + "&MainOrderID=" + MainOrderID + "&CashNum=" + amount + "&UserKey=" + UserKey;
        String requestUrl = ApiUrls.wechatRechargeOrderUrl + params;
        networkService.requestPayOrder(requestUrl, handler);
    }


    /**
     * 打开支付宝支付页面，上传钱包充值
     */
    public void startAlipayRecharge(double amount) {

        loadingDialog = new RefreshLoadingDialog(getActivity());
        loadingDialog.show();

        // Uses the same time-dash-customer ID form as the WeChat order, but is kept local and
        // passed to AlipayPayTask2 instead of being stored in AppConfig.
        String outTradeNo = System.currentTimeMillis() + "-" + UserSession.getInstance().userCustomerId;
        //订单
        String orderInfo = AlipayUtils.getOrderInfo("无", "充值", String.valueOf(amount), outTradeNo, "&notify_url=\"http://pay-api.example/pay/AliPayRecharge.ashx\"");

        // The signature covers the unencoded orderInfo, so URL encoding has to come after signing.
        String sign = AlipayUtils.sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the raw signature is kept and the order still goes ahead.
            e.printStackTrace();
        }

        //完整的符合支付宝参数规范的订单信息
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + AlipayUtils.getSignType();

        // The task gets the complete payInfo as its only execute argument, and the order number
        // through its constructor.
        AlipayPayTask2 alipayTask = new AlipayPayTask2(this, outTradeNo);
        String[] param = new String[1];
        param[0] = payInfo;
        alipayTask.execute(param);
    }


    public void initViews(View v) {
        // The WeChat API object is created with a null app ID.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
        networkService = NetworkTaskManager.getInstance();


        // The amount field uses the nickname_edit_text id from the layout; it gets the packet-size
        // hint and has attachInputWatcher applied to it.
        amountEditText = (EditText) v.findViewById(R.id.nickname_edit_text);
        amountEditText.setHint(getActivity().getString(R.string.setting_everyone_envelope_size));
        AppHelper.attachInputWatcher(amountEditText);

        parentLayout = (RelativeLayout) v.findViewById(R.id.layout_parent);

        alipayLayout = (RelativeLayout) v.findViewById(R.id.rl_alipay);
        wechatLayout = (RelativeLayout) v.findViewById(R.id.rl_wechat);

        submitLayout = (LinearLayout) v.findViewById(R.id.summitUpdate);
        nicknameText = (TextView) v.findViewById(R.id.nickNameText);

        alipayIcon = (ImageView) v.findViewById(R.id.iv_alpay);
        wechatIcon = (ImageView) v.findViewById(R.id.iv_wechat);

        submitLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement UnusedMarker; otherwise attaching fails with a
            // ClassCastException.
            listener = (UnusedMarker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                alipayIcon.setBackgroundResource(R.drawable.icon_020);
                wechatIcon.setBackgroundResource(R.drawable.icon_021);
                alipaySelected = true;
                break;
            case R.id.rl_wechat:
                alipayIcon.setBackgroundResource(R.drawable.icon_021);
                wechatIcon.setBackgroundResource(R.drawable.icon_020);
                alipaySelected = false;
                break;
            case R.id.summitUpdate:
                String amountString = amountEditText.getText().toString().trim();
                // Empty input does nothing at all: no toast and no payment.
                if (!StringUtils.isEmpty(amountString)) {
                    double amount = Double.valueOf(amountString);
                    // The bound is a float literal compared against a double, so an entry of
                    // exactly 0.01 passes. Smaller positive values, zero and negative values show
                    // a toast instead.
                    if (amount >= 0.01f) {
                        if (alipaySelected) {
                            startAlipayRecharge(amount);
                        } else {
                            // WeChat gets the amount times 100 through multiplyPrecisely, so 12.5
                            // becomes 1250.0; Alipay gets the entered value unchanged.
                            startWechatRecharge(AppHelper.multiplyPrecisely(amount, 100.0));
                        }
                    } else {
                        // The toast needs an attached activity, so it is skipped when the fragment
                        // is not added.
                        if (isAdded())
                            Toast.makeText(getActivity(), getActivity().getString(R.string.amount_not_less_than_one_yuan, 0.01), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read only when arguments were supplied; otherwise they stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The view is inflated without being attached to group, because the framework adds it
        // itself.
        View v = inflater.inflate(R.layout.alipay_and_wechatpay_fragment_layout, group, false);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference set in onAttach once the fragment leaves that activity.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound here rather than in onCreateView, so findViewById runs on the fully
        // inflated view.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
