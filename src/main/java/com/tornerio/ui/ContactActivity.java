/*
 * Matches the phone's contacts against the server's users and sends friend requests.
 * loadPhoneContacts reads contacts into AppConfig.pendingRecords and joins their phone numbers
 * into phoneBuilder. requestContacts then posts that list with the current user's id, and
 * ContactListCallback handles the reply. sendFriendRequest builds a type "100" RequestMessage for
 * the contact at position and runs requester. The activity is requester's HttpAPIResponser, so
 * getRequestParams reads requestMessage and must come after sendFriendRequest has set it.
 * onRequest, onSuccess and onFailed show and hide the progress dialog around that call.
 */
package com.tornerio.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.adapter.ContactListAdapter;
import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.service.ShareTaskManager;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.app.URLConstant;
import com.galvanix.ichat.bean.Page;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.network.HttpAPIRequester;
import com.galvanix.ichat.network.HttpAPIResponser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactActivity extends CommonBaseActivity implements View.OnClickListener,HttpAPIResponser{


    ArrayList<BusinessContactInfo> contacts;
    ContactListAdapter adapter;
    ListView contactListView;
    private ImageView backImage;
    private TextView titleText;


    private NetworkTaskManager taskManager;
    private ShareTaskManager shareTaskManager;
    private HttpAPIRequester requester;
    /**
     * Holds quoted, comma-separated phone numbers; for two records A and B it ends up as 'A','B'.
     */
    private StringBuilder phoneBuilder = new StringBuilder();
    private RequestMessage requestMessage;
    /**
     * Index into contacts of the person the friend request is sent to; it must be valid when
     * sendFriendRequest runs.
     */
    int position = 0;
    public Handler handler = new ContactHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recom_page);
        requester = new HttpAPIRequester(this);
        taskManager = NetworkTaskManager.getInstance();

        contacts = new ArrayList<BusinessContactInfo>();

        contactListView = (ListView) findViewById(R.id.contactListView);
        backImage = (ImageView) findViewById(R.id.imageView_back);

        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.textView_title);
        titleText.setOnClickListener(this);

        MChatApplication.addActivity(this);

        shareTaskManager = ShareTaskManager.getInstance();

        loadPhoneContacts();
    }

    private void loadPhoneContacts() {
        try {
            // If reading contacts throws, the exception is only printed and pendingRecords keeps
            // its earlier value.
            AppConfig.getInstance().pendingRecords = AppHelper.readContacts((Context) this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppConfig.getInstance().pendingRecords != null && AppConfig.getInstance().pendingRecords.size() > 0) {
            for (int i = 0; i < AppConfig.getInstance().pendingRecords.size(); i++) {
                phoneBuilder.append("'" + AppConfig.getInstance().pendingRecords.get(i).get("phone") + "',");
            }
            Logger.info("contact_log", "=phoneStirng=" + phoneBuilder.toString());
            if (phoneBuilder.length() > 0) {
                // Drops the trailing comma left by the loop.
                phoneBuilder.deleteCharAt(phoneBuilder.length() - 1);
                requestContacts();
            }

        } else {
            // With no contact records, the empty layout is shown and no request is made.
            findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        }
    }

    private void requestContacts() {
        Map<String,String> map = new HashMap<>();
        map.put("MyUserCustomerId", UserSession.getInstance().userCustomerId);
        map.put("UserCustomerNames", phoneBuilder.toString());

        HttpExecutor.getInstance().requestWithParams(ApiUrls.contactsUrl, map,this,new ContactListCallback(ContactActivity.this));
    }

    /**
     * The encoded map carries the sending user, the receiver's and sender's customer ids and
     * status "0". The message's receiver and sender are user names rather than ids.
     */
    public void sendFriendRequest() {
        requestMessage = new RequestMessage();
        User serverUser = UserDBManager.getManager().getCurrentUser();

        HashMap<String, Object> jsonMap = new HashMap<String, Object>();

        jsonMap.put("user", serverUser);
        jsonMap.put("requestMsg", "请求加你为好友");
        jsonMap.put("receiverUserCustomId", contacts.get(position).getUserCustomerId());
        jsonMap.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
        jsonMap.put("status", "0");

        requestMessage.type = "100";
        requestMessage.receiver = contacts.get(position).getUserCustomerName();
        requestMessage.sender = UserSession.getInstance().userCustomerName;

        jsonMap.put("message", requestMessage);
        try {
            MessageParserFactory.getFactory().getMessageParser(requestMessage.type).encodeContentToJson(jsonMap);
            requester.execute(new ContactJsonType(this).getType(), null, URLConstant.MESSAGE_SEND_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the fields of requestMessage into the inherited apiParams map; it requires
     * requestMessage to be non-null.
     */
    @Override
    public Map<String, Object> getRequestParams() {
        apiParams.put("content",requestMessage.content);
        apiParams.put("title", requestMessage.title);
        apiParams.put("sender", requestMessage.sender);
        apiParams.put("receiver", requestMessage.receiver);
        apiParams.put("type", requestMessage.type);
        return apiParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back: {
                finish();
                break;
            }
            case R.id.textView_title: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Frees image memory and removes this activity from the application's activity list before
        // the base teardown.
        ImageLoader.getInstance().clearMemoryCache();

        MChatApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onFailed(Exception o) {
        hideProgressDialog();
    }

    @Override
    public void onRequest() {
        showProgressDialog("正在请求,请稍后......");
    }

    @Override
    public void onSuccess(Object o, List<?> list, Page page, String resultCode, String resultMessage) {
        hideProgressDialog();
        if (CIMConstant.ReturnCode.CODE_200.equals(resultCode)) {
            showToask("发送请求成功，等待对方验证!");
        }
    }
}
