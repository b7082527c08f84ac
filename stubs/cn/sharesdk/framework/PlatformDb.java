package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's record of a platform's signed-in account (ShareSDK is not served here).
 * Nobody signs in through the stand-in, so it holds no user.
 */
public class PlatformDb {
    private String userId = "";

    public String getUserId() {
        return userId;
    }

    void removeAccount() {
        userId = "";
    }
}
