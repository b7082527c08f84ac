/*
 * Receives the result of a third-party platform authorization for LoginNewActivity. On completion
 * it stores the platform and its user info on the activity. When the platform holds a non-empty
 * user id, it submits a login with that id as both phone and password. Cancel and error are
 * ignored.
 */
package com.tornerio.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class LoginPlatformListener
    implements PlatformActionListener
{

    final LoginNewActivity activity;

    LoginPlatformListener(LoginNewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action)
    {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo)
    {
        activity.platform = platform;
        activity.platformUserInfo = userInfo;
        // Each check guards the chained getDb calls; a missing or empty id skips the login, while
        // the platform and user info stay stored.
        if(platform != null && platform.isValid() && platform.getDb() != null && platform.getDb().getUserId() != null && !platform.getDb().getUserId().isEmpty())
        {
            HashMap loginParams = new HashMap();
            loginParams.put("MobilePhone", platform.getDb().getUserId());
            loginParams.put("Password", platform.getDb().getUserId());
            activity.loginCommit(loginParams);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable)
    {
    }
}
