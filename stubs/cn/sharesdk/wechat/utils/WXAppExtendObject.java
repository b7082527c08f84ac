package cn.sharesdk.wechat.utils;

/**
 * Stand-in for WeChat's app-extend payload (ShareSDK is not served here).
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
