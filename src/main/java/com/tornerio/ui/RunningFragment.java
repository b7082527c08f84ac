/*
 * Shows a four-page ViewPager of order-list child fragments under a tab header, with a bottom
 * indicator line that slides between quarter-width tab positions. The fragment lifecycle sets
 * things up in order: onAttach stores the activity, onCreate resets static filter values on the
 * child fragment classes, onCreateView measures the screen, binds the tab views, builds the pager,
 * and attaches MyOnPageChangeListener, and onActivityCreated repeats the filter reset and records
 * the window top. After a page is selected, the listener reads and rewrites the fragment's
 * currentTab and width fields, recolors the tab text, and animates bottomLine.
 */
package com.tornerio.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.service.NetworkTaskManager;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

public class RunningFragment extends Fragment {
	/**
	 * Tab header views come in label/count pairs: tv_shipped/tvShipped for pager index 0,
	 * tv_pending_payment/tvPendingPayment for 1, tv_sended/tvSendedSize for 2, and
	 * tv_inbound/tvInbound for 3. They are package-private so the page listener can recolor them.
	 */
	TextView tv_sended;
	TextView tv_pending_payment;
	TextView tv_shipped;
	TextView tv_inbound;
	TextView tvSendedSize;
	TextView tvPendingPayment;
	TextView tvShipped;
	TextView tvInbound;
	ViewPager viewPager;
	/**
	 * Set in onAttach, which the lifecycle runs before onCreate, so onCreate, onCreateView and the
	 * page listener can rely on it.
	 */
	Activity activity;
	private MyFragmentPagerAdapter pagerAdapter;
	/**
	 * The child fragments are built at field initialization, so they already exist before any view
	 * does; setUserVisibleHint can reach inboundFragment even if onCreateView has not run yet.
	 */
	private OrderManagementPaymentFragment paymentFragment = OrderManagementPaymentFragment.newInstance();
	private OrderManagementShippedFragment shippedFragment = OrderManagementShippedFragment.newInstance();
	private OrderManagementInboundFragment inboundFragment = OrderManagementInboundFragment.newInstance();
	private OrderManagementAllFragment allFragment = OrderManagementAllFragment.newInstance();
	private NetworkTaskManager service;
	private int lineWidth;
	private Resources resources;
	private int lineOffset = 0;
	private int windowTop = 0;
	private ArrayList<Fragment> fragments;
	/**
	 * Index of the highlighted tab. onPageSelected reads it as the animation start before
	 * overwriting it with the new position.
	 */
	int currentTab = 0;

	/**
	 * Tab i starts at x = i * quarterWidth, so these three values, plus 0, are the start and end
	 * deltas for every bottom-line animation.
	 */
	int quarterWidth;
	int halfWidth;
	int threeQuarterWidth;
	ImageView bottomLine;

	/**
	 * Static, so it is shared by every instance. It is set once the width fields are computed in
	 * onCreateView and is not reset in this class.
	 */
	public static boolean initialized = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These static filter fields live on the child fragment classes, so every instance of
		// those classes sees the same values. They are set to 1 again here, matching the values
		// from onCreate.
		OrderManagementAllFragment.listType = 1;
		OrderManagementPaymentFragment.payStatus = 1;
		OrderManagementInboundFragment.tabType = 1;
		OrderManagementShippedFragment.shipStatus = 1;
		TranslateAnimation animation = null;
		if (currentTab == 0) {
			animation = new TranslateAnimation(0, halfWidth, 0, 0);
			tv_pending_payment.setTextColor(resources.getColor(R.color.gray));
			tvPendingPayment.setTextColor(resources.getColor(R.color.gray));
		} else if (currentTab == 1) {
			animation = new TranslateAnimation(quarterWidth, halfWidth, 0, 0);
			tv_shipped.setTextColor(resources.getColor(R.color.gray));
			tvShipped.setTextColor(resources.getColor(R.color.gray));
		} else if (currentTab == 3) {
			animation = new TranslateAnimation(threeQuarterWidth, halfWidth, 0, 0);
			tv_inbound.setTextColor(resources.getColor(R.color.gray));
			tvInbound.setTextColor(resources.getColor(R.color.gray));
		}
		tv_shipped.setTextColor(resources.getColor(R.color.customer_text_color1));
		tvShipped.setTextColor(resources.getColor(R.color.customer_text_color1));
		animation.setFillAfter(true);
		animation.setDuration(10);
		currentTab = 0;

		// The visible display frame needs the activity's decor view. Its top edge is stored in
		// windowTop.
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		windowTop = frame.top;

		service = NetworkTaskManager.getInstance();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MChatApplication.addActivity(activity);
		resources = getResources();
		OrderManagementInboundFragment.tabType = 1;
		OrderManagementPaymentFragment.payStatus = 1;
		OrderManagementAllFragment.listType = 1;
		OrderManagementShippedFragment.shipStatus = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.runningfragment_layout, container, false);

		LinearLayout tabLayout = (LinearLayout) view.findViewById(R.id.container);


		// 初始化头标 底部线条
		bottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);

		// Integer division gives each tab a quarter of the display width; for example, a
		// 1080-pixel-wide display gives lineWidth 270.
		lineWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 4;
		view.findViewById(R.id.iv_bottom_line).getLayoutParams().width = lineWidth;

		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int windowLength = mDisplayMetrics.widthPixels;
		// This centers the line within its quarter. When widthPixels equals the display width, for
		// example 1080, it gives (270.0 - 270) / 2 = 0. A width of 1081 gives (270.25 - 270) / 2 =
		// 0.125, which truncates to 0.
		lineOffset = (int) ((windowLength / 4.0 - lineWidth) / 2);
		Logger.error("liuhaoran", "offset=" + lineOffset);

		// For a width of 1080, this gives quarterWidth 270, halfWidth 540 and threeQuarterWidth
		// 810.
		quarterWidth = (int) (windowLength / 4.0);
		halfWidth = quarterWidth * 2;
		threeQuarterWidth = quarterWidth * 3;

		initialized = true;

		tv_sended = (TextView) view.findViewById(R.id.order_management_main_layout_sended);
		tvSendedSize = (TextView) view.findViewById(R.id.sended_size);

		tv_pending_payment = (TextView) view.findViewById(R.id.order_management_main_layout_pending_payment);
		tvPendingPayment = (TextView) view.findViewById(R.id.pending_payment_size);
		tv_shipped = (TextView) view.findViewById(R.id.order_management_main_layout_shipped);
		tvShipped = (TextView) view.findViewById(R.id.shipped_size);
		tv_inbound = (TextView) view.findViewById(R.id.order_management_main_layout_inbound);
		tvInbound = (TextView) view.findViewById(R.id.inbound_size);
		// The indexes passed to TabClickListener match the pager positions, which follow the order
		// the fragments are added to the list below.
		tv_shipped.setOnClickListener(new TabClickListener(this, 0));
		tv_pending_payment.setOnClickListener(new TabClickListener(this, 1));
		tv_sended.setOnClickListener(new TabClickListener(this, 2));
		tv_inbound.setOnClickListener(new TabClickListener(this, 3));

		viewPager = (ViewPager) view.findViewById(R.id.order_management_main_layout_vPager);

		// The add order fixes the pager positions: shipped 0, payment 1, all 2, inbound 3. The tab
		// indexes and the cases in onPageSelected depend on this order.
		fragments = new ArrayList<Fragment>();
		// Each child fragment is handed the count TextView of its own tab.
		shippedFragment.setTitleView(tvShipped);
		paymentFragment.setTitleView(tvPendingPayment);
		allFragment.setTitleView(tvSendedSize);
		inboundFragment.setTitleView(tvInbound);
		fragments.add(shippedFragment);
		fragments.add(paymentFragment);
		fragments.add(allFragment);
		fragments.add(inboundFragment);
		pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// With four pages, a limit of 3 keeps every page alive, so no child fragment is torn down
		// while the user swipes.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so the initial page is selected
		// without running onPageSelected.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a change to visible triggers work; becoming hidden only updates the super state.
		if (isVisibleToUser) {
			Logger.info("msg", ">>>>>>>>>>>>>>>>>=setUserVisibleHint==");
			// The inbound list is reloaded every time this fragment becomes visible, with two
			// empty strings as arguments.
			inboundFragment.reloadOrders("", "");
		}
	}

	/**
	 * The nested class is static and holds an explicit reference to the fragment, through which it
	 * reads and writes the fragment's package-private fields.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final RunningFragment fragment;

		public MyOnPageChangeListener(RunningFragment fragment) {
			this.fragment = fragment;
		}

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// Moves the bottom line to the selected tab and swaps the highlighted tab colors
		public void onPageSelected(int position) {
			Animation animation = null;
			// Each case picks its animation from the pair of old tab and new tab. For example,
			// with a 1080-pixel width, going from tab 1 to tab 3 translates from 270 to 810, grays
			// the payment pair, and colors the inbound pair.
			switch (position) {
				case 0:
					if (this.fragment.currentTab == 1) {
						animation =
								new TranslateAnimation(this.fragment.quarterWidth, 0.0F, 0.0F, 0.0F);
						this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 2) {
						animation =
								new TranslateAnimation(this.fragment.halfWidth, 0.0F, 0.0F, 0.0F);
						this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 3) {
						animation =
								new TranslateAnimation(this.fragment.threeQuarterWidth, 0.0F, 0.0F, 0.0F);
						this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					}
					this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					break;
				case 1:
					if (this.fragment.currentTab == 0) {
						animation =
								new TranslateAnimation(0.0F, this.fragment.quarterWidth, 0.0F, 0.0F);
						this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 2) {
						animation =
								new TranslateAnimation(this.fragment.halfWidth, this.fragment.quarterWidth, 0.0F, 0.0F);
						this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 3) {
						animation =
								new TranslateAnimation(this.fragment.threeQuarterWidth, this.fragment.quarterWidth, 0.0F, 0.0F);
						this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					}
					this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					break;
				case 2:
					if (this.fragment.currentTab == 0) {
						animation =
								new TranslateAnimation(0.0F, this.fragment.halfWidth, 0.0F, 0.0F);
						this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 1) {
						animation =
								new TranslateAnimation(this.fragment.quarterWidth, this.fragment.halfWidth, 0.0F, 0.0F);
						this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 3) {
						animation =
								new TranslateAnimation(this.fragment.threeQuarterWidth, this.fragment.halfWidth, 0.0F, 0.0F);
						this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					}
					this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					break;
				case 3:
					if (this.fragment.currentTab == 0) {
						animation =
								new TranslateAnimation(0.0F, this.fragment.threeQuarterWidth, 0.0F, 0.0F);
						this.fragment.tv_shipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvShipped.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 1) {
						animation =
								new TranslateAnimation(this.fragment.quarterWidth, this.fragment.threeQuarterWidth, 0.0F, 0.0F);
						this.fragment.tv_pending_payment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvPendingPayment.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					} else if (this.fragment.currentTab == 2) {
						animation =
								new TranslateAnimation(this.fragment.halfWidth, this.fragment.threeQuarterWidth, 0.0F, 0.0F);
						this.fragment.tv_sended.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
						this.fragment.tvSendedSize.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.gray));
					}
					this.fragment.tv_inbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					this.fragment.tvInbound.setTextColor(ContextCompat.getColor(this.fragment.activity, R.color.customer_text_color1));
					break;
				default:
					break;
			}
			// currentTab must be updated only after the switch, because every branch above
			// compares against the previous tab.
			this.fragment.currentTab = position;
			// TranslateAnimation does not move the view's layout, so the line stays laid out at x
			// = 0. fillAfter keeps it drawn at the end delta, which is why each animation starts
			// from the old tab's offset instead of 0.
			animation.setFillAfter(true);
			animation.setDuration(300L);
			this.fragment.bottomLine.startAnimation(animation);
		}
	}
}
