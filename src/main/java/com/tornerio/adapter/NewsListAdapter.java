/*
 * Renders news grouped by date. Each group maps "ZiXunDate" to a list whose first entry holds the
 * date, and "ZiXunList" to its articles. A group with one article is shown as a single card. With
 * several articles, the first one with an image becomes a cover header and the rest go into a
 * nested ListView driven by a WebsiteNewsAdapter, whose height is set by hand. If no article in
 * the group has an image, all its articles go into the nested list with no header. The
 * currentItems, subItems and innerAdapter fields are replaced on every getView call.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class NewsListAdapter extends BaseAdapter {
    /**
     * Articles of the group bound last by getView.
     */
    ArrayList<Map<String, String>> currentItems;
    /**
     * Each group must hold both "ZiXunDate" and "ZiXunList"; getView reads both keys without
     * checking.
     */
    private ArrayList<Map<String, ArrayList<Map<String, String>>>> groups;
    private ArrayList<Map<String, String>> subItems;
    Context context;
    private WebsiteNewsAdapter innerAdapter;
    private boolean expanded = false;

    public NewsListAdapter(Context context,
                           ArrayList<Map<String, ArrayList<Map<String, String>>>> groups) {
        this.context = context;
        this.groups = groups;

    }

    /**
     * Sets the nested list's height to (first row height + divider height) × row count, so 3 rows
     * of 80px with 1px dividers give 243px. Every row is assumed to be as tall as the first. It
     * reads innerAdapter, so it must run after that field is replaced.
     */
    private void sizeListViewToContent(ListView lv) {
        // check to make sure there's a view for index 0
        int len = this.innerAdapter.getCount();
        // An empty adapter has no row to measure, so the list keeps its current height.
        if (len == 0)
            return;

        // A new view is inflated only for measuring; measure(0, 0) passes unspecified specs, so
        // the row takes its natural size.
        View firstItem = this.innerAdapter.getView(0, null, lv);
        firstItem.measure(0, 0);
        int totalHeight = (firstItem.getMeasuredHeight() + lv.getDividerHeight())
                * len;
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight;
        lv.setLayoutParams(params);
    }

    public Map<String, ArrayList<Map<String, String>>> getGroup(int index) {
        return groups != null ? groups.get(index) : null;

    }

    @Override
    public int getCount() {

        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int locale) {
        return getGroup(locale);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder = null;
        if (convertView == null) {
            // The holder gets this adapter; child views are looked up once per inflated row.
            holder = new TopicViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shangyezixun_list_item_layout, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.shangyezixun_website_date_time);
            holder.coverImage = (ImageView) convertView
                    .findViewById(R.id.shangyezixun_title_image);
            holder.listView = (ListView) convertView
                    .findViewById(R.id.shangyezixun_listview);
            holder.tagView = (TextView) convertView
                    .findViewById(R.id.shangyezixun_title_text);
            holder.headerLayout = (RelativeLayout) convertView
                    .findViewById(R.id.shangyezixun_website_title_layout);
            holder.bodyLayout = (LinearLayout) convertView
                    .findViewById(R.id.shangyezixun_website_listview_layout);
            holder.footerLayout = (LinearLayout) convertView
                    .findViewById(R.id.shangyezixun_title_image_comment_layout);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.shangyezixun_title_show);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.shangyezixun_comment_update_time);
            holder.iconImage = (ImageView) convertView
                    .findViewById(R.id.shangyezixun_image_show);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.shangyezixun_neirong_show);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.shangyezixun_comment_show_quanwen);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        // 设置分组日期
        String date = getGroup(position).get("ZiXunDate").get(0)
                .get("ZiXunDate");
        // "0:00" shows the current time as HH:mm; any other value such as "3/15" becomes "3月15日".
        if (date.equals("0:00")) {
            holder.nameView.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        } else {
            String month = date.replace("/", "月");
            holder.nameView.setText(month + "日");
        }

        // 设置文章列表
        currentItems = getGroup(position).get("ZiXunList");
        // One article fills the footer card. The header and nested list are hidden because the row
        // may be recycled from a group with several articles.
        if (currentItems.size() == 1) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.bodyLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.priceView.setText(currentItems.get(0).get("HuaTiTitle"));
            holder.dateView.setText(currentItems.get(0).get("UpdateTime"));
            // HuaTiImg1 must be present in the map; an empty value hides the icon, and any other
            // value shows it with the placeholder as fallback.
            if (currentItems.get(0).get("HuaTiImg1").equals("")) {
                holder.iconImage.setVisibility(View.GONE);
            } else {
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.iconImage.setImageResource(R.drawable.imgbg);
                ImageDisplayHelper.displayImageWithFallback(currentItems
                        .get(0).get("HuaTiImg1"), holder.iconImage,
                        R.drawable.imgbg);
            }
            holder.contentView.setText(currentItems.get(0).get(
                    "ShortContent"));
            String name = currentItems.get(0).get("HuaTiTitle");
            String id = currentItems.get(0).get("ShengYiQuanHuaTiID");
            // A new listener on each bind carries this article's id and title to the detail
            // screen.
            holder.footerLayout
                    .setOnClickListener(new NewsTopicClickListener(this, id,
                            name));

        } else {
            holder.footerLayout.setVisibility(View.GONE);

            // 找到第一个带图片的文章，没有则停在最后一个
            int j = 0;
            while (true) {

                if (currentItems.get(j).get("HuaTiImg1").equals("") && j != currentItems.size() - 1) {
                    j++;

                } else {
                    break;
                }

            }


            // Reaching the last index with an image uses that article as the cover, like any
            // other article with an image.
            if (j == currentItems.size() - 1 && currentItems.get(j).get("HuaTiImg1").equals("")) {

                if (currentItems.get(j).get("HuaTiImg1").equals("")) {

                    holder.headerLayout.setVisibility(View.GONE);
                    holder.footerLayout.setVisibility(View.GONE);
                    holder.bodyLayout.setVisibility(View.VISIBLE);

                    // All articles, including the last one, go into the nested list, with no cover
                    // header.
                    innerAdapter = new WebsiteNewsAdapter(context,
                            currentItems);
                    holder.listView.setAdapter(innerAdapter);

                    holder.listView.setFooterDividersEnabled(false);
                    // Called after setAdapter because it measures rows through innerAdapter, which
                    // was just replaced.
                    sizeListViewToContent(holder.listView);
                    holder.listView
                            .setOnItemClickListener(new TopicItemClickListener(
                                    this));
                }

            } else {
                // Article j becomes the cover header, and its title and id go to the header's
                // click listener.
                holder.coverImage.setImageResource(R.drawable.imgbg);
                ImageDisplayHelper.displayImageWithFallback(currentItems.get(j)
                        .get("HuaTiImg1"), holder.coverImage, R.drawable.imgbg);
                holder.tagView.setText(currentItems.get(j).get("HuaTiTitle"));
                final String title = currentItems.get(j).get("HuaTiTitle");
                final String title_id = currentItems.get(j).get("ShengYiQuanHuaTiID");
                holder.headerLayout
                        .setOnClickListener(new TopicButtonClickListener(this,
                                title_id, title));
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.bodyLayout.setVisibility(View.VISIBLE);

                // subItems holds every article except j, in their original order: with 4 articles
                // and j = 1 it holds articles 0, 2 and 3.
                subItems = new ArrayList<Map<String, String>>();
                for (int index = 0; index < currentItems.size(); index++) {
                    if (index != j) {

                        subItems.add(currentItems.get(index));
                    }

                }
                innerAdapter = new WebsiteNewsAdapter(context,
                        subItems, j);
                holder.listView.setAdapter(innerAdapter);
                holder.listView.setFooterDividersEnabled(false);
                sizeListViewToContent(holder.listView);
                holder.listView
                        .setOnItemClickListener(new TopicItemsClickListener(this,
                                subItems, j));

            }

        }

        return convertView;
    }
}
