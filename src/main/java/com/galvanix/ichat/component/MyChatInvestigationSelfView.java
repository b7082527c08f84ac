/*
 * Shows an investigation message sent by the current user in a chat list row, and sends or resends
 * it when its status is "-1". Android calls onFinishInflate first, which finds the child views and
 * builds the options dialog. initMessage then binds a Message whose content wraps the
 * investigation JSON one level deep, and draws the title and up to six answers. sendMessage stores
 * the message, marks it "-2" and starts a SendMessageRequester. The requester's reply arrives in
 * onMessageSend, which replaces the database row and updates the error and progress icons. A long
 * press opens the options dialog, handled in onItemClick.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.galvanix.ichat.component.ChatListView.OnMessageCollectListener;
import com.galvanix.ichat.component.ChatListView.OnMessageDeleteListenter;
import com.galvanix.ichat.component.OptionsDialog.OnOperationListener;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChatInvestigationSelfView extends RelativeLayout implements OnClickListener, OnLongClickListener, OnOperationListener,
        OnMessageSendCallBack {

    private View erroricon;
    private ImageView my_headImageView;
    private TextView investigation_title,investigation_content_tv;
    /**
     * Answer1 and Answer2 are only hidden when empty, while Answer3 to Answer6 are toggled
     * together with textView3 to textView6.
     */
    private TextView Answer1, Answer2, Answer3, Answer4, Answer5, Answer6;
    private TextView textView3,textView4,textView5,textView6;
    private ImageView sendProgressbar;
    private ChatWebImageView my_image_layout;
    private OptionsDialog optionsDialog;
    private SendMessageRequester requester;
    private OnMessageCollectListener msgCollectListener;
    /**
     * gid captured by sendMessage, so onMessageSend can delete that row before saving the reply.
     */
    private String oldMessageId;
    /**
     * The message a send was started for. onMessageSend compares it with message to tell whether
     * the view is still bound to that message.
     */
    private Message sendingMessage;
    public Message message;
    /**
     * onItemClick calls this delete listener without a null check, so it must be set before the
     * delete option can be chosen.
     */
    private OnMessageDeleteListenter OnMessageDeleteListenter;
    /**
     * Inner JSON string taken from message.content, holding the title and answers. message.content
     * itself is left unchanged.
     */
    private String content="";

    @Override
    public void onMessageSend(Message m) {

        // The row written with status "-2" is deleted on both outcomes.
        MessageDBManager.getManager().deleteById(oldMessageId);
        if (m == null) {
            // On failure the sent message is marked "-1" and saved again. The error icon appears
            // only if this view still shows that message, since initMessage may have rebound the
            // view to another message in the meantime.
            sendingMessage.status = "-1";
            if (message == sendingMessage) {
                erroricon.setVisibility(View.VISIBLE);
            }
            MessageDBManager.getManager().saveMessage(sendingMessage);

        } else {
            // On success the reply replaces the old row, the error icon is hidden and the sent
            // sound plays.
            MessageDBManager.getManager().saveMessage(m);
            erroricon.setVisibility(View.GONE);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
        }

        // The progress icon is hidden whichever way the send ended.
        sendProgressbar.setVisibility(View.GONE);

    }

    public MyChatInvestigationSelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // _context is kept for starting activities and for building the options dialog.
        this._context = context;
    }

    public MyChatInvestigationSelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context = context;
    }

    public MyChatInvestigationSelfView(Context context) {
        super(context);
        this._context = context;
    }

    /**
     * Needs onFinishInflate to have run. sender and others are not read; the head image and
     * profile come from UserSession. message.content must look like
     * {"content":"{\"InvestigationTitle\":\"T\",\"Answer1\":\"a\",...}"}.
     */
    public void initMessage(final Message message, User sender, Friend others) {
        this.message = message;
        // A session head image of two characters or fewer after trimming falls back to icon_048.
        if(UserSession.getInstance().headImg!=null&&UserSession.getInstance().headImg.trim().length()>2){
            ImageDisplayHelper.displayIconImage(UserSession.getInstance().headImg,my_headImageView);
        }else{
            my_headImageView.setImageResource(R.drawable.icon_048);
        }
        // Unwraps one level: in the example, content becomes
        // {"InvestigationTitle":"T","Answer1":"a",...}. It is parsed again for every field below.
        content= JSON.parseObject(message.content).getString("content");
        investigation_title.setOnClickListener(this);
        investigation_content_tv.setText("[调查] : "+JSON.parseObject(content).getString("InvestigationTitle"));
        // Each of Answer1 to Answer6 must be present as a string, because its value is trimmed.
        // Text made only of spaces counts as empty.
        if (JSON.parseObject(content).getString("Answer1").trim().length() > 0) {
            Answer1.setText(JSON.parseObject(content).getString("Answer1").trim());
        } else {
            // Answer1 and Answer2 are only ever set to GONE here, never back to VISIBLE.
            Answer1.setVisibility(View.GONE);
        }

        if (JSON.parseObject(content).getString("Answer2").trim().length() > 0) {
            Answer2.setText(JSON.parseObject(content).getString("Answer2").trim());
        } else {
            Answer2.setVisibility(View.GONE);
        }

        // Answers 3 to 6 set visibility both ways, so a rebound view shows the right rows.
        if (JSON.parseObject(content).getString("Answer3").trim().length() > 0) {
            Answer3.setText(JSON.parseObject(content).getString("Answer3").trim());
            Answer3.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
        } else {
            Answer3.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
        }

        if (JSON.parseObject(content).getString("Answer4").trim().length() > 0) {
            Answer4.setText(JSON.parseObject(content).getString("Answer4").trim());
            Answer4.setVisibility(View.VISIBLE);
            textView4.setVisibility(View.VISIBLE);
        } else {
            Answer4.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
        }

        if (JSON.parseObject(content).getString("Answer5").trim().length() > 0) {
            Answer5.setText(JSON.parseObject(content).getString("Answer5").trim());
            Answer5.setVisibility(View.VISIBLE);
            textView5.setVisibility(View.VISIBLE);
        } else {
            Answer5.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
        }

        if (JSON.parseObject(content).getString("Answer6").trim().length() > 0) {
            Answer6.setText(JSON.parseObject(content).getString("Answer6").trim());
            Answer6.setVisibility(View.VISIBLE);
            textView6.setVisibility(View.VISIBLE);
        } else {
            Answer6.setVisibility(View.GONE);
            textView6.setVisibility(View.GONE);
        }
        // Logged-in users open their own profile, with every field taken from UserSession;
        // everyone else goes to the login screen.
        my_headImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                if (MChatApplication.getInstance().isLogin) {
                    it.setClass(_context,
                            PersonanInformationActivity.class);
                    it.putExtra("othersId", UserSession.getInstance().userCustomerId);
                    it.putExtra("othersName", UserSession.getInstance().nickName);
                    it.putExtra("BgImgUrl", UserSession.getInstance().bgImageUrl);
                    it.putExtra("HeadImg",
                            UserSession.getInstance().headImg);
                    it.putExtra("AccountName",UserSession
                            .getInstance().accountName);
                    it.putExtra("AccountID", UserSession
                            .getInstance().accountId);
                    it.putExtra("Company", UserSession
                            .getInstance().companyName);

                    it.putExtra("UserCustomerId",
                            UserSession.getInstance().userCustomerId);
                    it.putExtra("UserCustomerName",
                            UserSession.getInstance().userCustomerName);
                    it.putExtra("CompanyLogoUrl", UserSession.getInstance().companyLogoUrl);
                    it.putExtra("ProductCount", UserSession.getInstance().productCount);
                    it.putExtra("CaiGouCount", UserSession.getInstance().purchaseCount);
                    it.putExtra("JobCount", UserSession.getInstance().jobCount);
                    it.putExtra("ZiZhiCount", UserSession.getInstance().ziZhiCount);
                    // UserCustomerId is put a second time with the same value, so the extra is
                    // unchanged.
                    it.putExtra("UserCustomerId",
                            UserSession.getInstance().userCustomerId);

                } else {
                    it.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(it);
            }
        });

        // A "-1" message is sent again right away, and the error icon becomes a retry button. Any
        // other status hides the error icon. The progress icon is hidden except for "-2", so a
        // message still being sent keeps its indicator.
        if ("-1".equals(message.status)) {
            erroricon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage();
                }
            });
            sendMessage();
        } else {
            erroricon.setVisibility(View.GONE);
            if (!"-2".equals(message.status)) {
                sendProgressbar.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Saves the message, writes status "-2" by gid and starts the progress animation before the
     * request goes out.
     */
    final void sendMessage() {
        MessageDBManager.getManager().saveMessage(message);
        //开始发送消息并作成功与否的处理
        sendProgressbar.setVisibility(View.VISIBLE);
        sendProgressbar.setImageResource(R.drawable.progress_point);
        AnimationDrawable progressbarAnimation = (AnimationDrawable) sendProgressbar.getDrawable();
        progressbarAnimation.start();
        erroricon.setVisibility(View.GONE);
        message.status = "-2";
        MessageDBManager.getManager().updateStatus(message.gid, "-2");
        oldMessageId = message.gid;
        // Remembered so onMessageSend can update the message it was started for, even after
        // message has been replaced by a later initMessage call.
        sendingMessage = message;
        try {
            // message.content is still the outer JSON here, so infoID is read at that level.
            // optString yields "" when the key is absent, which still sends; only "-1" sends
            // nothing.
            JSONObject object = new JSONObject(message.content);
            String infoID = object.optString("infoID");
            if (!"-1".equals(infoID)) {
                requester = new SendMessageRequester(message, this);
                requester.execute();
            }
        } catch (JSONException e) {
            requester = new SendMessageRequester(message, this);
            requester.execute();
        }
    }


    private List getList(String json) {
        List values=null;
        try {
            JSONObject jObj = new JSONObject(json);
            Iterator keys = jObj.keys();
            values=new ArrayList();
            while (keys.hasNext()) {
                Object key = keys.next();
                Object value = jObj.get(key.toString());
                values.add(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            values = null;
        }
        return values;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onFinishInflate() {
        // The views are looked up before super.onFinishInflate; initMessage uses them without null
        // checks.
        erroricon = findViewById(R.id.erricon);
        sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
        my_headImageView = (ImageView) findViewById(R.id.group_head_img);
        investigation_title= (TextView) findViewById(R.id.investigation_title);
        investigation_content_tv = (TextView) findViewById(R.id.investigation_content_tv);
        Answer1 = (TextView) findViewById(R.id.investigation_select1);
        Answer2 = (TextView) findViewById(R.id.investigation_select2);
        Answer3 = (TextView) findViewById(R.id.investigation_select3);
        Answer4 = (TextView) findViewById(R.id.investigation_select4);
        Answer5 = (TextView) findViewById(R.id.investigation_select5);
        Answer6 = (TextView) findViewById(R.id.investigation_select6);
        textView3= (TextView) findViewById(R.id.textView3);
        textView4= (TextView) findViewById(R.id.textView4);
        textView5= (TextView) findViewById(R.id.textView5);
        textView6= (TextView) findViewById(R.id.textView6);
        super.onFinishInflate();
        // One dialog per view, reporting the chosen option to onItemClick.
        optionsDialog = new OptionsDialog(_context);
        optionsDialog.setOperationListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }


    /**
     * Closes the dialog, then collects, shares or deletes the bound message.
     */
    @Override
    public void onItemClick(View view) {
        optionsDialog.dismiss();
        switch (view.getId()) {
            case R.id.collection:
                if (msgCollectListener != null) {
                    msgCollectListener.onCollect(message);
                }
                break;
            case R.id.sendother:
                Intent intent = new Intent(_context, MyFridendListOfShareActivity.class);
                // The share screen receives type "2" and the message gid.
                intent.putExtra("type", "2");
                intent.putExtra("gid", message.gid);
                _context.startActivity(intent);
                break;
            case R.id.delete:
                OnMessageDeleteListenter.onDelete(message);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the copy and forward options before showing the dialog. Returning false reports the
     * long press as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        optionsDialog.hide(R.id.copy);
        optionsDialog.hide(R.id.sendother);
        optionsDialog.show();
        return false;
    }


    public void setOnMessageCollectListener(OnMessageCollectListener msgCollectListener) {
        this.msgCollectListener = msgCollectListener;
    }


    public void setOnMessageDeleteListenter(OnMessageDeleteListenter OnMessageDeleteListenter) {
        this.OnMessageDeleteListenter = OnMessageDeleteListenter;
    }


    public Context _context;
}
