/*
 * List adapter for a feed of personal moment events. Each row uses one layout whose
 * MomentsDynamicPersonalView2 does the rendering through bind. The constructor builds a date index
 * that maps each day prefix to the first row of that day, and every bind call receives this index
 * with the item count. getItemViewType and getView both write the shared currentEvent field, and
 * getView calls the first before reading the event again itself. A separate handler shows a
 * timeout toast on the activity.
 */
package com.tornerio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornerio.bean.PersonalDongTanEventUtil;
import com.tornerio.utils.Logger;
import com.tornerio.view.MomentsDynamicPersonalView2;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class MomentsAdapter extends BaseAdapter {
	private ArrayList<PersonalDongTanEventUtil.TypesEntity.EventListsEntity> events;
	private LayoutInflater inflater;
	Activity activity;

	private int itemCount;
	private PersonalDongTanEventUtil.TypesEntity.EventListsEntity currentEvent;
	private boolean showAll=true;
	private boolean hasFilter;
	private String userKey;

	/**
	 * Filled by buildDateIndex and handed unchanged to every bind call.
	 */
	private HashMap<String, Integer> dateIndexMap = new HashMap<String, Integer>();
	private Handler refreshHandler = null;
	private Handler timeoutHandler = new MomentsTimeoutHandler(this);

	public MomentsAdapter(Activity activity,
						  ArrayList<PersonalDongTanEventUtil.TypesEntity.EventListsEntity> events,
						  String userKey,boolean hasFilter,
						  Handler handler){
		this.events = events;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		File cacheDir = Environment.getExternalStorageDirectory();
		this.userKey = userKey;
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.refreshHandler = handler;
		// The index is built once here. Calling buildDateIndex again after the list changes does
		// not clear old keys, so each date keeps the position it got first.
		buildDateIndex();
	}


	public PersonalDongTanEventUtil.TypesEntity.EventListsEntity getEvent(int position){
		// Returns null for a position at or past the count, or for a null list. A negative
		// position still reaches get and throws.
		return position < getCount() && events != null ? events.get(position) : null;
	}

	public void buildDateIndex() {

		// Snapshot of the size that is passed to bind. Unlike getCount, it does not follow later
		// changes to the list.
		itemCount = events.size();
		for (int i = 0; i < itemCount; i++) {
			// UpdateTime must have at least ten characters, or substring throws.
			String time = events.get(i).UpdateTime.substring(0,10);
			// Stores a position only when no entry for that date exists yet, so each date keeps
			// its earliest index.
			if (StringUtils.isEmpty(dateIndexMap.get(time))) {
				dateIndexMap.put(time, i);
			}
		}
	}
	@Override
	public int getCount() {
		return events != null ? events.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getEvent(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		// Overwrites the shared currentEvent field as a side effect of computing the type.
		currentEvent = getEvent(position);
		int eventType  = 0;
		String infoType = "";
		if(currentEvent != null){
			 // A null or empty EventType becomes 0, which falls to the default type 1. A
			 // non-numeric value throws NumberFormatException.
			 eventType = currentEvent.EventType!=null&&!currentEvent.EventType.equals("")?Integer.parseInt(currentEvent.EventType):0;
			 infoType = currentEvent.InfoType;
			// Mapping: event 1 gives 0 and event 3 gives 3. Event 2 gives 2 for info 6, 5 for info
			// 100, and 1 otherwise. Event 4 gives 2 for info 6, 4 for any other non-empty info,
			// and 1 for empty info. For example, EventType "4" with InfoType "11" gives 4.
			switch (eventType) {
				case 1:
					type = 0;
					break;
				case 2:
					if(infoType != null && !infoType.equals("")){
						if(infoType.equals("6") ){
							type = 2;
						}else if(infoType.equals("1") || infoType.equals("11")){
							type = 1;
						}else if(infoType.equals("100")){
							type = 5;
						}
						else{
							type = 1;
						}
					}else{
						type = 1;
					}
					break;
				case 3:
					type = 3;
					break;
				case 4:
					if(infoType != null && !infoType.equals("")){
						if(infoType.equals("6")){
							type = 2;
						}else{
							type = 4;
						}
					}else{
						type = 1;
					}
					break;
				default:
					type = 1;
					break;
			}
		}

		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Fetched again because getItemViewType already changed the shared field.
		currentEvent = getEvent(position);
		if(currentEvent != null){
			Logger.debug("ender", "eventType = " + type);
			View view = convertView;
			MomentsViewHolder holder = null;
			// Every row type uses the same personal moments layout.
			switch (type) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					// The holder is kept under the tag_first key because the plain tag of
					// dynamicView is used for the event ID.
					if(view == null){
						holder = new MomentsViewHolder();
						// With a null parent, the layout params of the XML root are not applied.
						view = inflater.inflate(R.layout.moments_dongtai_personal_layout2, null);
						holder.dynamicView = (MomentsDynamicPersonalView2)view.findViewById(R.id.dongtai_contain);
						view.setTag(R.id.tag_first, holder);
					}else{
						holder = (MomentsViewHolder) view.getTag(R.id.tag_first);
					}
					//记录当前项
					holder.dynamicView.setTag(currentEvent.EventID);
					if(StringUtils.isNotEmpty(currentEvent.EventID)){
						boolean shouldBind = !currentEvent.EventID.equals(holder.dynamicView.getTag());

						if (showAll) {
							shouldBind = true;
						} else if (hasFilter) {
							shouldBind = true;
						}
						if(shouldBind){
							if (type == 3) {
								// Both branches pass the same arguments; the fifth argument is
								// true here.
								holder.dynamicView.bind(this.currentEvent, position, this.refreshHandler, this.activity, true, dateIndexMap, itemCount);
							}else{
								holder.dynamicView.bind(this.currentEvent, position, this.refreshHandler, this.activity, true, dateIndexMap, itemCount);

							}
						}else{
							// The only path that binds with the flag set to false.
							holder.dynamicView.bind(this.currentEvent, position, this.refreshHandler, this.activity, false, dateIndexMap, itemCount);
						}
					}else{
						if (type == 3) {
							holder.dynamicView.bind(this.currentEvent, position, this.refreshHandler, this.activity, true, dateIndexMap, itemCount);
						}else{
							holder.dynamicView.bind(this.currentEvent, position, this.refreshHandler, this.activity, true, dateIndexMap, itemCount);

						}
					}
					break;
			}
			return view;
		}
		// A null event returns the recycled view untouched, and that view may be null.
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value from getItemViewType, which ranges from 0 to 5.
		return 6;
	}

}
