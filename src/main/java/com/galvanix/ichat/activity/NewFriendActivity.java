/*
 * Lists pending verification requests loaded from local databases and sends replies to them over
 * HTTP. The "type" intent extra sets the mode. Values ending in "8" show only type "8" group
 * messages from MessageDBManager, and other values show friend requests from
 * RequestMessageDBManager. The list adapter posts row outcomes to mHandler, which marks the
 * entry's status "3" in memory and in the database, then calls sendAllyRequest. That call fills
 * shared fields (message, message2, msg, messageCircle, status) and starts requester, which reads
 * getRequestParams for the body and calls onSuccess afterward.
 */
package com.galvanix.ichat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.dialog.UserCardDialog;
import com.tornerio.dialog.UserInfoDialog;
import com.tornerio.ui.BusinessFragment;
import com.tornerio.ui.ContactActivity;
import com.tornerio.ui.MessageFragment;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.ui.SearchBusinessContactActivity;
import com.tornerio.utils.AppState;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.adapter.NewFriendListViewAdapter;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.RequestMessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的朋友界面
 */
public class NewFriendActivity extends CommonBaseActivity implements View.OnClickListener, HttpAPIResponser {

    private ListView MyListView;
    private ImageView add_friend;

    private TextView back_name;
    private ImageView imageButton_back;
    /**
     * Rows shared with the adapter. Each map's "message" value is a RequestMessage in friend mode
     * and a Message in circle mode, and every cast below depends on that mode.
     */
    List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    NewFriendListViewAdapter mNewFriendListViewAdapter;
    /**
     * The incoming request being answered; message2 is the reply built from it and is refilled for
     * the second send.
     */
    private RequestMessage message = null;
    private RequestMessage message2 = null;
    /**
     * The ids are swapped from the request: the reply's receiver is the original sender, and the
     * reply's sender is the original receiver.
     */
    private String receiverUserCustomId = "";
    private String sendUserCustomId = "";
    /**
     * Stays false until the first reply send succeeds. onSuccess then sets it, and
     * getRequestParams switches to the message2 greeting fields.
     */
    private boolean fistIsSuccess;
    DelMsgSelectDialog2 mDelMsgSelectDialog;
    Toast toast1;
    String typeValuse;
    private HttpAPIRequester requester;
    private String oldMessageId;
    /**
     * Set to "3" by the handler before each reply. sendAllyRequest and onSuccess read it to choose
     * the reply text.
     */
    String status = "";
    /**
     * Row index saved on long press so the 3002 delete case, which arrives later through the
     * handler, knows which row to remove.
     */
    int position = 0;
    RefreshLoadingDialog mLoading;

    /**
     * Must run after setContentView, because every view lookup here needs the inflated layout. The
     * launching intent must carry a "type" extra, since endsWith is called on it without a null
     * check.
     */
    private void initview() {
        mLoading = new RefreshLoadingDialog(this);
        typeValuse = getIntent().getStringExtra("type");
        findViewById(R.id.add_left_layout).setOnClickListener(this);
        this.MyListView = (ListView) this.findViewById(R.id.list_view_group);
        this.requester = new HttpAPIRequester(this);
        back_name = (TextView) findViewById(R.id.title_mid_tv);
        back_name.setText(getResources().getString(R.string.new_friend));
        imageButton_back = (ImageView) findViewById(R.id.title_left_iv);
        add_friend = (ImageView) findViewById(R.id.title_right_iv0);

        // The adapter gets mHandler and the loading dialog, so row actions report back to this
        // activity. It is set on the list before loading starts because both load callbacks notify
        // it.
        mNewFriendListViewAdapter = new NewFriendListViewAdapter(this, dataList, typeValuse, mHandler, mLoading);
        MyListView.setAdapter(mNewFriendListViewAdapter);
        // Circle mode: sets the static refresh flag on MessageFragment and loads group messages.
        // The other branch flags BusinessFragment and loads friend requests.
        if (typeValuse.endsWith("8")) {
            back_name.setText("验证消息");
            add_friend.setVisibility(View.GONE);
            MessageFragment.needRefresh = true;
            loadMessageCircle();
        } else {
            BusinessFragment.needRefresh = true;
            loadMessage();
            back_name.setText("新的朋友");
            add_friend.setVisibility(View.VISIBLE);
            add_friend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 搜索好友界面
                    Intent addFriendIntent = new Intent(NewFriendActivity.this, SearchBusinessContactActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing search screen in the task and
                    // clears the activities stacked above it.
                    addFriendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(addFriendIntent);

                }
            });
        }
        imageButton_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        MyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,
                                    long id) {
                // Taps open a profile only in friend mode. Circle rows hold Message objects, so
                // the RequestMessage cast applies only here.
                if (!typeValuse.endsWith("8")) {
                    RequestMessage auth = (RequestMessage) dataList.get(index).get("message");
                    Intent intent = new Intent(NewFriendActivity.this, PersonanInformationActivity.class);
                    intent.putExtra("othersId", auth.sendUserCustomId);
                    intent.putExtra("othersName", auth.sendname);
                    intent.putExtra("niName", "");
                    intent.putExtra("HeadImg", auth.sendheadimg);
                    startActivity(intent);
                }
            }
        });
        MyListView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                if (!typeValuse.endsWith("8")) {
                    // The outer field is written because the lambda parameter of the same name
                    // shadows it.
                    NewFriendActivity.this.position = position;
                    mDelMsgSelectDialog = new DelMsgSelectDialog2(NewFriendActivity.this,
                            "删除验证记录？", mHandler);
                    mDelMsgSelectDialog.show();

                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_friend_layout);
        // Assigned before initview, because the handler's toasts and dialogs use this field.
        context = this;
        initview();
    }

    // 从本地加载好友验证请求
    public void loadMessage() {
        // Reads the current user's friend requests off the UI thread. In onPostExecute, on the UI
        // thread, it marks them read and replaces every row.
        new AsyncTask<Object, Object, List<HashMap<String, Object>>>() {

            @Override
            protected List<HashMap<String, Object>> doInBackground(Object... params) {
                return RequestMessageDBManager.getManager().getRecentMessage(UserSession.getInstance()
                        .userCustomerName, 1);
            }

            @Override
            protected void onPostExecute(List<HashMap<String, Object>> result) {
                super.onPostExecute(result);
                //将自己收到的消息标记为已读
                RequestMessageDBManager.getManager().readBySendAll();
                //显示新的朋友验证列表
                dataList.clear();
                // Rows are replaced rather than appended, so loading again does not duplicate
                // entries.
                dataList.addAll(result);
                mNewFriendListViewAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    // 从本地加载朋友圈验证消息
    public void loadMessageCircle() {
        // Loads the user's recent messages and keeps only those of type "8". Other message types
        // never reach this list.
        new AsyncTask<Object, Object, List<HashMap<String, Object>>>() {

            @Override
            protected List<HashMap<String, Object>> doInBackground(Object... params) {
                return MessageDBManager.getManager().getRecentMessage(UserSession.getInstance()
                        .userCustomerName);
            }

            @Override
            protected void onPostExecute(List<HashMap<String, Object>> result) {
                super.onPostExecute(result);

                dataList.clear();
                for (HashMap<String, Object> map : result) {
                    Message msg = (Message) map.get("message");
                    if (msg.type.equals("8")) {
                        dataList.add(map);
                    }
                }
                mNewFriendListViewAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    Context context;

    /**
     * Receives results that the adapter and dialogs post. msg.what selects the case and msg.arg1
     * carries the row index.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Any result first closes the loading dialog, so it never outlives the action that
            // showed it.
            if (mLoading != null && mLoading.isShowing()) {
                mLoading.dismiss();
            }
            // Codes 1, 0 and -1 share one path. In circle mode only 1 takes the success text. In
            // friend mode all three take the success text.
            switch (msg.what) {
                case 1:
                case 0:
                case -1:
                    status = "3";
                    if (typeValuse.endsWith("8")) {
                        if (msg.what == 1) {
                            addCirceFriendResult(getResources().getString(R.string.add_successful), msg.arg1);
                        } else {
                            addCirceFriendResult(getResources().getString(R.string.add_failed), msg.arg1);
                        }
                        break;
                    }
                    addFriendResult(getResources().getString(R.string.add_successful), msg.arg1);
                    break;

                // Code 2 shows the limit toast only in friend mode. In circle mode it is ignored.
                case 2:
                    if (!typeValuse.endsWith("8")) {
                        toast1 = Toast.makeText(context, "已超出上限", Toast.LENGTH_SHORT);
                        toast1.show();
                    }
                    break;
                case 11001:
                    Toast.makeText(context, R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
                    break;
                // Delete confirmed in the dialog. It removes every stored request from that
                // sender, then drops the row saved at the long press, so position must still index
                // dataList.
                case 3002:
                    RequestMessage request = (RequestMessage) dataList.get(position).get("message");
                    RequestMessageDBManager.getManager().deleteBySender(request.sender);
                    dataList.remove(position);
                    mNewFriendListViewAdapter.notifyDataSetChanged();
                    mDelMsgSelectDialog.dismiss();
                    break;
                // msg.obj must be a String, which is passed to the dialog as its last argument.
                case 2000:// 个人信息
                    new UserInfoDialog(context, null, (String) msg.obj).show();
                    break;
                case 1000:// 显示名片
                    new UserCardDialog(context, null, (String) msg.obj).show();
                    break;
                // -2 takes the same friend path as codes 1, 0 and -1, with the success text.
                case -2://添加
                    status = "3";
                    addFriendResult(getResources().getString(R.string.add_successful), msg.arg1);

                    break;


            }
        }
    };

    /**
     * 验证结果信息
     *
     * @param text 提示文字
     * @param index  验证列表中的位置
     */
    final void addFriendResult(String text, int index) {

        // An empty or null list returns before any flag, toast or send. Otherwise index must be a
        // valid row.
        if (dataList == null || !(dataList.size() > 0)) {
            return;
        }
        AppState.friendListChanged = true;
        toast1 = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast1.show();
        // Marks the row accepted in memory and in the database, then sets up the reply. For
        // example, a request from A to B leaves sendUserCustomId as B's id and
        // receiverUserCustomId as A's id.
        RequestMessage request = (RequestMessage) dataList.get(index).get("message");
        //更改本地新的朋友验证状态
        request.status = "3";
        mNewFriendListViewAdapter.notifyDataSetChanged();
        // 更新数据库中的验证状态
        RequestMessageDBManager.getManager().readByAgree(request.sender, "3");
        message = request;
        // A fresh message2 and a reset flag make this reply start with the status message, not
        // with fields from an earlier reply.
        message2 = new RequestMessage();
        fistIsSuccess = false;
        sendUserCustomId = message.receiverUserCustomId;
        receiverUserCustomId = message.sendUserCustomId;
        sendAllyRequest();
    }

    // 处理朋友圈验证结果
    final void addCirceFriendResult(String text, int index) {

        // Same empty-list guard as addFriendResult. The update and the reply happen only when text
        // does not end with the "add failed" string.
        if (dataList == null || !(dataList.size() > 0)) {
            return;
        }
        AppState.friendListChanged = true;
        toast1 = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast1.show();
        if (!text.endsWith(context.getString(R.string.add_failed))) {

            Message request = (Message) dataList.get(index).get("message");
            // 请求状态的更改
            request.status = "3";
            mNewFriendListViewAdapter.notifyDataSetChanged();
            // 更新数据库的状态
            MessageDBManager.getManager().updateStatus(request.gid, "3");

            // 把返回状态告诉对方
            Logger.info("msg", ">>>>>>>>>>=23==");
            // Stored for sendAllyRequest, which parses its content, and for getRequestParams,
            // which embeds that content.
            messageCircle = request;

            sendAllyRequest();
        }
    }

    private Message messageCircle;

    // 构建发送验证回复消息的请求参数
    @Override
    public Map<String, Object> getRequestParams() {// 请求的参数


        // Circle mode builds content by string concatenation. messageCircle.content is inserted
        // raw as a JSON value, so content {"groupId":"g1"} yields
        // {"infotype":"30","content":{"groupId":"g1"},"user":{...}}.
        if (typeValuse.endsWith("8")) {
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("account", msg.sender);
            userMap.put("icon", UserSession.getInstance().headImg);
            userMap.put("online", "0");
            userMap.put("name", UserSession.getInstance().nickName);


            String commentsContent = "{\"infotype\":\"30\"," + "\"content\":" + messageCircle.content + ","
                    + "\"user\":"
                    + JSON.toJSONString(userMap) + "}";
            apiParams.put("content", commentsContent);
            apiParams.put("title", msg.title);
            apiParams.put("sender", msg.sender);
            apiParams.put("receiver", msg.receiver);
            // Each send gets a new gid from the current time in milliseconds.
            apiParams.put("gid", String.valueOf(System.currentTimeMillis()));
            apiParams.put("type", "1");
            apiParams.put("fileType", msg.fileType);
            apiParams.put("file", msg.file);
            apiParams.put("niname", msg.niname);
            apiParams.put("headimg", msg.headimg);
            apiParams.put("usercustomerid", UserSession.getInstance().userCustomerId);
        } else {
            // Friend mode swaps sender and receiver from the request. On the first send, type
            // comes from the request. After onSuccess sets fistIsSuccess, the greeting's type,
            // ids, name and icon are added.
            apiParams.put("content", message2.content);
            apiParams.put("title", message2.title);
            apiParams.put("sender", message.receiver);
            apiParams.put("receiver", message.sender);

            if (fistIsSuccess) {
                apiParams.put("type", message2.type);
                apiParams.put("receiverUserCustomId", message2.receiverUserCustomId);
                apiParams.put("niname", message2.sendname);
                apiParams.put("headimg", message2.sendheadimg);
                apiParams.put("usercustomerid", message2.sendUserCustomId);
            } else {
                apiParams.put("type", message.type);
            }
        }


        return apiParams;

    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(Object data, List<?> pageContent, Page page,
                          String code, String message) {
            // Circle mode ignores the response. In friend mode only the first success acts; later
            // ones find fistIsSuccess already set.
            if (typeValuse.endsWith("8")) {
            } else {
                if (fistIsSuccess) {
                } else {
                    fistIsSuccess = true;
                    // Status "4" leaves the greeting empty and skips the second send. Any other
                    // status fills in the greeting text and posts it.
                    if (status.equals("4")) {
                        message2.content = "";
                    } else {
                        message2.content = "我通过了你的好友验证请求，现在我们可以开始聊天了";
                    }
                    message2.receiver = UserSession.getInstance().userCustomerName;
                    // this.message names the field, because the method parameter of the same name
                    // shadows it.
                    message2.title = this.message.title;
                    message2.type = "0";
                    message2.receiverUserCustomId = receiverUserCustomId;
                    message2.sendname = UserSession.getInstance().nickName;
                    message2.sendheadimg = UserSession.getInstance().headImg;
                    message2.sendUserCustomId = sendUserCustomId;
                    if (!status.equals("4")){
                        try {
                            requester.execute(new TypeReference<com.alibaba.fastjson.JSONObject>() {
                            }.getType(), null, URLConstant.MESSAGE_SEND_URL);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
    }

    @Override
    public void onFailed(Exception exception) {


    }

    /**
     * Outgoing circle reply. sendAllyRequest fills it and getRequestParams reads it, so both must
     * run in that order.
     */
    private Message msg = new Message();

    @Override
    public void onBackPressed() {// 返回键的监听

        super.onBackPressed();
        finish();

    }

    //回复申请或验证信息
    public void sendAllyRequest() {
        // 发送朋友返回请求
        User user = UserDBManager.getManager().getCurrentUser();
        if (typeValuse.endsWith("8")) {
            msg.gid = String.valueOf(System.currentTimeMillis());
            msg.sender = user.account;

            JSONObject json = null;
            try {
                json = new JSONObject(messageCircle.content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString returns an empty string when a key is absent, so missing group fields
            // become "" instead of failing.
            msg.title = json.optString("groupName");
            msg.receiver = json.optString("groupId");
            msg.headimg = json.optString("headimg");
            msg.niname = msg.title;
            try {
                requester.execute(new TypeReference<com.alibaba.fastjson.JSONObject>() {
                }.getType(), null, URLConstant.MESSAGE_SEND_URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HashMap<String, Object> messagehashmap = new HashMap<String, Object>();
            messagehashmap.put("user", user);
            // Only status "3" or "4" sets requestMsg. Any other status leaves the key out of the
            // map.
            if (status.equals("3")) {
                messagehashmap.put("requestMsg",
                        "已通过好友验证");
            } else if (status.equals("4")) {
                messagehashmap.put("requestMsg", "已拒绝好友验证");
            }
            messagehashmap.put("receiverUserCustomId", receiverUserCustomId);
            messagehashmap.put("sendUserCustomId", sendUserCustomId);
            messagehashmap.put("sendname", UserSession.getInstance().nickName);
            messagehashmap.put("sendheadimg", UserSession.getInstance().headImg);
            messagehashmap.put("status", status);

            // 构建返回对象
            Friend f = new Friend();
            f.account = UserSession.getInstance().userCustomerName;
            if (f != null) {// 同意添加好友,发送同意成为好友消息
                // Type "100" selects the parser used below for encoding.
                message2.type = "100";
                message2.receiver = f.account;

            }
            message2.title = message.title;
            messagehashmap.put("message", message2);

            // 编码消息内容并发送
            try {
                // Encoding runs before execute, so anything it writes is in place when the
                // requester calls getRequestParams.
                MessageParserFactory.getFactory().getMessageParser(message2.type).encodeContentToJson(messagehashmap);
                requester.execute(new TypeReference<com.alibaba.fastjson.JSONObject>() {
                }.getType(), null, URLConstant.MESSAGE_SEND_URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left title-bar area opens the contact screen.
            case R.id.add_left_layout:
                startActivity(new Intent(this, ContactActivity.class));
                break;
        }
    }
}
