/*
 * Renders a chat row for a group post sent by the current user and drives its sending and
 * resending. initMessage reads the message content JSON with fastjson: the "netmap" object
 * supplies image paths and "content" supplies the text. It then chooses a single-image layout, a
 * grid of up to two rows of three, or text only, and wires the click handlers. sendMessage marks
 * the message "-2" in MessageDBManager, records its gid and object, and starts a
 * SendMessageRequester; onMessageSend later replaces the stored row and updates the status icons.
 * onFinishInflate must run before initMessage, because it looks up every child view and builds the
 * OptionsDialog.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.GroupDongTaiActivity;
import com.tornerio.ui.GroupDongTanListAvtivity;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonDongTanActivity2;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.activity.GroupMessageActivity;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChatMoveSelfView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, OptionsDialog.OnOperationListener, OnMessageSendCallBack

{

    /**
     * Message currently bound to this row; onMessageSend compares it by reference with
     * sendingMessage.
     */
    public Message message;
    private OptionsDialog optionsDialog;
    private View erroricon;// 消息状态图标
    public Context _context;
    public MyChatMoveSelfView(Context context) {
        super(context);
        this._context=context;
    }
    public MyChatMoveSelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context=context;
    }
    public MyChatMoveSelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this._context=context;
    }
    /**
     * Saves the message, starts the animated progress_point drawable and sets status "-2" both on
     * the object and in the database. It keeps the old gid so the callback can delete that row
     * before saving the message returned by the server. If the content's infoID is exactly "-1",
     * no request is made, so no callback arrives and the spinner stays visible.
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
            // optString returns an empty string for a missing key, so only an explicit "-1" skips
            // the request; content that is not valid JSON falls into the catch and is still sent.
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
        // built-in icon is shown instead.
        if (UserSession.getInstance().headImg != null && UserSession.getInstance().headImg.trim().length() > 2) {
            ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg, my_headImageView);
        } else {
            my_headImageView.setImageResource(R.drawable.icon_048);
        }

        // getList returns the values of the netmap object in key iteration order, or null when
        // netmap is missing or not valid JSON; null and empty both lead to the text-only branch.
        List mlist = getList(com.alibaba.fastjson.JSON.parseObject(msg.content).getString("netmap"));
        if (mlist != null && mlist.size() > 0) {
            Logger.info("msg",">>>>>>>>>mlist=="+mlist);
        /* 判断图片民是网络的还是本地的 */
            if (mlist.size()==1&&!mlist.get(0).equals("")) {
                singleImageView_layout.setVisibility(View.VISIBLE);
                if(mlist.get(0).toString().contains("http://")){
                    singleImageView.display_img(mlist.get(0).toString());
                }else{
                    singleImageView.display_local(msg, "file://"+mlist.get(0).toString());
                }

                rootImageViewPanel.setVisibility(View.GONE);
                group_move_single_img_content_tv.setText(com.alibaba.fastjson.JSON.parseObject(msg.content).getString("content"));
                group_move_content_tv.setVisibility(View.GONE);
            }else{
                // Several images: first hide both rows and make all six cells INVISIBLE, so cells
                // left over from an earlier binding of this view do not stay visible. INVISIBLE
                // keeps each cell's space, so a partly filled row keeps its width. This assumes
                // the panel holds two LinearLayout rows of three GroupChatMoveImageView_temp
                // cells.
                singleImageView_layout.setVisibility(View.GONE);
                rootImageViewPanel.setVisibility(View.VISIBLE);
                for (int i = 0; i<2; i++) {
                    rootImageViewPanel.getChildAt(i).setVisibility(View.GONE);
                    for (int j = i*3;j<3*(i+1);j++) {
                        View current = ((LinearLayout)rootImageViewPanel.getChildAt(i)).getChildAt(j-i*3);
                        current.setVisibility(View.INVISIBLE);
                    }
                }
                // Rows needed = (size-1)/3+1. For 4 images: (4-1)/3+1 = 2 rows. Row 0 shows cells
                // j=0..2, and row 1 shows only j=3, so its last two cells stay INVISIBLE.
                for (int i = 0; i<(mlist.size()-1)/3+1; i++) {
                    rootImageViewPanel.getChildAt(i).setVisibility(View.VISIBLE);
                    for (int j = i*3;j<mlist.size()&& j<3*(i+1);j++) {
                        View current = ((LinearLayout)rootImageViewPanel.getChildAt(i)).getChildAt(j-i*3);
                        current.setVisibility(View.VISIBLE);
                        if(mlist.get(j).toString().contains("http://")){
                            ((GroupChatMoveImageView_temp)((LinearLayout)rootImageViewPanel.getChildAt(i)).getChildAt(j-i*3)).display_img(mlist.get(j).toString());
                        }else{
                            ((GroupChatMoveImageView_temp)((LinearLayout)rootImageViewPanel.getChildAt(i)).getChildAt(j-i*3)).display_local(msg, "file://"+mlist.get(j).toString());
                        }
                    }
                }
                group_move_content_tv.setVisibility(View.VISIBLE);
                group_move_content_tv.setText(com.alibaba.fastjson.JSON.parseObject(msg.content).getString("content"));
            }

        } else {
            // No images at all: only the content text is shown.
            singleImageView_layout.setVisibility(View.GONE);
            rootImageViewPanel.setVisibility(View.GONE);
            group_move_content_tv.setVisibility(View.VISIBLE);
            group_move_content_tv.setText(com.alibaba.fastjson.JSON.parseObject(msg.content).getString("content"));
        }
        // The title tap is handled by onClick, which opens the group's post list.
        move_title.setOnClickListener(this);

        // Tapping the avatar opens the user's own profile page with session extras when logged in,
        // and the login screen otherwise.
        my_headImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View vv) {
                Intent intent = new Intent();
                if (MChatApplication.getInstance().isLogin) {
                    intent.setClass(_context, PersonDongTanActivity2.class);
                    intent.putExtra("UserCustomerId", UserSession.getInstance().userCustomerId);
                    intent.putExtra("othersName", UserSession.getInstance().othersName);
                    intent.putExtra("headimg", UserSession.getInstance().headImg);
                    intent.putExtra("bgImg", UserSession.getInstance().bgImg);
                } else {
                    intent.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(intent);
            }
        });
        // Status "-1" marks a failed send. The error icon becomes a retry button, and the message
        // is also resent at once, so each bind of a failed message starts a new request.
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
            // Status "-2" means a send is in flight, so the progress indicator is left as it is;
            // any other status hides it.
            if (!"-2".equals(msg.status)) {
                sendProgressbar.setVisibility(View.GONE);
            }
        }

    }

    private ChatListView.OnMessageDeleteListenter OnMessageDeleteListenter;

    @Override
    public void onClick(View v) {
            // The title opens the group post list only when the context is a GroupMessageActivity,
            // which supplies the group extras; otherwise the tap does nothing. Any other tap reads
            // infoID: "-10" does nothing, "-1" shows a toast saying the post is still being
            // published, and any other value opens the post detail.
            switch (v.getId()) {
                case R.id.move_title:
                    Intent intent = new Intent(_context,GroupDongTanListAvtivity.class);
                    if(_context instanceof GroupMessageActivity){
                        GroupMessageActivity gmac = (GroupMessageActivity)_context;
                        intent.putExtra("GroupID", gmac.GroupID);
                        intent.putExtra("UserType", gmac.UserType);
                        intent.putExtra("GroupName", gmac.GroupName);
                        intent.putExtra("GroupLogo", gmac.GroupLogo);
                        ((GroupMessageActivity)_context).startActivity(intent);
                    }
                    break;

                default:
                    Intent intent_de = new Intent(_context, GroupDongTaiActivity.class);
                    if(!com.alibaba.fastjson.JSON.parseObject(message.content).getString("infoID").equals("-10")){
                        String infoID =com.alibaba.fastjson.JSON.parseObject(message.content).getString("infoID");
                        if("-1".equals(infoID)){
                            Toast.makeText(_context, "正在发布...", Toast.LENGTH_SHORT).show();
                        }else{
                            intent_de.putExtra("infoID", com.alibaba.fastjson.JSON.parseObject(message.content).getString("infoID"));
                            _context.startActivity(intent_de);
                        }
                    }
                    break;
                }

    }

    private TextView group_move_single_img_content_tv,move_title;
    private GroupChatMoveImageView_temp singleImageView;
    private LinearLayout rootImageViewPanel;
    private EmoticonsTextView group_move_content_tv;
    private RelativeLayout singleImageView_layout;
    @Override
    public void onFinishInflate() {
        // Binds all child views. Every other method uses these fields, so this must complete
        // before initMessage or sendMessage runs.
        erroricon = findViewById(R.id.erricon);
        sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
        my_headImageView = (ImageView) findViewById(R.id.group_head_img);
        singleImageView = (GroupChatMoveImageView_temp) findViewById(R.id.singleImageView);
        singleImageView_layout = (RelativeLayout) findViewById(R.id.singleImageView_layout);
        rootImageViewPanel = (LinearLayout)findViewById(R.id.rootImageViewPanel);
        move_title = (TextView) findViewById(R.id.move_title);
        group_move_content_tv = (EmoticonsTextView) findViewById(R.id.group_move_content_tv);
        group_move_content_tv.setVisibility(View.VISIBLE);//显示content信息
        group_move_single_img_content_tv = (TextView) findViewById(R.id.group_move_single_img_content_tv);

        super.onFinishInflate();
        // The dialog is created once per view, with this view as its listener; tapping the row
        // goes to onClick and long-pressing it goes to onLongClick.
        optionsDialog = new OptionsDialog(_context);
        optionsDialog.setOperationListener(this);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);

    }

    private SendMessageRequester requester;
    private ChatListView.OnMessageCollectListener messageCollectListener;

    @Override
    public void onItemClick(View v) {
        // Dismisses the dialog first, then dispatches on the tapped option's id. Collecting is
        // skipped if no collect listener is set. Deleting goes to the listener given through
        // setOnMessageDeleteListenter.
        optionsDialog.dismiss();
        switch (v.getId()) {

            case R.id.collection:
                if (messageCollectListener != null) {
                    messageCollectListener.onCollect(message);
                }
                break;
            case R.id.sendother:// 发送给其他人
                Intent intentShare = new Intent(_context, MyFridendListOfShareActivity.class);
                // The share list is opened with type "2" and the message gid so it can find the
                // message to forward.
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

        // Hides copy, sendother and collection before showing the dialog. Hidden options stay GONE
        // for later shows of this dialog. Returning true consumes the long press, so no click
        // follows it.
        optionsDialog.hide(R.id.copy);
        optionsDialog.hide(R.id.sendother);
        optionsDialog.hide(R.id.collection);
        optionsDialog.show();
        return true;
    }

    /**
     * Set by sendMessage and read by onMessageSend: the gid of the row to delete, and the message
     * object that was sent.
     */
    private String oldMessageId;
    private Message sendingMessage;

    /**
     * Turns a JSON object string into a list of its values, dropping the keys; returns null for a
     * null or unparsable string.
     */
    private List getList(String mapStr) {
        List mList = null;
        if (mapStr == null) {
            return null;
        }
        try {
            JSONObject map = new JSONObject(mapStr);
            @SuppressWarnings("unchecked")
            Iterator<String> keys = map.keys();
            mList = new ArrayList();
            while (keys.hasNext()) {
                // Values are added as the raw objects returned by org.json, which is why callers
                // use toString on them.
                mList.add(map.get(keys.next()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return mList;
    }

    @Override
    public void onMessageSend(Message message) {

        // The old row is always deleted first. A null result means failure: the sent message is
        // marked "-1" and saved again. The error icon is shown only if this view is still bound to
        // that same message, since the row may have been rebound while the request was pending. On
        // success the returned message, with its new gid, is saved, recorded as the application's
        // gid, and a sent sound plays.
        MessageDBManager.getManager().deleteById(oldMessageId);
        if (message == null) {
            sendingMessage.status = "-1";
            if (this.message == sendingMessage) {
                erroricon.setVisibility(View.VISIBLE);
            }
            MessageDBManager.getManager().saveMessage(sendingMessage);
        }
        else {
            MChatApplication.getInstance().gid=message.gid;
            MessageDBManager.getManager().saveMessage(message);
            erroricon.setVisibility(View.GONE);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
        }
        // The progress indicator is hidden on both success and failure.
        sendProgressbar.setVisibility(View.GONE);
    }
    private ImageView sendProgressbar;
    private ImageView my_headImageView;

    public void setOnMessageCollectListener(ChatListView.OnMessageCollectListener listener) {
        this.messageCollectListener = listener;
    }

    public void setOnMessageDeleteListenter(ChatListView.OnMessageDeleteListenter listener) {
        this.OnMessageDeleteListenter = listener;
    }
   }
