package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (billing: not rebuilt, and the SDK is not served here). No WeChat
 * client takes the payment: a PayReq is answered at once, as WeChat answers, by starting the
 * app's <package>.wxapi.WXPayEntryActivity with the result, which handleIntent then hands to
 * onResp. The answer is unpaid (the user cancelled) unless a test sets another with
 * answerPaymentsWith.
 */
public class WXAPIFactory {

    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";

    private static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /** For tests only: the errCode that the next payments are answered with. */
    public static void answerPaymentsWith(int errCode) {
        payAnswer = errCode;
    }

    static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, with appId unused, where the SDK registers the id with the WeChat
            // client.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq is answered here, and any other request returns false, where the SDK
            // passes every request to the WeChat client.
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent result = new Intent();
            result.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.putExtra(EXTRA_ERR_CODE, payAnswer);
            result.putExtra(EXTRA_ERR_STR, payAnswer == BaseResp.ErrCode.ERR_OK ? "" : "not paid");
            context.startActivity(result);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
