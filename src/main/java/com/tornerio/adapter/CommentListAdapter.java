package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.component.EmoticonsTextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * ListView adapter for comments. Each row is a Map of string fields, and the list may be null.
 */
public class CommentListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Map<String, String>> items;
    /**
     * Id of the last user whose profile was opened from a head-image click. PendingDialogHandler
     * reads it later.
     */
    String pendingUserId;
    private Handler handler = new PendingDialogHandler(this);

    private NetworkTaskManager accountService;

    public CommentListAdapter(Context context, ArrayList<Map<String, String>> list) {
        this.context = context;
        this.items = list;
        accountService = NetworkTaskManager.getInstance();
    }

    private void loadHeadImage(String url, ImageView imageView) {
        ImageDisplayHelper.displayIconImage(url, imageView);
    }

    /**
     * Returns null when there is no list. Out-of-range positions still throw from ArrayList.get.
     */
    public Map<String, String> getItemMap(int position) {
        if (items != null)
            return items.get(position);
        return null;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder2 viewHolder;
        // Inflates the row and caches its views in a tag on first use. Recycled rows reuse that
        // tag, so every field set below must be reset on each bind.
        if (convertView == null) {
            viewHolder = new CommentViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.zhaopianqiang_comment_list_item_layout, null);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.comment_head_image);
            viewHolder.replyIcon = (ImageView) convertView.findViewById(R.id.comment_pinglun_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.comment_content_text_name);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.comment_content_text_time);
            viewHolder.contentText = (EmoticonsTextView) convertView.findViewById(R.id.comment_content_text_content);
            viewHolder.replyLabel = (TextView) convertView.findViewById(R.id.comment_huifu);
            viewHolder.repliedToName = (TextView) convertView.findViewById(R.id.comment_beihuifuzhe_name);
            viewHolder.divideLine = convertView.findViewById(R.id.view_divide_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder2) convertView.getTag();
        }
        // The last row hides its divider line so the list does not end with a trailing separator.
        if (items != null && position == items.size() - 1) {
            viewHolder.divideLine.setVisibility(View.GONE);
        } else {
            viewHolder.divideLine.setVisibility(View.VISIBLE);
        }
        //获取数据
        Map<String, String> map = getItemMap(position);

        //评论人名称
        viewHolder.nameText.setText(AppHelper.getFriendMotto(map.get("UserCustomerId"), map.get("niName")));
        // Only the first row shows the reply icon. The rest use INVISIBLE so their layout width is
        // kept.
        if (position == 0) {
            viewHolder.replyIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.replyIcon.setVisibility(View.INVISIBLE);
        }

        //评论时间
        viewHolder.timeText.setText(map.get("UpdateTime"));


        //评论的内容
        viewHolder.contentText.setText(AppHelper.replaceEmoticons(context, map.get("PingLunContent")));

        //评论人头像
        loadHeadImage(map.get("HeadImg"), viewHolder.headImage);

        // The "replied to" label and name appear only when HuiFuedUserCustomerId is non-empty.
        // Otherwise both collapse with GONE.
        if (map.get("HuiFuedUserCustomerId") != null && !map.get("HuiFuedUserCustomerId").equals("")) {
            viewHolder.replyLabel.setVisibility(View.VISIBLE);
            viewHolder.repliedToName.setVisibility(View.VISIBLE);
            viewHolder.repliedToName.setText(AppHelper.getFriendMotto(map.get("HuiFuedUserCustomerId"), map.get("HuiFuedniName")));
        } else {
            viewHolder.replyLabel.setVisibility(View.GONE);
            viewHolder.repliedToName.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row always carries its current
        // position.
        viewHolder.headImage.setOnClickListener(new CommentItemClickListener(this, position));
        return convertView;
    }


}
