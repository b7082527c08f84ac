/*
 * Routes messages for the photo-wall activity by their what code, updating the lists, counters and
 * views held in activity and starting network requests. It runs on the looper of the thread that
 * built it, so touching views is valid only if that is the UI thread. Several codes form one like
 * flow. 5566 puts the session user's entry at index 0 of sortedCommentList and sends the like
 * request, 6677 and 7766 clear likeInProgress, 7766 writes the returned id into that entry, and
 * 50003 removes an entry and sends the cancel request. Codes 5544 and 7766 broadcast refreshed
 * counts.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tornerio.bean.DongTanEventUtil_PingLun;
import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.DynamicEventHolder;
import com.tornerio.utils.FavoriteHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.db.DongTanDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ZhaopianqiangHandler extends Handler {

    final ZhaopianqiangMainActivity activity;

    ZhaopianqiangHandler(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The list codes cast msg.obj to ArrayList with no check on element type. A payload that is
     * not an ArrayList throws ClassCastException at the cast, while wrong element types fail only
     * when an element is read.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg1) {
        switch (msg1.what) {
            case 128:
                activity.replyListView.setSelection(activity.replyList.size());
                break;
            case 1000:
                // Codes 1000 and 2000 show UserCardDialog and UserInfoDialog with tempText. They
                // do nothing if the activity's context is null.
                if (activity.context != null) {
                    new UserCardDialog(activity.context, null,
                            activity.tempText).show();
                }
                break;
            case 1122:
                {
                    // Appends XiangPianQiangId=<photoId> straight onto PHOTO_WALL_DETAIL_URL, so
                    // photoId 42 adds XiangPianQiangId=42. activity.handler is passed as the
                    // target for the request.
                    String detailUrl = ApiUrls.PHOTO_WALL_DETAIL_URL + "XiangPianQiangId="
                            + activity.photoId;
                    Logger.info("Orion", "zhaopianqiangUrl--------" + detailUrl);
                    activity.appDataManager.requestMessages(detailUrl, activity.handler);
                }
                break;
            case 2000:
                if (activity.context != null) {
                    new UserInfoDialog(activity.context, null,
                            activity.tempText).show();
                }
                break;
            case 2244:
                // extraMap is first reset to a new empty map, so a null or empty photoList makes
                // the id check below fail and the no-info branch runs.
                activity.photoList = (ArrayList<Map<String, String>>) msg1.obj;
                activity.extraMap = new HashMap<String, String>();

                if (activity.photoList != null && activity.photoList.size() > 0) {
                    // Only the first photo map is used. Its XiangPianQiangId decides whether the
                    // detail is bound.
                    activity.extraMap = activity.photoList.get(0);
                }

                if (activity.extraMap != null
                        && StringUtils.isNotEmpty(activity.extraMap.get("XiangPianQiangId"))) {
                    Logger.error("cccccccccccccc", "2244 map = " + String.valueOf(activity.extraMap));
                    activity.bindDetail(activity.extraMap);

                } else {
                    // loadingDialog is used here without a null check, so it must exist before
                    // 2244 arrives.
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.moreButton.setVisibility(View.INVISIBLE);

                    AppHelper.hideKeyboard(activity.context,
                            activity.commentEdit);
                    activity.noInfoHint.setVisibility(View.VISIBLE);

                    DongTanDBManager.getManager().deleteMemoryCach();

                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }
                break;
            case 2255:
                activity.rawCommentList = (ArrayList<Map<String, String>>) msg1.obj;
                // sortedCommentList is replaced with an empty list before the size checks. With a
                // null or empty rawCommentList it stays empty, and the branch below shows a fixed
                // label and hides comment_layout.
                activity.sortedCommentList = new ArrayList<Map<String, String>>();

                if (activity.rawCommentList != null) {
                    // pageIndex starts at the raw count, is raised by 5566 and is sent by 7766 as
                    // dianzanCount. For example, 3 loaded entries plus one like give 4.
                    activity.pageIndex = activity.rawCommentList.size();
                    Logger.info("Orion", "dianzanlist----size-----"
                            + activity.rawCommentList.size());

                    // Any non-empty list calls moveOwnCommentToTop, whether it holds 1 to 6
                    // entries or 7 or more.
                    if (activity.rawCommentList.size() > 0
                            && activity.rawCommentList.size() < 7) {
                        activity.moveOwnCommentToTop();
                    } else if (activity.rawCommentList.size() >= 7) {
                        activity.moveOwnCommentToTop();
                    }
                }

                if (activity.sortedCommentList.size() == 0) {
                    activity.likeCountText.setText("赞");
                    activity.comment_layout.setVisibility(View.GONE);
                } else {
                    // Each 2255 builds a new LikeAvatarAdapter, and the grid gets one column per
                    // entry, so 5 entries make 5 columns in a single row.
                    activity.photoHelper = new LikeAvatarAdapter(activity, activity.context,
                            activity.sortedCommentList);
                    activity.imageGridView.setNumColumns(
                            activity.sortedCommentList.size());
                    activity.imageGridView.setAdapter(activity.photoHelper);
                    activity.likeCountText.setText(String.valueOf(activity.sortedCommentList.size()));
                    activity.comment_layout.setVisibility(View.VISIBLE);
                }
                // setupImageGridLayout runs on both paths, after the column count has been set.
                activity.setupImageGridLayout();
                break;
            case 2266:
                // Replies are appended, not replaced, so repeated 2266 messages grow replyList.
                // For example, 10 and then 5 show 15, and an empty total shows the fixed label.
                activity.replyList.addAll((ArrayList<Map<String, String>>) msg1.obj);

                if (activity.replyList != null && activity.replyList.size() != 0) {
                    activity.commentCountText.setText("" + activity.replyList.size());
                    activity.replyAdapter.notifyDataSetChanged();
                } else {
                    activity.commentCountText.setText("评论");
                }
                break;
            case 3002:
                // Codes 3002 and 3003 first close messageSelectDialog2 if it is open. They then
                // request a delete carrying the session user's id and UserKey.
                if (activity.messageSelectDialog2 != null && activity.messageSelectDialog2.isShowing()) {
                    activity.messageSelectDialog2.dismiss();
                }

                {
                    // replyPosition must be a valid index into replyList, or get throws
                    // IndexOutOfBoundsException before any request is made.
                    String deleteCommentUrl = ApiUrls.DELETE_COMMENT_URL
                            + "XiangPianQiangPingLunID="
                            + activity.replyList.get(activity.replyPosition).get(
                            "XiangPianQiangPingLunID")
                            + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
                            + MChatApplication.getInstance().UserKey;
                    activity.requestDeleteComment(deleteCommentUrl);
                }
                break;
            case 3003:
                if (activity.messageSelectDialog2 != null && activity.messageSelectDialog2.isShowing()) {
                    activity.messageSelectDialog2.dismiss();
                }

                {
                    // Deletes the whole photo-wall item by photoId rather than a single reply.
                    String deletePhotoWallUrl = ApiUrls.DELETE_PHOTO_WALL_URL
                            + "XiangPianQiangID=" + activity.photoId
                            + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
                            + MChatApplication.getInstance().UserKey;
                    activity.requestDeletePhotoWall(deletePhotoWallUrl);
                }
                break;
            case 3456:
                // msg.obj must be an EventListsEntity. It becomes eventEntity, which
                // PhotoGridListener and case 4488 read later, and it is bound at
                // activity.position.
                activity.eventEntity = (DynamicCircleEventUtil.TypesEntity.EventListsEntity) msg1.obj;
                activity.bindEntity(activity.eventEntity, activity.position);
                activity.formatUpdateTime(activity.eventEntity.UpdateTime);
                break;
            case 4488:
                // Builds the record passed to FavoriteHelper.addFavorite together with
                // defaultType, which the long-click listeners set to 13.
                Map<String, String> favoriteData = new HashMap<String, String>();
                favoriteData.put("userCustomerId", activity.eventEntity.UserCustomerId);

                if (activity.photoList != null && activity.photoList.size() > 0) {
                    activity.extraMap = activity.photoList.get(0);

                    // lastSelectedIndex is zero-based but image keys start at Img1, so index 2
                    // reads Img3. A value of -1 falls back to Img1, and to an empty string if Img1
                    // is missing.
                    if (activity.lastSelectedIndex != -1) {
                        favoriteData.put(
                                "imgUrl",
                                activity.extraMap.get("Img" + (activity.lastSelectedIndex + 1)));
                    } else if (activity.extraMap.get("Img1") != null) {
                        favoriteData.put("imgUrl", activity.extraMap.get("Img1"));
                    } else {
                        favoriteData.put("imgUrl", "");
                    }
                }
                // When photoList is empty, extraMap is not refreshed here and no imgUrl is put, so
                // the text, head image and name below come from whatever extraMap last held.
                favoriteData.put("xiangPianQiangId", activity.photoId);

                favoriteData
                        .put("txtContent", activity.extraMap.get("TxtContent"));
                favoriteData.put("headImg", activity.extraMap.get("HeadImg"));
                favoriteData.put("niName", activity.extraMap.get("niName"));

                FavoriteHelper.addFavorite(favoriteData, activity.defaultType, activity.context);
                break;
            case 5544:
                // replyToCustomerId is cleared before the returned list is checked, so it is reset
                // even when the early return below is taken.
                activity.toastMessage = "发表成功";
                activity.toast.setText(activity.toastMessage);
                activity.replyToCustomerId = "";

                activity.pendingList = (ArrayList<Map<String, String>>) msg1.obj;

                // A null or empty result stops here, leaving the input text, the panel and the
                // dialogs as they are.
                if (activity.pendingList == null || activity.pendingList.size() == 0) {
                    return;
                }

                Logger.error("Tallis",
                        "评论总数************" + String.valueOf(activity.pendingList));

                // Drop the last shown comment before appending the returned ones
                if (activity.replyList != null && activity.replyList.size() > 0) {
                    activity.replyList.remove(activity.replyList.size() - 1);
                }

                if (activity.replyList != null) {
                    // For example, 5 shown replies and 1 returned leave 4 after the removal and 5
                    // after the append.
                    activity.replyList.addAll(activity.pendingList);
                    activity.replyAdapter.notifyDataSetChanged();
                }

                {
                    // PingLunCount of the first returned entry must be integer text, or
                    // Integer.valueOf throws NumberFormatException. A value of 0 shows the fixed
                    // label instead of a number.
                    String updateCommentCount = activity.pendingList.get(0).get("PingLunCount");

                    if (Integer.valueOf(updateCommentCount).intValue() == 0) {
                        activity.commentCountText.setText("评论");
                    } else {
                        activity.commentCountText.setText(updateCommentCount);
                    }
                }

                activity.commentEdit.setText("");
                activity.emoticonPanel.setVisibility(View.GONE);
                AppHelper.hideKeyboard(activity.context, activity.commentEdit);

                if (activity.addingDialog != null && activity.addingDialog.isShowing()) {
                    activity.addingDialog.dismiss();
                }

                // Only when a shared current event exists is the first returned entry copied into
                // a DongTanEventUtil_PingLun, its PingLunCount raised and the refresh broadcast
                // sent.
                if (DynamicEventHolder.currentEvent != null) {
                    ArrayList<DongTanEventUtil_PingLun> commentList = new ArrayList<DongTanEventUtil_PingLun>();
                    DongTanEventUtil_PingLun comment = new DongTanEventUtil_PingLun();

                    comment.setXiangPianQiangPingLunID(activity.pendingList.get(0).get(
                            "XiangPianQiangPingLunID"));
                    comment.setXiangPianQiangID(activity.pendingList.get(0).get(
                            "XiangPianQiangID"));
                    comment.setAccountID(activity.pendingList.get(0).get("AccountID"));
                    comment.setUserCustomerId(activity.pendingList.get(0).get("UserCustomerId"));
                    comment.setPingLunContent(activity.pendingList.get(0).get("PingLunContent"));
                    comment.setUpdateTime(activity.pendingList.get(0).get("UpdateTime"));
                    comment.setHeadImg(activity.pendingList.get(0).get("HeadImg"));
                    comment.setUserCustomerName(activity.pendingList.get(0).get("UserCustomerName"));

                    // ownerCustomerId must be non-null. When it equals the entry's UserCustomerId,
                    // the local displayName is used instead of the returned niName.
                    if (activity.ownerCustomerId.equals(activity.pendingList.get(0).get("UserCustomerId"))) {
                        comment.setNiName(activity.displayName);
                    } else {
                        comment.setNiName(activity.pendingList.get(0).get("niName"));
                    }

                    String niName = "";
                    String headImg = "";
                    String userCustomerName = "";
                    String huiFuedUserCustomerId = activity.pendingList.get(0)
                            .get("HuiFuedUserCustomerId");

                    Logger.error("MoveView", "HuiFuedUserCustomerId = "
                            + huiFuedUserCustomerId);

                    // The replied-to user's name, image and customer name are copied only when
                    // HuiFuedUserCustomerId is set and differs from the session user. Otherwise
                    // those three stay empty strings, while the id itself is still stored.
                    if (!StringUtils.isEmpty(huiFuedUserCustomerId)
                            && !huiFuedUserCustomerId.equals(UserSession.getInstance().userCustomerId)) {
                        niName = activity.pendingList.get(0).get("HuiFuedniName");
                        headImg = activity.pendingList.get(0).get("HuiFuedHeadImg");
                        userCustomerName = activity.pendingList.get(0).get(
                                "HuiFuedUserCustomerName");
                    }

                    comment.setHuiFuedUserCustomerId(huiFuedUserCustomerId);
                    comment.setHuiFuedHeadImg(headImg);
                    comment.setHuiFuedUserCustomerName(userCustomerName);
                    comment.setHuiFuedniName(niName);
                    commentList.add(comment);

                    // The shared event's PingLunCount must parse as an int. For example, 7 becomes
                    // 8, and the same 8 goes into the broadcast.
                    int commentCount = Integer
                            .parseInt(DynamicEventHolder.currentEvent.PingLunCount);
                    DynamicEventHolder.currentEvent.PingLunCount = String
                            .valueOf(commentCount + 1);

                    Intent intent = new Intent("receiver_refresh_dongtan_data");
                    intent.putExtra("position", activity.position);
                    intent.putExtra("zhaopianqiangid", activity.photoId);
                    intent.putExtra("PingLunCount", String.valueOf(commentCount + 1));
                    intent.putExtra("dianzanCount", String.valueOf(activity.sortedCommentList.size()));
                    activity.sendBroadcast(intent);
                }
                break;
            case 5566:
                String likeStatus = (String) msg1.obj;
                // Builds an entry for the session user with empty ids and DianZanType -1. It is
                // inserted at index 0 so it shows first and 7766 can fill in its id.
                Map<String, String> ownerEntry = new HashMap<String, String>();
                ownerEntry.put("XiangPianQiangDianZanID", "");
                ownerEntry.put("DianZanType", "-1");
                ownerEntry.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                ownerEntry.put("UserCustomerName", UserSession.getInstance().userCustomerName);
                ownerEntry.put("niName", "");
                ownerEntry.put("HeadImg",
                        UserSession.getInstance().headImg);
                ownerEntry.put("CreateTime", "");

                activity.sortedCommentList.add(0, ownerEntry);
                activity.pageIndex++;

                // Statuses 0 to 4 set both followStatus and the entry's DianZanType. Any other
                // value keeps the entry at -1 and sends the previous followStatus in the request
                // below.
                if ("0".equals(likeStatus)) {
                    activity.followStatus = "0";
                    activity.sortedCommentList.get(0).put("DianZanType", "0");
                } else if ("1".equals(likeStatus)) {
                    activity.followStatus = "1";
                    activity.sortedCommentList.get(0).put("DianZanType", "1");
                } else if ("2".equals(likeStatus)) {
                    activity.followStatus = "2";
                    activity.sortedCommentList.get(0).put("DianZanType", "2");
                } else if ("3".equals(likeStatus)) {
                    activity.followStatus = "3";
                    activity.sortedCommentList.get(0).put("DianZanType", "3");
                } else if ("4".equals(likeStatus)) {
                    activity.followStatus = "4";
                    activity.sortedCommentList.get(0).put("DianZanType", "4");
                }

                if (activity.sortedCommentList.size() == 0) {
                    activity.likeCountText.setText("赞");
                    activity.comment_layout.setVisibility(View.GONE);
                } else {
                    activity.imageGridView.setNumColumns(
                            activity.sortedCommentList.size());

                    // An existing adapter is only notified. One is created here only when 2255
                    // built none, as happens when no likes were loaded.
                    if (activity.photoHelper != null) {
                        activity.photoHelper.notifyDataSetChanged();
                    } else {
                        activity.photoHelper = new LikeAvatarAdapter(activity, activity.context,
                                activity.sortedCommentList);
                        activity.imageGridView.setAdapter(activity.photoHelper);
                    }
                    activity.setupImageGridLayout();

                    activity.likeCountText.setText(String.valueOf(activity.sortedCommentList.size()));
                    activity.comment_layout.setVisibility(View.VISIBLE);
                }
                activity.replyAdapter.notifyDataSetChanged();

                // The like request carries followStatus as DianZanType, plus the session account,
                // customer id and UserKey. likeInProgress is cleared in 6677 and 7766.
                String likeUrl = ApiUrls.DIAN_ZAN_URL + "XiangPianQiangID="
                        + activity.photoId + "&AccountID=" + UserSession.getInstance().accountId
                        + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                        + "&DianZanType=" + activity.followStatus + "&UserKey="
                        + MChatApplication.getInstance().UserKey;
                activity.appDataManager.requestPraise(likeUrl, activity.handler);
                break;
            case 6677:
                Logger.info("Orion", "点赞失败");
                activity.likeInProgress = false;
                break;
            case 7766:
                // msg.obj is the returned id text, and its first character is dropped. A
                // 4-character value keeps its last 3, a 1-character value leaves an empty id, and
                // an empty value is skipped.
                String dianzanId = (String) msg1.obj;

                Logger.info("Orion", "点赞成功============" + dianzanId);

                if (activity.context != null) {
                    Toast.makeText(activity.context, "+1", Toast.LENGTH_SHORT).show();
                }
                activity.likeInProgress = false;

                if (StringUtils.isNotEmpty(dianzanId)) {
                    activity.dianZanId = dianzanId.substring(1,
                            dianzanId.length());

                    Logger.info("Orion", "点赞成功==============" + activity.dianZanId);

                    // Expects sortedCommentList to be non-empty. Entry 0 is the entry 5566
                    // inserted for the session user.
                    activity.sortedCommentList.get(0).put(
                            "XiangPianQiangDianZanID", activity.dianZanId);
                }

                Intent intent1 = new Intent("receiver_refresh_dongtan_data");
                intent1.putExtra("position", activity.position);
                intent1.putExtra("zhaopianqiangid", activity.photoId);
                intent1.putExtra("PingLunCount", String.valueOf(activity.replyList.size()));
                // dianzanCount here comes from pageIndex, whereas the other broadcasts use the
                // size of sortedCommentList.
                intent1.putExtra("dianzanCount", "" + activity.pageIndex);
                activity.sendBroadcast(intent1);

                if (DynamicEventHolder.currentEvent != null) {
                    // DianZanCount on the shared event must be integer text. For example, 3
                    // becomes 4.
                    String likeCount = DynamicEventHolder.currentEvent.DianZanCount;
                    DynamicEventHolder.currentEvent.DianZanCount = String
                            .valueOf(Integer.parseInt(likeCount) + 1);
                }
                break;
            case 8999:
                // Share outcomes 8999, 9002 and 9901 reuse the activity's single toast, while 9001
                // shows a notification instead.
                activity.toast.setText(activity.getResources().getString(R.string.toast_share_two));
                activity.toast.show();
                break;
            case 9001:
                Logger.info("Wren", "分享以上传服务器成功");

                AppHelper.showNotification("分享成功", activity);
                // extras is cleared only after a successful upload, and only if it exists.
                if (AppConfig.getInstance().extras != null) {
                    AppConfig.getInstance().extras.clear();
                }
                break;
            case 9002:
                activity.toast.setText("分享失败");
                activity.toast.show();
                break;
            case 9901:
                activity.toast.setText(activity.getResources().getString(R.string.share_completed));
                activity.toast.show();
                break;
            case 11001:
                // On a timeout, the loading dialog is closed if present and a timeout toast is
                // shown with the activity as context.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 50003:
                // msg.obj must be a boxed Integer index into sortedCommentList. Unboxing null
                // throws, and an out-of-range index makes remove throw.
                int removePosition = (Integer) msg1.obj;

                activity.sortedCommentList.remove(removePosition);
                int likeCount = activity.sortedCommentList.size();

                // Removing the only like leaves 0, which shows the fixed label and hides the grid.
                // Removing one of 3 leaves 2 columns.
                if (likeCount == 0) {
                    activity.likeCountText.setText("赞");
                    activity.comment_layout.setVisibility(View.GONE);
                } else {
                    activity.imageGridView.setNumColumns(likeCount);
                    activity.setupImageGridLayout();

                    // photoHelper is notified without a null check, so it must exist whenever
                    // entries remain.
                    activity.photoHelper.notifyDataSetChanged();
                    activity.likeCountText.setText(String.valueOf(likeCount));
                    activity.comment_layout.setVisibility(View.VISIBLE);
                }
                activity.replyAdapter.notifyDataSetChanged();

                if (DynamicEventHolder.currentEvent != null) {
                    // The shared event count is set to the new list size rather than decremented.
                    DynamicEventHolder.currentEvent.DianZanCount = String.valueOf(likeCount);
                }

                // The cancel request needs the id stored by 7766. With no stored dianZanId, only
                // the local list and counts change.
                if (!StringUtils.isEmpty(activity.dianZanId)) {
                    String cancelLikeUrl = ApiUrls.CANCEL_DIAN_ZAN_URL
                            + "XiangPianQiangDianZanID=" + activity.dianZanId
                            + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                            + "&UserKey=" + MChatApplication
                            .getInstance().UserKey;
                    activity.requestCancelLike(cancelLikeUrl);
                }
            default:
                return;
        }
    }
}
