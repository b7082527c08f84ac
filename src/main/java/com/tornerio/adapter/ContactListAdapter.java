/*
 * Binds a list of BusinessContactInfo records to contact rows that show a name, a phone line and
 * one action chosen from the contact's registration and friendship flags. Rows are recycled
 * through a ContactViewHolder2 kept in the view's tag. Taps are not handled here.
 * AddFriendClickListener2 posts code 10000 and InviteClickListener posts code 10001 to the handler
 * passed in, each with the row position, so the receiving screen must map that position back
 * through getContact.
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
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyTextView;
import com.example.ui.R;

import java.util.ArrayList;

/**
 * 联系人列表适配器
 */
public class ContactListAdapter extends BaseAdapter {

	private ArrayList<BusinessContactInfo> contacts;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Package-visible so the row click listeners can obtain messages from it; it must be non-null
	 * before any add or invite area is tapped.
	 */
	Handler handler;

	public ContactListAdapter(Context context, ArrayList<BusinessContactInfo> contacts, Handler handler) {
		super();
		this.context = context;
		this.contacts = contacts;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler = handler;
	}

	/**
	 * Returns null only when the list itself is null; a position outside 0..size-1 makes ArrayList
	 * throw IndexOutOfBoundsException.
	 */
	public BusinessContactInfo getContact(int position) {
		return contacts == null ? null : contacts.get(position);
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id, so an id follows the row slot, not the contact.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ContactViewHolder2();

			// Inflated without a parent, so the layout_* attributes on the item layout's root are
			// not applied against the ListView.
			convertView = inflater.inflate(R.layout.contact_listview_item, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.contactName);
			holder.phoneView = (TextView) convertView.findViewById(R.id.contactPhone);
			holder.addFriendView = (MyTextView) convertView.findViewById(R.id.addFriend_tianjia);
			convertView.setTag(holder);

		} else {
			holder = (ContactViewHolder2) convertView.getTag();
		}

		BusinessContactInfo contact = getContact(position);

		// The customer-name field is used as the phone number: it fills the phone line and is
		// compared with the logged-in account to find the user's own entry.
		String phone = contact.getUserCustomerName();
		// 自己的手机号码
		String lastAccount = UserSession.getInstance().accountName;
		boolean isMine = false;

		// A null phone counts as not mine; equals returns false for a null lastAccount.
		if (phone != null && phone.equals(lastAccount)) {
			isMine = true;
		}

		holder.nameView.setText(contact.getName());
		holder.phoneView.setText(phone);

		String isReg = contact.getIsReg();
		String isFriend = contact.getIsFriend();

		// With either flag null no branch runs, and the recycled row's action views keep the state
		// they already had.
		if (isReg != null && isFriend != null) {
			// Registered but not a friend: show the add area with a listener that reports this
			// position, switch its text and colour to the add state, and hide the invite text.
			if (isReg.equals("1") && isFriend.equals("0")) {
				convertView.findViewById(R.id.addfriendLayout).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.addfriendLayout).setOnClickListener(
						new AddFriendClickListener2(this, position, holder.addFriendView));
				// 改变文本的颜色
				((MyTextView) convertView.findViewById(R.id.addFriend_tianjia)).setTextColor(context.getResources()
						.getColor(R.color.add_friend_btn_text));

				((MyTextView) convertView.findViewById(R.id.addFriend_tianjia)).setText(context.getResources().getString(R.string.append));

				convertView.findViewById(R.id.addFriend_yaoqing).setVisibility(View.GONE);
			}
			// Not registered and not a friend: hide the add area and show the invite text. Once
			// getIsRequest is true the text changes and the listener is cleared, so taps do
			// nothing.
			if (isReg.equals("0") && isFriend.equals("0")) {
				boolean isRequest = contact.getIsRequest();
				convertView.findViewById(R.id.addfriendLayout).setVisibility(View.GONE);
				TextView invite = (TextView) convertView.findViewById(R.id.addFriend_yaoqing);
				invite.setVisibility(View.VISIBLE);
				if (isRequest) {
					invite.setText("已邀请");
					invite.setOnClickListener(null);
				} else {
					invite.setText("邀请");
					invite.setOnClickListener(new InviteClickListener(this, position));
				}
			}

			// Already a friend: keep the add area visible, clear its listener and switch its text
			// and colour to the added state.
			if (isReg.equals("1") && isFriend.equals("1")) {
				convertView.findViewById(R.id.addfriendLayout).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.addfriendLayout).setOnClickListener(null);
				// 改变文本的颜色
				((MyTextView) convertView.findViewById(R.id.addFriend_tianjia)).setTextColor(context.getResources()
						.getColor(R.color.confirmred));

				((MyTextView) convertView.findViewById(R.id.addFriend_tianjia)).setText(context.getResources().getString(R.string.hava_been_added));

				convertView.findViewById(R.id.addFriend_yaoqing).setVisibility(View.GONE);
			}

			// 自己的号码不显示添加按钮
			if (isMine) {
				// This check runs after the flag branches, so it overrides their visibility. For
				// example, isReg "1" and isFriend "0" on the user's own number still ends with the
				// add area hidden.
				convertView.findViewById(R.id.addfriendLayout).setVisibility(View.GONE);
			}

		}
		return convertView;

	}

}
