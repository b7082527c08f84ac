/*
 * A ListView with a stretchable header image and a load-more footer. Each constructor reads the
 * minimum header and line heights, inflates the footer and installs a scroll-listener wrapper
 * carrying a ParallaxScrollListener. checkNeedLoad and checkPullDownRefresh turn idle scroll
 * states into load-more or refresh notifications to one ShowHideListener. Over-scroll and touch
 * events go first to helper objects built around this view, and onScrollChanged keeps the image
 * and line from shrinking below their defaults. Both actions share one loading flag, so either
 * blocks the other until resetLoading is called.
 */
package com.tornerio.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.ichat.util.AppTools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ParallaxScollListView extends ListView {

    private LayoutInflater inflater; // 全局的布局渲染器

    private Context context;

    private TextView loadFullView;

    private TextView noDataView;

    private TextView moreView;

    private View footerView; // 尾布局对象

    private ProgressBar progressBar;

    /**
     * True once setResultSize reports there is nothing more to load; checkNeedLoad then stops
     * asking for more.
     */
    private boolean fullyLoaded;

    int headerOffset, footerOffset;

    // Scaling
    ImageView parallaxImageView;
    /**
     * Both stay -1 until setViewsBounds measures them, and checkPullDownRefresh compares the
     * image's current height against the base.
     */
    int parallaxMaxHeight = -1;
    int parallaxBaseHeight = -1;
    int lineViewHeight;
    LinearLayout lineView;
    int headerDefaultHeight = 0;
    int lineDefaultHeight = 0;
    // Where the line's grow-back animation starts, and how far it goes.
    int coverStartHeight;
    int coverHeightDelta;
    /**
     * Receives message 100 from setLine when the line view still has zero height.
     */
    Handler handler = new HeightCheckHandler(this);
    ScrollOffsetListener positionChangedListener;
    private boolean loadEnabled = true; // 加载是否可用
    private boolean loading = false;
    private boolean refreshEnabled = true; // 刷新是否可用
    private ShowHideListener refreshAndLoadListener;
    private OverScrollCallback overScrollListener = new ParallaxOverScrollListener(
            this);
    private TouchEventListener touchListener = new ParallaxTouchListener(this);

    public ParallaxScollListView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readDimensions(context);
        initFooter(this.context);
    }

    public ParallaxScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readDimensions(context);
        initFooter(this.context);
    }

    public ParallaxScollListView(Context context) {
        super(context);
        this.context = context;
        readDimensions(context);
        initFooter(this.context);
    }

    /**
     * Package-private and driven by scroll states. Without a network, it puts the footer into its
     * spinner state, clears loading and posts a ParallaxInitRunnable after 1000 ms. Otherwise it
     * asks for more only when scrolling has stopped, no request is in flight, the footer is the
     * last visible row and the list is not fully loaded.
     */
    final void checkNeedLoad(AbsListView view, int scrollState) {
        if (loadEnabled) {
            Logger.info("yyc", "ifNeedLoad isLoading========" + loading);

            if (!AppTools.netWorkAvailable(context)) {
                setResultSize(1);
                resetLoading();
                handler.postDelayed(new ParallaxInitRunnable(this), 1000);
                return;
            }

            try {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && !loading
                        && view.getLastVisiblePosition() == view
                        .getPositionForView(footerView) && !fullyLoaded) {

                    notifyLoadMore();
                    // The flag is set only after the listener returns, and it stays true until
                    // resetLoading is called.
                    loading = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs from every constructor, so the footer is attached before any adapter can be set. The
     * ListView's own scroll listener is the wrapper, and the ParallaxScrollListener tied to this
     * view is set on the wrapper afterwards.
     */
    private void initFooter(Context context) {
        // 把尾布局渲染成View对象
        inflater = LayoutInflater.from(context);
        footerView = inflater.inflate(R.layout.listview_footer, null);

        // 尾布局中的控件的引用查找赋值
        loadFullView = (TextView) footerView.findViewById(R.id.loadFull);
        noDataView = (TextView) footerView.findViewById(R.id.noData);
        moreView = (TextView) footerView.findViewById(R.id.more);
        progressBar = (ProgressBar) footerView.findViewById(R.id.loading);
        progressBar.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        // 添加底部视图 必须在setAdapter前
        this.addFooterView(footerView);

        // 设置滚动监听事件
        ScrollListenerWrapper scrollWrapper = new ScrollListenerWrapper(ImageLoader.getInstance(), true, true);
        setOnScrollListener(scrollWrapper);
        scrollWrapper.setListener(new ParallaxScrollListener(this));
    }

    /**
     * A refresh starts only when the scroll state is idle, nothing is in flight, the list is at
     * its first row and the header image is stretched more than 100 px past its base height.
     * Example: a base of 300 and a current height of 420 give 120, so a refresh starts. If no
     * image was set, the resulting exception is caught and logged.
     */
    final void checkPullDownRefresh(AbsListView view, int scrollState) {
        if (refreshEnabled) {
            Logger.info("yyc", "isLoading===============" + loading);
            if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                return;
            }
            try {
                if (!loading && view.getFirstVisiblePosition() == 0
                        && parallaxImageView.getHeight() - parallaxBaseHeight > 100) {
                    loading = true;
                    notifyRefresh();
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("yyc", "Exception", e);
            }
        }
    }

    /**
     * 通知监听者，ListView需要加载更多
     */
    public void notifyLoadMore() {
        // Load-more is reported through onShow, while notifyRefresh uses onHide on the same
        // listener.
        if (refreshAndLoadListener != null) {
            refreshAndLoadListener.onShow();
        }
    }

    /**
     * 通知监听者，ListView进行了刷新
     */
    public void notifyRefresh() {
        if (refreshAndLoadListener != null) {
            refreshAndLoadListener.onHide();
        }
    }

    /**
     * Default heights that onScrollChanged restores the header image and the line to whenever they
     * shrink below them.
     */
    public void readDimensions(Context context) {
        headerDefaultHeight = context.getResources().getDimensionPixelSize(
                R.dimen.size_default_height);
        lineDefaultHeight = context.getResources().getDimensionPixelSize(
                R.dimen.line_default_height);
    }

    public void enableLoad(boolean enabled) {
        // Only false is applied, so once loading has been disabled, enableLoad(true) leaves it
        // disabled.
        if (! enabled) {
            loadEnabled = enabled;
        }
    }

    public void resetLoading() {
        loading = false;
    }

    public boolean getIsLoadFullStated() {
        return fullyLoaded;
    }

    public boolean getLoadStated() {
        return loading;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Runs on every scroll. Once the image's parent has a height, an image shorter than
        // headerDefaultHeight or a line shorter than lineDefaultHeight is set back to the default
        // and laid out again. If the image or the line is unset, the NullPointerException is
        // caught and printed.
        try {
            View v = (View) parallaxImageView.getParent();
            if (v.getHeight() > 0
                    && parallaxImageView.getHeight() < headerDefaultHeight) {
                parallaxImageView.getLayoutParams().height = headerDefaultHeight;
                parallaxImageView.requestLayout();
            }
            if (v.getHeight() > 0
                    && lineView.getHeight() < lineDefaultHeight) {
                lineView.getLayoutParams().height = lineDefaultHeight;
                lineView.requestLayout();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 先把触摸事件交给触摸监听对象处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every action, not only ACTION_UP, is passed to the listener first; its result is
        // ignored, and the ListView still handles the event.
        touchListener.onTouchUp(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        // A true result from the helper consumes the over-scroll, and the ListView's own
        // over-scroll handling is skipped.
        return overScrollListener.onOverScroll(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent) ? true : super.overScrollBy(deltaX, deltaY,
                scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }


    /**
     * 设置line对象
     * @param v
     */
    public void setLine(LinearLayout v) {
        lineView = v;
        lineViewHeight = v.getHeight();
        // A zero height, as for a view not yet laid out, sends message 100 to the handler, and
        // lineViewHeight stays 0 here.
        if (lineViewHeight == 0) {
            handler.sendEmptyMessage(100);
        }
    }

    /**
     * 设置ListView滚动动作监听对象
     * @param listener
     */
    public void setOnPositionChangedListener(ScrollOffsetListener listener) {
        positionChangedListener = listener;
    }

    /**
     * 设置显示隐藏监听对象
     * @param listener
     */
    public void setOnRefreshAndLoadListener(ShowHideListener listener) {
        // Registering a listener also turns refresh back on.
        refreshEnabled = true;
        refreshAndLoadListener = listener;
    }

    /**
     * 设置ListView滚动图片对象
     * @param image
     */
    public void setParallaxImageView(ImageView image) {
        // A null image is ignored, keeping any earlier one. CENTER_CROP keeps the picture filling
        // the view as its height changes.
        if (image != null) {
            parallaxImageView = image;
            parallaxImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * 设置ListView数据量大小
     * @param size
     */
    public void setResultSize(int size) {

        // In codes 0 and 2 the list is marked fully loaded and every footer child is hidden. Code
        // 1 clears that flag and shows only the progress bar. Code 3 clears it with everything
        // hidden. Any other value changes nothing.
        if (size == 0) {
            fullyLoaded = true;
            loadFullView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

        } else if (size == 1) {
            fullyLoaded = false;
            loadFullView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

        } else if (size == 2) {
            fullyLoaded = true;
            loadFullView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

        } else if (size == 3) {
            fullyLoaded = false;
            loadFullView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }

    }

    public void setViewsBounds(double bitmapRatio) {
        // Computed only while either bound is still unset. The base is the image's current height.
        // The maximum is the drawable's intrinsic height scaled to the view's width, times
        // bitmapRatio raised to at least 1. Example: a view 1080 wide and a 540x400 bitmap give a
        // width ratio of 0.5, so 400 / 0.5 = 800, and a bitmapRatio of 1.5 makes 1200. Without a
        // drawable only the base is set, and the next call tries again.
        if (parallaxBaseHeight <= 0 || parallaxMaxHeight <= 0) {
            parallaxBaseHeight = parallaxImageView.getHeight();

            if (parallaxImageView.getDrawable() != null
                    && parallaxImageView.getDrawable().getIntrinsicWidth() > 0) {
                double viewWidth = parallaxImageView.getWidth();
                double bitmapWidth = parallaxImageView.getDrawable()
                        .getIntrinsicWidth();

                double w2hRatio = bitmapWidth / viewWidth;
                bitmapRatio = bitmapRatio > 1 ? bitmapRatio : 1;
                parallaxMaxHeight = (int) ((parallaxImageView.getDrawable()
                        .getIntrinsicHeight() / (w2hRatio)) * bitmapRatio);

            }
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
