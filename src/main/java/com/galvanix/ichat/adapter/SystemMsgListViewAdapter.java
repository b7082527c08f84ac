/*
 * Binds system messages to list rows. getView sets each row's type label and time itself, resets
 * the optional views to a plain text layout, and then hands the public MessageViewHolder to the
 * parser that MessageParserFactory picks for the message's type. That parser fills in the rest.
 * The holder is public and static so parsers outside this adapter can write to its fields.
 */
package com.galvanix.ichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.SystemMsg;
import com.galvanix.ichat.component.WebImageView;
import com.galvanix.ichat.message.parser.MessageParserFactory;
import com.galvanix.ichat.util.AppTools;

import java.util.List;

public class SystemMsgListViewAdapter extends BaseAdapter {
    protected List<Message> list;
    protected Context _context;

    /**
     * Keeps the given list as is; later changes to it only show once notifyDataSetChanged is
     * called.
     */
    public SystemMsgListViewAdapter(Context context, List<Message> list) {
        _context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Message getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = getItem(position);
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.item_chat_sysmsg, null);

            holder.textMsgType = (TextView) convertView.findViewById(R.id.textMsgType);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.headImageView = (WebImageView) convertView.findViewById(R.id.headImageView);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.requestMsg = (TextView) convertView.findViewById(R.id.requestMsg);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.result_show = (TextView) convertView.findViewById(R.id.result_show);
            holder.handleButton = (Button) convertView.findViewById(R.id.handleButton);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        holder.textMsgType.setText(SystemMsg.getTypeText(message.type));
        // createTime must be a decimal string of milliseconds; Long.valueOf throws
        // NumberFormatException for anything else, including null.
        holder.time.setText(AppTools.getDateTimeString(Long.valueOf(message.createTime)));
        // The parser fills name, content, buttons and image. A recycled holder may still show a
        // type 100 request row's views, so each row starts as a plain text row.
        holder.content.setVisibility(View.VISIBLE);
        holder.requestMsg.setVisibility(View.GONE);
        holder.name.setVisibility(View.GONE);
        holder.result_show.setVisibility(View.GONE);
        holder.handleButton.setVisibility(View.GONE);
        // The parser's choice depends only on message.type, and this call runs after the reset
        // above so the parser can re-show whichever views its type needs.
        MessageParserFactory.getFactory().getMessageParser(message.type).displayInItemView(holder, message);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter; it adds no behaviour.
        super.notifyDataSetChanged();
    }

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        // Swaps the list without notifying observers; callers have to call notifyDataSetChanged
        // themselves.
        this.list = list;
    }

    /**
     * Shared between this adapter and the message parsers, which set its fields' text and
     * visibility.
     */
    public static class MessageViewHolder {
        public TextView content;

        public WebImageView headImageView;

        public TextView name;

        public TextView requestMsg;   //用来显示请求语的

        public TextView result_show;

        public Button handleButton;

        public TextView textMsgType;

        public TextView time;
    }

}
