package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay task (billing: not rebuilt, and the SDK is not served here).
 * No Alipay client takes the payment: pay answers at once with Alipay's result string, and the
 * answer is unpaid (6001, the user cancelled) unless a test sets another with answerPaymentsWith.
 */
public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the next payments are answered with. */
    public static void answerPaymentsWith(String status) {
        resultStatus = status;
    }

    /**
     * orderInfo is not read here, so any order gets the same answer, where Alipay's pay takes
     * payment for that signed order.
     */
    public String pay(String orderInfo) {
        String memo = "9000".equals(resultStatus) ? "" : "操作已经取消。";
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }
}
