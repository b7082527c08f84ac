/*
 * Adapter that renders one group details card from the first map in groupList, whatever the
 * position: number, industry, owner name and avatar, creation time, introduction, address, member
 * count and a GroupGridAdapter of member avatars. GroupMemberClickListener and
 * GroupEditTouchListener read its package-private context, handler and group fields. When the
 * current UserSession user owns the group, the introduction field is focused, enabled and wired to
 * GroupEditTouchListener and GroupEditTextWatcher.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class GroupInfoAdapter extends BaseAdapter {
	
	Context context;
	
	/**
	 * Receives the delayed focus runnables posted by GroupEditTouchListener.
	 */
	Handler handler;
	
	private LayoutInflater inflater;
	
	private ArrayList<Map<String, String>> groupList = null;

	private ArrayList<Map<String, String>> memberList = null;
	
	private GroupGridAdapter gridAdapter;
	
	String groupId = "";
	
	String groupName;
	String groupLogo;
	/**
	 * The "0" default is always replaced by the constructor argument.
	 */
	String userType = "0";
	/**
	 * Overrides the introduction: when non-empty it is shown instead of GroupDesc.
	 */
	String desc;
	
	public GroupInfoAdapter(Context context, ArrayList<Map<String, String>> groupList,
			ArrayList<Map<String, String>> memberList, String groupID, String groupName, 
			String groupLogo, String userType, Handler handler){
        this.context = context;
        this.handler = handler;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupList = groupList;
        this.memberList = memberList;
        this.groupId = groupID;
        this.groupName = groupName;
        this.groupLogo = groupLogo;
        this.userType = userType;
    }
	
	@Override
	public int getCount()
	{
		// Every row binds groupList.get(0), so an empty list shows no rows.
		return groupList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return groupList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GroupInfoViewHolder groupInfoHolder = null;
		
		if(convertView == null){
			groupInfoHolder = new GroupInfoViewHolder(this);
			convertView = inflater.inflate(R.layout.item_groupinfo, parent, false);
			
			groupInfoHolder.nameView = (TextView) convertView.findViewById(R.id.groupName);
			groupInfoHolder.placeRow = (RelativeLayout) convertView.findViewById(R.id.groupplace);
			groupInfoHolder.createTimeRow = (RelativeLayout) convertView.findViewById(R.id.groupcreatetime);
			groupInfoHolder.introduceRow = (RelativeLayout) convertView.findViewById(R.id.groupIntroduction);
			groupInfoHolder.industryRow = (RelativeLayout) convertView.findViewById(R.id.groupindustry);
			groupInfoHolder.industryView = (TextView) convertView.findViewById(R.id.groupIndustry);
			groupInfoHolder.masterView = (TextView) convertView.findViewById(R.id.groupMaster);
			groupInfoHolder.masterImage = (ImageView) convertView.findViewById(R.id.masterImage);
			groupInfoHolder.createView = (TextView) convertView.findViewById(R.id.groupCreate);
			groupInfoHolder.industryLabel = (TextView) convertView.findViewById(R.id.textView2);
			groupInfoHolder.createTimeLabel = (TextView) convertView.findViewById(R.id.textView3);
			groupInfoHolder.createTimeTitle = (TextView) convertView.findViewById(R.id.textView5);
			groupInfoHolder.introduceLabel = (TextView) convertView.findViewById(R.id.textView6);
			groupInfoHolder.memberRow = (RelativeLayout) convertView.findViewById(R.id.groupMemberGrid);
			groupInfoHolder.introduceEdit = (EditText) convertView.findViewById(R.id.groupIntroduce);
			groupInfoHolder.placeView = (TextView) convertView.findViewById(R.id.groupPlace);
			groupInfoHolder.memberCountView = (TextView) convertView.findViewById(R.id.groupMember);
			groupInfoHolder.memberGrid = (GridView) convertView.findViewById(R.id.photo_title_right);
			
			convertView.setTag(groupInfoHolder);
		}else{
			groupInfoHolder = (GroupInfoViewHolder) convertView.getTag();
		}
		// A new GroupMemberClickListener is attached on every bind.
		groupInfoHolder.memberRow.setOnClickListener(new GroupMemberClickListener(this));
		
		groupInfoHolder.nameView.setText(groupList.get(0).get("GroupNo"));
		// A null or blank BigIndustryName hides both the industry label and its row.
		if(groupList.get(0).get("BigIndustryName") != null 
				&& groupList.get(0).get("BigIndustryName").trim().length() > 0){
			groupInfoHolder.industryView.setText(groupList.get(0).get("BigIndustryName"));
		}else{
			groupInfoHolder.industryLabel.setVisibility(View.GONE);
			groupInfoHolder.industryRow.setVisibility(View.GONE);
		}
		// The owner's displayed name comes from AppHelper.getFriendMotto, given the owner id and
		// niName.
		groupInfoHolder.masterView.setText(AppHelper.getFriendMotto(groupList.get(0).get("QunZhuUserCustomerId"), 
								groupList.get(0).get("niName")));
		// The creation-time row and title are hidden first and shown only for a non-empty
		// CreateTime, so each bind sets their visibility.
		groupInfoHolder.createTimeRow.setVisibility(View.GONE);
		groupInfoHolder.createTimeTitle.setVisibility(View.GONE);
		if(groupList.get(0).get("CreateTime") != null && groupList.get(0).get("CreateTime").length() > 0){
			groupInfoHolder.createView.setText(groupList.get(0).get("CreateTime"));
			groupInfoHolder.createTimeRow.setVisibility(View.VISIBLE);
			groupInfoHolder.createTimeTitle.setVisibility(View.VISIBLE);
		}
		
		// Introduction cases: a non-empty desc is shown; an empty but non-null desc with a
		// GroupDesc clears the field; a null desc with a GroupDesc shows GroupDesc. The label is
		// visible in those cases and hidden otherwise.
		groupInfoHolder.introduceLabel.setVisibility(View.GONE);
		groupInfoHolder.introduceRow.setVisibility(View.VISIBLE);
		if(groupList.get(0).get("GroupDesc") != null && groupList.get(0).get("GroupDesc").length() > 0
				&& StringUtils.isEmpty(desc)){
			if(desc != null){
				groupInfoHolder.introduceEdit.setText("");
				groupInfoHolder.introduceLabel.setVisibility(View.VISIBLE);
			}else{
				groupInfoHolder.introduceEdit.setText(groupList.get(0).get("GroupDesc"));
				groupInfoHolder.introduceLabel.setVisibility(View.VISIBLE);
			}
		}else if(StringUtils.isNotEmpty(desc)){
			groupInfoHolder.introduceEdit.setText(desc);
			groupInfoHolder.introduceLabel.setVisibility(View.VISIBLE);
		}
		// A missing or empty GroupAddress leaves placeView's current text.
		if(groupList.get(0).get("GroupAddress") != null && groupList.get(0).get("GroupAddress").length() > 0){
			groupInfoHolder.placeView.setText(groupList.get(0).get("GroupAddress"));
		}
		
		groupInfoHolder.memberCountView.setText(groupList.get(0).get("GroupMemberCount"));
		   
		ImageDisplayHelper.displayIconImage(groupList.get(0).get("HeadImg"), groupInfoHolder.masterImage);
		// A new GroupGridAdapter over memberList is built on each bind.
		gridAdapter=new GroupGridAdapter(context, memberList);
		groupInfoHolder.memberGrid.setAdapter(gridAdapter);
		
		// Only the group owner may edit the introduction
		if(groupList.get(0).get("QunZhuUserCustomerId").equals(UserSession.getInstance().userCustomerId)){
			groupInfoHolder.introduceEdit.requestFocus();
			// Places the cursor after the last character of the current text.
			groupInfoHolder.introduceEdit.setSelection(groupInfoHolder.introduceEdit.getText().length());
			groupInfoHolder.introduceEdit.setOnTouchListener(new GroupEditTouchListener(this));
			groupInfoHolder.introduceEdit.setEnabled(true);
			groupInfoHolder.introduceEdit.addTextChangedListener(new GroupEditTextWatcher(this));
	        
		}
		
		// Disabling the grid stops its cells from taking clicks.
		groupInfoHolder.memberGrid.setEnabled(false);
		groupInfoHolder.memberGrid.setClickable(false);
		return convertView;
	}
}
