/*
 * Lists company search results in a ListView. Each row shows a company logo, company name,
 * administrator name and phone, plus an add button. getView reuses rows through a
 * ContactSearchHolder kept in the view tag and rebinds each shown field for the contact at that
 * position. Clicking add runs a ContactAddClickListener, which posts the row's position to the
 * handler passed in here.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.bean.BusinessContactInfo;
import com.tornerio.image.ImageDisplayHelper;
import com.example.ui.R;

import java.util.List;

/**
 * 名片适配器
 *
 */
public class ContactSearchAdapter extends BaseAdapter {
    /**
     * Used with no null checks, so getCount, getContact and getView need a non-null list.
     */
    private List<BusinessContactInfo> contacts;
    private LayoutInflater inflater;
    /**
     * Package-visible so that ContactAddClickListener can post to it when an add button is
     * clicked.
     */
    Handler handler;
    private Context context;

    public ContactSearchAdapter(Context context, List<BusinessContactInfo> data, Handler handler) {
        super();
        this.context = context;
        contacts = data;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
    }

    public BusinessContactInfo getContact(int pos) {
        return contacts.get(pos);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int pos) {
        return getContact(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        ContactSearchHolder holder;
        // With no view to reuse, the row is inflated and its views are found once. Otherwise the
        // holder comes back from the row's tag.
        if (v == null) {
            holder = new ContactSearchHolder(this);
            v = inflater.inflate(R.layout.search_company_item, null);
            holder.avatar = (ImageView) v
                    .findViewById(R.id.headImage);
            holder.companyView = (TextView) v
                    .findViewById(R.id.companyName);
            holder.nameView = (TextView) v.findViewById(R.id.userName);
            holder.phoneView = (TextView) v
                    .findViewById(R.id.mobilePhone);
            holder.addButton = (Button) v
                    .findViewById(R.id.addCompanyBtn);
            holder.alreadyButton = (Button) v.findViewById(R.id.alreadyCompanyBtn);
            v.setTag(holder);
        } else {
            holder = (ContactSearchHolder) v.getTag();
        }

        BusinessContactInfo contact = contacts.get(pos);
        String url = contact.getCompanyLogoUrl();
        // The logo URL goes into the image view's own tag, which is separate from the row's tag
        // that holds the holder. ImageDisplayHelper then gets the same URL and view.
        holder.avatar.setTag(url);

        ImageDisplayHelper.displayIconImage(url, holder.avatar);

        // A null or empty company hides the company line.
        if (contact.getCompany() != null
                && contact.getCompany().length() > 0) {
            holder.companyView.setVisibility(View.VISIBLE);
            holder.companyView.setText(contact.getCompany());
        } else {
            holder.companyView.setVisibility(View.GONE);
        }

        // The administrator line prefers the nickname and falls back to the customer name. It is
        // hidden when both are null or empty, and both text forms start with the same label.
        if (contact.getNiName() != null
                && contact.getNiName().length() > 0) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText("管理员：" + contact.getNiName());
        } else if (contact.getUserCustomerName() != null
                && contact.getUserCustomerName().length() > 0) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText("管理员：" + contact.getUserCustomerName());
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        // The phone line shows the label and number only when the number is non-empty, and is
        // hidden otherwise.
        if (contact.getMobilePhone() != null
                && contact.getMobilePhone().length() > 0) {
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText("联系方式：" + contact.getMobilePhone());
        } else {
            holder.phoneView.setVisibility(View.GONE);
        }
        // A new listener is made on every bind, so a recycled row's button reports the position it
        // is bound to now, not the one it was first created for.
        holder.addButton.setOnClickListener(new ContactAddClickListener(this, pos));
        return v;
    }
}
