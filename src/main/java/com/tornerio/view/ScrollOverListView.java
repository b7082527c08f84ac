/*
 * List view with a pull-down header that holds a StyleRefreshView loading indicator; touch and
 * scroll callbacks go to helper listeners bound to this list. The header is measured once and
 * hidden by a top padding of minus its height. Dragging down while firstVisible is 0 reveals the
 * header by a third of the finger travel. The drag moves state among 1 (below the header height),
 * 0 (at or past it) and 3 (hidden). Releasing in state 0 enters state 2, which pins the header
 * open and loading until finishRefresh hides it. updateHeaderState turns each state into padding,
 * indicator and title-view changes, and setTitleAlpha fades an optional title background with the
 * scroll offset.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tornerio.view.recycleview.StyleRefreshView;
import com.example.ui.R;

public class ScrollOverListView extends ListView {

	private LayoutInflater inflater;
	private LinearLayout headerView;
	private boolean canRefresh;
	private boolean isDragging;
	private int startY;
	private int state;
	/**
	 * These flags are static, so every instance of this list shares them. refreshTriggered is set
	 * true each time a release enters state 2.
	 */
	public static boolean refreshTriggered = true;
	public static boolean isRefreshing = false;
	public static boolean dividerEnabled = true;
	/**
	 * Gates the drag handling in ACTION_MOVE, and whether finishRefresh resets the header.
	 */
	public boolean pullEnabled = true;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	/**
	 * Both the hidden padding offset and the pull distance needed to reach state 0, after the drag
	 * is divided by 3.
	 */
	private int headerHeight;
	private int scrollOffset = 0;

	private StyleRefreshView refreshView;
	ScrollListenerBase positionListener;
	/**
	 * The default listener is bound to this list; setOnScrollOverListener replaces it. Down, move
	 * and up events are offered to it before ListView handles them.
	 */
	OnTouchEventListener scrollOverListener = new ScrollOverTouchListener(this);

	private int bottomPosition;

	/**
	 * Raw screen Y of the previous event, used for deltaY. startY, by contrast, is in view
	 * coordinates from getY.
	 */
	private int lastTouchY;

	public ScrollOverListView(Context context) {
		this(context, null);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		bottomPosition = 0;
		setCacheColorHint(Color.TRANSPARENT);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.recylce_logo_header_loding, null);
		refreshView = (StyleRefreshView) headerView.findViewById(R.id.soumai_app_view);

		// The header is measured before it is attached so its height is known at once; the
		// negative top padding then pushes its content above the list top.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header, so taps on it do not select a row.
		addHeaderView(headerView, null, false);

		// scroll listener bound to the image loader, calling back into this list
		ScrollListenerWrapper listener = new ScrollListenerWrapper(
				com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true);
		setOnScrollListener(listener);
		listener.setListener(new ScrollOverScrollListener(this));

		flipAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF,
				0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250L);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF,
				0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200L);
		reverseFlipAnimation.setFillAfter(true);
		// The list starts in state 3, with the header hidden.
		state = 3;
	}

	/**
	 * 测量view
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		// A positive layout height is measured exactly; otherwise the height is left unspecified,
		// so the header reports its natural height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Hides the title view on every call, and restores it only in state 3. States 0 and 1 only
	 * start the indicator, because ACTION_MOVE sets the padding for them.
	 */
	private void updateHeaderState() {
		if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
			titleView.setVisibility(View.GONE);
		}
		switch (state) {
		case 2:
			// State 2 sets the padding to 0, holding the header fully open while loading.
			headerView.setPadding(0, 0, 0, 0);
			refreshView.startLoading();
			break;
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			refreshView.stopLoading();
			if (titleView != null && titleView.getVisibility() == View.GONE) {
				titleView.setVisibility(View.VISIBLE);
			}
			break;
		case 0:
			refreshView.startLoading();
			break;
		case 1:
			refreshView.startLoading();
			break;

		default:
			break;
		}
	}

	View titleView;
	int firstVisible;

	public void setTitleView(View title) {
		this.titleView = title;

	}

	/**
	 * Clears the static isRefreshing flag. The header returns to hidden state 3 only when pulling
	 * is enabled.
	 */
	public void finishRefresh() {
		isRefreshing = false;
		if (pullEnabled) {
			state = 3;
			updateHeaderState();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		final int action = e.getAction();
		final int y = (int) e.getRawY();
		this.cancelLongPress();
		boolean handled;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A drag is armed only when the list is at its top.
			if (firstVisible == 0 && !isDragging) {
				isDragging = true;
				startY = (int) e.getY();
			}
			lastTouchY = y;
			handled = scrollOverListener.onTouchDown(e);
			if (handled) {
				lastTouchY = y;
				return handled;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			final int m_y = (int) e.getY();
			if (pullEnabled) {
				if (!isDragging && firstVisible == 0) {
					isDragging = true;
					startY = m_y;
				}
				// Drag tracking is skipped while the header is pinned open in state 2.
				if (state != 2 && isDragging && state != 4) {
					// Example with headerHeight 60: a drag 150 below startY gives 150 / 3 = 50,
					// which stays in state 1 with padding -60 + 50 = -10. A drag of 180 gives 60
					// and moves to state 0, with padding 0; pulling further makes the padding
					// positive.
					if (state == 0) {
						setSelection(0);
						if (((m_y - startY) / 3 < headerHeight)
								&& (m_y - startY) > 0) {
							state = 1;
							updateHeaderState();
						} else if (m_y - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}
					if (state == 1) {
						setSelection(0);
						if ((m_y - startY) / 3 >= headerHeight) {
							state = 0;
							canRefresh = true;
							updateHeaderState();
						} else if (m_y - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}
					if (state == 3) {
						if (m_y - startY > 0) {
							state = 1;
							updateHeaderState();
						}
					}
					if (state == 1) {
						headerView.setPadding(0, -1 * headerHeight
								+ (m_y - startY) / 3, 0, 0);
					}
					if (state == 0) {
						headerView.setPadding(0,
								(m_y - startY) / 3 - headerHeight, 0, 0);
					}
				}

			}
			// With no rows there is nothing to hand the listener, so the event goes straight to
			// ListView.
			if (getChildCount() == 0) {
				return super.onTouchEvent(e);
			}

			// The delta comes from raw screen positions, not view coordinates. When the listener
			// consumes the move, ListView does not scroll.
			final int deltaY = y - lastTouchY;
			if (scrollOverListener.onTouchMove(e, deltaY)) {
				lastTouchY = y;
				return true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		case MotionEvent.ACTION_UP:
			// A release below the threshold snaps the header back to hidden. A release at or past
			// it enters state 2 and stays open until finishRefresh. State 1 is checked first, so
			// the state 0 check cannot see a header that was just hidden.
			if (state == 1) {
				state = 3;
				updateHeaderState();
			}
			if (state == 0) {
				state = 2;
				updateHeaderState();
				refreshTriggered = true;
			}
			isDragging = false;
			this.canRefresh = false;

			handled = scrollOverListener.onTouchUp(e);
			if (handled) {
				lastTouchY = y;
				return handled;
			}
			break;
		}

		lastTouchY = y;
		return super.onTouchEvent(e);
	}

	/**
	 * Negative heights are clamped to 0 before being written into the header's layout params.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;
		ViewGroup.LayoutParams lp = headerView
				.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}

	/**
	 * Returns the laid-out height, which is 0 before the first layout.
	 */
	public int getVisiableHeight() {
		return headerView.getHeight();
	}

	/**
	 * 设置分割线是否可见
	 * 
	 * @param enabled
	 */
	public void setIsDivider(boolean enabled) {
		// Only stores the static flag; the method itself does not change the divider.
		dividerEnabled = enabled;
	}

	@Override
	public void setDivider(Drawable divider) {
		if (divider == null) {
			super.setDivider(null);
		} else {
			super.setDivider(divider);
		}
	}

	/**
	 * 滑动切换标题层
	 * 
	 * @param firstVisibleItem
	 */
	final void setTitleAlpha(int firstVisibleItem) {
		// For the first three positions, the alpha follows how far the first child has scrolled
		// above the top, at half that distance, applied only while the distance is between 0 and
		// 500. Example: a child top of -200 gives alpha 100. Past position 2, the background is
		// fully opaque. A title view with a background must be set before this is called.
		Log.d("listview", "firstVisibleItem " + firstVisibleItem);
		if (firstVisibleItem < 3) {
			int offset = getChildAt(0) == null ? 0 : getChildAt(0).getTop();
			offset = 0 - offset;
			Log.d("listview", "offset " + offset);
			float percent = offset * 1.0f / 500;
			Log.d("listview", percent + "");
			if (percent >= 0 && percent <= 1) {
				titleView.getBackground().setAlpha(offset / 2);
			}
		} else {
			titleView.getBackground().setAlpha(255);
		}

	}

	public void setOnPositionChangedListener(ScrollListenerBase positionListener) {
		this.positionListener = positionListener;
	}

	public void setOnScrollOverListener(OnTouchEventListener listener) {
		this.scrollOverListener = listener;
	}

	/**
	 * 设置底部view的位置
	 * 
	 * @param btmpos
	 */
	public void setBottomPosition(int btmpos) {
		// An adapter must already be set and the position must not be negative; either failure
		// throws before anything is stored.
		if (getAdapter() == null) {
			throw new NullPointerException(
					"You must set adapter before setBottonPosition!");
		}
		if (btmpos < 0) {
			throw new IllegalArgumentException("Bottom position must > 0");
		}
		bottomPosition = btmpos;
	}

	public void setTopPosition(int topPos) {
		if (getAdapter() == null) {
			throw new NullPointerException(
					"You must set adapter before setTopPosition!");
		}
		if (topPos < 0) {
			throw new IllegalArgumentException("Top position must > 0");
		}
	}

	// Widened to this package so the scroll listeners beside this class can place the scroll bar.
	@Override
	protected int computeVerticalScrollExtent() {
		return super.computeVerticalScrollExtent();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

}
