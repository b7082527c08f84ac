/*
 * Renders one outgoing chat message that describes an event, showing its time, address, title and
 * optional picture, and it manages sending that message. Views are found in onFinishInflate, which
 * must run before initMessage binds a message; initMessage triggers sendMessage for messages whose
 * status is "-1", and the send result comes back through handleSendResult. Status values act as a
 * small state machine shared with the message database: "-2" means sending, "-1" failed. Long
 * press opens an OptionsDialog whose choices are dispatched in onItemClick to collect, forward or
 * delete listeners.
 */
package com.galvanix.ichat.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChatActivitiesItemView extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener, OptionsDialog.OnOperationListener, SendMessageRequester.OnMessageSendCallBack {
    /**
     * The message currently bound to this view; it changes whenever a list recycles the view for
     * another row.
     */
    public Message message;
    public Context _context;
    private String endData;
    private String startData;
    private GroupChatWebImageView activity_img;
    private TextView activities_title;
    private TextView othersName;
    private TextView activities_enddata;
    private TextView acvities_content_tv;
    private TextView notice_place_content;
    private ImageView my_headImageView;
    private OptionsDialog optionsDialog;
    private View erroricon;
    /**
     * Id of the row that sendMessage marked as sending, read by onMessageSend when this view
     * itself acts as the callback.
     */
    private String oldMessageId;

    private ChatWebImageView my_image_layout;
    private ImageView sendProgressbar;
    private SendMessageRequester requester;
    private ChatListView.OnMessageCollectListener messageCollectListener;
    private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;

    public MyChatActivitiesItemView(Context context) {
        super(context);
        _context = context;
    }

    public MyChatActivitiesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
    }

    public MyChatActivitiesItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _context = context;
    }

    /**
     * Saves the message, shows the animated progress drawable, hides the error icon and marks the
     * message "-2" in memory and in the database before issuing the request.
     */
    final void sendMessage() {
        MessageDBManager.getManager().saveMessage(message);
        sendProgressbar.setVisibility(VISIBLE);
        sendProgressbar.setImageResource(R.drawable.progress_point);
        ((AnimationDrawable) sendProgressbar.getDrawable()).start();
        erroricon.setVisibility(GONE);
        message.status = "-2";
        MessageDBManager.getManager().updateStatus(message.gid, "-2");
        oldMessageId = message.gid;

        // The message and its id are captured here so that a reply arriving after the view has
        // been rebound still updates the record that was actually sent.
        final Message sending = message;
        final String sendingId = message.gid;
        SendMessageRequester.OnMessageSendCallBack callback = new SendMessageRequester.OnMessageSendCallBack() {
            @Override
            public void onMessageSend(Message result) {
                handleSendResult(sending, sendingId, result);
            }
        };

        try {
            JSONObject object = new JSONObject(message.content);
            String infoID = object.optString("infoID");
            // When the content carries an infoID equal to "-1", no request is issued and the
            // message stays in the "-2" state with the progress indicator showing.
            if (!"-1".equals(infoID)) {
                requester = new SendMessageRequester(message, callback);
                requester.execute();
            }
        } catch (JSONException e) {
            // Content that is not valid JSON skips the infoID check and is sent anyway.
            requester = new SendMessageRequester(message, callback);
            requester.execute();
        }

    }

    /**
     * Binds a message to the already inflated views; message.content is JSON whose "content" field
     * is itself a JSON string holding the event fields, hence the two parses.
     */
    public void initMessage(Message message, User user, Friend friend) {
        this.message = message;
        ImageDisplayHelper.displayLargeIconImage(UserSession.getInstance().headImg, my_headImageView,
                                                 AppHelper.getScreenWidth((Activity) _context));
        String locaMsg = JSON.parseObject(message.content).getString("content");
        Logger.info("nora", "==活动=content=>>" + locaMsg);
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(locaMsg);
        startData = json.getString("HuoDongData");
        endData = json.getString("HuoDongTime");
        activities_enddata.setText("时间：" + endData);
        Logger.info("nora", "==活动==>>" + json.getString("InfoContent"));
        activities_title.setOnClickListener(this);
        acvities_content_tv.setText(json.getString("InfoTitle"));
        notice_place_content.setText("地点：" + json.getString("HuoDongAddress"));
        // The picture appears only when "localimg" is present and not blank, so a value made only
        // of spaces hides it.
        if (json.getString("localimg") != null && json.getString("localimg").trim().length() > 0) {
            activity_img.load(message);
            activity_img.setVisibility(VISIBLE);
        } else {
            activity_img.setVisibility(GONE);
        }

        my_headImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A logged-in user opens their own profile with details copied from UserSession;
                // otherwise the login screen opens instead.
                if (MChatApplication.getInstance().isLogin) {
                    UserSession session = UserSession.getInstance();
                    intent.setClass(_context, PersonanInformationActivity.class);
                    intent.putExtra("othersId", session.userCustomerId);
                    intent.putExtra("othersName", session.userCustomerName);
                    intent.putExtra("BgImgUrl", session.bgImageUrl);
                    intent.putExtra("HeadImg", session.headImg);
                    intent.putExtra("AccountName", session.accountName);
                    intent.putExtra("AccountID", session.accountId);
                    intent.putExtra("Company", session.companyName);
                    intent.putExtra("UserCustomerId", session.userCustomerId);
                    intent.putExtra("UserCustomerName", session.userCustomerName);
                    intent.putExtra("CompanyLogoUrl", session.companyLogoUrl);
                    intent.putExtra("ProductCount", session.productCount);
                    intent.putExtra("CaiGouCount", session.purchaseCount);
                    intent.putExtra("JobCount", session.jobCount);
                    intent.putExtra("ZiZhiCount", session.ziZhiCount);
                    intent.putExtra("UserCustomerId", session.userCustomerId);
                } else {
                    intent.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(intent);
            }

        });

        // A failed message is resent as soon as it is bound, and the error icon also resends on
        // tap; sendMessage hides that icon while the attempt runs.
        if ("-1".equals(message.status)) {
            // 发送失败的消息，点击错误图标可重发，并立即重新发送
            erroricon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage();

                }
            });
            sendMessage();

        } else {
            erroricon.setVisibility(GONE);
            // The progress indicator stays visible only for messages still in the sending state
            // "-2".
            if (!"-2".equals(message.status)) {
                sendProgressbar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Looks up every child view and creates the options dialog once per view, so lookups and
     * dialog creation do not repeat on rebinding.
     */
    @Override
    public void onFinishInflate() {
        erroricon = findViewById(R.id.erricon);
        sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
        my_headImageView = (ImageView) findViewById(R.id.group_head_img);
        activities_enddata = (TextView) findViewById(R.id.activities_enddata);
        activities_title = (TextView) findViewById(R.id.activities_title);
        acvities_content_tv = (TextView) findViewById(R.id.acvities_content_tv);
        notice_place_content = (TextView) findViewById(R.id.notice_place_content);
        activity_img = (GroupChatWebImageView) findViewById(R.id.my_image_layout);
        othersName = (TextView) findViewById(R.id.othersName);
        setOnClickListener(this);
        setOnLongClickListener(this);
        super.onFinishInflate();

        optionsDialog = new OptionsDialog(_context);
        optionsDialog.setOperationListener(this);
    }

    /**
     * Closes the dialog before acting on the chosen option; choosing delete needs
     * setOnMessageDeleteListenter to have been called first.
     */
    @Override
    public void onItemClick(View view) {
        optionsDialog.dismiss();
        switch (view.getId()) {
            case R.id.collection:
                if (messageCollectListener != null) {
                    messageCollectListener.onCollect(message);
                }
                break;
            case R.id.sendother:
                Intent intent = new Intent(_context, MyFridendListOfShareActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("gid", message.gid);
                _context.startActivity(intent);
                break;
            case R.id.delete:
                OnMessageDeleteListenter.onDelete(message);
                break;
        }
    }

    /**
     * Hides copy and forward before each show, so only the remaining options are offered;
     * returning false leaves the long press unconsumed, so the row's own click handling can still
     * run on release.
     */
    @Override
    public boolean onLongClick(View v) {
        optionsDialog.hide(R.id.copy);
        optionsDialog.hide(R.id.sendother);
        optionsDialog.show();
        return false;

    }

    /**
     * Applies a result to whatever message is bound now, paired with the id saved by the most
     * recent sendMessage.
     */
    @Override
    public void onMessageSend(Message result) {
        handleSendResult(message, oldMessageId, result);
    }

    /**
     * Replaces the database row for the sent message: a null result stores the message again with
     * status "-1", while a returned message is stored in its place and the sent sound plays.
     */
    private void handleSendResult(Message sent, String sentId, Message result) {
        // The old row is removed first, so the server's reply, which may carry a different gid,
        // does not leave a stale sending entry beside it.
        MessageDBManager.getManager().deleteById(sentId);
        if (result == null) {
            sent.status = "-1";
            MessageDBManager.getManager().saveMessage(sent);
        } else {
            MessageDBManager.getManager().saveMessage(result);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
        }

        // Compares by identity so the icons are changed only when this view still displays the
        // message that was sent, not a different one it was recycled for.
        if (sent == message) {
            erroricon.setVisibility(result == null ? VISIBLE : GONE);
            sendProgressbar.setVisibility(GONE);
        }
    }

    public void setOnMessageCollectListener(ChatListView.OnMessageCollectListener messageCollectListener) {
        this.messageCollectListener = messageCollectListener;
    }

    public void setOnMessageDeleteListenter(ChatListView.OnMessageDeleteListenter listenter) {
        this.OnMessageDeleteListenter = listenter;
    }

}
