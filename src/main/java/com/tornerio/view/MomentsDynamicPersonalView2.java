package com.tornerio.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.bean.PersonalDongTanEventUtil;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.component.MGridView;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row of a person's timeline: the date, shown on the first row of each day, the title and
 * price of the event, and its pictures, which open the image pager when tapped.
 */
public class MomentsDynamicPersonalView2 extends RelativeLayout {

	public Context context;
	private TextView timeText;
	private TextView contentText;
	private TextView priceText;
	private MGridView gridView;

	public MomentsDynamicPersonalView2(Context context) {
		super(context);
		this.context = context;
	}

	public MomentsDynamicPersonalView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		timeText = (TextView) findViewById(R.id.dongtai_time);
		contentText = (TextView) findViewById(R.id.dongtai_content_p);
		priceText = (TextView) findViewById(R.id.dongtai_price);
		gridView = (MGridView) findViewById(R.id.dongtai_move_gridview);
	}

	/**
	 * Must be called after inflation. dateIndexMap gives, for each day (the first ten characters
	 * of UpdateTime), the position of its first row; only that row shows the date. The pictures
	 * are set again only when refreshImages is true.
	 */
	public void bind(PersonalDongTanEventUtil.TypesEntity.EventListsEntity event, int position,
			Handler handler, Activity activity, boolean refreshImages,
			HashMap<String, Integer> dateIndexMap, int itemCount) {
		String day = event.UpdateTime != null && event.UpdateTime.length() >= 10
				? event.UpdateTime.substring(0, 10) : "";
		Integer firstOfDay = dateIndexMap.get(day);
		if (firstOfDay != null && firstOfDay == position) {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(day);
		} else {
			timeText.setVisibility(View.INVISIBLE);
		}

		contentText.setText(event.InfoTitle);
		if (StringUtils.isNotEmpty(event.ShangQingPrice)) {
			priceText.setVisibility(View.VISIBLE);
			priceText.setText(event.ShangQingPrice);
		} else {
			priceText.setVisibility(View.GONE);
		}

		if (refreshImages) {
			ArrayList<String> imageUrls = collectImageUrls(event);
			if (imageUrls.isEmpty()) {
				gridView.setVisibility(View.GONE);
			} else {
				gridView.setVisibility(View.VISIBLE);
				gridView.setNumColumns(3);
				gridView.setData(imageUrls);
				gridView.setOnItemClickListener(new ImageItemClickListener(this, event));
			}
		}
	}

	private ArrayList<String> collectImageUrls(PersonalDongTanEventUtil.TypesEntity.EventListsEntity item) {
		ArrayList<String> imageList = new ArrayList<String>();
		for (String url : new String[]{item.ImgUrl, item.ImgUrl2, item.ImgUrl3, item.ImgUrl4, item.ImgUrl5, item.ImgUrl6}) {
			if (url != null && !url.trim().equals("")) {
				imageList.add(url);
			}
		}
		return imageList;
	}

	/**
	 * The event's pictures at full size, in the order the grid shows them.
	 */
	ArrayList<String> getResizedImageUrls(PersonalDongTanEventUtil.TypesEntity.EventListsEntity item) {
		ArrayList<String> imageList = new ArrayList<String>();
		for (String url : collectImageUrls(item)) {
			imageList.add(AppHelper.toLargeImageKey(url));
		}
		return imageList;
	}
}
