/*
 * Feeds contact cards to a ListView. Each row shows either an avatar image or a one-letter text
 * avatar, then the display name, company, location, job and main product of a BusinessContactInfo.
 * getView inflates a row layout once, caches its child views in a ContactListHolder stored as the
 * view's tag, and rebinds the fields from the contact at that position on every call. Names and
 * company names longer than 14 characters are cut to 13 characters plus "..". A missing company
 * hides its view, and a missing address or job clears its text.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.RoundAngleImageView;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

/**
 * 名片适配器
 *
 */
public class ContactListAdapter2 extends BaseAdapter {

    /**
     * Kept by reference. With a null list, getCount gives 0 and getContact returns null.
     */
    private List<BusinessContactInfo> contacts;
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;

    public ContactListAdapter2(Context context, List<BusinessContactInfo> data, Handler handler) {
        super();
        this.context = context;
        this.contacts = data;
        // The inflater is fetched once here, and getView reuses it for every new row.
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
    }

    public BusinessContactInfo getContact(int pos) {
        return contacts != null ? contacts.get(pos) : null;
    }

    @Override
    public int getCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return getContact(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {

        ContactListHolder holder;
        // A null convert view means there is no row to reuse, so the layout is inflated, its child
        // views are found once and the holder goes into the tag. Otherwise the tag already holds
        // the holder from that earlier inflation.
        if (v == null) {
            holder = new ContactListHolder(this);
            // With a null parent, the layout params on the row's root in XML are not applied.
            v = inflater.inflate(R.layout.item_rm_layout, null);
            holder.avatarImage = (RoundAngleImageView) v
                    .findViewById(R.id.item_img_left);
            holder.avatarTextView = (TextView) v
                    .findViewById(R.id.item_img_left_txt);
            holder.nameView = (TextView) v.findViewById(R.id.item_top_username);
            holder.addressView = (TextView) v
                    .findViewById(R.id.item_content_address);
            holder.companyView = (TextView) v
                    .findViewById(R.id.item_top_company);
            holder.jobView = (TextView) v.findViewById(R.id.item_content_jobname);
            holder.productView = (TextView) v
                    .findViewById(R.id.item_bottom_product);
            v.setTag(holder);
        } else {
            holder = (ContactListHolder) v.getTag();
        }

        BusinessContactInfo contact = contacts.get(pos);
        // When there is a head image URL, the image loads and the text avatar is hidden. When
        // there is none, the text avatar takes the image's place.
        if (StringUtils.isNotEmpty(contact.getHeadImg())) {
            holder.avatarImage.setImageUrl(contact.getHeadImg());
            holder.avatarTextView.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.VISIBLE);
        } else {
            holder.avatarTextView.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(contact.getNiName())) {
                String contactName = contact.getNiName().trim();
                // Shows the last character of the trimmed nickname. For example, "Li Ming" gives
                // "g". A nickname that is all blanks sets no letter.
                if (contactName.length() > 0) {
                    holder.avatarTextView.setText(contactName.substring(contactName.length() - 1));
                }
            }
        }

        //名字超过14位时截断并显示 ..
        if (StringUtils.isNotEmpty(contact.getNiName())) {

            if (contact.getNiName().length() > 14) { //名字不为空 且大于14 显示前13位
                // A 20-character nickname becomes its first 13 characters plus "..", 15 characters
                // in all, while exactly 14 characters are shown whole. The text goes through
                // AppHelper.getFriendMotto with the customer id, and the view shows what that call
                // returns.
                holder.nameView.setText(AppHelper.getFriendMotto(contact.getUserCustomerId(), contact.getNiName().substring(0, 13) + ".."));
            } else {
                holder.nameView.setText(AppHelper.getFriendMotto(contact.getUserCustomerId(), contact.getNiName()));
            }
        } else {// 名字为空 显示 userCustomerName

            // Without a nickname, the customer name is cut by the same 13-plus-".." rule but is
            // shown directly, not through AppHelper.getFriendMotto.
            if (contact.getUserCustomerName().length() > 14) {
                holder.nameView.setText(contact.getUserCustomerName().substring(0, 13) + "..");
            } else {
                holder.nameView.setText(contact.getUserCustomerName());
            }
        }

        // A null or empty company hides the whole company view rather than leaving a blank line.
        // Above 14 characters it follows the same 13-plus-".." rule as the names.
        if (contact.getCompany() != null && contact.getCompany().length() > 0) {
            holder.companyView.setVisibility(View.VISIBLE);
            if (contact.getCompany().length() > 14) { //公司名不为空 且大于14 显示前13位
                holder.companyView.setText(contact.getCompany().substring(0, 13) + "..");
            } else {
                holder.companyView.setText(contact.getCompany());
            }
        } else {
            holder.companyView.setVisibility(View.GONE);
        }

        // The city is shown if present, otherwise the country. When both the city
        // and the country are empty, the address text is cleared.
        if (contact.getCity() != null && StringUtils.isNotEmpty(contact.getCity().toString())) {
            holder.addressView.setText(contact.getCity());
        } else if (StringUtils.isNotEmpty(contact.getCountry())) {
            holder.addressView.setText(contact.getCountry());
        } else {
            holder.addressView.setText("");
        }

        // An empty profession clears the job text.
        if (StringUtils.isNotEmpty(contact.getProfession())) {
            holder.jobView.setText(contact.getProfession());
        } else {
            holder.jobView.setText("");
        }

        // An empty main product shows a fixed text instead of a blank line, so this view always
        // has content.
        holder.productView.setText(StringUtils.isNotEmpty(contact.getMainProduct()) ? contact.getMainProduct() : "未填写");

        return v;
    }

}
