/*
 * Click handler that takes a user id from a comment event when type is 1, or from an inquiry event
 * when type is 2. It then asks NetworkTaskManager to fetch the relation between the session user
 * and that user, with the results going to handler. Any other type value does nothing. The static
 * currentEventUtil is one slot shared by every instance.
 */
package com.tornerio.utils;

import android.os.Handler;
import android.view.View;

import com.tornerio.bean.DongTanEventUtil;
import com.tornerio.bean.DongTanEventUtil_PingLun;
import com.tornerio.bean.DongTanEventUtil_ShangQing_Xunjia;
import com.tornerio.service.NetworkTaskManager;

public class DynamicEventClickListener implements View.OnClickListener {
    private NetworkTaskManager httpService;
    private String lastSentUserCustomerId;
    private Handler handler;
    private DongTanEventUtil_PingLun commentEvent;
    private String lastUserCustomerId;
    private DongTanEventUtil_ShangQing_Xunjia inquiryEvent;
    private int type;

    public static DongTanEventUtil currentEventUtil;

    @Override
    public void onClick(View v) {
        switch (type){
            case 1:
                // The request is sent only when lastUserCustomerId is set and differs from the
                // event's user. The id that was sent is then recorded in lastSentUserCustomerId.
                if (lastUserCustomerId != null && !lastUserCustomerId.equals(commentEvent.getUserCustomerId())){
                    // The query is appended directly to userRelationUrl. For example, for event
                    // user B it reads "...UserCustomerId1=<session id>&UserCustomerId2=B".
                    httpService.requestAlbums(ApiUrls.userRelationUrl + "UserCustomerId1=" + UserSession.getInstance().userCustomerId + "&UserCustomerId2=" + commentEvent.getUserCustomerId(),handler);
                    lastSentUserCustomerId = commentEvent.getUserCustomerId();
                 }
                break;
            case 2:
                if (lastUserCustomerId != null && !lastUserCustomerId.equals(inquiryEvent.getUserCustomerId())){
                    httpService.requestAlbums(ApiUrls.userRelationUrl + "UserCustomerId1=" + UserSession.getInstance().userCustomerId + "&UserCustomerId2=" + inquiryEvent.getUserCustomerId(),handler);
                    lastSentUserCustomerId = inquiryEvent.getUserCustomerId();
                }
            break;
        }

    }
}
