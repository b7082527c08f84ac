/*
 * HTTP callback for the payment fragment that forwards each successful string reply to
 * handleResult.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;

/**
 *
 * describe:订单管理模块接口回调
 */
class PaymentEmptyCallback extends HttpCallback<String> {
    final OrderManagementPaymentFragment fragment;

    PaymentEmptyCallback(OrderManagementPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
            handleResult(result);
    }

    @Override
    public void onError() {

    }
    public void handleResult(String result){

    }
}
