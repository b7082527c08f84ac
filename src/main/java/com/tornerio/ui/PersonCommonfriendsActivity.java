/*
 * Shows another user's common or business contacts and lets the user send a friend request.
 * onCreate reads the "types", "personalUserId" and "isfriend" extras, then loadFriendList shows a
 * loading dialog and fetches the contacts through CommonFriendsCallback. sendFriendRequest fills
 * requestMessage and starts an HttpAPIRequester; through the HttpAPIResponser methods the
 * requester reads its parameters from getRequestParams and reports progress, success or failure.
 * Click listeners and the handler are helper objects built with this activity.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.bean.PersonCommonFriend;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.recycleview.OnLoadMoreListener;
import com.tornerio.view.recycleview.SoleRecyclerView;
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
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonCommonfriendsActivity extends CommonBaseActivity implements View.OnClickListener,OnLoadMoreListener, HttpAPIResponser {
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout rootLayout;
    SoleRecyclerView recyclerView;
    /**
     * Replaced with an empty list on each loadFriendList call; sendFriendRequest reads entries
     * from it by position.
     */
    ArrayList< PersonCommonFriend.ContentEntity.DataInfoEntity> dataList;
    private String types="";
    private String personalUserId="";
    private HttpAPIRequester requester;//消息请求类
    private RequestMessage requestMessage;//消息请求
    PersonCommonFriendsAdapter callback;
    PersonCommonFriend.ContentEntity.DataInfoEntity selectedInfo;
    ListItemHolder adapter;
    int isFriend=0;
    private int friendState;
    public Handler handler = new CommonFriendsHandler(this);
    RefreshLoadingDialog loadingDialog;
    private View.OnClickListener backClickListener=new FriendAddClickListener(this);
    View.OnClickListener itemClickListener =new FriendProfileClickListener(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_commonfriends_layout);
        types = getIntent().getStringExtra("types");
        loadingDialog = new RefreshLoadingDialog(this);
        personalUserId = getIntent().getStringExtra("personalUserId");
        // Stays 0 when the extra is missing or empty; otherwise the extra is parsed as an integer.
        if(StringUtils.isNotEmpty(getIntent().getStringExtra("isfriend"))){
            isFriend = Integer.valueOf(getIntent().getStringExtra("isfriend"));
        }
        requester=new HttpAPIRequester(this);
        initViews();
        loadFriendList();
    }
    /**
     * Builds a type "100" request from the current user to the contact at the given position,
     * addressed by that contact's nickname.
     */
    final void sendFriendRequest(int postion) {
        requestMessage = new RequestMessage();
        User sendUser=UserDBManager.getManager().getCurrentUser();
        HashMap<String, Object> map =new HashMap<>();
        map.put("user", sendUser);
        map.put("requestMsg", "请求加你为好友");
        map.put("receiverUserCustomId", dataList.get(postion).getUserCustomerId());
        map.put("sendUserCustomId", UserSession.getInstance().userCustomerId);
        map.put("status", "0");
        requestMessage.type = "100";
        requestMessage.receiver = dataList.get(postion).getNiName();
        requestMessage.sender = UserSession.getInstance().userCustomerName;
        map.put("message",requestMessage);
        try{
            // The parser for type "100" encodes the map into the message content, which
            // getRequestParams later sends.
            MessageParserFactory.getFactory().getMessageParser(requestMessage.type).encodeContentToJson(map);
            // The requester calls getRequestParams, which reads requestMessage, so that field must
            // be set before this call.
            requester.execute(new CommonFriendsTypeReference(this).getType(), null, URLConstant.MESSAGE_SEND_URL);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The server returns common contacts when Type is "1"; any other value gets business contacts,
     * matching the title chosen in initViews.
     */
    private void loadFriendList(){
        loadingDialog.show();
        dataList = new ArrayList<>();
        String url = ApiUrls.FRIEND_INFO_URL + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey
                + "&Method=FriendInfo&PersonalUserId=" + personalUserId + "&Type=" + types;
        Logger.info("msg", ">>>>>>>>>>==url=" + url);
        HttpExecutor.getInstance().requestString(url,new CommonFriendsCallback(this));

    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // The root layout is hidden here until the loaded data is handled.
        rootLayout.setVisibility(View.GONE);
        recyclerView= (SoleRecyclerView) findViewById(R.id.person_commonfriends_recyclerview);
        recyclerView.setOnAdapterLoadingListener(this);
        backButton = (ImageView) findViewById(R.id.imageView_back);
        backButton.setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.back_name);
        // Only "1" selects the common-contacts title; every other value shows the
        // business-contacts title.
        if (types.equals("1")) {
            titleText.setText("共同人脉");
        } else {
            titleText.setText("商业人脉");
        }
    }

    /**
     * The list has no paging or pull-to-refresh; both scroll hooks are empty.
     */
    @Override
    public void onScrolledFromTop(boolean isPull) {

    }

    @Override
    public void onLoadMore() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    @Override
    public void onFailed(Exception exception) {
        hideProgressDialog();
    }

    @Override
    public void onRequest() {
        showProgressDialog("正在请求,请稍后......");
    }

    @Override
    public void onSuccess(Object response, List<?> dataList, Page page, String code, String message) {
        hideProgressDialog();
        // A toast is shown only for return code 200; other codes just close the progress dialog.
        if (CIMConstant.ReturnCode.CODE_200.equals(code))
        {
            showToask("发送请求成功，等待对方验证!");
        }
    }

    /**
     * Fills the inherited apiParams from requestMessage, so it relies on sendFriendRequest having
     * run first.
     */
    @Override
    public Map<String, Object> getRequestParams() {
        apiParams.put("content", requestMessage.content);
        apiParams.put("title", requestMessage.title);
        apiParams.put("sender", requestMessage.sender);
        apiParams.put("receiver", requestMessage.receiver);
        apiParams.put("type", requestMessage.type);
        return apiParams;
    }
}
