/*
 * Feeds a list widget with feed events, one row per event. Each row is a single inflated layout
 * holding a MomentsDynamicView, which does all the filling from the event, its position, the
 * handler and the activity. The holder is cached on the row under the tag key R.id.tag_first, so
 * recycled rows skip findViewById. A null event list simply yields no rows.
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

import com.tornerio.bean.DynamicCircleEventUtil;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.view.MomentsDynamicView;
import com.example.ui.R;

import java.util.ArrayList;

@SuppressLint("NewApi")

public class DynamicCircleAdapter extends BaseAdapter  {
	private ArrayList<DynamicCircleEventUtil.TypesEntity.EventListsEntity> events;
	private LayoutInflater inflater;
	private String currentUserId ;
	private DynamicCircleEventUtil.TypesEntity.EventListsEntity currentEvent;
	private Handler handler;
	private NetworkTaskManager helper = new NetworkTaskManager();
	private Activity activity;
	private boolean isMine;
	private boolean showFirst = true ;


	private int screenWidth,screenHeight;

	/**
	 * The event list is kept by reference, and screen width and height are read once here from the
	 * default display.
	 */
	public DynamicCircleAdapter(Activity activity,
	                            ArrayList<DynamicCircleEventUtil.TypesEntity.EventListsEntity> eventList, String currentUserId, boolean isFromWho, Handler handler) {
		events = eventList;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Environment.getExternalStorageDirectory();
		this.currentUserId = currentUserId;
		this.activity = activity;
		this.isMine = isFromWho;
		final DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		this.handler = handler ;

	}

	/**
	 * Returns null when the position is not below the count or when the list is null.
	 */
	public DynamicCircleEventUtil.TypesEntity.EventListsEntity getEvent(int position) {
		if (position<getCount() && events != null) {
			return events.get(position);
		}
		return null;
	}

	public int getCount() {
		if (events != null)
			return events.size();
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 6;
	}


	public Object getItem(int position) {
		return getEvent(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// currentEvent is overwritten on every call and only ever holds the row being built.
		currentEvent = getEvent(position);
		// A position with no event returns convertView as given, which may itself be null.
		if(currentEvent == null)
			return convertView ;
		MomentViewHolder holder = null;
		if (convertView == null) {
			holder = new MomentViewHolder();
			convertView = inflater.inflate(R.layout.moments_dongtai_new_layout, null);
			holder.momentView = (MomentsDynamicView)convertView.findViewById(R.id.dongtai_contain);
			// The holder is stored under a keyed tag, leaving the view's plain tag free for other
			// use.
			convertView.setTag(R.id.tag_first, holder);
		} else {
			holder = (MomentViewHolder)convertView.getTag(R.id.tag_first);
		}
		holder.momentView.bind(currentEvent,position,handler,activity);
		return convertView;
	}
}
