/*
 * Shows an investigation message received from another chat member in a chat list row, with its
 * title and up to six answers, and resends it when it is marked failed. Android calls
 * onFinishInflate first, which finds the child views and builds the options dialog. initMessage
 * must then be called to bind a Message, the sending Friend and the chat input box. sendMessage
 * stores the message, marks it sending and starts a SendMessageRequester, which reports back
 * through onMessageSend to rewrite the database row and the status icons. A long press opens the
 * options dialog, whose choices come back through onItemClick.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.LoginNewActivity;
import com.tornerio.ui.MyFridendListOfShareActivity;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.GlobalMediaPlayer;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.component.ChatListView.OnMessageCollectListener;
import com.galvanix.ichat.component.ChatListView.OnMessageDeleteListenter;
import com.galvanix.ichat.component.OptionsDialog.OnOperationListener;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyChatInvestigationOthersView extends RelativeLayout implements OnClickListener, OnLongClickListener, OnOperationListener,
        OnMessageSendCallBack {

    private View erroricon;
    private ImageView my_headImageView;
    private TextView investigation_title,investigation_content_tv;
    private TextView othersName;
    /**
     * Answer views. Answer1 and Answer2 are only hidden when empty, while Answer3 to Answer6 are
     * shown or hidden together with their textViewN companions.
     */
    private TextView Answer1, Answer2, Answer3, Answer4, Answer5, Answer6;
    /**
     * Companion views of Answer3 to Answer6, always given the same visibility as their answer. The
     * first two answers have none.
     */
    private TextView textView3,textView4,textView5,textView6;
    private ImageView sendProgressbar;
    private ChatWebImageView my_image_layout;
    private OptionsDialog optionsDialog;
    private SendMessageRequester requester;
    private OnMessageCollectListener msgCollectListener;
    /**
     * onItemClick calls this delete listener without a null check, so it must be set before the
     * delete option can be chosen.
     */
    private OnMessageDeleteListenter OnMessageDeleteListenter;
    /**
     * gid captured by sendMessage so that onMessageSend can remove that row before it saves the
     * reply.
     */
    private String oldMessageId;
    /**
     * Result of message.clone(), taken in initMessage before message.content is replaced. Its
     * content therefore stays in the outer JSON form. It is the object saved to the database and
     * handed to the collect listener.
     */
    public Message message2 = null;
    /**
     * Bound message. After initMessage its content holds only the inner JSON string with the title
     * and answers.
     */
    public Message message = null;
    private Friend others;

    @Override
    public void onMessageSend(Message m) {
        // The old row is deleted on both outcomes, so the database never keeps the "-2" row
        // written by sendMessage.
        MessageDBManager.getManager().deleteById(oldMessageId);
        // A null reply means the send failed. The status goes to "-1" and the error icon appears,
        // and tapping it calls sendMessage again.
        if (m == null) {
            message.status = "-1";
            erroricon.setVisibility(View.VISIBLE);
            // The failed row is rebuilt from message2, so the stored content keeps its outer JSON
            // form.
            MessageDBManager.getManager().saveMessage(message2);
        } else {
            // On success the returned message replaces the old row, and the sent sound plays.
            MessageDBManager.getManager().saveMessage(m);
            erroricon.setVisibility(View.GONE);
            GlobalMediaPlayer.getPlayer().start(R.raw.sent_message);
        }
        // The progress animation is hidden whichever way the send ended.
        sendProgressbar.setVisibility(View.GONE);
    }

    public MyChatInvestigationOthersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // _context is kept for starting activities and for building the options dialog in
        // onFinishInflate.
        this._context = context;
    }

    public MyChatInvestigationOthersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context = context;
    }

    public MyChatInvestigationOthersView(Context context) {
        super(context);
        this._context = context;
    }

    EditText mEditText;

    /**
     * Needs onFinishInflate to have run, because every view field is used without a null check.
     * message.content must be a JSON object whose "content" field is itself a JSON string, for
     * example {"content":"{\"InvestigationTitle\":\"T\",\"Answer1\":\"a\",...}"}.
     */
    public void initMessage(final Message message, User sender, final Friend others, EditText mEditTextContent) {
        try {
            // If clone throws, the rest of the try block is skipped: nothing is bound, and only
            // the listeners set after the catch take effect.
            message2 = (Message) message.clone();
            this.message = message;
            // Unwraps one level, so in the example this.message.content becomes
            // {"InvestigationTitle":"T","Answer1":"a",...}. It is parsed again for every field
            // below.
            this.message.content= JSON.parseObject(message.content).getString("content");
            this.others = others;
            this.mEditText = mEditTextContent;
            // A blank icon, or one of two characters or fewer after trimming, falls back to the
            // default drawable. For example, "ab" gives icon_048.
            if(others.icon!=null&&others.icon.trim().length()>2){
                ImageDisplayHelper.displayIconImage(others.icon,my_headImageView);
            }else{
                my_headImageView.setImageResource(R.drawable.icon_048);
            }
            // Maps each friend's UsercustomerId to its motto, read from the local friend table.
            Map<String, String> nameMap = new HashMap<String, String>();
            List<Friend> others_one = FriendDBManager.getManager().queryFriendList();
            for (int i = 0; i < others_one.size(); i++) {
                nameMap.put(others_one.get(i).UsercustomerId, others_one.get(i).motto);
            }
            // A non-empty motto for this sender takes precedence over others.name as the displayed
            // name.
            if(StringUtils.isNotEmpty(nameMap.get(others.UsercustomerId))){
                othersName.setText(nameMap.get(others.UsercustomerId));
            }else{
                othersName.setText(others.name);
            }
            investigation_title.setOnClickListener(this);
            investigation_content_tv.setText("[调查] :"+ JSON.parseObject(this.message.content).getString("InvestigationTitle"));
            // Each of Answer1 to Answer6 must be present as a string, since its value is trimmed
            // before the length test. An all-space answer counts as empty.
            if (JSON.parseObject(this.message.content).getString("Answer1").trim().length() > 0) {
                Answer1.setText(JSON.parseObject(this.message.content).getString("Answer1").trim());
            } else {
                // Answer1 and Answer2 are only ever set to GONE here, never back to VISIBLE.
                Answer1.setVisibility(View.GONE);
            }

            if (JSON.parseObject(this.message.content).getString("Answer2").trim().length() > 0) {
                Answer2.setText(JSON.parseObject(this.message.content).getString("Answer2").trim());
            } else {
                Answer2.setVisibility(View.GONE);
            }

            // Answers 3 to 6 set visibility both ways, so the view shows the right rows when it is
            // bound again with a different message.
            if (JSON.parseObject(this.message.content).getString("Answer3").trim().length() > 0) {
                Answer3.setText(JSON.parseObject(this.message.content).getString("Answer3").trim());
                Answer3.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
            } else {
                Answer3.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
            }

            if (JSON.parseObject(this.message.content).getString("Answer4").trim().length() > 0) {
                Answer4.setText(JSON.parseObject(this.message.content).getString("Answer4").trim());
                Answer4.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
            } else {
                Answer4.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
            }

            if (JSON.parseObject(this.message.content).getString("Answer5").trim().length() > 0) {
                Answer5.setText(JSON.parseObject(this.message.content).getString("Answer5").trim());
                Answer5.setVisibility(View.VISIBLE);
                textView5.setVisibility(View.VISIBLE);
            } else {
                Answer5.setVisibility(View.GONE);
                textView5.setVisibility(View.GONE);
            }

            if (JSON.parseObject(this.message.content).getString("Answer6").trim().length() > 0) {
                Answer6.setText(JSON.parseObject(this.message.content).getString("Answer6").trim());
                Answer6.setVisibility(View.VISIBLE);
                textView6.setVisibility(View.VISIBLE);
            } else {
                Answer6.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Logged-in users open the sender's profile; everyone else is sent to the login screen.
        my_headImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                if (MChatApplication.getInstance().isLogin) {
                    it.setClass(_context,
                            PersonanInformationActivity.class);
                    it.putExtra("UserCustomerId", others.UsercustomerId);
                    // The nickname is passed when non-empty, otherwise UserCustomerName.
                    if(StringUtils.isNotEmpty(others.niName)){
                        it.putExtra("othersName", others.niName);
                    }else{
                        it.putExtra("othersName", others.UserCustomerName);
                    }

                } else {
                    it.setClass(_context, LoginNewActivity.class);
                }
                _context.startActivity(it);
            }
        });
        // Uses name when non-empty, otherwise account. For the name "abc" it appends "@abc",
        // focuses the box and opens the keyboard. It returns true so no plain click follows.
        my_headImageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content = "";
                if (others.name != null && others.name.length() > 0) {
                    content = "@" + others.name;
                } else {
                    content = "@" + others.account;
                }
                mEditText.append(content);
                mEditText.requestFocus();
                AppHelper.showKeyboard(_context, mEditText);
                // The cursor is placed at the mention's length, 4 for "@abc", which is the end of
                // the text only when the box started empty.
                mEditText.setSelection(content.length());
                return true;
            }
        });

        // A message already marked failed is resent as soon as it is bound, and tapping the error
        // icon retries it.
        if ("-1".equals(this.message.status)) {
            erroricon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage();
                }
            });
            sendMessage();
        }


    }

    /**
     * Saves message2 first, then writes status "-2" by gid and shows the animated progress icon.
     * The request only goes out afterwards.
     */
    final void sendMessage() {
        MessageDBManager.getManager().saveMessage(message2);
        //开始发送消息并作成功与否的处理
        sendProgressbar.setVisibility(View.VISIBLE);
        sendProgressbar.setImageResource(R.drawable.progress_point);
        AnimationDrawable progressbarAnimation = (AnimationDrawable) sendProgressbar.getDrawable();
        progressbarAnimation.start();
        erroricon.setVisibility(View.GONE);
        message.status = "-2";
        MessageDBManager.getManager().updateStatus(message.gid, "-2");
        // Remembered for onMessageSend, which deletes this row once the reply arrives.
        oldMessageId = message.gid;
        try {
            // After initMessage, message.content is the inner JSON, so infoID is read from that
            // object. optString gives "" when the key is missing, which still sends; only an
            // infoID of exactly "-1" sends nothing.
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


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onFinishInflate() {

        // The views are looked up before super.onFinishInflate runs; initMessage relies on all of
        // them being found.
        erroricon = findViewById(R.id.erricon);
        sendProgressbar = (ImageView) findViewById(R.id.sendinProgressbar);
        my_headImageView = (ImageView) findViewById(R.id.group_head_img);
        investigation_title= (TextView) findViewById(R.id.investigation_title);
        investigation_content_tv = (TextView) findViewById(R.id.investigation_content_tv);
        othersName = (TextView) findViewById(R.id.othersName);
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
        // The dialog is built once per view, and its choices come back to onItemClick.
        optionsDialog = new OptionsDialog(_context);
        optionsDialog.setOperationListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }


    /**
     * The dialog is closed first, then the chosen option is handled.
     */
    @Override
    public void onItemClick(View view) {
        optionsDialog.dismiss();
        switch (view.getId()) {
            case R.id.collection:
                if (msgCollectListener != null) {
                    // The collect listener receives message2, with the original outer content,
                    // rather than message.
                    msgCollectListener.onCollect(message2);
                }
                break;
            case R.id.sendother:
                Intent intent = new Intent(_context, MyFridendListOfShareActivity.class);
                // The share screen gets type "2" and the message gid.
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
