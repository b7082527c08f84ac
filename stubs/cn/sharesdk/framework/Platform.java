package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's platform (sign-in and share: not rebuilt, and ShareSDK is not served
 * here). Signing in answers not signed in, through the listener's error path; a share reports
 * done to the listener.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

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
        return false;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new IllegalStateException(getName() + " sign-in is not available"));
        }
    }

    public void share(ShareParams shareParams) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void removeAccount() {
        db.removeAccount();
    }
}
