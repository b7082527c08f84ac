/*
 * Settings screen for one group. It reads the group id, name, logo and the user's role from the
 * launching Intent, loads the user's nickname in the group from GroupDBManager, and restores the
 * sound and message-mode flags from the "settings" preferences. The bottom button opens a
 * confirmation dialog that is given mHandler. GroupSettingsHandler then starts the exit request,
 * and ExitGroupCallback handles the reply and calls exitSendMessage on success. The helper classes
 * use the package-private fields mLoadingDialog, enter, UserType, GroupID, NickName, editor and
 * mSharedPreferences, so these must be set by the end of onCreate.
 */
package com.galvanix.ichat.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.dialog.NicknameEditDialog;
import com.tornerio.dialog.DelMsgSelectDialog2;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.MessageFragment;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.view.SlipButtonMes;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.bean.Group;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class GroupSettingsActivity extends CommonBaseActivity implements
        View.OnClickListener, OnchangeListener.OnChangedListener {

    // 顶部的返回按钮
    private ImageView SetUpBack;

    /**
     * The editor over mSharedPreferences is created in onCreate. Both switch callbacks reuse it
     * and commit after every write.
     */
    SharedPreferences.Editor editor;

    /**
     * These flags are static, so the values last read by any instance of this screen stay visible
     * to other code. They are set only in onCreate from stored preferences, not by the switch
     * callbacks.
     */
    public static boolean isOpenSound = false;
    public static boolean isOpenMessage = false;
    private NetworkTaskManager mHttpDownThread;
    private DelMsgSelectDialog2 mDelMsgSelectDialog;
    private RelativeLayout Relative91;
    private RelativeLayout Relative94;
    private TextView settingTitle;
    private SlipButtonMes MessageBtn;
    RefreshLoadingDialog mLoadingDialog;
    private Map<String, String> tempMap;

    TextView NickName;
    private Group group;
    Button enter;

    private String GroupName;
    private String GroupLogo;

    /**
     * A missing or empty UserType is replaced by "0" in onCreate. Only "1" selects the creator's
     * dismiss label, prompt and result text.
     */
    String UserType,GroupID; // 0为成员类型 1为创立型

    /**
     * The handler is bound to this activity; GroupSettingsHandler handles codes 3002 (exit) and
     * 10111 (nickname saved).
     */
    private Handler mHandler = new GroupSettingsHandler(this);
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_settings_layout);

        UserType = getIntent().getStringExtra("UserType");
        mLoadingDialog = new RefreshLoadingDialog(this);
        SetUpBack = (ImageView) findViewById(R.id.title_left_iv);
        SetUpBack.setOnClickListener(this);

        // 点击修改圈内昵称
        Relative91 = (RelativeLayout) findViewById(R.id.modifyNickName);
        Relative91.setOnClickListener(this);

        Relative94 = (RelativeLayout) findViewById(R.id.relative94);
        Relative94.setOnClickListener(this);

        mHttpDownThread = NetworkTaskManager.getInstance();

        // 点击退出生意圈
        enter = (Button) findViewById(R.id.enter);


        if (!StringUtils.isEmpty(UserType)) {
            if ("1".equals(UserType)) {
                enter.setText(getResources().getString(R.string.dismiss_business_circle));
            }
        } else {
            UserType = "0";
        }
        enter.setOnClickListener(this);

        NickName = (TextView) findViewById(R.id.nickName);
        GroupID = getIntent().getStringExtra("GroupID");
        GroupName = getIntent().getStringExtra("GroupName");
        GroupLogo = getIntent().getStringExtra("GroupLogo");
        // Looks up the group row for the current user's customer id and this GroupID. The nickname
        // is shown only when it is non-empty and not the literal "abc"; otherwise the unnamed
        // label is shown.
        group = GroupDBManager.getManager().queryGroup_Cathy(UserSession.getInstance().userCustomerId, GroupID);
        Logger.info("Mira", "在圈中的昵称=====1111111==>>>>>" + group.nickname);
        if (group.nickname != null && group.nickname.length() > 0 && !group.nickname.equals("abc"))
            NickName.setText(group.nickname);
        else
            NickName.setText(getString(R.string.group_unnamed_name));


        // No entry, or a stored "0", under GroupID means sound is off; any other value means on.
        // The key GroupID + "_mode" works the same way for the message flag.
        mSharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        if ("0".equals(mSharedPreferences.getString(GroupID, "0"))) {
            isOpenSound = false;
        } else {
            isOpenSound = true;
        }
        if ("0".equals(mSharedPreferences.getString(GroupID + "_mode", "0"))) {
            isOpenMessage = false;
        } else {
            isOpenMessage = true;
        }
        editor = mSharedPreferences.edit();
        MessageBtn = (SlipButtonMes) findViewById(R.id.MessageDnd);
        MessageBtn.setOnChangedListener(this);

        settingTitle = (TextView) findViewById(R.id.title_mid_tv);
        settingTitle.setText(getResources().getString(R.string.group_setting_title));
    }


    /*
     * 退出生意圈发群消息
     */
    final void exitSendMessage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("usercustomerid", UserSession.getInstance().userCustomerId);
        params.put("headimg", UserSession.getInstance().headImg);
        params.put("niname", UserSession.getInstance().nickName);
        params.put("usercustomername", UserSession.getInstance().accountName);
        Message message = new Message();
        message.gid = String.valueOf(System.currentTimeMillis());
        // The content wraps the user's id, avatar, nickname and account name as JSON, encoded by
        // the group message parser with type "40".
        message.content = GroupMessageParser.getInstance().encodeDiscuMessageContent(JSON.toJSONString(params), UserDBManager.getManager().getCurrentUser(),"40","","");
        message.sender = UserSession.getInstance().accountName;
        message.niname = GroupName;
        message.receiver = GroupID;
        message.receiver_headimg = "";
        message.fileType = "";
        message.file = null;
        message.title = "0";
        message.type = "1";
        message.receiver_niname = GroupName;
        message.receivercustomerid = "";
        message.headimg = GroupLogo;
        message.usercustomerid = UserSession.getInstance().userCustomerId;
        message.createTime = String.valueOf(System.currentTimeMillis());

        message.status = "-1";
        // The send result goes to MessageSendCallback, which ignores it.
        new SendMessageRequester(message, new MessageSendCallback(this)).execute();
        // After sending, the message list is flagged for refresh and the local messages stored
        // under this group as sender are deleted.
        MessageFragment.needRefresh = true;
        MessageDBManager.getManager().deleteBySender(GroupID);
    }


    /**
     * 请求退出生意圈
     *
     * @param url
     */
    final void startTuiChuGroup(String url) {

        // ExitGroupCallback reads the reply string and also dismisses the loading dialog that the
        // handler showed.
        HttpExecutor.getInstance().requestString(url, new ExitGroupCallback(this));

    }

    @Override
    public void OnChanged(boolean CheckState) {
        // Switching off stores "0" under GroupID. Switching on stores the GroupID itself, so
        // onCreate reads it as on.
        if (!CheckState) {
            editor.putString(GroupID, "0");
            editor.commit();
        } else {
            editor.putString(GroupID, GroupID);
            editor.commit();
        }
    }

    @Override
    public void OnChangedMsg(boolean CheckState) {
        // Uses the same scheme as OnChanged, but under the key GroupID + "_mode".
        if (!CheckState) {
            Logger.info("Mira", "状态======>>>>>" + CheckState);
            editor.putString(GroupID + "_mode", "0");
            editor.commit();
        } else {
            editor.putString(GroupID + "_mode", GroupID);
            editor.commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();

                break;
            case R.id.enter:
                // Only the prompt text differs by role. Both dialogs get mHandler, whose 3002 case
                // starts the exit request.
                if ("1".equals(UserType)) {
                    mDelMsgSelectDialog = new DelMsgSelectDialog2(this,
                            "确定要解散生意圈吗?", mHandler);
                    mDelMsgSelectDialog.show();
                } else {
                    mDelMsgSelectDialog = new DelMsgSelectDialog2(this,
                            "确定退出生意圈吗?", mHandler);
                    mDelMsgSelectDialog.show();
                }
                break;
            case R.id.modifyNickName:
                // Builds a fresh map of form fields for the nickname edit request on every tap.
                // DoNotDisturb is fixed at "0", and BackImg and IsTop are empty.
                tempMap = new HashMap<String, String>();

                tempMap.put("__VIEWSTATE",
                        "2q+sKUAXMkwawJWIF7TSTUIVDF+42rCNtA4rl9uycQ5mCSsUrMdYVfUIcLcnzfZwFPU6ypOOuIJ5BpZIKhH2p/8V4oJUZztIR2cJPrNP8uG69gpt8oiFoQ==");
                tempMap.put("GroupId", GroupID);

                tempMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
                tempMap.put("BackImg", "");
                tempMap.put("IsTop", "");
                tempMap.put("DoNotDisturb", "0");
                tempMap.put("Submit", "Submit");

                // The dialog starts from the nickname currently shown and gets mHandler, whose
                // 10111 case stores and displays the new name.
                new NicknameEditDialog(this, tempMap, mHandler, false, group, "group", 0.1f, NickName.getText().toString()).show();

                break;
        }
    }
}
