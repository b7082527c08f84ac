/*
 * Shows message entries, each a string map, with the sender's nickname or account name, avatar,
 * age, time and text. Message text goes through buildExpression, which replaces tokens matching an
 * emoticon pattern with inline images by finding drawable resources by name through reflection.
 * getView stores the row index in the shared position field just before it creates a
 * BusinessMessageClickListener, whose constructor reads that field and the row map, so these two
 * steps must stay in that order. One EditDialog with two buttons is built in the constructor and
 * shown through showDialog.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.dialog.EditDialog;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的留言适配器
 */
public class BusinessMessageAdapter extends BaseAdapter {

    Context context;
    private ArrayList<Map<String, String>> items;
    private ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    private LayoutInflater inflater;
    private boolean dialogShown = false;
    private EditDialog dialog;
    /**
     * Row index last bound by getView; BusinessMessageClickListener reads it in its constructor to
     * choose its row.
     */
    int position = 0;
    /**
     * Scratch values from the last getView call: where "&&" occurs in the message text and the
     * text before it.
     */
    int index = 0;
    String lastName = "";
    /**
     * Written by each BusinessMessageClickListener constructor as "name:content" for its row, so
     * it reflects the last listener created.
     */
    String lastReply;
    /**
     * Message text of the row bound last.
     */
    String content;

    private Handler handler;

    public BusinessMessageAdapter(Context context,
                                  ArrayList<Map<String, String>> items, Handler handler) {

        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String path = Environment.getExternalStorageDirectory().toString();
        this.context = context;
        this.handler = handler;
        initDialog();

    }

    /**
     * Labels the dialog's two buttons and hides its message area; the same dialog instance serves
     * every row.
     */
    private void initDialog() {
        dialog = new EditDialog(context);
        dialog.setButtonTexts("回复", "举报");
        dialog.hideMessageLayout();

    }

    /**
     * Compiles base case-insensitively and returns sequence as a SpannableString with matches
     * replaced by image spans. Any exception during replacement is logged, and spans added before
     * it stay in place.
     */
    public static SpannableString buildExpression(Context context,
                                                  String sequence, String base) {

        SpannableString spannableString = new SpannableString(sequence);
        Pattern sinaPatten = Pattern.compile(base, Pattern.CASE_INSENSITIVE);
        try {
            applyEmoticons(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
            Logger.error("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    // 正则表达式进行匹配
    public static void applyEmoticons(Context context, SpannableString spannable,
                                      Pattern pattern, int start) throws IllegalAccessException,
            NoSuchFieldException {
        // Each match must be a field name in R.drawable, or NoSuchFieldException stops all
        // further replacement.
        Matcher matcher = pattern.matcher(spannable);
        // Each call adds a span for at most one match at or after start, recurses from the end of
        // that match, then leaves its own loop. For "hi f001 f002", the first call spans f001 at
        // 3..7 and recurses with start 7; that call skips f001 because 3 < 7 and spans f002 at
        // 8..12.
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            Field field = R.drawable.class
                    .getDeclaredField(key);
            // Reads the static field's value as the resource id; a value of 0 leaves the match as
            // plain text and the loop moves to the next match.
            int resId = Integer.parseInt(field.get(null).toString());
            if (resId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), resId);
                ImageSpan imageSpan = new ImageSpan(bitmap);
                int startPos = matcher.start();
                int endPos = startPos + key.length();

                spannable.setSpan(imageSpan, matcher.start(), endPos,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // No recursion when the match ends the text, since nothing can follow it.
                if (endPos < spannable.length()) {
                    applyEmoticons(context, spannable, pattern, endPos);
                }
                break;
            }
        }
    }

    /**
     * Shows the shared dialog only if it is not already on screen, so repeated taps do not show it
     * again.
     */
    final void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public Map<String, String> getMapItem(int index) {
        return items != null ? items.get(index) : null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMapItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BusinessMessageViewHolder holder = null;
        if (convertView == null) {
            holder = new BusinessMessageViewHolder();

            convertView = inflater.inflate(R.layout.business_msg_send_item,
                    parent, false);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.business_account);
            holder.ageView = (TextView) convertView
                    .findViewById(R.id.business_age);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.business_data);
            holder.logoView = (ImageView) convertView
                    .findViewById(R.id.business_logo);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.business_address);
            holder.gridView = (GridView) convertView
                    .findViewById(R.id.info_gridview);
            holder.messageView = (TextView) convertView
                    .findViewById(R.id.business_message);

            holder.replyView = (TextView) convertView
                    .findViewById(R.id.replay_person);

            convertView.setTag(holder);

        } else {
            holder = (BusinessMessageViewHolder) convertView.getTag();

        }

        // Must be set before the avatar listener below is created, because that listener's
        // constructor reads this field to find its row.
        this.position = position;
        Map<String, String> map = getMapItem(position);

        // 执行昵称显示与隐藏功能
        if (map.get("niName").trim().length() > 0) {
            holder.titleView.setText(map.get("niName"));

        } else {
            holder.titleView.setText(map.get("AccountName"));
        }

        content = map.get("PingLunContent");

        // 头像下载
        if (map.get("HeadImg") != null && map.get("HeadImg").length() > 0) {
            ImageDisplayHelper.displayIconImage(map.get("HeadImg"),
                    holder.logoView);
        } else {
            holder.logoView.setImageResource(R.drawable.icon_048);
        }
        // A new listener is built on every bind, capturing this row's map at this moment.
        holder.logoView.setOnClickListener(new BusinessMessageClickListener(this));// 评论头像监听

        holder.ageView.setText(map.get("Age"));

        holder.dateView.setText(map.get("UpdateTime"));
        // The pattern matches f000 to f099 and f100 to f107, in either case; each match is looked
        // up as a drawable field of the same name.
        try {
            // 解析表情
            final SpannableString spannableString = BusinessMessageAdapter
                    .buildExpression(context, content, "f0[0-9]{2}|f10[0-7]");

            holder.messageView.setText(spannableString);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Text before the first "&&" is shown as the reply name, so "abc&&thanks" shows "abc". The
        // message view still shows the full text, marker included.
        index = content.indexOf("&&");

        if (index != -1) {
            lastName = content.substring(0, index);
            holder.replyView.setText(lastName);
            holder.replyView.setVisibility(View.VISIBLE);
        } else {

            // A recycled row hidden here is made visible again when its message has a reply.
            holder.replyView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
