/*
 * Renders a chat row for a group notice sent by the current user: the avatar plus the "content"
 * field of the message JSON. It sends and resends the message the same way as the post row.
 * sendMessage stores the message as "-2" and starts a SendMessageRequester unless infoID is "-1",
 * and onMessageSend deletes the old row and saves either the failed or the returned message.
 * onFinishInflate must run before initMessage, since it binds the child views and creates the
 * OptionsDialog. Row taps do nothing, and a long press offers the remaining dialog options.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChatNoticeItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, OptionsDialog.OnOperationListener,
        OnMessageSendCallBack {

    /**
     * Message currently bound; onMessageSend compares it by reference with sendingMessage.
     */
    public Message message;
    private OptionsDialog optionsDialog;
    private View erroricon;// 消息状态图标
    private TextView notice_title;
    private TextView group_notice_content;
    public Context _context;
    public MyChatNoticeItemView(Context context) {
        super(context);
        this._context=context;
    }
    public MyChatNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context=context;
    }
    public MyChatNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this._context=context;
    }
    /**
     * Saves the message, starts the progress animation, sets status "-2" on the object and in the
     * database, and records the gid and object for onMessageSend. An infoID of exactly "-1" skips
     * the request, leaving the spinner running with no callback. Content that is not JSON is still
     * sent through the catch branch.
     */
    final void sendMessage() {
        MessageDBManager.getManager().saveMessage(message);
        sendProgressbar.setVisibility(View.VISIBLE);
        sendProgressbar.setImageResource(R.drawable.progress_point);
        ((AnimationDrawable) sendProgressbar.getDrawable()).start();
        erroricon.setVisibility(View.GONE);
        message.status = "-2";
        MessageDBManager.getManager().updateStatus(message.gid, "-2");
        oldMessageId = message.gid;
        sendingMessage = message;

        try {
            JSONObject json = new JSONObject(message.content);
            if("-1".equals(json.optString("infoID"))){

            }else{
                requester = new SendMessageRequester(message, this);
                requester.execute();
            }

        } catch (JSONException e) {
            requester = new SendMessageRequester(message, this);
            requester.execute();
        }

    }
    public void initMessage(Message msg, User user, Friend frind) {
        message = msg;
        // A head image URL of two characters or fewer after trimming counts as absent, and the
        // default icon is used.
        if (UserSession.getInstance().headImg != null && UserSession.getInstance().headImg.trim().length() > 2) {
            ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg, my_headImageView);
        } else {
            my_headImageView.setImageResource(R.drawable.icon_048);
        }
        notice_title.setOnClickListener(this);
        // Only the content field of the notice is shown; the title view gets a click listener, but
        // onClick does nothing for it.
        group_notice_content.setText(com.alibaba.fastjson.JSON.parseObject(msg.content).getString("content"));
        // When logged in, this opens the personal information page with the session's profile
        // fields and counts as extras; otherwise it opens login.
        my_headImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View vv) {
                Intent intent = new Intent();
                if (MChatApplication.getInstance().isLogin) {
                    intent.setClass(_context, PersonanInformationActivity.class);

                    intent.putExtra("othersId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("othersName", UserSession.getInstance().othersName);
                    intent.putExtra("BgImgUrl", UserSession.getInstance().bgImg);
                    intent.putExtra("HeadImg", UserSession.getInstance().headImg);
                    intent.putExtra("AccountName", UserSession.getInstance().accountName);
                    intent.putExtra("AccountID", UserSession.getInstance().accountId);
                    intent.putExtra("Company", UserSession.getInstance().companyName);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("UserCustomerName", UserSession.getInstance().userCustomerName);
                    intent.putExtra("CompanyLogoUrl", UserSession.getInstance().companyLogoUrl);
                    intent.putExtra("ProductCount", UserSession.getInstance().productCount);
                    intent.putExtra("CaiGouCount", UserSession.getInstance().purchaseCount);
                    intent.putExtra("JobCount", UserSession.getInstance().jobCount);
                    intent.putExtra("ZiZhiCount", UserSession.getInstance().ziZhiCount);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                } else {
                    intent.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(intent);
            }
        });
        // Status "-1" marks a failed send. The error icon becomes a retry button, and the message
        // is also resent immediately, so each bind of a failed notice starts a new request.
        if ("-1".equals(msg.status)) {
            erroricon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendMessage();
                }
            });
            // 如果是错误,直接开始发送,不需要用户去操作
            sendMessage();

        } else {
            erroricon.setVisibility(View.GONE);
            // Status "-2" means a send is in flight, so the progress indicator stays; other
            // statuses hide it.
            if (!"-2".equals(msg.status)) {
                sendProgressbar.setVisibility(View.GONE);
            }
        }

    }

    private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;

    @Override
    public void onClick(View v) {
            // Both the title and the row itself land here, and every branch does nothing.
            switch (v.getId()) {
                case R.id.notice_title:
                    break;

                default:
                    break;
                }

    }

    @Override
    public void onFinishInflate() {
        // Binds the child views used by initMessage, sendMessage and onMessageSend, then creates
        // the dialog and registers this view for click and long press.
        erroricon = findViewById(R.id.erricon);
        sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
        my_headImageView = (ImageView) findViewById(R.id.group_head_img);
        notice_title = (TextView) findViewById(R.id.notice_title);
        group_notice_content = (TextView) findViewById(R.id.group_notice_content);

        super.onFinishInflate();
        optionsDialog = new OptionsDialog(_context);
        optionsDialog.setOperationListener(this);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);

    }
    private SendMessageRequester requester;

    ChatListView.OnMessageCollectListener msgCollectListener;
    /**
     * Dismisses the dialog and dispatches on the option id. Collect is skipped without a collect
     * listener. Delete calls the listener given through setOnMessageDeleteListenter.
     */
    @Override
    public void onItemClick(View v) {
        optionsDialog.dismiss();
        switch (v.getId()) {

            case R.id.collection:
                if (msgCollectListener != null) {
                    msgCollectListener.onCollect(message);
                }
                break;
            case R.id.sendother:// 发送给其他人
                Intent intentShare = new Intent(_context, MyFridendListOfShareActivity.class);
                intentShare.putExtra("type", "2");
                intentShare.putExtra("gid", message.gid);
                _context.startActivity(intentShare);
                break;
            case R.id.delete:
                OnMessageDeleteListenter.onDelete(message);
                break;
        }
    }
    @Override
    public boolean onLongClick(View v) {

        // Hides copy and sendother, so collection and delete stay available. Returning false
        // reports the long press as not consumed.
        optionsDialog.hide(R.id.copy);
        optionsDialog.hide(R.id.sendother);
        optionsDialog.show();
        return false;
    }

    private String oldMessageId;
    private Message sendingMessage;

    @Override
    public void onMessageSend(Message message) {

        MessageDBManager.getManager().deleteById(oldMessageId);
        if (message == null) {
            sendingMessage.status = "-1";
            if (this.message == sendingMessage) {
                erroricon.setVisibility(View.VISIBLE);
            }
            MessageDBManager.getManager().saveMessage(sendingMessage);
        } else {
            MessageDBManager.getManager().saveMessage(message);
            erroricon.setVisibility(View.GONE);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
        }
        sendProgressbar.setVisibility(View.GONE);
    }
    private ImageView sendProgressbar;
    private ImageView my_headImageView;
    private ChatWebImageView my_image_layout;

    public void setOnMessageCollectListener(ChatListView.OnMessageCollectListener listener) {
        this.msgCollectListener = listener;
    }

    public void setOnMessageDeleteListenter(ChatListView.OnMessageDeleteListenter listener) {
        this.OnMessageDeleteListenter = listener;
    }
   }
