/*
 * Shows a timeline of a user's photos, one row per UserPicResponse, each with a date label and a
 * grid of that entry's pictures. Every bind gives the row's grid a fresh PicGridAdapter and a
 * UserPicItemClickListener. The listener reads this adapter's selectionMode, selectedIds and pics
 * fields directly, and either opens an image pager or toggles selection. setSelectionMode takes
 * effect in a grid only after its row is bound again.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.bean.response.UserPicResponse;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.component.CustomGridView;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class UserPicAdapter extends BaseAdapter {
    /**
     * 是否处于选择图片模式
     */
    boolean selectionMode = false;
    /**
     * 已选中图片的id
     */
    ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * 传递过来的上下文对象
     */
    Context context;
    /**
     * 传递过来的包含集合
     */
    ArrayList<UserPicResponse> pics;
    private LayoutInflater inflater;

    public UserPicAdapter(Context context, ArrayList<UserPicResponse> pics) {
        this.context = context;
        // The inflater is fetched once from the context and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pics = pics;
    }

    public UserPicResponse getPic(int i) {
        return pics.get(i);
    }

    /**
     * Returns the live internal list, so the caller sees later toggles and can change it.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    // 进入选择模式时清空已选图片
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Only entering selection mode clears the ids; leaving it keeps them.
        if (selectionMode) {
            selectedIds.clear();
        }
    }

    public int getCount() {
        return pics.size();
    }

    public Object getItem(int i) {
        return getPic(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        UserPicViewHolder holder;
        // A recycled view is reused only if it carries all four keyed tags; otherwise a new row is
        // inflated and its holder is stored as the plain tag.
        if (view != null && view.getTag(R.id.tag_first) != null && view.getTag(R.id.tag_second) != null
                && view.getTag(R.id.tag_three) != null && view.getTag(R.id.tag_four) != null) {
            holder = (UserPicViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.timeline_album_listview_item_layout, viewgroup, false);
            holder = new UserPicViewHolder(this);
            holder.timeText = (TextView) view.findViewById(R.id.time);
            holder.yearText = (TextView) view.findViewById(R.id.year);
            holder.imageLayout1 = (LinearLayout) view.findViewById(R.id.image_layout1);
            holder.imageLayout2 = (LinearLayout) view.findViewById(R.id.image_layout2);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
            holder.image1 = (SoleImageView) view.findViewById(R.id.image_1);
            holder.image2 = (SoleImageView) view.findViewById(R.id.image_2);
            holder.image3 = (SoleImageView) view.findViewById(R.id.image_3);
            holder.image4 = (SoleImageView) view.findViewById(R.id.image_4);
            holder.image5 = (SoleImageView) view.findViewById(R.id.image_5);
            holder.image6 = (SoleImageView) view.findViewById(R.id.image_6);
            holder.imageMain = (SoleImageView) view.findViewById(R.id.image_);
            holder.timeIcon = (ImageView) view.findViewById(R.id.time_icon);
            holder.timeLayout = view.findViewById(R.id.time_layout);
            holder.margin1 = view.findViewById(R.id.margin1);
            holder.margin2 = view.findViewById(R.id.margin2);
            holder.margin3 = view.findViewById(R.id.margin3);
            holder.margin4 = view.findViewById(R.id.margin4);
            holder.margin5 = view.findViewById(R.id.margin5);
            holder.textView = (TextView) view.findViewById(R.id.text);
            holder.imageGrid = (CustomGridView) view.findViewById(R.id.imageGridView);
            view.setTag(holder);
        }
        // Every optional view is hidden first so a recycled row shows nothing stale; only the date
        // and the grid are filled below.
        holder.imageLayout1.setVisibility(View.GONE);
        holder.imageLayout2.setVisibility(View.GONE);
        holder.imageMain.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        holder.image4.setVisibility(View.GONE);
        holder.image5.setVisibility(View.GONE);
        holder.image6.setVisibility(View.GONE);
        holder.margin1.setVisibility(View.GONE);
        holder.margin2.setVisibility(View.GONE);
        holder.margin3.setVisibility(View.GONE);
        holder.margin4.setVisibility(View.GONE);
        holder.margin5.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the date column's width, so rows stay aligned whether
        // or not they show a date.
        holder.timeLayout.setVisibility(View.INVISIBLE);
        holder.timeIcon.setVisibility(View.INVISIBLE);
        // A position past the end of the list returns the reset, empty row.
        if (pics != null && pics.size() > 0 && pics.size() > position) {
            UserPicResponse response = pics.get(position);
            // 只在日期与上一条不同时显示日期
            if (response.getCreateTime() != null && (position == 0
                    || position - 1 >= 0 && position - 1 < pics.size()
                    && !response.getCreateTime().equals(pics.get(position - 1).getCreateTime()))
                    && !StringUtils.isEmpty(response.getCreateTime())) {
                // A date is shown only on the first row or when it differs from the previous
                // row's. The value is split on "-" into year, month and day: the year goes to
                // yearText, and month and day are joined with a dot.
                String[] dateParts = response.getCreateTime().split("-");
                if (dateParts.length >= 3) {
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.timeIcon.setVisibility(View.VISIBLE);
                    holder.yearText.setText(dateParts[0]);
                    // A one-character day is zero-padded, so day "3" becomes ".03"; the month is
                    // never padded.
                    if (dateParts[2].length() > 1) {
                        holder.timeText.setText(dateParts[1] + "." + dateParts[2]);
                    } else {
                        holder.timeText.setText(dateParts[1] + ".0" + dateParts[2]);
                    }
                } else if (position == 0) {
                    // 日期格式不对时第一条显示今天
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.timeIcon.setVisibility(View.VISIBLE);
                    // Calendar.MONTH is zero-based, hence the +1; the day is padded the same way
                    // as above, so day 5 shows as ".05".
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    holder.yearText.setText("" + year);
                    if (day > 9) {
                        holder.timeText.setText(month + "." + day);
                    } else {
                        holder.timeText.setText(month + ".0" + day);
                    }
                }
            }
            // The grid gets an adapter and listener only when the entry has pictures.
            if (response.getAllPicList().size() > 0) {
                // A new grid adapter on each bind picks up the current selectionMode, and
                // notifyDataSetChanged after setAdapter redraws it with that mode.
                PicGridAdapter picAdapter = new PicGridAdapter(context, response);
                picAdapter.setSelectMode(selectionMode);
                holder.imageGrid.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
                // The listener captures this row's response and position so toggles can be written
                // back into pics.
                holder.imageGrid.setOnItemClickListener(new UserPicItemClickListener(this, picAdapter, response, position));
            }
        }
        return view;
    }
}
