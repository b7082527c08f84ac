/*
 * Central message handler for the business news detail screen. Listeners and network requests post
 * to it, and it reacts by message code: 20000 requests the topic detail and 1002 the comment list.
 * 20001 stores the detail items and 20002 installs the comment list. 3002 deletes the tapped
 * comment, 20003 and 20004 handle posted comments, 20005 sends a favorite and 6032 reports its
 * result, and 9001 and 9002 report share uploads. Branches read and replace shared fields on the
 * activity, so detailItems, commentList and messageAdapter must be set before the branches that
 * use them.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tornerio.adapter.BusinessMessageAdapter;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles loading, commenting, sharing and favorites on the detail screen.
 */
class ShangyezixunDetailHandler extends Handler {

    final ShangyezixunDetailActivity activity;

    ShangyezixunDetailHandler(ShangyezixunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // Requests page 1 with a page size of 100 for the current topic id, with the reply
                // sent back to this handler.
                String huifuUrl = ApiUrls.topicCommentListUrl + "ShengYiQuanHuaTiID="
                        + activity.shangqingId
                        + "&PageSize=100&page=1";
                activity.networkManager.requestUserInfo(huifuUrl, activity.handler);
                break;

            case 3002:
                // A comment without a server id cannot be deleted yet, so the user gets a "please
                // wait, uploading" toast instead. Either way the delete dialog is closed. The
                // index comes from CommentItemClickListener.
                if (((Map) activity.commentList.get(activity.selectedCommentIndex)).get("ShengYiQuanHuaTiPingLunID") != null) {
                    Logger.info("Nova", "产品评论ID---"
                            + (String) ((Map) activity.commentList.get(activity.selectedCommentIndex)).get(
                            "ShengYiQuanHuaTiPingLunID"));
                    activity.delDialog.dismiss();
                    String url = ApiUrls.deleteTopicCommentUrl
                            + "ShengYiQuanHuaTiPingLunID="
                            + (String) ((Map) activity.commentList.get(activity.selectedCommentIndex)).get("ShengYiQuanHuaTiPingLunID")
                            + "&UserCustomerId="
                            + UserSession.getInstance().userCustomerId
                            + "&UserKey=";
                    // The URL is logged before UserKey is appended, so the logged text ends at
                    // "UserKey=".
                    Logger.info("Nova", "==删除=url=>>" + url);
                    url = url + MChatApplication.getInstance().UserKey;
                    activity.requestPage(url);
                } else {
                    activity.delDialog.dismiss();
                    Toast mToast = Toast.makeText(activity.context, "正在上传服务器请稍后",
                            Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
                break;

            case 6032:
                // The reply code picks the toast: "1" means added, "0" failed, and "2" already in
                // favorites. Any other value shows nothing. msg.obj must be non-null, since equals
                // is called on it.
                if (msg.obj.equals("1")) {
                    activity.toastText = "添加成功";
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                } else if (msg.obj.equals("0")) {
                    activity.toastText = "添加失败";
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                } else if (msg.obj.equals("2")) {
                    activity.toastText = "已经收藏过了";
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                }
                break;

            case 9001:
                Logger.info("Nova", "分享以上传服务器成功");
                AppHelper.showNotification("分享成功", activity);
                // Clears the extras filled by the menu's share row once the upload succeeds. A
                // failed upload (9002) only logs and leaves them in place.
                if (AppConfig.getInstance().extras != null) {
                    AppConfig.getInstance().extras.clear();
                }
                break;

            case 9002:
                Logger.info("Nova", "分享以上传服务器失败");
                break;

            case 11001:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text,
                        Toast.LENGTH_SHORT).show();
                break;

            case 10111:
                // Stores the text that message 20005 later sends as InfoContent.
                activity.content = (String) msg.obj;
                break;

            case 20000:
                // Requests the topic detail for shangqingId, with the reply sent back to this
                // handler.
                String detailUrl = ApiUrls.topicDetailUrl + "ShengYiQuanHuaTiID=" + activity.shangqingId;
                activity.networkManager.requestPhotos(detailUrl, activity.handler);
                break;

            case 20001:
                activity.refreshDialog.dismiss();
                activity.listView.setVisibility(View.VISIBLE);
                activity.bottomBar.setVisibility(View.VISIBLE);
                // The favorite and share actions read index 0 of this list, so they work only
                // after this message.
                activity.detailItems = (ArrayList) msg.obj;
                break;

            case 20002:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.refreshDialog.dismiss();

                // Each arrival replaces the whole list and builds a new adapter, which message
                // 20004 then relies on.
                activity.commentList = (ArrayList) msg.obj;

                Logger.info("Orion", "============mList----" + activity.commentList.size());

                activity.messageAdapter = new BusinessMessageAdapter(activity, activity.commentList,
                        activity.handler);
                activity.listView.setAdapter(activity.messageAdapter);
                // The selector uses the translucent colour with alpha 100 out of 255.
                activity.listView.setSelector(R.color.translant);
                activity.listView.getSelector().setAlpha(100);
                // Shows the header's comment section only once comments have loaded.
                activity.headerView
                        .findViewById(R.id.linear_pinglun)
                        .setVisibility(View.VISIBLE);
                break;

            case 20003:
                // Only the toast text is set here; nothing is shown.
                activity.toastText = "评论失败";
                break;

            case 20004:
                activity.toastText = "评论成功";
                activity.commentMap = (HashMap) msg.obj;
                // When the reply map is non-empty and the list has entries, the last entry is
                // dropped and the new comment takes its place. For example, a list of 5 stays at
                // 5. An empty reply map is still appended, growing the list by one.
                if (activity.commentMap.size() > 0 && activity.commentList.size() > 0) {
                    activity.commentList.remove(activity.commentList.size() - 1);
                }
                ArrayList arr = new ArrayList();
                arr.add(activity.commentMap);
                activity.commentList.addAll(arr);
                // Needs messageAdapter, which message 20002 creates.
                activity.messageAdapter.notifyDataSetChanged();
                break;

            case 20005:
                // Builds the favorite request from the first detail item, the stored content and
                // title, and the session ids. The result returns to this handler as message 6032.
                Map mapParams = new HashMap<String, String>();
                mapParams.put("InfoType", "2");
                mapParams.put("InfoID", ((Map) activity.detailItems.get(0)).get(
                        "ShengYiQuanHuaTiID"));
                mapParams.put("InfoImgUrl", ((Map) activity.detailItems.get(0))
                        .get("HuaTiImg1"));
                Logger.info("Orion", "添加收藏===商业资讯======" + activity.content);
                mapParams.put("InfoContent", activity.content);
                mapParams.put("InfoPublisher", activity.title);
                mapParams.put("IsImg", "0");
                mapParams.put("AccountID", UserSession.getInstance().accountId);
                mapParams.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                mapParams.put("ShouCangedAccountID",
                        ((Map) activity.detailItems.get(0)).get("AccountID"));
                mapParams.put("ShouCangedUserCustomerId",
                        ((Map) activity.detailItems.get(0)).get("UserCustomerId"));
                mapParams.put("WebSiteID",
                        ((Map) activity.detailItems.get(0)).get("WebSiteID"));
                mapParams.put("WebSiteName",
                        ((Map) activity.detailItems.get(0)).get("WebSiteName"));
                mapParams.put("WebSiteSmallLogoUrl",
                        ((Map) activity.detailItems.get(0)).get("WebSiteSmallLogoUrl"));
                mapParams.put("WebSiteHomeUrl",
                        ((Map) activity.detailItems.get(0)).get("WebSiteHomeUrl"));
                mapParams.put("SourceUrl",
                        ((Map) activity.detailItems.get(0)).get("SourceUrl"));
                mapParams.put("UserKey",
                        MChatApplication.getInstance().UserKey);
                activity.shareManager.sendShareRequest(mapParams, ApiUrls.addFavoriteUrl,
                        activity.handler);
                break;

            default:
                break;
        }
    }
}
