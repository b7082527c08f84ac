/*
 * Main-thread dispatcher for GroupDongTaiActivity, where each msg.what code runs one step of
 * loading or updating a post and its comments. Loading is chained: 1122 requests the post detail,
 * passing the activity's handler along. 5566 carries that detail in msg.obj, fills the publisher
 * header, text and images, and then posts 2255, which requests the first comment page. Comment
 * actions arrive as 3002, which sends a delete for the comment at deletePosition, and 5544, which
 * records the new comment's id and raises the count. 11001 closes the loading dialog with a
 * timeout toast. All state lives in the activity's package-visible fields.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.component.GroupChatMoveImageView_temp;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

class GroupDongTaiHandler extends Handler {

    /**
     * Package-visible so GroupDongTaiImageClickListener can reach the activity's imageUrls and
     * context through this handler.
     */
    final GroupDongTaiActivity activity;

    GroupDongTaiHandler(GroupDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 128:
                // Passing commentList.size() as the position moves the selection to the bottom of
                // the list.
                activity.commentListView.setSelection(activity.commentList.size());    // 最后一行
                break;
            case 1000:
                // Cases 1000 and 2000 both build a dialog from activity.cardUser, so that field
                // must be set before either message is posted.
                UserCardDialog user = new UserCardDialog(activity.context,
                        null, activity.cardUser);
                user.show();
                break;
            case 1122:
                String groupInfoUrl = ApiUrls.dynamicDetailUrl + "InfoId=" + activity.infoId;
                Logger.info("Lanxiao", "groupdetailinfoUrl-------"
                        + groupInfoUrl);
                activity.dynamicRequester.requestCompanies(groupInfoUrl, activity.handler);
                break;
            case 2000:
                UserInfoDialog user1 = new UserInfoDialog(activity.context,
                        null, activity.cardUser);
                user1.show();
                break;
            case 2255:
                // Page is reset to 1 each time, so this always fetches the first page of up to 100
                // comments, for example ...&PageSize=100&page=1.
                activity.page = 1;
                String url = ApiUrls.dynamicCommentListUrl + "InfoId=" + activity.infoId + "&PageSize=100&page=" + activity.page;
                activity.requestInfo(url);
                break;
            case 3002:// 删除评论
                if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
                    activity.deleteDialog.dismiss();
                }
                activity.commentSent = true;
                // The bounds check stops a stale deletePosition from indexing past a list that
                // shrank or was reloaded since the tap. The URL uses that comment's trimmed
                // PingLunId, the session user id and the application UserKey.
                if (activity.deletePosition < activity.commentList.size()) {
                    String delUrl = ApiUrls.dynamicCommentDeleteUrl + "InfoId=" + activity.infoId + "&PingLunId="+  activity.commentList.get(activity.deletePosition).getPingLunId().trim()
                            + "&UserCustomerId=" + UserSession.getInstance().userCustomerId
                            + "&UserKey=" + MChatApplication.getInstance().UserKey;
                    activity.deleteComment(delUrl);
                }
                break;
            case 5544:// 评论调用成功
                activity.commentTip = "评论成功";
                activity.commentTipView.setText(activity.commentTip);
                // Clearing replyUserId and setting replyPosition to -1 returns the input to plain
                // comment mode, the same reset CommentKeyBoardListener performs when the keyboard
                // hides.
                activity.commentInput.setHint("评论(限150个字符)");
                activity.replyUserId = "";
                activity.replyPosition = -1;
                // msg.obj must be the String id of the comment just posted. It is written onto the
                // last entry of commentList, so that entry must already be the new comment and the
                // list must not be empty.
                activity.pingLunId = (String) msg.obj;
                activity.commentList.get(activity.commentList.size() - 1).setPingLunId(activity.pingLunId);
                // The count is parsed from the label and raised by one, for example "7" becomes
                // "8". A label that is not a plain integer makes parseInt throw.
                int count = Integer.parseInt(activity.commentCountText.getText().toString().trim());
                activity.commentCountText.setText(count + 1 + "");
                activity.commentListView.setSelection(activity.commentListView.getTop());
                activity.commentAdapter.notifyDataSetChanged();
                Logger.error("Lanxiao",
                        "------------------------------------------"
                                + activity.pingLunId);
                // The text, keyboard and optional comment dialog are all reset so the bar is ready
                // for the next comment.
                activity.commentInput.setText("");
                AppHelper.hideKeyboard(activity.context,
                        activity.commentInput);
                if (activity.commentDialog != null && activity.commentDialog.isShowing()) {
                    activity.commentDialog.dismiss();
                }
                break;
            case 5566:// 获取动态详情
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }

                // msg.obj is a list of field maps, and only the first map is read. A null or empty
                // list only shows a toast: the empty layout stays, and 2255 is never posted, so no
                // comments are requested.
                activity.dynamicDetail = (ArrayList<Map<String, String>>) msg.obj;
                if (activity.dynamicDetail == null || activity.dynamicDetail.size() == 0) {
                    Toast.makeText(activity.context, "该动态已删除", Toast.LENGTH_SHORT).show();
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.inputBar.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.group_dongtai_fenge).setVisibility(View.VISIBLE);
                    // 填充发布人信息
                    ImageDisplayHelper.displayCircleHeadImage(activity.dynamicDetail.get(0).get("HeadImg"),
                            activity.headImage);
                    // A remark name stored for the publisher's UserCustomerId takes priority over
                    // the publisher's niName.
                    if (StringUtils.isNotEmpty(activity.remarkNames.get(activity.dynamicDetail.get(0).get("UserCustomerId")))) {
                        activity.nameText.setText(activity.remarkNames.get(activity.dynamicDetail.get(0).get("UserCustomerId")));
                    } else {
                        activity.nameText.setText(activity.dynamicDetail.get(0).get("niName"));
                    }

                    activity.timeText.setText(activity.dynamicDetail.get(0).get("CreateTime"));
                    activity.contentText.setText(activity.dynamicDetail.get(0).get("InfoContent"));
                    // Up to six images are collected from FileUrl through FileUrl6, skipping null
                    // and empty values. imageUrls is appended to here and not cleared first.
                    if (activity.dynamicDetail.get(0).get("FileUrl") != null
                            && !activity.dynamicDetail.get(0).get("FileUrl").equals("")) {
                        activity.imageUrls.add(activity.dynamicDetail.get(0).get("FileUrl"));
                    }
                    if (activity.dynamicDetail.get(0).get("FileUrl2") != null
                            && !activity.dynamicDetail.get(0).get("FileUrl2").equals("")) {
                        activity.imageUrls.add(activity.dynamicDetail.get(0).get("FileUrl2"));
                    }
                    if (activity.dynamicDetail.get(0).get("FileUrl3") != null
                            && !activity.dynamicDetail.get(0).get("FileUrl3").equals("")) {
                        activity.imageUrls.add(activity.dynamicDetail.get(0).get("FileUrl3"));
                    }
                    if (activity.dynamicDetail.get(0).get("FileUrl4") != null
                            && !activity.dynamicDetail.get(0).get("FileUrl4").equals("")) {
                        activity.imageUrls.add(activity.dynamicDetail.get(0).get("FileUrl4"));
                    }
                    if (activity.dynamicDetail.get(0).get("FileUrl5") != null
                            && !activity.dynamicDetail.get(0).get("FileUrl5").equals("")) {
                        activity.imageUrls.add(activity.dynamicDetail.get(0).get("FileUrl5"));
                    }
                    if (activity.dynamicDetail.get(0).get("FileUrl6") != null
                            && !activity.dynamicDetail.get(0).get("FileUrl6").equals("")) {
                        activity.imageUrls.add(activity.dynamicDetail.get(0).get("FileUrl6"));
                    }
                    // 填充动态
                    if (activity.imageUrls != null && activity.imageUrls.size() > 0) {
                        activity.imageLayout.setVisibility(View.VISIBLE);
                        if (activity.imageUrls.size() > 1) {
                            activity.imageGrid.setVisibility(View.VISIBLE);
                            activity.singleImage.setVisibility(View.GONE);
                            // Both rows and all six cells are hidden first, so cells from an
                            // earlier fill do not stay visible. Row i owns cells i*3 to i*3+2.
                            for (int i = 0; i < 2; i++) {
                                ((LinearLayout) activity.imageGrid.getChildAt(i)).setVisibility(View.GONE);
                                for (int j = i * 3; j < 3 * (i + 1); j++) {
                                    ((LinearLayout) activity.imageGrid.getChildAt(i))
                                            .getChildAt(j - i * 3).setVisibility(View.INVISIBLE);
                                }
                            }
                            // The number of rows shown is (n - 1) / 3 + 1. For example, 4 images
                            // give 3/3 + 1 = 2 rows, filling cells 0-2 of row 0 and cell 0 of row
                            // 1. The remaining cells stay INVISIBLE, which keeps their layout
                            // space.
                            for (int i = 0; i < (activity.imageUrls.size() - 1) / 3 + 1; i++) {
                                ((LinearLayout) activity.imageGrid.getChildAt(i)).setVisibility(View.VISIBLE);
                                // Each visible cell displays its own URL and is handed the full
                                // imageUrls list together with its index j through
                                // goIntoImagePager.
                                for (int j = i * 3; j < activity.imageUrls.size() && j < 3 * (i + 1); j++) {
                                    ((LinearLayout) activity.imageGrid.getChildAt(i))
                                            .getChildAt(j - i * 3).setVisibility(View.VISIBLE);
                                    ((GroupChatMoveImageView_temp) ((LinearLayout) activity.imageGrid
                                            .getChildAt(i))
                                            .getChildAt(j - i * 3)).display_img(activity.imageUrls
                                            .get(j));
                                    ((GroupChatMoveImageView_temp) ((LinearLayout) activity.imageGrid
                                            .getChildAt(i))
                                            .getChildAt(j - i * 3)).goIntoImagePager(activity, activity.imageUrls, j);
                                }
                            }
                        } else if (activity.imageUrls.size() == 1) {
                            activity.singleImage.setVisibility(View.VISIBLE);
                            activity.imageGrid.setVisibility(View.GONE);
                            // Every "s_" in the URL is replaced with "b_" before display, and
                            // icon_190 is passed as the drawable resource argument.
                            String imgUrl = activity.imageUrls.get(0).replace("s_", "b_");
                            ImageDisplayHelper
                                    .displayImage(imgUrl, activity.singleImage, R.drawable.icon_190);
                            // The listener receives this handler and reads activity.imageUrls
                            // through it when the single image is clicked.
                            activity.singleImage.setOnClickListener(new GroupDongTaiImageClickListener(this));
                        }
                    } else {
                        activity.imageLayout.setVisibility(View.GONE);
                    }
                    // Comments are requested only after a non-empty detail has been rendered, by
                    // posting 2255 to the activity's handler.
                    activity.handler.sendEmptyMessage(2255);
                }
                break;
            case 11001:
                // 连接超时
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
