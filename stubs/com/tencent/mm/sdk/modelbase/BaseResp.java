package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response class (the SDK is not served here): what WeChat answers
 * a request with, delivered to IWXAPIEventHandler.onResp.
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
