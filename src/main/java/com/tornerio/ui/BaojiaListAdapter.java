/*
 * Binds each quote of a purchase request to one list row. A row shows profile fields, a price that
 * only the buyer who posted the request or the quoting user may see, and an optional quote note.
 * Its buttons lead to the refuse handler, the chat screen or the quoter's profile.
 */
package com.tornerio.ui;

import android.content.Context;
import android.view.View;

import com.tornerio.adapter.AdapterViewHolder;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.MyPurchaseBaojiaUtil;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.tornerio.utils.UserSession;

import java.util.List;

@SuppressWarnings("rawtypes")
class BaojiaListAdapter extends SimpleListAdapter<MyPurchaseBaojiaUtil> {

	@SuppressWarnings("deprecation")
	@Override
	protected void convert(AdapterViewHolder holder, int pos, final MyPurchaseBaojiaUtil utility) {
		// 头像
		holder.setHeadImageUrl(R.id.head_img, utility.getHeadImg());
		// 名字
		holder.setText(R.id.baojia_person_name, utility.niName);
		// 职称
		holder.setText(R.id.baojia_dept, utility.getProfession());
		// 所属公司
		holder.setText(R.id.baojia_company_tv, utility.getCompany());
		// 地址
		holder.setText(R.id.baojia_place, utility.getCompanyAddress());

		// 价格
		if (MChatApplication.getInstance().isLogin
				&& activity.userCustomerId.equals(UserSession.getInstance().userCustomerId)) {
			// 当前登录用户发布的求购单
			if (StringUtils.isNotEmpty(utility.getMemo()) && StringUtils.isNumeric(utility.getMemo())) {
				holder.setText(R.id.baojia_content, "\uffe5" + utility.getMemo());
			} else {
				holder.setText(R.id.baojia_content, utility.getMemo());
			}
		} else if (MChatApplication.getInstance().isLogin
				&& utility.getUserCustomerId().equals(UserSession.getInstance().userCustomerId)) {
			// 当前登录用户的报价 可以看到所有的价格
			if (StringUtils.isNotEmpty(utility.getMemo()) && StringUtils.isNumeric(utility.getMemo())) {
				// Same formatting, reached when the owner check fails but this quote was made by
				// the logged-in user; anyone else, or a logged-out viewer, sees the masked string
				// instead.
				holder.setText(R.id.baojia_content, "\uffe5" + utility.getMemo());
			} else {
				holder.setText(R.id.baojia_content, utility.getMemo());
			}
		} else {
			// 设置成****
			holder.setText(R.id.baojia_content, "******");
		}

		// 报价说明 有则显示 没有则隐藏
		if (StringUtils.isNotEmpty(utility.BaoJiaShuoMing)) {
			// linear_02 holds the quote note and is shown only when BaoJiaShuoMing is non-empty.
			holder.setVisibility(R.id.linear_02, View.VISIBLE);
			holder.setText(R.id.baojia_describe, utility.BaoJiaShuoMing);

		} else {
			holder.setVisibility(R.id.linear_02, View.GONE);
		}
		// 判断是否自己 不显示“拒绝交易”按钮
		if ((StringUtils.isNotEmpty(UserSession.getInstance().userCustomerId))
				&& (utility.getUserCustomerId().equals(UserSession.getInstance().userCustomerId))) {
			// relative2 is hidden on the logged-in user's own quote; with an empty session id it
			// stays visible.
			holder.setVisibility(R.id.relative2, View.GONE);
		} else {
			holder.setVisibility(R.id.relative2, View.VISIBLE);
		}
		
		
		// The row position is passed along with the activity's single itemClickListener, so one
		// listener serves the refuse button of every row.
		holder.setClickListenerWithTag(R.id.baojia_refuse, activity.itemClickListener, pos);

		// 聊天事件
		holder.setClickListener(R.id.baojia_message, new ChatClickListener(this,utility));
		// 头像事件
		holder.setClickListener(R.id.head_img, new ProfileClickListener(this,utility));
	}

	

	final PurchaseDetailsActivity activity;

	/**
	 * datas is the raw list of quotes handed to SimpleListAdapter; activity supplies the purchase
	 * owner's id and the refuse listener.
	 */
	BaojiaListAdapter(PurchaseDetailsActivity activity, Context context, int layout, List datas) {
		super(context, layout, datas);
		this.activity = activity;
	}
}
