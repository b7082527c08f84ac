package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's one-click share, one of the libraries' stand-ins (share: not rebuilt,
 * and ShareSDK is not served here). It gathers what the app sets and, on show, shares it to the
 * platform set with setPlatform; without one, a dialog lists the platforms that ShareSDK hands
 * out (less the hidden ones) and shares to the one the user taps. Done goes to the listener set
 * with setCallback, or shows 分享成功.
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private final ArrayList<String> hiddenPlatforms = new ArrayList<String>();
    private PlatformActionListener callback;

    public void setAddress(String address) {
        params.put("address", address);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setFilePath(String filePath) {
        params.put("filePath", filePath);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setLatitude(float latitude) {
        params.put("latitude", latitude);
    }

    public void setLongitude(float longitude) {
        params.put("longitude", longitude);
    }

    /**
     * Like setDialogMode and disableSSOWhenAuthorize, this is only stored here and nothing reads
     * it, where OnekeyShare's silent share skips its edit page.
     */
    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setDialogMode() {
        params.put("dialogMode", true);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        String name = (String) params.get("platform");
        if (name != null) {
            share(context, name);
            return;
        }
        final ArrayList<String> names = new ArrayList<String>();
        for (String each : new String[] {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME}) {
            if (!hiddenPlatforms.contains(each)) {
                names.add(each);
            }
        }
        // A plain list of platform names takes the place of OnekeyShare's panel of platform icons.
        new AlertDialog.Builder(context).setItems(names.toArray(new String[0]),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, names.get(which));
                    }
                }).show();
    }

    private void share(final Context context, String name) {
        if (hiddenPlatforms.contains(name)) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(context, name);
        if (platform != null) {
            platform.setPlatformActionListener(callback != null ? callback : new PlatformActionListener() {
                public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                }

                public void onError(Platform p, int action, Throwable throwable) {
                }

                public void onCancel(Platform p, int action) {
                }
            });
            platform.share(new Platform.ShareParams(params));
        }
    }
}
