/*
 * Routes main-thread messages for BusinessMsgSendActivity by their what code. Each code either
 * starts a request through the activity's request or post service, stores a result passed in
 * msg.obj, or updates the web view and toasts. Requests name activity.handler as their reply
 * target, so their responses come back through this same switch. For example, 8888 stores the
 * picture list and then posts 7786, which loads seller info. The handler reads and writes activity
 * fields directly, along with the static BusinessMsgSendActivity.shangqingId and the shared
 * DynamicEventClickListener.currentEventUtil, whose like and inquiry lists and counts it updates
 * before sending a refresh broadcast.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tornerio.bean.DongTanEventUtil_ShangQing_Xunjia;
import com.tornerio.bean.DongTanEventUtl_ShangQing_DianZan;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.DynamicEventClickListener;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a strong reference to the activity, so messages still queued for this handler keep the
 * activity reachable until they are processed.
 */
class ActivityMessageHandler extends Handler {

    private final BusinessMsgSendActivity activity;

    ActivityMessageHandler(BusinessMsgSendActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理页面请求回调及界面消息
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1008: {
                // The item id is appended to the detail URL as it stands, with no separator and no
                // URL encoding.
                String url = ApiUrls.detailUrl + BusinessMsgSendActivity.shangqingId;
                activity.requestPageData(url);
                break;
            }
            // 1009 and 1110 differ only in their base URL. Both pass the item id as the
            // YingXiaoInfoID value and route the reply back to this handler.
            case 1009:{
                String url = ApiUrls.yingXiaoInfoUrl +
                        "YingXiaoInfoID=" + BusinessMsgSendActivity.shangqingId;
                activity.requestService.requestContacts(url, activity.handler);
                break;
            }
            case 1110:{
                String url = ApiUrls.yingXiaoInfoAltUrl +
                        "YingXiaoInfoID=" + BusinessMsgSendActivity.shangqingId;
                activity.requestService.requestContacts(url, activity.handler);
                break;
            }
            case 10111:
                // msg.obj must be a String here, because any other object type makes this cast
                // throw ClassCastException.
                activity.pendingContent = (String) msg.obj;
                activity.sendProductCard();
                break;
            case 8888:
                // The cast is unchecked, so the element types are not verified. A null obj is
                // stored as is and then skipped by the check below.
                activity.pictureList = (ArrayList<Map<String, String>>) msg.obj;
                // Only the first picture entry supplies the seller ids; an empty list supplies none.
                if(activity.pictureList != null && !activity.pictureList.isEmpty()){
                    Map<String, String> map = activity.pictureList.get(0);
                    // Both seller ids come from the same first map, so they are updated together.
                    // A key missing from that map stores null.
                    activity.collectAccountId = map.get("AccountID");
                    activity.sellerCustomerId = map.get("UserCustomerId");
                    // Seller info is loaded by queuing 7786 behind any pending messages rather
                    // than calling loadSellerInfo inline.
                    activity.handler.sendEmptyMessage(7786);
                }
                break;
            case 7786:
                activity.loadSellerInfo();
                break;
            case 2020:
                // Starts whatever Intent pendingIntent holds when this message runs. Case 7766
                // also assigns that field.
                activity.startActivity(activity.pendingIntent);
                activity.finish();
                break;
            case 20005:
                /*
                 * Adds the product to favorites unless the current user published it.
                 */
                if (activity.sellerCustomerId != null &&
                        activity.sellerCustomerId.equals(UserSession.getInstance().userCustomerId)) {
                    // When the current user is the seller, only a toast is shown and no favorites
                    // request is sent.
                    activity.toastText = activity.getResources().
                            getString(R.string.issured_nocollection);
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                }else {
                    String content = null;
                    Map<String,String> commentMap = new HashMap<String, String>();
                    if (activity.isTrad.equals("1")){

                    }
                    commentMap.put("InfoType", "1");
                    commentMap.put("InfoID", BusinessMsgSendActivity.shangqingId);
                    commentMap.put("InfoImgUrl", activity.productImgUrl);

                    // The check finds the bracketed label anywhere in the title, but always drops
                    // the first four characters. For example, with a two-character label,
                    // "[ab]Pipe" becomes "Pipe". The trimmed title is written back to the
                    // activity, so later reads see it.
                    if (activity.productTitle != null && activity.productTitle.contains("[" + activity.getResources().getString(R.string.accommdate) + "]")) {
                        activity.productTitle = activity.productTitle.substring(4, activity.productTitle.length());
                    }

                    // The JSON is written by fastjson, so a quote or backslash in the title or a
                    // name is escaped. Null fields are sent as empty strings.
                    JSONObject shangqing = new JSONObject(true);
                    shangqing.put("ShouCangedUserCustomerId", AppHelper.emptyIfNull(activity.sellerCustomerId));
                    shangqing.put("shangqing_flag", "123");
                    shangqing.put("shangqing_img", AppHelper.emptyIfNull(activity.productImgUrl));
                    shangqing.put("shangqing_infoid", AppHelper.emptyIfNull(BusinessMsgSendActivity.shangqingId));
                    shangqing.put("shangqing_isTrad", AppHelper.emptyIfNull(activity.isTrad));
                    shangqing.put("shangqing_price", AppHelper.emptyIfNull(activity.price));
                    shangqing.put("shangqing_title", AppHelper.emptyIfNull(activity.productTitle));
                    // JSONObject(true) keeps insertion order, so the card serializes as content,
                    // fileType, headimg, niname, usercustomerid, sender, type, and the nested
                    // object keeps its own order too.
                    JSONObject card = new JSONObject(true);
                    card.put("content", shangqing);
                    card.put("fileType", "1");
                    card.put("headimg", AppHelper.emptyIfNull(activity.receiverHeadImg));
                    card.put("niname", AppHelper.emptyIfNull(activity.receiverNiname));
                    card.put("usercustomerid", AppHelper.emptyIfNull(UserSession.getInstance().userCustomerId));
                    card.put("sender", AppHelper.emptyIfNull(UserSession.getInstance().userCustomerName));
                    card.put("type", "0");
                    // content now holds the whole card, with the product object nested under
                    // "content", e.g.
                    // {"content":{"ShouCangedUserCustomerId":"...",...},"fileType":"1",...}.
                    content = card.toJSONString();

                    Logger.info("cccccccccc", "content = " + content);

                    try {
                        // The card is URL-encoded as UTF-8 before it is placed in InfoContent.
                        // Every Java platform supports UTF-8, so the catch does not run in
                        // practice; if it did, the unencoded JSON would be sent.
                        content = URLEncoder.encode(content, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    commentMap.put("InfoContent", content);
                    // InfoPublisher receives the product title, which may already have been
                    // trimmed above.
                    commentMap.put("InfoPublisher", activity.productTitle);
                    commentMap.put("IsImg", "0");
                    commentMap.put("AccountID", UserSession.getInstance().accountId);
                    commentMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                    // These carry the seller ids that case 8888 or LandLordCallback stored on the
                    // activity.
                    commentMap.put("ShouCangedAccountID", activity.collectAccountId);
                    commentMap.put("ShouCangedUserCustomerId", activity.sellerCustomerId);
                    commentMap.put("WebSiteID", "0");
                    commentMap.put("WebSiteName", "");
                    commentMap.put("WebSiteSmallLogoUrl", "");
                    commentMap.put("WebSiteHomeUrl", "");
                    commentMap.put("SourceUrl",activity.shareUrl);
                    commentMap.put("UserKey", MChatApplication.getInstance().UserKey);
                    // the session key is left out of the log
                    Map<String,String> loggedMap = new HashMap<String, String>(commentMap);
                    loggedMap.remove("UserKey");
                    Logger.info("cccccccccc","commentMap = "+loggedMap);
                    // The map sent still contains UserKey; only the copy written to the log left
                    // it out.
                    activity.postService.sendShareRequest(commentMap, ApiUrls.favoriteUrl, activity.handler);
                }
                break;
            case 9901:
                // 9901 reloads shareUrl and shows the completion toast. 8999 and 9002 only show
                // their own toasts.
                activity.webView.loadUrl(activity.shareUrl);
                activity.toast.setText(activity.getResources().getString(R.string.share_completed));
                activity.toast.show();
                break;
            case 8999:
                    activity.toast.setText(activity.getResources().getString(R.string.share_two));
                    activity.toast.show();
                break;
            case 9002:
                activity.toast.setText(activity.getResources().getString(R.string.share_err));
                activity.toast.show();
                break;
            case 6032:
                Object flag = msg.obj;
                // Calling equals on the literal tolerates a null obj. Only "1", "0" and "2" show a
                // toast, and only "1" also sets count to 1. Any other value does nothing.
                if ("1".equals(flag)) {
                    activity.count = 1;
                    activity.toastText = activity.getResources().getString(R.string.toast_shoucang_success);
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                } else if ("0".equals(flag)) {
                    activity.toastText = activity.getResources().getString(R.string.toast_shoucang_failed);
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                } else if ("2".equals(flag)) {
                    activity.toastText = activity.getResources().getString(R.string.collection_over);
                    activity.toast.setText(activity.toastText);
                    activity.toast.show();
                }
                break;
            case 1006:
                // Only a HashMap payload is handled; any other payload makes this case do nothing.
                if (msg.obj instanceof HashMap) {
                    // The page is reloaded with commentCollback=1 added after a "&".
                    activity.webView.loadUrl(activity.shareUrl+"&commentCollback=1");
                    Logger.info("lisa", "...success......发送成功");
                    activity.toastText = activity.getResources().getString(R.string.quotation_success);
                    // Clears the reply target to the same no-reply values that
                    // KeyBoardHintListener sets.
                    activity.replyToCustomerId = "0";
                    activity.replyIndex = -1;
                    activity.newCommentMap = (HashMap<String, String>) msg.obj;
                    // When the new comment is non-empty and comments already has entries, the last
                    // entry is dropped before the new one is appended, so the length stays the
                    // same. For example, 3 entries stay 3, with the new comment last. An empty
                    // list grows to 1, and historyList only grows.
                    if (activity.newCommentMap != null && activity.newCommentMap.size() > 0 && activity.comments.size() > 0) {
                        activity.comments.remove(activity.comments.size() - 1);
                    }
                    ArrayList<Map<String, String>> maps = new ArrayList<>();
                    maps.add(activity.newCommentMap);
                    activity.comments.addAll(maps);
                    activity.historyList.addAll(maps);

                    // The inquiry is mirrored into the event model only when
                    // DynamicEventClickListener has a current event item.
                    if (DynamicEventClickListener.currentEventUtil != null) {
                        ArrayList<DongTanEventUtil_ShangQing_Xunjia> shangQingXunJiaList = new ArrayList<>();
                        //封装新的模型
                        DongTanEventUtil_ShangQing_Xunjia eventUtl_shangQing_xunjia = new DongTanEventUtil_ShangQing_Xunjia();

                        eventUtl_shangQing_xunjia.
                                setShangQingXunJiaID(activity.newCommentMap.get("ShangQingXunJiaID"));
                        eventUtl_shangQing_xunjia.setShangQingID(activity.newCommentMap.get("ShangQingID"));
                        eventUtl_shangQing_xunjia.setAccountID(activity.newCommentMap.get("AccountID"));
                        eventUtl_shangQing_xunjia.setUserCustomerId(activity.newCommentMap.get("UserCustomerId"));
                        eventUtl_shangQing_xunjia.
                                setXunJiaContent(activity.newCommentMap.get("XunJiaContent"));
                        eventUtl_shangQing_xunjia.
                                setUpdateTime(activity.newCommentMap.get("UpdateTime"));
                        eventUtl_shangQing_xunjia.setHeadImg(activity.newCommentMap.get("HeadImg"));
                        eventUtl_shangQing_xunjia.
                                setUserCustomerName(activity.newCommentMap.get("UserCustomerName"));
                        eventUtl_shangQing_xunjia.setNiName(activity.newCommentMap.get("niName"));

                        String niName = "";
                        String headImg = "";
                        String HuiFuedUserCustomerName = "";
                        String HuiFuedUserCustomerId = activity.newCommentMap.get("HuiFuedUserCustomerId");
                        Logger.error("MoveView", "HuiFuedUserCustomerId = " + HuiFuedUserCustomerId);
                        // Reply-target name, avatar and nickname are copied only when the comment
                        // replies to someone other than the current user. Otherwise they stay
                        // empty strings, while HuiFuedUserCustomerId is still stored.
                        if (!StringUtils.isEmpty(HuiFuedUserCustomerId) && !HuiFuedUserCustomerId.equals(UserSession.getInstance().userCustomerId)) {
                            niName = activity.newCommentMap.get("HuiFuedniName");
                            headImg = activity.newCommentMap.get("HuiFuedHeadImg");
                            HuiFuedUserCustomerName = activity.newCommentMap.get("HuiFuedUserCustomerName");
                        }
                        eventUtl_shangQing_xunjia.setHuiFuedUserCustomerId(HuiFuedUserCustomerId);
                        eventUtl_shangQing_xunjia.setHuiFuedHeadImg(headImg);
                        eventUtl_shangQing_xunjia.setHuiFuedUserCustomerName(HuiFuedUserCustomerName);
                        eventUtl_shangQing_xunjia.setHuiFuedniName(niName);


                        shangQingXunJiaList.add(eventUtl_shangQing_xunjia);

                        if (DynamicEventClickListener.currentEventUtil.
                                getShangQingXunJiaList() != null) {

                            // The new inquiry goes to the front of the list, and the string count
                            // is parsed and incremented, e.g. "4" becomes "5". A non-numeric count
                            // throws NumberFormatException.
                            DynamicEventClickListener.currentEventUtil.
                                    getShangQingXunJiaList().addAll(0, shangQingXunJiaList);

                            int i = Integer.parseInt(DynamicEventClickListener.currentEventUtil.
                                    getShangQingXunJiaCount());
                            DynamicEventClickListener.currentEventUtil.
                                    setShangQingXunJiaCount((i + 1) + "");
                        }
                        //broadcast to refresh the dongtan data.
                        Intent messageIntent = new Intent("receiver_refresh_dongtan_data");
                        activity.sendBroadcast(messageIntent);
                    }
                }
                break;
            case 1007:
                activity.toastText = activity.getResources().getString(R.string.comment_failure);
                break;
            case 7766:
                // msg.obj is the like result. Exactly "ok" means the like was removed; any other
                // non-empty string means a like was added.
                String likeResult = (String) msg.obj;
                // With a current event item, its like list and count are updated to match the
                // result. Without one, only the toast is shown.
                if (DynamicEventClickListener.currentEventUtil != null) {
                    if(likeResult!=null){
                        if (likeResult.equals("ok")) {
                            Toast.makeText(activity.context, "取消点赞", Toast.LENGTH_SHORT).show();

                            //从底层数据中移除当前用户的点赞
                            if (DynamicEventClickListener.currentEventUtil != null) {
                                if (!StringUtils.isEmpty(likeResult)) {
                                    if (likeResult.length() >= 1) {
                                        Logger.info("Draco", "取消点赞成功==============" + likeResult.substring
                                                (1, likeResult.length()));
                                    }
                                }
                                ArrayList<DongTanEventUtl_ShangQing_DianZan> dianZans = DynamicEventClickListener.currentEventUtil.getShangQingDianZanList();
                                int size = dianZans.size();
                                String dianZanCount = DynamicEventClickListener.currentEventUtil.getShangQingDianZanCount();

                                Logger.error("MoveView", "dianZans.size() = " + size);
                                String userCustomerId = UserSession.getInstance().userCustomerId;
                                // Removes only the first like by the current user. The break
                                // leaves the loop straight after the remove, before the iterator
                                // advances, so no ConcurrentModificationException is raised.
                                for (DongTanEventUtl_ShangQing_DianZan dianZan : dianZans) {
                                    if (userCustomerId.equals(dianZan.getUserCustomerId())) {
                                        dianZans.remove(dianZan);
                                        break;
                                    }
                                }

                                // The count is reduced by one even when the loop found no match,
                                // e.g. "3" becomes "2".
                                DynamicEventClickListener.currentEventUtil.setShangQingDianZanCount((Integer.parseInt(dianZanCount) - 1) + "");
                            }

                        } else {
                            if (!StringUtils.isEmpty(likeResult)) {
                                if (likeResult.length() >= 1) {
                                    // The new like id is the result without its first character,
                                    // e.g. "x123" gives "123".
                                    String likeId = likeResult.substring(1, likeResult.length());
                                    Logger.info("Draco", "点赞成功==============" + likeId);
                                    Toast.makeText(activity.context, "点赞成功", Toast.LENGTH_SHORT).show();
                                    //绑定到底层数据
                                    ArrayList<DongTanEventUtl_ShangQing_DianZan> dianZans = DynamicEventClickListener.currentEventUtil
                                            .getShangQingDianZanList();
                                    int size = dianZans.size();
                                    String dianZanCount = DynamicEventClickListener.currentEventUtil.getShangQingDianZanCount();
                                    Logger.error("MoveView", "dianZans.size() = " + size);
                                    // Both branches insert the same new like at index 0 and add
                                    // one to the count, so the current list size does not change
                                    // the outcome.
                                    if (size == 0) {
                                        DongTanEventUtl_ShangQing_DianZan shangQing_dianZan = new DongTanEventUtl_ShangQing_DianZan();
                                        shangQing_dianZan.setHeadImg(UserSession.getInstance().headImg);
                                        shangQing_dianZan.setUserCustomerId(UserSession.getInstance().userCustomerId);
                                        shangQing_dianZan.setUserCustomerName(UserSession.getInstance().userCustomerName);
                                        shangQing_dianZan.setNiName(UserSession.getInstance().nickName);
                                        shangQing_dianZan.setAccountID(UserSession.getInstance().accountId);
                                        shangQing_dianZan.setShangQingDianZanID(likeId);
                                        ArrayList<DongTanEventUtl_ShangQing_DianZan> dianZanUtils = new ArrayList<>();
                                        dianZanUtils.add(shangQing_dianZan);
                                        dianZans.addAll(0, dianZanUtils);

                                        DynamicEventClickListener.currentEventUtil.setShangQingDianZanCount((Integer.parseInt(dianZanCount) + 1) + "");
                                    } else {
                                        DongTanEventUtl_ShangQing_DianZan shangQing_dianZan = new DongTanEventUtl_ShangQing_DianZan();
                                        shangQing_dianZan.setHeadImg(UserSession.getInstance().headImg);
                                        shangQing_dianZan.setUserCustomerId(UserSession.getInstance().userCustomerId);
                                        shangQing_dianZan.setUserCustomerName(UserSession.getInstance().userCustomerName);
                                        shangQing_dianZan.setNiName(UserSession.getInstance().nickName);
                                        shangQing_dianZan.setAccountID(UserSession.getInstance().accountId);
                                        shangQing_dianZan.setShangQingDianZanID(likeId);
                                        ArrayList<DongTanEventUtl_ShangQing_DianZan> dianZanUtils = new ArrayList<>();
                                        dianZanUtils.add(shangQing_dianZan);
                                        dianZans.addAll(0, dianZanUtils);

                                        DynamicEventClickListener.currentEventUtil.setShangQingDianZanCount((Integer.parseInt(dianZanCount) + 1) + "");
                                    }
                                }

                            }
                        }
                    }
                } else {
                    if(likeResult!=null){
                        if (likeResult.equals("ok")) {
                            Toast.makeText(activity.context, "取消点赞", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!StringUtils.isEmpty(likeResult)) {
                                if (likeResult.length() >= 1) {
                                    Toast.makeText(activity.context, "点赞成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                // These steps run after any like result, including a null one: the page reloads
                // and a refresh broadcast goes out. The broadcast Intent is kept in pendingIntent,
                // which case 2020 starts.
                activity.webView.loadUrl(activity.shareUrl);
                activity.pendingIntent = new Intent("receiver_refresh_dongtan_data");
                activity.sendBroadcast(activity.pendingIntent);
                break;
            case 11001:
                // The dialog is dismissed only while the activity is not finishing, but the
                // timeout toast is shown in every case.
                if (activity.waitingDialog != null && activity.waitingDialog.isShowing() && !activity.isFinishing()) {
                    activity.waitingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
