package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.component.EmoticonsTextView;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.util.AppTools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView adapter for chat messages in one chamber. Each row's unread count is queried from the
 * database during getView.
 */
public class MessageListAdapter2 extends BaseAdapter {

    private ArrayList<Message> messages;
    private Context context;
    private String chamberId;//分馆ID

    public MessageListAdapter2(Context context, String chamberId, ArrayList<Message> list) {
        messages = list;
        this.context = context;
        this.chamberId = chamberId;
    }

    public Message getMessage(int position) {

        if (messages != null)

            return messages.get(position);

        return null;
    }

    @Override
    public int getCount() {
        if (messages != null)
            return messages.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder2 viewHolder;
        if (convertView == null) {
            viewHolder = new MessageViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_message_main_item, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.imageview_message_showimg);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.text_message_name);
            viewHolder.contentView = (EmoticonsTextView) convertView.findViewById(R.id.textview_message_content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.textview_message_time);
            viewHolder.unreadDot = (TextView) convertView.findViewById(R.id.read_dot);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder2) convertView.getTag();
        }

        ImageView viewIcon = viewHolder.iconView;
        // Tags the icon with its position so the image loader or click code can tell stale
        // recycled views apart.
        viewIcon.setTag(position);
        Message data = getMessage(position);
        //正文
        String text = null;
        //用户名
        String userName = null;
        //头像
        String imgName = null;
        //要显示账号的内容
        String showAccoutContent = null;

        // If parsing fails, the fields that were not reached stay null. The name and content may
        // then appear empty rather than throwing.
        try {
            JSONObject contentJson = new JSONObject(data.content);
            text = contentJson.optString("content");
            JSONObject userJsonObject = new JSONObject(contentJson.optString("user"));
            userName = userJsonObject.optString("name");
            imgName = userJsonObject.optString("icon");
            // Sender id, used below to count that sender's unread messages.
            showAccoutContent = userJsonObject.optString("UsercustomerId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        viewHolder.nameView.setText(userName);
        ImageDisplayHelper.displayIconImage(imgName, viewIcon);

        //显示内容
        //"1"表示图片，其他类型显示对应标签或文本
        if ("1".equals(data.fileType)) {
            viewHolder.contentView.setText("【图片】");
        } else if ("3".equals(data.fileType)) {
            viewHolder.contentView.setText("【文件】");
        } else if ("2".equals(data.fileType)) {
            viewHolder.contentView.setText("【语音】");
        } else if ("4".equals(data.fileType)) {
            viewHolder.contentView.setText("【名片】");
        } else if ("6".equals(data.fileType)) {
            viewHolder.contentView.setText("【微站】");
        } else if ("7".equals(data.fileType)) {
            viewHolder.contentView.setText("【商业资讯】");
        } else if ("15".equals(data.fileType) || "8".equals(data.fileType)) {//商品信息
            // Product types 15 and 8 parse the content again with fastjson to read the nested
            // title. Malformed content throws here, because this branch is not covered by the try
            // block.
            com.alibaba.fastjson.JSONObject contentsObject = JSON.parseObject(JSON.parseObject(data.content).getString("content"));
            viewHolder.contentView.setText("【产品】" + contentsObject.getString("shangqing_title"));
        } else if ("5".equals(data.fileType)) {
            viewHolder.contentView.setText("【地图】");
        } else if ("9".equals(data.fileType)) {
            viewHolder.contentView.setText("【文章】");
        } else {
            viewHolder.contentView.setText(text);
        }

        // createTime must be a numeric string. Otherwise Long.valueOf throws
        // NumberFormatException.
        viewHolder.timeView.setText(AppTools.getMessageDataTime(Long.valueOf(data.createTime)));

        // Database query on every bind, using message type "16".
        int acount = MessageDBManager.getManager().countCurrenChamberMessage(chamberId, "16", showAccoutContent);
        //显示未读消息
        if (acount == 0) {
            viewHolder.unreadDot.setText("0");
            viewHolder.unreadDot.setVisibility(View.GONE);
        } else if (acount > 99) {
            viewHolder.unreadDot.setText("99");
            viewHolder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadDot.setText(acount + "");
            viewHolder.unreadDot.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


}
