/*
 * List adapter that renders group members, each a string map, into recycled rows with an avatar, a
 * section header chosen by UserType, a name, a company and a profession line. The constructor
 * reads every Friend from FriendDBManager once into a UserCustomerId-to-motto map, and getView can
 * show that motto in place of niName. In compact mode the add-friend area is hidden, texts are
 * single-line and long values are clipped to eight characters. Each bind attaches fresh
 * FriendAddClickListener and FollowClickListener instances that post messages through the shared
 * handler field.
 */
package com.tornerio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.db.FriendDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendMemberAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	/**
	 * Package-private so the click listeners can obtain messages from it; it receives what 5544,
	 * 4455 and 10000.
	 */
	Handler handler;
	private boolean compact = false;
	/**
	 * Filled once at construction, so motto changes saved to the database later are not seen by
	 * this adapter.
	 */
	private HashMap<String,String> friendMottos=new HashMap<String, String>();

	public FriendMemberAdapter(Context context, ArrayList<Map<String, String>> data,
			boolean compact, Handler handler) {
		this.context = context;
		this.dataList = data;
		this.compact = compact;
		this.handler = handler;
		// This call dereferences data, so a null list throws here.
		Logger.error("lqw", "size====" + dataList.size());
		List<Friend> friend=FriendDBManager.getManager().queryFriendList();
		for(int i=0;i<friend.size();i++){
			// If UserCustomerId repeats, put overwrites it and the last friend's motto wins.
			friendMottos.put(friend.get(i).UsercustomerId,friend.get(i).motto);
		}
	}

	/**
	 * Returns the list element itself, not a copy; an index outside the list throws
	 * IndexOutOfBoundsException from ArrayList.get.
	 */
	public Map<String, String> getMap(int position) {
		if (dataList != null) {
			return dataList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {

		return (dataList != null) ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getMap(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MemberViewHolder viewHolder = null;

		// Child views are looked up only when a row is first inflated; a recycled row reuses the
		// holder tag and keeps any text, color or visibility that the steps below do not set
		// again.
		if (convertView == null) {
			viewHolder = new MemberViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_chengyuan_item, null);
			viewHolder.typeView = (TextView) convertView
					.findViewById(R.id.group_type);
			viewHolder.groupIcon = (ImageView) convertView
					.findViewById(R.id.group_icon);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.chengyuan_name);
			viewHolder.companyView = (TextView) convertView
					.findViewById(R.id.company_name);
			viewHolder.professionView = (TextView) convertView
					.findViewById(R.id.profession);
			viewHolder.addFriendIcon = (ImageView) convertView
					.findViewById(R.id.add_friend);
			viewHolder.addFriendLayout = (RelativeLayout) convertView
					.findViewById(R.id.addFriendLayout);

			
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberViewHolder) convertView.getTag();
		}

		// The listeners attached at the end hold this same map, so changes they make show on the
		// next bind.
		Map<String, String> friend = getMap(position);
		// A null or whitespace-only HeadImg falls back to the bundled icon_048 drawable.
		if (friend.get("HeadImg") != null
				&& friend.get("HeadImg").trim().length() > 0) {
			String imgurl=friend.get("HeadImg");
			// The tag records which URL is currently bound to this icon.
			viewHolder.groupIcon
					.setTag(imgurl);
			ImageDisplayHelper.displayIconImage(imgurl, viewHolder.groupIcon);
		} else {
			viewHolder.groupIcon
					.setImageResource(R.drawable.icon_048);
		}

		viewHolder.typeView.setTag(friend.get("UserType"));

		// Type "1" always shows its header and uses the group_qz name color with black company and
		// profession; any other type uses the gray colors.
		if (friend.get("UserType") != null
				&& friend.get("UserType").equals("1")) {
			viewHolder.typeView.setText("创建者");
			convertView.findViewById(R.id.group_type_layout).setVisibility(
					View.VISIBLE);
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.group_qz));
			viewHolder.companyView.setTextColor(Color.BLACK);;
			viewHolder.professionView.setTextColor(Color.BLACK);;
		} else {
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.ziyuan_title));
			viewHolder.companyView.setTextColor(context.getResources().getColor(R.color.graytext));
			viewHolder.professionView.setTextColor(context.getResources().getColor(R.color.graytext));
		}

		// The section header is hidden when the previous row has the same user type
		if (friend.get("UserType") != null
				&& friend.get("UserType").equals("2")) {
			// A header shows only at the start of a run of the same type. For example, with types
			// 1,2,2 row 1 shows its header and row 2 hides it because row 1 is also "2". At
			// position 1 the check is skipped, so that header always shows. The previous row's
			// UserType must be non-null or equals throws.
			if (position > 1 && dataList.get(position - 1).get("UserType").equals("2")) {
				convertView.findViewById(R.id.group_type_layout)
						.setVisibility(View.GONE);
			} else {
				viewHolder.typeView.setText("管理员");
				convertView.findViewById(R.id.group_type_layout)
						.setVisibility(View.VISIBLE);
			}

		}

		if (friend.get("UserType") != null
				&& friend.get("UserType").equals("0")) {
			// Same run rule as above, applied to type "0" rows.
			if (position > 1 && dataList.get(position - 1).get("UserType").equals("0")) {
				convertView.findViewById(R.id.group_type_layout)
						.setVisibility(View.GONE);
			} else {
				viewHolder.typeView.setText("成员");
				convertView.findViewById(R.id.group_type_layout)
						.setVisibility(View.VISIBLE);
			}

		}

		// Clipping keeps the first eight characters and adds "..", e.g. a 10-character Company
		// shows 8 characters followed by "..".
		if (compact) {
			viewHolder.addFriendLayout.setVisibility(View.GONE);
			viewHolder.nameView.setSingleLine(true);
			viewHolder.companyView.setSingleLine(true);
			viewHolder.professionView.setSingleLine(true);
			viewHolder.typeView.setPadding(5, 5, 0, 5);
			if (friend.get("niName") != null
					&& friend.get("niName").length() > 8) {
				// For a niName longer than eight, a non-empty motto is shown cut to eight
				// characters without ".."; with no motto the niName itself is clipped. A niName of
				// eight or fewer is shown as is, even if a motto exists.
				if(StringUtils.isNotEmpty(friendMottos.get(friend.get("UserCustomerId")))) {
				String motto = friendMottos.get(friend
						.get("UserCustomerId"));
				viewHolder.nameView.setText(motto.length() > 8 ? motto.substring(0, 8) : motto);
				} else
				viewHolder.nameView.setText(friend.get("niName")
						.substring(0, 8)
						+ "..");
			} else {
				viewHolder.nameView.setText(friend.get("niName"));
			}
			
			if (friend.get("Company") != null
					&& friend.get("Company").length() > 8) {
				viewHolder.companyView.setText(friend.get("Company").substring(
						0, 8)
						+ "..");
			} else {
				viewHolder.companyView.setText(friend.get("Company"));
			}
			
			String profession = null;
    		if (friend.get("Profession") != null && friend.get("Profession").length() > 8) {
    			profession = friend.get("Profession").substring(0, 8) + "..";
    		}else{
    			profession = friend.get("Profession");
    		}
    		
    		// With a DeptName the line reads DeptName(profession), with DeptName clipped first,
    		// e.g. "ABCDEFGHIJ" and "Dev" give "ABCDEFGH..(Dev)".
    		if(TextUtils.isEmpty(friend.get("DeptName"))){
    			viewHolder.professionView.setText(profession);
    		}else{
    			if (friend.get("DeptName") != null && friend.get("DeptName").length() > 8) {
    				viewHolder.professionView.setText(friend.get("DeptName").substring(0, 8)+"..("+profession+")");
    			}else{
    				viewHolder.professionView.setText(friend.get("DeptName")+"("+profession+")");
    			}
    		}
			// These tags store the text actually displayed; only compact mode sets them.
			viewHolder.nameView.setTag(viewHolder.nameView.getText());
			viewHolder.companyView.setTag(viewHolder.companyView.getText());
			viewHolder.professionView.setTag(viewHolder.professionView
					.getText());

		} else {
			// Full mode shows names and company unclipped and gives the header taller vertical
			// padding.
			viewHolder.typeView.setPadding(5, 10, 0, 10);
			if(StringUtils.isNotEmpty(friendMottos.get(friend.get("UserCustomerId"))))
			viewHolder.nameView.setText(friendMottos.get(friend.get("UserCustomerId")));
			else
			viewHolder.nameView.setText(friend.get("niName"));
			viewHolder.companyView.setText(friend.get("Company"));

			String profession = null;
    		if (friend.get("Profession") != null && friend.get("Profession").length() > 8) {
    			profession = friend.get("Profession").substring(0, 8) + "..";
    		}else{
    			profession = friend.get("Profession");
    		}
			// Without a DeptName the full Profession is shown, not the clipped value computed
			// above.
			if(TextUtils.isEmpty(friend.get("DeptName"))){
    			viewHolder.professionView.setText(friend.get("Profession"));
    		}else{
    			if (friend.get("DeptName") != null && friend.get("DeptName").length() > 8) {
    				viewHolder.professionView.setText(friend.get("DeptName").substring(0, 8)+"..("+profession+")");
    			}else{
    				viewHolder.professionView.setText(friend.get("DeptName")+"("+profession+")");
    			}
    		}

		
		}

		// Listeners are replaced on every bind, so a recycled row's clicks use its current
		// position and map.
		viewHolder.addFriendIcon
				.setOnClickListener(new FriendAddClickListener(this,friend, position));

		viewHolder.addFriendLayout
				.setOnClickListener(new FollowClickListener(this,friend, position));
		
		return convertView;
	}

}
