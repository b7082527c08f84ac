/*
 * Feeds a ListView with recent visitors, each a map of string fields, and shows a date header
 * above the first row of each date. computeDateHeaders runs once in the constructor and fills
 * showHeader in list order; getView reads that list by position along with the visitor's map. Rows
 * reuse a VisitorViewHolder kept in the row view's tag. An add-friend icon follows the IsFriend
 * field and is hidden for the signed-in user's own entry.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, String>> visitors;
    Handler handler;
    /**
     * Dates that already have a header; like showHeader, it is kept across calls to
     * computeDateHeaders.
     */
    private HashMap<String, Boolean> seenDates = new HashMap<>();
    //列表中的每个部分是否显示年份
    private ArrayList<Boolean> showHeader = new ArrayList<>();

    public VisitorAdapter(Context context, List<Map<String, String>> visitors, Handler handler) {
        this.context = context;
        this.visitors = visitors;
        //LayoutInflater.from(context)这种方式也可以
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
        // visitors must be non-null here because computeDateHeaders calls size on it.
        computeDateHeaders();
    }

    public Map<String, String> getVisitor(int position) {
        return visitors != null ? visitors.get(position) : null;
    }

    /**
     * 计算哪些项要头部显示年份
     */
    public void computeDateHeaders() {
        // Every visitor needs a LastTime value, since split is called on it.
        int len = visitors.size();
        for (int i = 0; i < len; i++) {
            String date = visitors.get(i).get("LastTime");
            String[] dateStrings = date.split("-");
            // A LastTime with fewer than three dash-separated parts is grouped under today's date,
            // built without zero padding, so a ninth month gives 9 rather than 09.
            if (dateStrings.length < 3) {
                Calendar c1 = Calendar.getInstance();
                int year = c1.get(Calendar.YEAR);
                int month = c1.get(Calendar.MONTH) + 1;
                int day = c1.get(Calendar.DAY_OF_MONTH);
                date = year + "-" + month + "-" + day;
            }
            // Only the first row with a given date gets a header. Example: dates A, A, B, A give
            // true, false, true, false. Neither map nor list is cleared, so a further call appends
            // one entry per visitor and treats dates from earlier calls as already shown.
            if (seenDates.get(date) != null && seenDates.get(date)) {
                showHeader.add(false);
                continue;
            }
            seenDates.put(date, true);
            showHeader.add(true);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no row is ever requested from getView.
        return visitors != null ? visitors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getVisitor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VisitorViewHolder holder = null;
        // A new row view finds its children once and stores them in its tag; a recycled one reads
        // them back.
        if (convertView == null) {
            holder = new VisitorViewHolder();
            convertView = inflater.inflate(R.layout.recent_visitors_item, null);
            holder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
            holder.yearText = (TextView) convertView.findViewById(R.id.year_time);
            holder.timeLine1 = (TextView) convertView.findViewById(R.id.time_line1);
            holder.timeLine2 = (TextView) convertView.findViewById(R.id.time_line2);
            holder.timeLine3 = (TextView) convertView.findViewById(R.id.time_line3);
            holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
            holder.userNameText = (TextView) convertView.findViewById(R.id.userName);
            holder.visitTimeText = (TextView) convertView.findViewById(R.id.visite_time);
            holder.companyNameText = (TextView) convertView.findViewById(R.id.companyName);
            holder.companyCityText = (TextView) convertView.findViewById(R.id.company_city);
            holder.line1 = (TextView) convertView.findViewById(R.id.line1);
            holder.positionText = (TextView) convertView.findViewById(R.id.zhiwei);
            holder.supplyContentText = (TextView) convertView.findViewById(R.id.gongYingContent);
            holder.purchaseContentText = (TextView) convertView.findViewById(R.id.caiGouContent);
            holder.recruitContentText = (TextView) convertView.findViewById(R.id.zhaoPinContent);
            holder.addFriendIcon = (ImageView) convertView.findViewById(R.id.add_friend);
            convertView.setTag(holder);
        } else {
            holder = (VisitorViewHolder) convertView.getTag();
        }
        Map<String, String> m = getVisitor(position);
        String date = m.get("LastTime");
        // Rows past the end of showHeader get no header.
        if (position < showHeader.size() && showHeader.get(position)) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            String[] dateStrings = date.split("-");
            // The header shows LastTime as given when it has at least three parts, otherwise
            // today's date, the same key computeDateHeaders used.
            if (dateStrings.length >= 3) {
                holder.yearText.setText(date);
            } else {
                Calendar c1 = Calendar.getInstance();
                int year = c1.get(Calendar.YEAR);
                int month = c1.get(Calendar.MONTH) + 1;
                int day = c1.get(Calendar.DAY_OF_MONTH);
                holder.yearText.setText(year + "-" + month + "-" + day);
            }
        } else {
            holder.timeLayout.setVisibility(View.GONE);
            holder.yearText.setText("");
        }

        // Each visibility is set in both branches because row views are recycled: the first row
        // hides timeLine1 and the last row hides timeLine2 and timeLine3.
        if (position == 0) {
            holder.timeLine1.setVisibility(View.GONE);
        } else {
            holder.timeLine1.setVisibility(View.VISIBLE);
        }
        if (position == getCount() - 1) {
            holder.timeLine2.setVisibility(View.GONE);
            holder.timeLine3.setVisibility(View.GONE);
        } else {
            holder.timeLine2.setVisibility(View.VISIBLE);
            holder.timeLine3.setVisibility(View.VISIBLE);
        }

        // A non-blank HeadImg is stored as the image view's tag and loaded through
        // ImageDisplayHelper; a null or blank one shows the default icon.
        if (m.get("HeadImg") != null) {
            if (m.get("HeadImg").trim().length() > 0) {
                String imgUrl = m.get("HeadImg");
                holder.headImage.setTag(imgUrl);
                //下载图片
                ImageDisplayHelper.displayIconImage(imgUrl, holder.headImage);
            } else {
                holder.headImage.setImageResource(R.drawable.icon_048);
            }
        } else {
            holder.headImage.setImageResource(R.drawable.icon_048);
        }
        //处理用户名字
        if (m.get("niName").length() > 0) {
            // niName must be non-null, as its length is read. Names longer than 14 characters are
            // cut to 13 plus "..", so a 20-character name shows as 15 characters; exactly 14 is
            // shown whole.
            if (m.get("niName").length() > 14) {
                holder.userNameText.setText(m.get("niName").substring(0, 13) + "..");
            } else
                holder.userNameText.setText(m.get("niName"));
        } else {
            // An empty niName falls back to UserCustomerName with the same length rule.
            if (m.get("UserCustomerName") != null) {
                if (m.get("UserCustomerName").length() > 14) {
                    holder.userNameText.setText(m.get("UserCustomerName").substring(0, 13) + "..");
                } else
                    holder.userNameText.setText(m.get("UserCustomerName"));
            }
        }

        // Company, City, DeptName, Profession and UserCustomerId must be present, since length or
        // equals is called on them directly. An empty Company hides the zhiwei_bumen view.
        if ((m.get("Company")).length() > 0) {
            convertView.findViewById(R.id.zhiwei_bumen).setVisibility(View.VISIBLE);
            holder.companyNameText.setText(m.get("Company"));
        } else {
            convertView.findViewById(R.id.zhiwei_bumen).setVisibility(View.GONE);
        }
        if ((m.get("City")).length() > 0) {
            holder.companyCityText.setVisibility(View.VISIBLE);
            holder.companyCityText.setText(m.get("City"));
        } else {
            holder.companyCityText.setVisibility(View.GONE);
        }

        // Profession is shown when non-empty, else DeptName; the view is hidden when both are
        // empty.
        if (m.get("DeptName").length() > 0 || m.get("Profession").length() > 0) {

            holder.positionText.setVisibility(View.VISIBLE);
            holder.positionText.setText(m.get("Profession"));
            if (m.get("Profession").length() <= 0) {
                holder.positionText.setText(m.get("DeptName"));
            }
        } else {
            holder.positionText.setVisibility(View.GONE);
        }
        // These three sections are found on every bind rather than kept in the holder, and are
        // always hidden.
        convertView.findViewById(R.id.gongying).setVisibility(View.GONE);
        convertView.findViewById(R.id.xuqiu).setVisibility(View.GONE);
        convertView.findViewById(R.id.zhaopin).setVisibility(View.GONE);

        // IsFriend "0" shows the add_frend icon with a click listener built from this visitor and
        // position; "6" shows add_frends with clicks removed; any other or missing value hides it.
        if (m.get("IsFriend") != null && m.get("IsFriend").trim().equals("0")) {
            holder.addFriendIcon.setVisibility(View.VISIBLE);
            holder.addFriendIcon.setBackgroundResource(R.drawable.add_frend);
            holder.addFriendIcon.setOnClickListener(new FriendAddClickListener2(this, m, position));
        } else if (m.get("IsFriend") != null && m.get("IsFriend").trim().equals("6")) {
            holder.addFriendIcon.setVisibility(View.VISIBLE);
            holder.addFriendIcon.setBackgroundResource(R.drawable.add_frends);
            holder.addFriendIcon.setOnClickListener(null);
            holder.addFriendIcon.setClickable(false);
        } else {
            holder.addFriendIcon.setVisibility(View.GONE);
        }

        // Runs after the IsFriend branch, so the signed-in user's own entry never shows the icon.
        if ((m.get("UserCustomerId")).equals(UserSession.getInstance().userCustomerId))
            holder.addFriendIcon.setVisibility(View.GONE);

        // The visit time shows the raw LastTime even when the header fell back to today's date.
        holder.visitTimeText.setText(date);

        return convertView;
    }
}
