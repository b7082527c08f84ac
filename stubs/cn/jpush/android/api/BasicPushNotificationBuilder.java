package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's notification style (push is not served here in a form that runs): the
 * icon and defaults of the notifications that a push would show.
 */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
