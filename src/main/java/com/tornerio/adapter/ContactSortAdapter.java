/*
 * Lists SortModel contacts grouped by the first character of their sort letters. The first row of
 * each group shows a letter header, and every row shows a display name and a head image. Sections
 * are character codes found by linear scans: getSectionForPosition reads a row's first sort
 * character, and getPositionForSection returns the first row whose upper-cased first character
 * matches. getSectionForPosition2 combines the two to tell a pinned-section list whether a row
 * ends its group. Groups are located by first occurrence, so headers mark groups correctly only
 * when the list is in sort-letter order.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tornerio.bean.SortModel;
import com.tornerio.view.PinnedSectionCallback;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录朋友 分割线
 * 
 * 不同的首字母分开
 * 
 */
public class ContactSortAdapter extends BaseAdapter implements SectionIndexer, PinnedSectionCallback {

    private List<SortModel>  contacts;
    private LayoutInflater   inflater;
    private Context          context;
    /**
     * -1 means there is no position to skip. getSectionForPosition2 returns 0 for a position equal
     * to it and resets it to -1 on its other paths.
     */
    private int              lastPosition = -1;

    public ContactSortAdapter(Context context, List<SortModel> cons){
        inflater = LayoutInflater.from(context);
        setContacts(cons);
        this.context = context;
    }

    public SortModel getContact(int position) {
        return contacts != null ? contacts.get(position) : null;
    }

    @Override
    public void configureSection(View headerView, int headerPosition, int positionViewType) {

    }

    public void setContacts(List<SortModel> contacts) {

        if (contacts == null) {
            this.contacts = new ArrayList<SortModel>();
        }
        this.contacts = contacts;
    }

    /**
     * 返回该位置的类型：0 不处理，1 普通项，2 所在分组的最后一项
     */
    @Override
    public int getSectionForPosition2(int position) {
        int viewtype = 0;
        if (position < 0 || (lastPosition != -1 && lastPosition == position)) {
            return viewtype;
        }
        // The next group is taken as the next character code. Example: sort letters A, A, B give
        // position 1 a next section 'B' starting at 2, so 1 is 2 - 1 and the result is 2. With A,
        // A, C there is no 'B', so position 1 gets 1.
        int sectionId = getSectionForPosition(position) + 1;
        int firstPosition = getPositionForSection(sectionId);
        if (firstPosition != -1) {
            if (position == firstPosition - 1) {
                viewtype = 2;
                lastPosition = -1;
                return viewtype;
            }
        }
        viewtype = 1;
        lastPosition = -1;
        return viewtype;

    }

    @Override
    public int getCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first index whose upper-cased first sort character equals the code, or -1;
        // every call scans from the start.
        for (int i = 0, size = contacts.size(); i < size; i++) {
            if (contacts.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character code, so 'A' gives 65; an empty sort string throws.
        return contacts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ContactViewHolder viewHolder = null;
        FadeInImageListener fadeInImageListener = new FadeInImageListener();

        SortModel mContent = getContact(position);
        if (convertView == null) {
            viewHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
            viewHolder.sortKeyLayout = (LinearLayout) convertView.findViewById(R.id.sort_key_layout);
            viewHolder.sortKey = (TextView) convertView.findViewById(R.id.sort_key);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.headImage = (RoundAngleImageView) convertView.findViewById(R.id.head_img);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);

        // 分组的第一项显示首字母
        if (getPositionForSection(section) == position) {
            viewHolder.sortKeyLayout.setVisibility(View.VISIBLE);
            // The header shows the whole sort-letters string, not only its first character.
            viewHolder.sortKey.setText(mContent.getSortLetters());
        } else {
            viewHolder.sortKeyLayout.setVisibility(View.GONE);
        }

        // Name order is backName when non-empty, else the nickname, falling back to the customer
        // name when the nickname is null or empty.
        if (StringUtils.isNotEmpty(mContent.getBackName())) {
            viewHolder.name.setText(mContent.getBackName());
        } else if (mContent.getNiName() == null || mContent.getNiName().length() == 0) {
            viewHolder.name.setText(mContent.getUserCustomerName());
        } else {
            viewHolder.name.setText(mContent.getNiName());
        }
        final String url = mContent.getHeadImg();
        // URLs of two characters or fewer count as missing and show the default icon. The tag
        // records the URL the view was last bound to.
        if ((!StringUtils.isEmpty(url)) && url.length() > 2) {
            viewHolder.headImage.setTag(url);
            viewHolder.headImage.setUserHeadImageUrl(url);
        } else {
            Picasso.with(context).load(R.drawable.icon_048).into(viewHolder.headImage);
        }

        return convertView;
    }

}
