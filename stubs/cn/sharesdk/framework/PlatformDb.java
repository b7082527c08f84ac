package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's record of a platform's signed-in account (ShareSDK is not served here).
 * It holds the user that the platform signed in as, or none.
 */
public class PlatformDb {
    private String userId = "";

    public String getUserId() {
        return userId;
    }

    void signIn(String userId) {
        this.userId = userId;
    }

    void removeAccount() {
        userId = "";
    }
}
