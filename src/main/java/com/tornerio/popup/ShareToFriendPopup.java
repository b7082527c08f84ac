/*
 * Full-screen sheet that previews an item being shared, with title, summary text and category
 * image, and on send passes the content to the caller's Handler as a message. The constructor
 * stores the inputs, inflates the layout, then wires and fills the views before sizing the window
 * to the display, so fillContent depends on fields set earlier in that constructor. Send posts a
 * message tagged messageWhat whose obj is either the JSON content field or the typed note, sets
 * GroupMessageActivity.messageRefresh and closes; cancel only closes.
 */
package com.tornerio.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * @Describe 分享给好友
 */
public class ShareToFriendPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private Context context;
    private String shareTitle;
    private String extraJson;
    private String categoryImageUrl;
    private TextView titleView;
    private TextView contentView;
    private SoleImageView productImage;
    private EditText msgEdit;
    private RelativeLayout sendLayout;
    private RelativeLayout cancelLayout;
    private RelativeLayout msgSayLayout;
    private LayoutInflater inflater;

    private DisplayImageOptions imageOptions;

    private boolean isJsonContent;

    private Handler handler;
    private static int messageWhat = 10111;

    /**
     * The no-argument form sets no fields and builds no views.
     */
    public ShareToFriendPopup() {
    }

    /**
     * @param mode             0表示不显示说点什么  1表示显示说点什么
     */
    public ShareToFriendPopup(Activity activity, String shareTitle, String extraJson, String categoryImageUrl, Handler handler, int mode, boolean isJsonContent) {

        // isJsonContent decides both how the summary is read and what send posts; handler must be
        // non-null for send to work.
        this.shareTitle = shareTitle;
        this.extraJson = extraJson;
        this.categoryImageUrl = categoryImageUrl;
        this.isJsonContent = isJsonContent;
        this.handler = handler;
        this.context = activity;
        initImageOptions();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.share_to_friend_popuwindow, null);

        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        initViews();
        // Mode 0 hides the note row; any other value leaves it shown.
        if (mode == 0) {
            msgSayLayout.setVisibility(View.GONE);
        }
        // The window takes the full display size in pixels, read with the older Display getters.
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(rootView);
        this.setWidth(w);
        this.setHeight(h);
        this.setAnimationStyle(R.style.mystyle);
        // Transparent background, so only the layout draws.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * One placeholder icon serves loading, an empty url and failure; RGB_565 uses half the memory
     * of ARGB_8888, and images are cached in memory and on disc.
     */
    public void initImageOptions() {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_190)
                .showImageForEmptyUri(R.drawable.icon_190)
                .showImageOnFail(R.drawable.icon_190)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(false)
                .build();
    }


    /**
     * 隐藏控件
     */
    public void hideView(int viewId) {
        // viewId must exist in the inflated layout; otherwise findViewById returns null and
        // setVisibility throws.
        View v = rootView.findViewById(viewId);
        v.setVisibility(View.GONE);
    }

    public void initViews() {

        productImage = (SoleImageView) rootView.findViewById(R.id.share_to_friend_popuwindow_image);
        titleView = (TextView) rootView.findViewById(R.id.share_to_friend_popuwindow_title);
        contentView = (TextView) rootView.findViewById(R.id.share_to_friend_popuwindow_content);
        msgEdit = (EditText) rootView.findViewById(R.id.share_to_friend_popuwindow_msg);
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.share_to_friend_popuwindow_rlcancel);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.share_to_friend_popuwindow_rlsend);
        msgSayLayout = (RelativeLayout) rootView.findViewById(R.id.msg_say_what);
        cancelLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        // The views are filled as soon as they are found, so extraJson, shareTitle and
        // isJsonContent must already be set.
        fillContent();
    }

    public void fillContent() {
        // Three outcomes: the literal marker "isyingxiao" shows a fixed title with shareTitle as
        // text; other non-empty extraJson shows shareTitle as title and a summary; null or empty
        // extraJson shows a fixed title with shareTitle as text, which must then be non-null.
        if (extraJson != null && extraJson.length() > 0) {
            if (extraJson.equals("isyingxiao")) {
                // 营销
                titleView.setText("文章");
                contentView.setText(shareTitle);
            } else {
                titleView.setText(shareTitle);
                if (isJsonContent) {
                    try {
                        // Expects extraJson like {"content": "..."}; content may itself be JSON,
                        // recognized by key name substring, InvestigationTitle first and then
                        // InfoTitle, each shown after a bracketed prefix.
                        String contentStr = JSON.parseObject(extraJson).getString("content");
                        if (contentStr.contains("InvestigationTitle")) {
                            // 调查
                            JSONObject json = JSON.parseObject(contentStr);
                            contentView.setText("【调查】" + json.getString("InvestigationTitle"));
                        } else if (contentStr.contains("InfoTitle")) {
                            // 活动
                            JSONObject json = JSON.parseObject(contentStr);
                            contentView.setText("【活动】" + json.getString("InfoTitle"));
                        } else {
                            contentView.setText(contentStr);
                        }
                    } catch (Exception e) {
                        // Any failure, including invalid JSON or a missing content key that leaves
                        // contentStr null, falls back to the raw extraJson.
                        contentView.setText(extraJson);
                    }
                } else {
                    contentView.setText(extraJson);
                }
            }

        } else {
            titleView.setText("产品");
            contentView.setText(shareTitle.toString());
        }

        // The image is set in every branch, whatever the text.
        productImage.setProductCategoryImageUrl(categoryImageUrl);
        msgEdit.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_friend_popuwindow_rlcancel:
                dismiss();
                break;
            case R.id.share_to_friend_popuwindow_rlsend:
                // obtainMessage tags the message with messageWhat and targets this handler;
                // sendToTarget then queues it there.
                Message msg = handler.obtainMessage(messageWhat);
                // In JSON mode the content field is sent and the typed note ignored, unless
                // extraJson fails to parse; a missing content key yields a null obj. In non-JSON
                // mode the note is sent.
                if (isJsonContent) {
                    try {
                        msg.obj = JSON.parseObject(extraJson).getString("content");
                    } catch (Exception e) {
                        msg.obj = msgEdit.getText().toString();
                    }
                } else {
                    msg.obj = msgEdit.getText().toString();
                }
                msg.sendToTarget();
                // The flag is set on every send, whatever obj holds.
                GroupMessageActivity.messageRefresh = true;
                dismiss();
                break;
        }
    }


}
