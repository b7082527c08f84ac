package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for ShareSDK's platform (sign-in and share: not rebuilt, and ShareSDK is not served
 * here). Signing in answers signed in, to the listener's onComplete, as the user of an id made
 * for this installation and platform, kept in the app's preferences (so signing in again is the
 * same user) and printed on the output; a share reports done to the listener.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final String PREFS = "sharesdk_stand_in";

    /** What one share sends; OnekeyShare fills it from its own settings. */
    public static class ShareParams {
        final HashMap<String, Object> params;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageData(Bitmap image) {
            params.put("imageData", image);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }

    protected final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public boolean isValid() {
        return !db.getUserId().isEmpty();
    }

    /**
     * No platform is asked here: the user id is made up and kept locally, and account is ignored,
     * where ShareSDK's showUser authorizes with the platform and fetches its user info.
     */
    public void showUser(String account) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(getName())) {
            // two letters of the platform, then hex: 8-20 characters, as the app's password fields take
            prefs.edit().putString(getName(), getName().substring(0, 2).toLowerCase()
                    + UUID.randomUUID().toString().replace("-", "").substring(0, 12)).apply();
        }
        db.signIn(prefs.getString(getName(), ""));
        System.out.println("ShareSDK stand-in: signed in to " + getName() + " as " + db.getUserId());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    /**
     * Reports done without sending anything and ignores shareParams, where ShareSDK posts the
     * share to the platform.
     */
    public void share(ShareParams shareParams) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void removeAccount() {
        db.removeAccount();
    }
}
