/*
 * Pull-to-refresh list with the same drag state handling as ScrollOverListView. Here,
 * updateHeaderState drives an arrow image with flip animations, a progress bar and two text views,
 * instead of a single loading view. The header starts hidden by a top padding of minus its
 * measured height; the drag reveals it by a third of the finger travel and releases past that
 * height pin it open in state 2. onMeasure measures the list twice, the second time with an
 * AT_MOST height spec.
 */
package com.tornerio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ui.R;

/**
 * List view with a pull-down refresh header showing an arrow, a progress bar
 * and tip texts.
 */
public class ScrollTitleOverListView extends ListView {

	private LayoutInflater inflater;
	private LinearLayout headerView;

	private TextView lastUpdatedTextView;
	private TextView tipsTextView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	/**
	 * Set on entering state 0 and read by state 1, so the arrow turns back only after the drag has
	 * been past the threshold.
	 */
	private boolean canRefresh;
	private boolean isDragging;
	private int startY;
	private int state;
	public static boolean refreshTriggered = true;
	public static boolean dividerEnabled = true;
	public boolean pullEnabled = true;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	/**
	 * Serves both as the hidden padding offset and as the pull distance, after division by 3,
	 * needed to reach state 0.
	 */
	private int headerHeight;

	int firstVisible;

	ScrollTitleListenerBase positionListener;
	/**
	 * Default touch listener bound to this list; setOnScrollOverListener replaces it.
	 */
	ScrollTitleTouchListener scrollOverListener = new ScrollTitleOverTouchListener(this);

	private int bottomPosition;

	private int lastTouchY;

	public ScrollTitleOverListView(Context context) {
		this(context, null);
	}

	public ScrollTitleOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ScrollTitleOverListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		bottomPosition = 0;
		setCacheColorHint(Color.TRANSPARENT);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_down_head,
				null);
		arrowImageView = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		// The detached header is measured so its height is known before the first layout pass.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();

		// ☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆
		//
		// ListView竟然能添加头部视图，而且不是加2个而是传入一个参数boolean
		// isSelectable，如果设置true，该头部视图可选，设置false，该头部视图就不可选了，而且当你继续添加头部视图时，效果也是不一样的。
		//
		// ☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆
		addHeaderView(headerView, null, false);
		// Scroll events pass through a ScrollListenerWrapper around the shared ImageLoader
		// instance, with a ScrollTitleOverScrollListener bound to this list set on it.
		ScrollListenerWrapper listener = new ScrollListenerWrapper(
				com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true);
		setOnScrollListener(listener);
		listener.setListener(new ScrollTitleOverScrollListener(this));

		// Turns the arrow by -180 degrees around its own centre in 250 ms; fillAfter keeps it
		// turned. The reverse animation turns it back in 200 ms.
		flipAnimation = new RotateAnimation(0.0F, -180.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250L);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180.0F, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200L);
		reverseFlipAnimation.setFillAfter(true);
		// The list starts with the header hidden.
		state = 3;
	}

	/**
	 * 测量view
	 * 
	 * @param child
	 */
	private void measureView(View child) {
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
	 * Trace: dragging past the threshold sets canRefresh and enters state 0, which flips the
	 * arrow. Dragging back enters state 1, which sees canRefresh, clears it and plays the reverse
	 * flip once. Later state 1 updates only set the text.
	 */
	private void updateHeaderState() {
		switch (state) {
		case 0:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);

			tipsTextView.setText("松开刷新");
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			if (canRefresh) {
				canRefresh = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);

				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			break;
		case 2:
			// A padding of 0 holds the whole header visible, with the progress bar in place of the
			// arrow.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Hiding resets the arrow image and clears any animation, so the next pull starts from
			// an unturned arrow.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.pull_down_arrow);
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Writes a loading message into the last-updated text and puts the header back to hidden state
	 * 3; the text is seen the next time the header is shown.
	 */
	public void showLoading() {
		state = 3;
		lastUpdatedTextView.setText("正在加载数据,请稍候...");
		updateHeaderState();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// measure again with the largest possible height so every row is laid out
		super.onMeasure(widthMeasureSpec, MeasureSpec
				.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Long presses are cancelled on every event. ACTION_DOWN arms a drag only when
		// firstVisible is 0, recording startY from getY, while lastTouchY uses getRawY.
		final int action = e.getAction();
		final int y = (int) e.getRawY();
		this.cancelLongPress();
		boolean handled;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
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
				// No drag tracking happens while the header is pinned open in state 2.
				if (state != 2 && isDragging && state != 4) {
					// Example with headerHeight 90: a drag of 300 gives 100, which is at least 90,
					// so the state becomes 0 and the padding 100 - 90 = 10. A drag of 150 gives
					// 50, staying in state 1 with padding -40.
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
			// With no rows, ListView handles the move and the listener gets no delta.
			if (getChildCount() == 0) {
				return super.onTouchEvent(e);
			}
			final int deltaY = y - lastTouchY;
			// A move consumed by the listener returns true and skips ListView scrolling.
			if (scrollOverListener.onTouchMove(e, deltaY)) {
				lastTouchY = y;
				return true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		case MotionEvent.ACTION_UP:
			// A release in state 1 hides the header. A release in state 0 pins it open in state 2
			// and sets the static refreshTriggered flag. The drag flags are cleared either way.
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

	public void setIsDivider(boolean enabled) {
		// Static, so it is shared by every instance; it does not change the divider itself.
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

	public void setOnPositionChangedListener(ScrollTitleListenerBase listener) {
		this.positionListener = listener;
	}

	public void setOnScrollOverListener(ScrollTitleTouchListener listener) {
		this.scrollOverListener = listener;
	}

	/**
	 * 设置底部view的位置
	 * 
	 * @param btmpos
	 */
	public void setBottomPosition(int btmpos) {
		// Requires an adapter to be set and a non-negative position; either failure throws before
		// bottomPosition is stored.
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
