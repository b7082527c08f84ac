package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base class (the SDK is not served here): a request the
 * app hands to IWXAPI.sendReq.
 */
public abstract class BaseReq {
}
