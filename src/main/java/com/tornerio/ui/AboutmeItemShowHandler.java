/*
 * Handles the messages posted to the detail screen of AboutmeItemShowActivity. It switches on
 * message.what and writes straight into that activity's views, lists and dialogs. Two detail
 * results fill the header, image grid and owner controls: 4022 reads ShangQing fields and 4026
 * reads HuaTi fields. Each then posts 4001 or 4006 to request its list from the activity's
 * dataService. List batches are shown by 4020, which appends them to commentList, and by 4028,
 * which inflates one row per entry. Deletion runs as 4003 followed by 4004, and newly posted
 * comments come back as 3006 or 1006.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.CommentImageAdapter;
import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.UserDetail;
import com.galvanix.ichat.db.UserDetailDBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates it, so this
 * must be built on the UI thread for handleMessage to touch views. All state it reads and writes
 * lives in the activity.
 */
class AboutmeItemShowHandler extends Handler {
    final AboutmeItemShowActivity activity;

    AboutmeItemShowHandler(AboutmeItemShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Reset to 0 on every message, so 4004 works only from the count it reads from UserSession
        // during that same message.
        int productCount;
        productCount = 0;
        switch (message.what){
            default:
                break;

            // Result of the request that answers 4030. "1" returns the clicked position and the
            // user id to the caller with RESULT_OK and closes; "0" does nothing.
            case 4030:
                // message.obj is compared as a String and must not be null here.
                if (message.obj.equals("1")) {
                    Intent intent = new Intent(activity, AboutmeTopicsActivity.class);
                    intent.putExtra("currentclickposition", activity.clickPosition);
                    intent.putExtra("UserCustomerName", UserSession.getInstance().userCustomerId);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else
                if (message.obj.equals("0"));
                break;

            case 4001:
                // Inquiry list request: one page of up to 100 entries. For topicId "25" the
                // parameters are "ShangQingID=25&PageSize=100&page=1", appended directly after the
                // base URL. The activity's own handler is passed along with the URL.
                String s = (new StringBuilder(String.valueOf(ApiUrls.SHANGQING_XUNJIA_LIST_URL))).append("ShangQingID=").append(activity.topicId).append("&PageSize=100&page=1").toString();
                activity.dataService.requestAccountList(s, activity.handler);
                break;

            case 4002:
                // Builds the ShangQing detail URL from topicId and hands it to the data service
                // through setMediaUrl.
                s = (new StringBuilder(String.valueOf(ApiUrls.SHANGQING_DETAIL_URL))).append("ShangQingID=").append(activity.topicId).toString();
                activity.dataService.setMediaUrl(s);
                break;

            case 4003:
                // Closes the delete dialog only if it is showing, then queues 4004. The URL is
                // therefore built on a later pass of the looper, after the dialog is gone.
                if (activity.deleteDialog != null && activity.deleteDialog.isShowing())
                    activity.deleteDialog.dismiss();
                activity.handler.sendEmptyMessage(4004);
                break;

            case 4004:
                s = "";
                // infoType picks the delete endpoint and its id parameter: "1" uses ShangQingID,
                // "2" uses ShengYiQuanHuaTiID and "3" uses PengYouQuanHuaTiID. Each adds the
                // session's userCustomerId and the application's UserKey.
                if (activity.infoType.equals("1")) {
                    s = (new StringBuilder(String.valueOf(ApiUrls.DELETE_SHANGQING_URL))).append("ShangQingID=").append(activity.topicId).append("&UserCustomerId=").append(UserSession.getInstance().userCustomerId).append("&UserKey=").append(MChatApplication.getInstance().UserKey).toString();
                    // Only type "1" also lowers the product count. For example, a session value of
                    // "3" parses to 3 and is stored back as "2" in UserSession and in the current
                    // UserDetail row. A null or "0" value leaves both unchanged. This happens when
                    // the request is issued, not after any reply is handled here.
                    if (UserSession.getInstance().productCount != null)
                        productCount = Integer.parseInt(UserSession.getInstance().productCount);
                    if (productCount > 0) {
                        UserSession session = UserSession.getInstance();
                        productCount--;
                        session.productCount = String.valueOf(productCount);
                        UserDetail userDetail = UserDetailDBManager.getManager().getCurrentUser();
                        userDetail.ProductCount = UserSession.getInstance().productCount;
                        UserDetailDBManager.getManager().insert(userDetail);
                    }
                } else
                if (activity.infoType.equals("2"))
                    s = (new StringBuilder(String.valueOf(ApiUrls.DELETE_SHENGYIQUAN_HUATI_URL))).append("ShengYiQuanHuaTiID=").append(activity.topicId).append("&UserCustomerId=").append(UserSession.getInstance().userCustomerId).append("&UserKey=").append(MChatApplication.getInstance().UserKey).toString();
                else
                if (activity.infoType.equals("3"))
                    s = (new StringBuilder(String.valueOf(ApiUrls.DELETE_PENGYOUQUAN_HUATI_URL))).append("PengYouQuanHuaTiID=").append(activity.topicId).append("&UserCustomerId=").append(UserSession.getInstance().userCustomerId).append("&UserKey=").append(MChatApplication.getInstance().UserKey).toString();
                else
                if (activity.infoType.equals("4"));
                Logger.info("Kestrel", (new StringBuilder("deleteUrl-----")).append(s).toString());
                // For any infoType other than "1" to "3", s keeps its empty value and is still
                // logged and handed to setDataUrl.
                activity.dataService.setDataUrl(s);
                break;

            case 4005:
                // Builds the ShengYiQuan topic detail URL from topicId and passes it to the data
                // service through setPhotoUrl.
                s = (new StringBuilder(String.valueOf(ApiUrls.SHENGYIQUAN_HUATI_DETAIL_URL))).append("ShengYiQuanHuaTiID=").append(activity.topicId).toString();
                activity.dataService.setPhotoUrl(s);
                break;

            case 4006:
                // Comment list request for a ShengYiQuan topic, first page of 10, passed to the
                // data service through setCommentId.
                s = (new StringBuilder(String.valueOf(ApiUrls.SHENGYIQUAN_PINGLUN_LIST_URL))).append("ShengYiQuanHuaTiID=").append(activity.topicId).append("&PageSize=10&page=1").toString();
                activity.dataService.setCommentId(s);
                break;

            case 4022:
                // message.obj must be an ArrayList of Maps whose first entry holds the post. Every
                // field below is read from index 0.
                activity.progressDialog.dismiss();
                activity.commentContentLayout.setVisibility(View.VISIBLE);
                activity.detailList = (ArrayList) message.obj;
                // The placeholder is set first, so a failed or slow avatar load never shows a
                // stale image. The loader also falls back to the same drawable.
                activity.postImage.setImageResource(R.drawable.imgbg);
                ImageDisplayHelper.displayImageWithFallback((String) ((Map) activity.detailList.get(0)).get("HeadImg"), activity.postImage, R.drawable.imgbg);
                String s1 = (String) ((Map) activity.detailList.get(0)).get("niName");
                // A missing niName (null) falls back to UserCustomerName.
                if (s1 == null)
                    activity.postNameTv.setText((CharSequence) ((Map) activity.detailList.get(0)).get("UserCustomerName"));
                else
                    activity.postNameTv.setText(s1);
                // ShangQingImg1 to 6 are checked in order, and each non-empty path is appended to
                // imagePaths. Each field must be present, because length() is called on it.
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingImg1")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.detailList.get(0)).get("ShangQingImg1"));
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingImg2")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.detailList.get(0)).get("ShangQingImg2"));
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingImg3")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.detailList.get(0)).get("ShangQingImg3"));
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingImg4")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.detailList.get(0)).get("ShangQingImg4"));
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingImg5")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.detailList.get(0)).get("ShangQingImg5"));
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingImg6")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.detailList.get(0)).get("ShangQingImg6"));
                // Grid sizing depends on the image count. 0 collapses the container, 1 shows a
                // single large image, 2 uses one row, and 3 or more use two rows.
                if (activity.imagePaths.size() <= 0)
                {
                    activity.gridLayout.setVisibility(View.VISIBLE);
                    // The container stays visible but its height is set to 0, so it takes no
                    // space.
                    activity.gridLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0));
                } else {
                    activity.gridLayout.setVisibility(View.VISIBLE);
                    activity.imageAdapter = new CommentImageAdapter(activity.context, activity.imagePaths);
                    if (activity.imagePaths.size() == 1) {
                        activity.picGridView.setVisibility(View.VISIBLE);
                        activity.aboutmeImage.setVisibility(View.VISIBLE);
                        // For one image, the path's "s_" is replaced by "b_" before the larger
                        // view loads it. For example, ".../s_a.jpg" becomes ".../b_a.jpg". The
                        // adapter is created but not attached to picGridView in this branch.
                        ImageDisplayHelper.displayLargeIconImage(activity.imagePaths.get(0).replace("s_", "b_"), activity.aboutmeImage, 0);
                    } else
                    if (activity.imagePaths.size() > 1 && activity.imagePaths.size() < 3) {
                        android.view.ViewGroup.LayoutParams params = activity.picGridView.getLayoutParams();
                        params.height = (int) activity.getResources().getDimension(R.dimen.gridview_item_height);
                        activity.picGridView.setLayoutParams(params);
                        activity.picGridView.setAdapter(activity.imageAdapter);
                    } else {
                        android.view.ViewGroup.LayoutParams params = activity.picGridView.getLayoutParams();
                        // The cast applies to the dimension before the arithmetic. A dimension of
                        // 100.5 px becomes 100, giving 100 * 2 + 10 = 210 px.
                        params.height = (int) activity.getResources().getDimension(R.dimen.gridview_item_height) * 2 + 10;
                        activity.picGridView.setLayoutParams(params);
                        activity.picGridView.setAdapter(activity.imageAdapter);
                    }
                }
                // The delete control appears only when the post's UserCustomerId equals
                // activity.userId. The praise icon is hidden in both branches.
                if (((String) ((Map) activity.detailList.get(0)).get("UserCustomerId")).equals(activity.userId)) {
                    activity.deleteTv.setVisibility(View.VISIBLE);
                    activity.praiseIcon.setVisibility(View.GONE);
                } else {
                    activity.deleteTv.setVisibility(View.GONE);
                    activity.praiseIcon.setVisibility(View.GONE);
                }
                s = (String) ((Map) activity.detailList.get(0)).get("ShangQingID");
                // Source "1" shows only the title and makes it clickable with the post id and
                // title. Source "2" shows the title plus ShangQingContent. Any other value leaves
                // both views as they were.
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingSource")).equals("1")) {
                    s1 = (String) ((Map) activity.detailList.get(0)).get("ShangQingTitle");
                    activity.postTitleTv.setText(s1);
                    activity.descTv.setVisibility(View.GONE);
                    activity.postTitleTv.setOnClickListener(new CollegeItemClickListener(this, s, s1));
                } else
                if (((String) ((Map) activity.detailList.get(0)).get("ShangQingSource")).equals("2")) {
                    activity.postTitleTv.setText((CharSequence) ((Map) activity.detailList.get(0)).get("ShangQingTitle"));
                    activity.descTv.setVisibility(View.VISIBLE);
                    activity.descTv.setContent((CharSequence) ((Map) activity.detailList.get(0)).get("ShangQingContent"), android.widget.TextView.BufferType.NORMAL);
                }
                activity.timeTv.setText((CharSequence) ((Map) activity.detailList.get(0)).get("UpdateTime"));
                // An empty XunJiaCount hides the inquiry area. Any other value posts 4001 to load
                // the list.
                if (((String) ((Map) activity.detailList.get(0)).get("XunJiaCount")).equals(""))
                    activity.commentLayoutAlt.setVisibility(View.GONE);
                else
                    activity.handler.sendEmptyMessage(4001);
                break;

            // Inquiry list result. An empty incoming list hides the comment layout; otherwise the
            // batch is appended to commentList.
            case 4020:
                // Shows the inquiry area again. An empty batch then hides commentLayout instead of
                // touching the list or adapter.
                activity.commentLayoutAlt.setVisibility(View.VISIBLE);
                ArrayList inquiries = (ArrayList) message.obj;
                if (inquiries.size() == 0) {
                    activity.commentLayout.setVisibility(View.GONE);
                    break;
                }
                activity.commentList.addAll(inquiries);
                activity.commentAdapter.notifyDataSetChanged();
                break;

            case 4026:
                // Same steps as 4022, using HuaTi field names on replyList. The author name falls
                // back when niName is empty rather than null, and the time comes from CreateTime.
                activity.progressDialog.dismiss();
                activity.commentContentLayout.setVisibility(View.VISIBLE);
                activity.replyList = (ArrayList) message.obj;
                activity.postImage.setImageResource(R.drawable.imgbg);
                ImageDisplayHelper.displayImageWithFallback((String) ((Map) activity.replyList.get(0)).get("HeadImg"), activity.postImage, R.drawable.imgbg);
                String nickName = (String) ((Map) activity.replyList.get(0)).get("niName");
                if (nickName.equals(""))
                    activity.postNameTv.setText((CharSequence) ((Map) activity.replyList.get(0)).get("UserCustomerName"));
                else
                    activity.postNameTv.setText(nickName);
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiImg1")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.replyList.get(0)).get("HuaTiImg1"));
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiImg2")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.replyList.get(0)).get("HuaTiImg2"));
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiImg3")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.replyList.get(0)).get("HuaTiImg3"));
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiImg4")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.replyList.get(0)).get("HuaTiImg4"));
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiImg5")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.replyList.get(0)).get("HuaTiImg5"));
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiImg6")).length() != 0)
                    activity.imagePaths.add((String) ((Map) activity.replyList.get(0)).get("HuaTiImg6"));
                // Same sizing rule as 4022, except that one image keeps the grid at full width
                // with the gridview_item_heigth_1 height.
                if (activity.imagePaths.size() <= 0)
                {
                    activity.gridLayout.setVisibility(View.VISIBLE);
                    activity.gridLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0));
                } else {
                    activity.gridLayout.setVisibility(View.VISIBLE);
                    activity.imageAdapter = new CommentImageAdapter(activity.context, activity.imagePaths);
                    if (activity.imagePaths.size() == 1) {
                        android.view.ViewGroup.LayoutParams params = activity.picGridView.getLayoutParams();
                        params.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
                        params.height = (int) activity.getResources().getDimension(R.dimen.gridview_item_heigth_1);
                        activity.picGridView.setLayoutParams(params);
                    } else
                    if (activity.imagePaths.size() > 1 && activity.imagePaths.size() < 3) {
                        android.view.ViewGroup.LayoutParams params = activity.picGridView.getLayoutParams();
                        params.height = (int) activity.getResources().getDimension(R.dimen.gridview_item_height);
                        activity.picGridView.setLayoutParams(params);
                    } else {
                        android.view.ViewGroup.LayoutParams params = activity.picGridView.getLayoutParams();
                        params.height = (int) activity.getResources().getDimension(R.dimen.gridview_item_height) * 2 + 10;
                        activity.picGridView.setLayoutParams(params);
                    }
                    // Here the adapter is attached for every non-empty count, including a single
                    // image.
                    activity.picGridView.setAdapter(activity.imageAdapter);
                }
                if (((String) ((Map) activity.replyList.get(0)).get("UserCustomerId")).equals(activity.userId)) {
                    activity.deleteTv.setVisibility(View.VISIBLE);
                    activity.praiseIcon.setVisibility(View.GONE);
                } else {
                    activity.deleteTv.setVisibility(View.GONE);
                    activity.praiseIcon.setVisibility(View.GONE);
                }
                // The topic id and title feed the click listener when HuaTiSource is "1".
                String huaTiId = (String) ((Map) activity.replyList.get(0)).get("ShengYiQuanHuaTiID");
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiSource")).equals("1")) {
                    String huaTiTitle = (String) ((Map) activity.replyList.get(0)).get("HuaTiTitle");
                    activity.postTitleTv.setText(huaTiTitle);
                    activity.descTv.setVisibility(View.GONE);
                    activity.postTitleTv.setOnClickListener(new CollegeItemClickListener(this, huaTiId, huaTiTitle));
                } else
                if (((String) ((Map) activity.replyList.get(0)).get("HuaTiSource")).equals("2")) {
                    activity.postTitleTv.setText((CharSequence) ((Map) activity.replyList.get(0)).get("HuaTiTitle"));
                    activity.descTv.setVisibility(View.VISIBLE);
                    activity.descTv.setContent((CharSequence) ((Map) activity.replyList.get(0)).get("HuaTiContent"), android.widget.TextView.BufferType.NORMAL);
                }
                activity.timeTv.setText((CharSequence) ((Map) activity.replyList.get(0)).get("CreateTime"));
                // An empty PingLunCount hides the comment area. Otherwise 4006 requests the first
                // page of comments.
                if (((String) ((Map) activity.replyList.get(0)).get("PingLunCount")).equals(""))
                    activity.commentLayoutAlt.setVisibility(View.GONE);
                else
                    activity.handler.sendEmptyMessage(4006);
                break;

            case 4028:
                activity.commentLayoutAlt.setVisibility(View.VISIBLE);
                // praiseList is replaced by the incoming list. An empty list hides commentLayout
                // and adds no rows.
                activity.praiseList = (ArrayList) message.obj;
                if (activity.praiseList.size() == 0) {
                    activity.commentLayout.setVisibility(View.GONE);
                    break;
                }
                // Inflates and appends one comment row per map. The activity's row fields are
                // reassigned each pass, so afterwards they refer to the last row added.
                for (int index = 0; index < activity.praiseList.size(); index++) {
                    activity.separatorView = View.inflate(activity.context, R.layout.comment_add_sub_layout, null);
                    activity.commentListLayout.addView(activity.separatorView);
                    activity.avatarIv = (ImageView) activity.separatorView.findViewById(R.id.comment_head_image);
                    activity.contentTv = (TextView) activity.separatorView.findViewById(R.id.comment_content_text_name);
                    activity.countTv = (TextView) activity.separatorView.findViewById(R.id.comment_content_text_time);
                    activity.titleTv = (TextView) activity.separatorView.findViewById(R.id.comment_content_text_content);
                    if (((String) ((Map) activity.praiseList.get(index)).get("niName")).equals(""))
                        activity.contentTv.setText((CharSequence) ((Map) activity.praiseList.get(index)).get("UserCustomerName"));
                    else
                        activity.contentTv.setText((CharSequence) ((Map) activity.praiseList.get(index)).get("niName"));
                    activity.countTv.setText((CharSequence) ((Map) activity.praiseList.get(index)).get("UpdateTime"));
                    activity.titleTv.setText((CharSequence) ((Map) activity.praiseList.get(index)).get("PingLunContent"));
                    activity.avatarIv.setImageResource(R.drawable.imgbg);
                    ImageDisplayHelper.displayImageWithFallback((String) ((Map) activity.praiseList.get(index)).get("HeadImg"), activity.avatarIv, R.drawable.imgbg);
                    // the last item hides the divider line
                    if (index == activity.praiseList.size() - 1)
                        activity.separatorView.findViewById(R.id.view_divide_line).setVisibility(View.GONE);
                    activity.avatarIv.setOnClickListener(new NoOpClickListener(this));
                }
                break;

            case 3006:
                // Posting succeeded: shows the fixed toast text, clears the input, hides the
                // keyboard and closes the loading dialog. It then appends one row for the returned
                // comment.
                activity.toastText = "发表成功";
                activity.toast.setText(activity.toastText);
                activity.toast.show();
                activity.commentEdit.setText("");
                AppHelper.hideKeyboard(activity.context, activity.commentEdit);
                activity.loadingDialog.dismiss();
                // message.obj is the new comment as a Map with niName, UserCustomerName,
                // UpdateTime, PingLunContent and HeadImg. niName must be non-null, because equals
                // is called on it.
                Map map = (Map) message.obj;
                activity.separatorView = View.inflate(activity.context, R.layout.comment_add_sub_layout, null);
                activity.commentListLayout.addView(activity.separatorView);
                activity.avatarIv = (ImageView) activity.separatorView.findViewById(R.id.comment_head_image);
                activity.contentTv = (TextView) activity.separatorView.findViewById(R.id.comment_content_text_name);
                activity.countTv = (TextView) activity.separatorView.findViewById(R.id.comment_content_text_time);
                activity.titleTv = (TextView) activity.separatorView.findViewById(R.id.comment_content_text_content);
                if (((String) map.get("niName")).equals(""))
                    activity.contentTv.setText((CharSequence) map.get("UserCustomerName"));
                else
                    activity.contentTv.setText((CharSequence) map.get("niName"));
                activity.countTv.setText((CharSequence) map.get("UpdateTime"));
                activity.titleTv.setText((CharSequence) map.get("PingLunContent"));
                activity.avatarIv.setImageResource(R.drawable.imgbg);
                ImageDisplayHelper.displayImageWithFallback((String) map.get("HeadImg"), activity.avatarIv, R.drawable.imgbg);
                break;

            case 3002:
                if (activity.replyDialog != null && activity.replyDialog.isShowing())
                    activity.replyDialog.dismiss();
                // Uses the ShangQingXunJiaID of commentList[replyIndex] to build the inquiry
                // detail URL, so replyIndex must be a valid index into commentList.
                String url = (new StringBuilder(String.valueOf(ApiUrls.SHANGQING_XUNJIA_DETAIL_URL))).append("ShangQingXunJiaID=").append((String) ((Map) activity.commentList.get(activity.replyIndex)).get("ShangQingXunJiaID")).append("&UserCustomerId=").append(UserSession.getInstance().userCustomerId).append("&UserKey=").append(MChatApplication.getInstance().UserKey).toString();
                activity.loadDetail(url);
                break;

            case 2000:
                // Both 2000 and 1000 open a dialog for posterId: UserInfoDialog here,
                // UserCardDialog under 1000.
                new UserInfoDialog(activity.context, activity.posterId).show();
                break;

            case 6000:
                // praisePopup must exist when 6000 arrives, since it is dismissed without a check.
                activity.praisePopup.dismiss();
                break;

            // Connection timeout: drops the progress dialog if shown.
            case 11001:
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                // The timeout toast is shown whether or not a progress dialog was open.
                Toast.makeText(activity, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                break;

            case 1000: // '\003\350'
                new UserCardDialog(activity.context, activity.posterId).show();
                break;

            case 1006: // '\003\356'
                // A reply has been posted to the inquiry list.
                activity.toastText = "发表成功";
                activity.toast.setText(activity.toastText);
                activity.toast.show();
                activity.commentEdit.setText("");
                // Clears the reply target so the next post is not tied to the previous comment.
                activity.replyToId = "";
                HashMap comment = (HashMap) message.obj;
                // The returned HashMap is wrapped in a one-element list and added to commentList,
                // so the adapter shows it as the last row.
                ArrayList newComments = new ArrayList();
                newComments.add(comment);
                activity.commentList.addAll(newComments);
                activity.commentAdapter.notifyDataSetChanged();
                // Scrolls to the bottom so the newly added row is visible.
                activity.scrollView.fullScroll(View.FOCUS_DOWN);
                activity.commentEdit.setText("");
                AppHelper.hideKeyboard(activity.context, activity.commentEdit);
                activity.loadingDialog.dismiss();
                break;
            }
    }
}
