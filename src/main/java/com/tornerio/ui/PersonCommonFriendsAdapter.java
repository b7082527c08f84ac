/*
 * Binds each common-friend entity into a recycler row. The row shows an avatar image, or the last
 * character of the trimmed nickname when there is no image. It also shows the city (or the country
 * when the city is empty), name, company and a combined industry string, and attaches a click
 * listener tagged with the row position. Each convert call writes the holder and entity into
 * activity.adapter and activity.selectedInfo, so those fields hold whichever row was bound last.
 */
package com.tornerio.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.adapter.ListItemHolder;
import com.tornerio.adapter.SimpleRecyclerAdapter;
import com.tornerio.bean.PersonCommonFriend.ContentEntity.DataInfoEntity;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;

class PersonCommonFriendsAdapter extends SimpleRecyclerAdapter<DataInfoEntity> {

	final PersonCommonfriendsActivity activity;

	public PersonCommonFriendsAdapter(PersonCommonfriendsActivity activity, Context context, int res, ArrayList<DataInfoEntity> list) {
		super(context, res, list);
		this.activity = activity;
	}

	@Override
	protected void convert(ListItemHolder holder, int position, DataInfoEntity friend) {
        // Every view call below goes through activity.adapter, which is the holder assigned on
        // this line.
        activity.adapter = holder;
        activity.selectedInfo = friend;
        if (StringUtils.isNotEmpty(friend.getHeadImg())) {
			activity.adapter.setHeadImageUrl(R.id.item_img_left, String.valueOf(friend.getHeadImg()));
			activity.adapter.setVisibility(R.id.item_img_left_txt, View.GONE);
			activity.adapter.setVisibility(R.id.item_img_left, View.VISIBLE);
		} else {
			// 没有头像时显示昵称的最后一个字
            activity.adapter.setVisibility(R.id.item_img_left_txt, View.VISIBLE);
            activity.adapter.setVisibility(R.id.item_img_left, View.GONE);
			// For example, " Zhang Wei " trims to "Zhang Wei" and shows "i". A blank nickname sets
			// nothing, so the recycled text stays.
			if (StringUtils.isNotEmpty(friend.getNiName()) && friend.getNiName().trim().length() > 0) {
				String _tmpStr = friend.getNiName().trim();
				activity.adapter.setText(R.id.item_img_left_txt, _tmpStr.substring(_tmpStr.length() - 1));
			}
		}
		// 用户地址
		if (StringUtils.isNotEmpty(friend.getCity())) {
			activity.adapter.setText(R.id.item_content_address, friend.getCity());
		} else {//城市为空-- 展示国家信息
			activity.adapter.setText(R.id.item_content_address, friend.getCountry());
		}

		// 用户姓名
		activity.adapter.setText(R.id.item_top_username, friend.getNiName());
		// 公司
		activity.adapter.setText(R.id.item_top_company, friend.getCompany());

		// === 行业信息
		String _industry = "";
        // For example, "IT" and "Software" give "IT Software". Only "IT" gives "IT " with a
        // trailing space, and neither gives "".
        if (!TextUtils.isEmpty(friend.getBigIndustryName())) {
            _industry = friend.getBigIndustryName() + " ";
		}
        if (!TextUtils.isEmpty(friend.getMidIndustryName())) {
            _industry += friend.getMidIndustryName();
		}
		activity.adapter.setText(R.id.item_bottom_product, _industry);

		// The position is stored as the view tag so that the one shared activity.itemClickListener
		// can tell which row was tapped.
		activity.adapter.setClickListenerWithTag(R.id.item_search_rm_layout, activity.itemClickListener, position);
	}
}
