/*
 * Displays incoming requests as a list of rows, each with a name, some text, a head icon, an agree
 * button and a status label. Whether a row is a friend request or a group-join request depends on
 * whether the adapter's type ends in "8". getView reads each row's "message" entry and shows the
 * agree button or a result label according to the row's status. It then attaches MyButtonOnClick
 * listeners that carry that row's data. Tapping agree shows the shared loading dialog and starts
 * an ImHttpThread request that reports to the handler given at construction, together with the
 * clicked position. The listeners also write adapter-wide fields (myUserCustomId, groupID,
 * GroupName), and agreeSendMessage reads groupID and GroupName.
 */
package com.galvanix.ichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.ui.MessageFragment;
import com.tornerio.ui.PersonanInformationActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.component.ChatListView.OnMessageDeleteListenter;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.message.parser.GroupMessageParser;
import com.galvanix.ichat.network.ImHttpThread;
import com.galvanix.ichat.network.SendMessageRequester;
import com.galvanix.ichat.network.SendMessageRequester.OnMessageSendCallBack;
import com.galvanix.ichat.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 处理通知消息
 */
public class NewFriendListViewAdapter extends BaseAdapter implements OnMessageDeleteListenter {
    /**
     * Each map's "message" value is a RequestMessage when type does not end in "8", and a bean
     * Message otherwise; getView casts to one or the other based on that.
     */
    private List<HashMap<String, Object>> list;
    Context context;
    private NetworkTaskManager recoBusinessThread;
    RequestMessage message;
    /**
     * Static, so every instance shares it; each agree tap overwrites it with the tapped row's
     * position before passing it to the request along with handler2.
     */
    public static int position1 = 0;
    //myUserCustomId 的意思 是接收到好友请求的 那个人。
    String myUserCustomId;
    /**
     * Reassigned on every group-row bind, so after a layout pass it holds the last bound row's
     * message.
     */
    private com.galvanix.ichat.bean.Message messageCircle;
    //圈子群组的id
    String groupID;

    /**
     * Set by each group-row listener's constructor and again from the clicked row when agree is
     * tapped.
     */
    String GroupName;
    /**
     * Receives the results of the add-friend and group requests started from onClick, together
     * with the row position passed with them.
     */
    Handler handler2;
    /**
     * Shown on each agree tap, before the network request starts.
     */
    RefreshLoadingDialog mLoading;
    ImHttpThread mImHttpThread;

    /**
     * 以 8 结尾表示群组消息，否则为好友请求。
     */
    String type;//message的类型

    /**
     * The type passed here is fixed for the adapter's lifetime and decides the branch getView
     * takes for every row, so one adapter never mixes friend and group rows.
     */
    public NewFriendListViewAdapter(Context context, List<HashMap<String, Object>> list, String type, Handler handler, RefreshLoadingDialog loading) {
        this.context = context;
        this.list = list;
        recoBusinessThread = NetworkTaskManager.getInstance();
        handler2 = handler;
        mLoading = loading;
        mImHttpThread = ImHttpThread.getInstance();
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the six child views only for new rows; recycled rows reuse the
        // holder stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_friend_item, null);
            holder = new ViewHolder();
            holder.request_headicon = (ImageView) convertView.findViewById(R.id.request_headicon);
            holder.request_name = (TextView) convertView.findViewById(R.id.request_name);
            holder.request_content = (TextView) convertView.findViewById(R.id.request_content);
            holder.request_agree = (Button) convertView.findViewById(R.id.request_agree);
            holder.has_add = (TextView) convertView.findViewById(R.id.has_add);
            holder.refused_add = (Button) convertView.findViewById(R.id.refused_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (!type.endsWith("8")) {
            message = (RequestMessage) list.get(position).get("message");
            // Falls back to the sender field when sendname is null or only whitespace; for
            // example, a sendname of " " shows the sender.
            if (message.sendname != null && message.sendname.trim().length() > 0) {
                holder.request_name.setText(message.sendname);
            } else {
                holder.request_name.setText(message.sender);
            }
            holder.request_content.setText(message.content);

            // Status "0" or "1" leaves the request open with agree visible; "3" shows the added
            // label, and any other value, such as "2", shows the refused label.
            if (message.status.trim().equals("0") || message.status.trim().equals("1")) {
                holder.request_agree.setVisibility(View.VISIBLE);
                holder.has_add.setVisibility(View.GONE);
            } else {
                holder.request_agree.setVisibility(View.GONE);
                holder.refused_add.setVisibility(View.GONE);
                holder.has_add.setVisibility(View.VISIBLE);
                if (message.status.trim().equals("3")) {
                    holder.has_add.setText("已添加 ");

                } else {
                    holder.has_add.setText("已拒绝 ");
                }
            }
            ImageDisplayHelper.displayIconImage(message.sendheadimg, holder.request_headicon);
            //点击后添加好友。
            holder.request_agree.setOnClickListener(new MyButtonOnClick(position, message));
            // Each listener constructor also sets the adapter's myUserCustomId, so after a bind
            // pass that field holds the receiver id of the last friend row bound.
            holder.refused_add.setOnClickListener(new MyButtonOnClick(position, message));
            holder.request_headicon.setOnClickListener(new MyButtonOnClick(position, message));
        } else {
            //加入群聊的。
            JSONObject jsonObject = null;
            messageCircle = (com.galvanix.ichat.bean.Message) list.get(position).get("message");
            // Only group rows whose own message type also ends in "8" are bound below; for other
            // rows this branch sets no text, visibility or listeners.
            if (messageCircle.type.endsWith("8")) {
                try {
                    // The content is a JSON string; the keys read here and below are niname,
                    // usercustomername, groupName, headimg, groupId and usercustomerid.
                    jsonObject = new JSONObject(messageCircle.content);

                    // An empty niname falls back to usercustomername, read with getString, which
                    // throws when the key is absent; the exception is caught below and only
                    // printed.
                    holder.request_name.setText(StringUtils.isEmpty(jsonObject.optString("niname")) ? jsonObject.getString("usercustomername") :
                            jsonObject.optString("niname"));

                    holder.request_content.setText(context.getString(R.string.cir_messages) + jsonObject.optString("groupName"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Same status rule as friend rows, but "3" reads as agreed instead of added.
                if (messageCircle.status.trim().equals("0") || messageCircle.status.trim().equals("1")) {
                    holder.request_agree.setVisibility(View.VISIBLE);
                    holder.has_add.setVisibility(View.GONE);
                } else {
                    holder.request_agree.setVisibility(View.GONE);
                    holder.refused_add.setVisibility(View.GONE);
                    holder.has_add.setVisibility(View.VISIBLE);
                    if (messageCircle.status.trim().equals("3")) {
                        holder.has_add.setText("已同意 ");
                    } else {
                        holder.has_add.setText("已拒绝 ");
                    }
                }
                ImageDisplayHelper.displayIconImage(jsonObject.optString("headimg"), holder.request_headicon);
                // optString turns a missing key into "", so a listener can carry an empty group
                // id, group name or user id.
                holder.request_agree.setOnClickListener(new MyButtonOnClick(position, jsonObject.optString("groupId"), jsonObject.optString("groupName"),
                        jsonObject.optString("usercustomerid")));
                holder.refused_add.setOnClickListener(new MyButtonOnClick(position, jsonObject.optString("groupId"), jsonObject.optString("groupName"),
                        jsonObject.optString("usercustomerid")));
            }
        }


        return convertView;
    }

    /**
     * Holds one row's data for a click, in either friend form (a RequestMessage) or group form
     * (group id, group name and the requesting user's id).
     */
    class MyButtonOnClick implements View.OnClickListener {
        //点击添加好友时候的列表位置
        int tempPosition;
        //receiver是自己
        private RequestMessage requestMessage;
        private String mUserCustomerId;
        private String mGroupId;
        private String mGroupName;


        /**
         * Friend-row form; the requestMessage it stores is also read when the head icon is tapped.
         */
        public MyButtonOnClick(int position, RequestMessage requestMessage) {
            tempPosition = position;
            this.requestMessage = requestMessage;
            myUserCustomId = this.requestMessage.receiverUserCustomId;
        }

        /**
         * Group-row form; it keeps its own copies of the id and name because the adapter-wide
         * fields it also writes are overwritten by each later bind.
         */
        public MyButtonOnClick(int position, String groupId, String GroupName, String mUserCustomerId) {
            tempPosition = position;
            // These write adapter-wide fields; the row's own values are kept here for the click.
            groupID = groupId;
            mGroupId = groupId;
            mGroupName = GroupName;
            NewFriendListViewAdapter.this.GroupName = GroupName;
            this.mUserCustomerId = mUserCustomerId;
        }

        @Override
        public void onClick(View view) {
            // Only agree and head-icon clicks have cases here; agree starts a request, and the
            // head icon opens a profile for friend rows.
            switch (view.getId()) {
                case R.id.request_agree:
                    mLoading.show();
                    if (type.endsWith("8")) {
                        position1 = tempPosition;
                        // Restores the adapter-wide group id and name from this listener, because
                        // rows bound after this one may have overwritten them.
                        groupID = mGroupId;
                        GroupName = mGroupName;
                        // Sends Forbid=0 with the requesting user's id, this row's group id and
                        // the session key; the result goes to handler2 tagged with position1.
                        mImHttpThread.setAppIMGroupNewMemberForbid(ApiUrls.groupNewMemberForbidUrl + "UserCustomerId=" + mUserCustomerId + "&GroupId=" + groupID + "&Forbid=" + "0" + "&UserKey=" + MChatApplication.getInstance().UserKey, position1, handler2);
                    } else {
                        position1 = tempPosition;
                        // UserCustomerId and UserCustomerId1 are both the signed-in user, and
                        // UserCustomerId2 is the user who sent the request.
                        mImHttpThread.startAddFriendThread(ApiUrls.addFriendUrl + "UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserCustomerId1=" +
                                UserSession.getInstance().userCustomerId + "&UserCustomerId2=" + requestMessage.sendUserCustomId + "&UserKey=" + MChatApplication.getInstance().UserKey
                                , position1, handler2);
                    }
                    break;
                case R.id.request_headicon:
                    // Group rows never get a head-icon listener; this check also keeps
                    // requestMessage, which is null in the group form, from being read.
                    if (!type.endsWith("8")) {
                        Intent intent = new Intent(context, PersonanInformationActivity.class);
                        intent.putExtra("othersId", requestMessage.sender);
                        // Same name fallback as getView, but without trim, so a whitespace-only
                        // sendname is passed as the name here.
                        if (requestMessage.sendname != null && requestMessage.sendname.length() > 0) {
                            intent.putExtra("othersName", requestMessage.sendname);
                        } else {
                            intent.putExtra("othersName", requestMessage.sender);
                        }
                        intent.putExtra("HeadImg", requestMessage.sendheadimg);
                        intent.putExtra("UserCustomerId", requestMessage.sendUserCustomId);
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Caches one row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView request_headicon;

        TextView request_name;

        TextView request_content;

        Button request_agree;

        TextView has_add;

        Button refused_add;
    }

    @Override
    public void onDelete(com.galvanix.ichat.bean.Message message) {
        // Deletes the stored message by its gid first, then asks the list to remove the given
        // object and redraws.
        MessageDBManager.getManager().deleteById(message.gid);
        list.remove(message);
        notifyDataSetChanged();
    }



    /**
     * Builds a group message whose JSON content holds the signed-in user's id, head image,
     * nickname and name. It addresses the message to groupID and uses GroupName as the display
     * name, so it depends on those fields already being set by a listener.
     */
    private void agreeSendMessage() {  //此消息用于通知群成员有人已经加入到该群

        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("usercustomerid", UserSession.getInstance().userCustomerId);
        contentMap.put("headimg", UserSession.getInstance().headImg);
        contentMap.put("niname", UserSession.getInstance().nickName);
        contentMap.put("usercustomername", UserSession.getInstance().userCustomerName);
        com.galvanix.ichat.bean.Message my = new com.galvanix.ichat.bean.Message();
        // gid and createTime each read the clock separately, so the two values can differ by a few
        // milliseconds.
        my.gid = String.valueOf(System.currentTimeMillis());
        String content = GroupMessageParser.getInstance().encodeDiscuMessageContent(JSON.toJSONString(contentMap),
                UserDBManager.getManager().getCurrentUser(), "30", "", "");
        my.content = content;
        my.sender = UserSession.getInstance().userCustomerName;
        my.niname = GroupName;
        my.receiver = groupID;
        my.receiver_headimg = "";
        my.fileType = "";
        my.file = null;
        my.title = "0";
        my.type = "1";
        my.receiver_niname = GroupName;
        my.receivercustomerid = "";
        my.headimg = "";
        my.usercustomerid = UserSession.getInstance().userCustomerId;
        my.createTime = String.valueOf(System.currentTimeMillis());
        my.status = "-1";
        // execute() runs the send in the background and the callback does nothing, so the lines
        // after it run without waiting for the send result.
        new SendMessageRequester(my, new OnMessageSendCallBack() {
            @Override
            public void onMessageSend(com.galvanix.ichat.bean.Message message) {

            }
        }).execute();// 发送消息
        // Flags the message list for a refresh, then deletes stored messages whose sender is this
        // group id.
        MessageFragment.needRefresh = true;
        MessageDBManager.getManager().deleteBySender(groupID);
    }


    public List<HashMap<String, Object>> getList() {
        return list;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller has to trigger the
     * redraw.
     */
    public void setList(List<HashMap<String, Object>> list) {
        this.list = list;
    }

}
