/*
 * Receives ShareSDK share events for SearchBusinessContactActivity: completion shows a short fixed
 * toast and logs, while cancel and error only log, the error together with its throwable.
 */
package com.tornerio.ui;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tornerio.utils.Logger;

import java.util.HashMap;

class ShareCallbackListener
  implements PlatformActionListener
{

  final SearchBusinessContactActivity activity;

  ShareCallbackListener(SearchBusinessContactActivity searchActivity)
  {
    activity = searchActivity;
  }

  public void onCancel(Platform platform, int action)
  {
    Logger.info("devthree", "Cancel");
  }

  public void onComplete(Platform platform, int action, HashMap<String, Object> result)
  {
      Toast.makeText(activity, "已发送", Toast.LENGTH_SHORT).show();
      Logger.info("devthree", "Complete");
  }

  public void onError(Platform platform, int action, Throwable throwable)
  {
    // Errors are logged only; the user sees no message.
    Logger.errorWithThrowable("devthree", "Error", throwable);
  }
}
