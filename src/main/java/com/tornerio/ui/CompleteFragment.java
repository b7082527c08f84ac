/*
 * Lists completed orders in a pull-down list, loaded 10 per page from the order endpoint with
 * OrderStatus=3. Loading starts when the tab becomes visible with no cached orders, or in onResume
 * when the static needRefresh was set to 0. onMore then asks for the next page. onMore treats
 * pageOrders as the most recent page and orders as everything loaded. The fragment relies on
 * Android's order: onAttach, then onCreate creates the lists and dialog, onCreateView binds the
 * views, and onActivityCreated wires item clicks. shareOrder separately opens a share dialog built
 * from the session's share fields.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.tornerio.adapter.OrderListAdapter;
import com.tornerio.bean.OrderListResphone;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.ui.fragment.OrderFragment;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.utils.AppHelper;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单列表
 * @see CompleteFragmentHandler
 * @see OrderListAdapter
 */
public class CompleteFragment extends OrderFragment implements PullDownListener {
	Activity activity;

	OrderListAdapter adapter;// 订单列表的适配器

	PullDownView pullDownView;
	ListView listView;
	/**
	 * 用于listview初始为空时自定义的布局
	 */
	LinearLayout emptyLayout;
	private TextView emptyTextView;

	List<OrderListResphone.TypesEntity.OrderListEntity> orders;// 订单集合

	List<OrderListResphone.TypesEntity.OrderListEntity> pageOrders;// 一页的订单集合

	int pageIndex = 1;// 当前分页页

	public Handler handler = new CompleteFragmentHandler(this);

	RefreshLoadingDialog loadingDialog;

	/**
	 * Static reload flag: setting it to 0 makes the next onResume reload page 1; onResume then
	 * sets it back to 1.
	 */
	public static int needRefresh = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// 列表条目点击事件监听
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new RefreshLoadingDialog(getActivity());
		// Created here, before any visibility callback can load, so setUserVisibleHint finds an
		// empty list and triggers the first page.
		orders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
		pageOrders = new ArrayList<OrderListResphone.TypesEntity.OrderListEntity>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.complete_order_layout, container, false);
		pullDownView = (PullDownView) view
				.findViewById(R.id.order_ok_Recyclerlist);
		listView = pullDownView.getListView();
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);

		emptyLayout = (LinearLayout) view.findViewById(R.id.no_orderlist_layout);
		emptyTextView =  (TextView) view.findViewById(R.id.no_orderlist_top);
		emptyTextView.setText("你还没有已完成的订单");
		emptyLayout.setVisibility(View.GONE);
		// Tapping the empty-state layout goes to OrderReloadListener to load again.
		emptyLayout.setOnClickListener(new OrderReloadListener(this));
		Logger.info("msg", ">>>>>>>>>>>>>>>>>=CompleonCreateView==");
		return view;
	}

	/**
	 * Example for page 2:
	 * "...&PageSize=10&PageIndex=2&methodData=InProgressOrder&OrderStatus=3&OrderOrigin=1", with
	 * the session's customer id and UserKey. The response goes to OrderListCallback.
	 */
	private void loadOrders() {
		String url = ApiUrls.inProgressOrderUrl + "&UserCustomerId="
				+ UserSession.getInstance().userCustomerId + "&UserKey="
				+ MChatApplication.getInstance().UserKey + "&PageSize=10" + "&PageIndex=" + pageIndex +
				"&methodData=InProgressOrder&OrderStatus=" + "3&OrderOrigin=1";
		HttpExecutor.getInstance().requestString(url, new OrderListCallback(
				CompleteFragment.this));
	}

	@Override
	public void onMoveDown() {

	}

	@Override
	public void onMoveUp() {

	}

	@Override
	public void onMore() {
		// Example: a last page of 10 orders requests page 2, while a last page of 7 ends loading.
		// An empty or null page also ends it.
		if (pageOrders == null || pageOrders.size() == 0
				|| pageOrders.size() < 10) {

			pullDownView.onLoadComplete();
		} else {
			pageIndex++;
			loadOrders();
		}
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * 调起一键分享
	 */
	final void shareOrder(boolean isSilent, String sharePlatform, boolean isCustomLayout) {
		OnekeyShare oks = new OnekeyShare();

		String content = getString(R.string.wshop_share_text)
				+ UserSession.getInstance().shareName + " ";
		String url = UserSession.getInstance().shareUrl;
		String image = UserSession.getInstance().shareImageUrl;
		// QQ and Weibo are hidden from the share choices when their apps are not installed.
		if (AppHelper.isQqNotInstalled(getActivity())) {
			oks.addHiddenPlatform(QQ.NAME);
		}
		if (AppHelper.isWeiboNotInstalled(getActivity())) {
			oks.addHiddenPlatform(SinaWeibo.NAME);
		}
		// address是接收人地址
		oks.setAddress("");
		// title标题
		oks.setTitle(content);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		oks.setText(content + url);
		oks.setImageUrl(image);
		oks.setUrl(url);

		// comment是我对这条分享的评论
		oks.setComment(getString(R.string.share));
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.shopsite.example");
		// venueName是商户名称
		oks.setVenueName(getResources().getString(R.string.app_name));
		// latitude是纬度信息
		if (UserSession.getInstance().latitude != null &&
				UserSession.getInstance().latitude.length() > 0) {
			// Coordinates are set only when the session strings are non-empty; a non-numeric value
			// makes Float.parseFloat throw NumberFormatException.
			oks.setLatitude(Float.parseFloat(UserSession.getInstance().latitude));
		}
		// longitude是经度信息
		if (UserSession.getInstance().longitude != null &&
				UserSession.getInstance().longitude.length() > 0) {
			oks.setLongitude(Float.parseFloat(UserSession.getInstance().longitude));
		}

		// 是否直接分享
		oks.setSilent(isSilent);
		// 指定将内容分享到哪个平台
		if (sharePlatform != null) {
			oks.setPlatform(sharePlatform);
		}

		oks.setDialogMode();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 启动分享GUI
		oks.show(getActivity());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs on every tab switch. It loads only when nothing is cached yet, and otherwise just
		// refreshes the adapter. Before onCreateView has run it does nothing, and onActivityCreated
		// repeats it once the views exist.
		if (isVisibleToUser && emptyLayout != null) {// 切换到此Fragment界面时，订单列表为空则加载订单
			emptyLayout.setVisibility(View.GONE);
			if (orders != null && orders.size() == 0) {
				pageIndex = 1;
				loadOrders();
				loadingDialog.show();
				emptyLayout.setVisibility(View.GONE);
			} else {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 only when another screen has set needRefresh to 0.
		if (needRefresh == 0) {
			pageIndex = 1;
			loadOrders();
			loadingDialog.show();
			needRefresh = 1;
		}
	}

	/**
	 * Sets the pull-down view's refreshing state, hides both header and footer, then redraws it.
	 */
	final void resetPullDown() {
		pullDownView.setRefreshing(true, 1);
		pullDownView.hideHeader();
		pullDownView.hideFooter();
		pullDownView.updateView();
	}
}
