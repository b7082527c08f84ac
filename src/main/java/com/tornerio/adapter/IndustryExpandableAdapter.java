/*
 * Shows first-level industries as groups and, under each one, the middle-level entries whose
 * BigIndustryId equals the group's. Children are not stored per group. Instead, getChildrenCount
 * scans the whole children list and rebuilds the shared childList for one group, and getChildView
 * calls it first so childList holds that group's rows before it is indexed. checked is a public
 * grid that a caller can set to mark rows, indexed by group and by the child's position within
 * that group.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.utils.Logger;
import com.example.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群组行业二级列表适配器
 */
public class IndustryExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;

	private ArrayList<Map<String, String>> groups;
	private ArrayList<Map<String, String>> children;
	/**
	 * Rebuilt for whichever group was counted last; any read must follow a getChildrenCount call
	 * for the same group.
	 */
	private ArrayList<Map<String, String>> childList;

	/**
	 * Each group row is sized to the full children list, so any position within a group's filtered
	 * list fits.
	 */
	public boolean[][] checked;

	public IndustryExpandableAdapter(Context context, ArrayList<Map<String, String>> groups, ArrayList<Map<String, String>> children) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.children = children;
		// Sizes are fixed here; groups or children added later have no slots in checked.
		checked = new boolean[groups.size()][children.size()];
		for (int i = 0; i < checked.length; i++) {
			for (int j = 0; j < checked[i].length; j++) {
				checked[i][j] = false;
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the full children list, not the filtered childList, and returns the middle-level
		// name only when that entry's BigIndustryId matches the group, otherwise null. A null
		// group id throws.
		String id = groups.get(groupPosition).get("BigIndustryId");// 获取全局行业BigIndustryId
		String cid = children.get(childPosition).get("BigIndustryId");// 获取分类行业BigIndustryId
		// 只有当他们ID相同的情况下才返回分组行业子列表内容
		return id.equals(cid) ? children.get(childPosition).get("MidIndustryName") : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Uses the same full-list lookup as getChild: the id is childPosition when the entry
		// belongs to the group, and 0 otherwise.
		return groups.get(groupPosition).get("BigIndustryId").equals(children.get(childPosition).get("BigIndustryId")) ? childPosition : 0;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandableViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.expandablelist_child, null);
			holder = new ExpandableViewHolder();
			holder.childName = (TextView) convertView.findViewById(R.id.buddy_listview_child_nick);
			holder.childTip = (TextView) convertView.findViewById(R.id.buddy_listview_child_tip);
			holder.childLayout=(RelativeLayout)convertView.findViewById(R.id.expandablelist_child_layout);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableViewHolder) convertView.getTag();
		}
		// Called for its side effect of rebuilding childList for this group; the returned count is
		// discarded.
		getChildrenCount(groupPosition);
		holder.childName.setText(childList.get(childPosition).get("name"));
		// Checked rows show the tip, the selected text colour and a transparent background; other
		// rows hide the tip and get the default colour and background.
		if (checked[groupPosition][childPosition]) {
			holder.childTip.setVisibility(View.VISIBLE);
			holder.childName.setTextColor(context.getResources().getColor(R.color.mymultilist_selecttext_color));
			holder.childLayout.setBackgroundColor(Color.TRANSPARENT);
		} else {
			holder.childTip.setVisibility(View.GONE);
			holder.childName.setTextColor(context.getResources().getColor(R.color.mymultilist_defaulttext_color));
			holder.childLayout.setBackgroundColor(context.getResources().getColor(R.color.expandablelist_child_selecttext_color));
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every call allocates a new list and scans all children in order. For example, children
		// with BigIndustryId A, B, A give group A two rows, in their original order.
		childList = new ArrayList<Map<String, String>>();// 重新置子列表数据
		String id = groups.get(groupPosition).get("BigIndustryId");// 获取分组行业BigIndustryId
		for (int i = 0; i < children.size(); i++) {
			String cid = children.get(i).get("BigIndustryId");// 获取分类行业BigIndustryId
			// Only the middle-level id and name are kept, under the keys id and name that
			// getChildView reads.
			if (id.equals(cid)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", children.get(i).get("MidIndustryId"));
				map.put("name", children.get(i).get("MidIndustryName"));
				childList.add(map);
			}
		}
		Logger.error("Chenming","二级行业的个数=========="+childList.size());
		return childList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition).get("BigIndustryName");
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ExpandableViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.expandablelist_group, null);
			holder = new ExpandableViewHolder();
			holder.groupName = (TextView) convertView.findViewById(R.id.buddy_listview_group_name);
			holder.groupIcon = (ImageView) convertView.findViewById(R.id.buddy_listview_image);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableViewHolder) convertView.getTag();
		}
		// getGroup returns the BigIndustryName string; a null name makes toString throw.
		holder.groupName.setText(getGroup(groupPosition).toString());

		// The selected arrow is set first and is replaced by the plain arrow when the group is
		// collapsed, so only expanded groups keep the selected arrow.
		holder.groupIcon.setImageResource(R.drawable.expandable_narrow_select);

		if (!isExpanded) {
			holder.groupIcon.setImageResource(R.drawable.expandable_narrow);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
