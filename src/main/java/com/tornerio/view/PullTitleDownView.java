package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ScrollTitleOverListView, whose header shows the pull-down arrow and tips, with a footer that
 * loads more when clicked.
 */
public class PullTitleDownView extends LinearLayout {

	ScrollTitleOverListView listView;
	View loadingView;
	boolean isLoading;
	PullDownListener loadListener = new PullDownListener() {
		public void onMoveDown() {
		}

		public void onMoveUp() {
		}

		public void onMore() {
		}

		public void onRefresh() {
		}
	};
	private final Handler handler = new PullTitleDownHandler(this);

	public PullTitleDownView(Context context) {
		super(context);
		initView(context);
	}

	public PullTitleDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		listView = new ScrollTitleOverListView(context);
		// The screens count this row ahead of their own header and data, after the pull header.
		listView.addHeaderView(new View(context), null, false);

		LinearLayout footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footerView.setPadding(0, padding, 0, padding);
		loadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		loadingView.setVisibility(View.GONE);
		footerView.addView(loadingView);
		TextView footerTextView = new TextView(context);
		footerTextView.setText("加载更多");
		footerView.addView(footerTextView);
		footerView.setOnClickListener(new TitleDownToggleListener(this));
		listView.addFooterView(footerView, null, false);

		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ScrollTitleOverListView getListView() {
		return listView;
	}

	/** Called once the list holds its adapter and headers: no load is running yet. */
	public void setup() {
		handler.sendEmptyMessage(5);
	}

	/** The refresh has ended: the header closes. */
	public void onRefreshComplete() {
		handler.sendEmptyMessage(3);
	}
}
