/*
 * Handles the find page's asynchronous messages. Message 10 sends two requests: an unread-info
 * query through appService, which is given the fragment's handler, and a dynamic red-dot query
 * answered by RedDotCallback. Message 101 carries a map of unread flags, of which the two
 * quotation flags are kept on the fragment for FindFragmentClickListener. Messages 102 and 103
 * only log.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;

import java.util.Map;

class FindFragmentHandler extends Handler
{
    FindFragmentHandler(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    // ----------------------------------------------------------------------
    // 处理发现页面异步消息
    // ----------------------------------------------------------------------

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {

        // ----------------------------------------------------------------------
        // - 用户角标信息
        // ----------------------------------------------------------------------
        case 10:
        {
            // Parameters are appended straight onto ApiUrls.unreadInfoUrl, so that constant must
            // end where query parameters can start.
            String iData = ApiUrls.unreadInfoUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&MidIndustryId=" + UserSession.getInstance().midIndustryId;

            fragment.appService.requestLikes(iData, fragment.handler);

            // StartTime is the newest dynamic time saved by FindFragmentClickListener, already
            // encoded with "%20" in place of the space.
            String url = ApiUrls.dynamicRedDotUrl + "methodData=EventCurr&StartTime=" + fragment.newestDynamicTime;
            // The callback gets this handler so it can reach the fragment's dot views.
            HttpExecutor.getInstance().requestString(url, new RedDotCallback(this));

            break;
        }
        case 101:
        {
            // The cast is unchecked: msg.obj must be a Map<String, String> or null.
            Map<String, String> data = (Map<String, String>) msg.obj;
            if (data != null)
            {
                String shengYiRenMaiUnread = data.get("ShengYiRenMai_IsHaveWeiDuInfo");
                String guanZhuHaoUnread = data.get("GuanZhuHao_IsHaveWeiDuInfo");
                // A null map leaves the previously stored values in place.
                fragment.dengDaiBaoJiaUnread = data.get("DengDaiBaoJia_IsHaveWeiDuInfo");
                fragment.geiWoBaoJiaUnread = data.get("GeiWoBaoJia_IsHaveWeiDuInfo");

            }

            break;
        }
        case 102:
        {
            Logger.info("tessa", "执行失败..");
            break;
        }
        case 103:
        {
            Logger.info("tessa", "执行成功..");
            break;
        }
        }
    }

    final FindFragment fragment;

}
