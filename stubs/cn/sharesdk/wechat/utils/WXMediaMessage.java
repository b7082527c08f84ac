package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the message that WeChat hands the app (ShareSDK is not served here).
 */
public class WXMediaMessage {

    /** The payload of a message. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
