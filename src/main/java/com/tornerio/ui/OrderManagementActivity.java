/*
 * Hosts the order-management screen: a title bar with back and search icons, three tab buttons,
 * and a ViewPager holding the running, complete and ending order fragments as pages 0, 1 and 2.
 * onCreate calls initViews, then initListeners, then initPager; initListeners must follow
 * initViews because it wires the buttons that initViews looks up. MyOnPageChangeListener keeps the
 * buttons in step with the pager. On each page change it restores the normal background of the tab
 * recorded in selectedTab, gives the new tab its pressed background and stores the new index. The
 * activity registers itself with MChatApplication in onCreate and unregisters in onDestroy.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.location.LocationListener;
import com.tornerio.adapter.MyFragmentPagerAdapter;
import com.tornerio.utils.Logger;
import com.example.ui.R;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.ichat.app.CIMMonitorFragmentActivity;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

/**
 * 订单管理主Activity定义
 */
public class OrderManagementActivity extends
        CIMMonitorFragmentActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener, LocationListener {

    private LinearLayout container;

    /**
     * Public tab buttons for pages 0, 1 and 2; MyOnPageChangeListener reaches them through its
     * activity reference to swap backgrounds.
     */
    public TextView runningBtn = null;

    public TextView okBtn = null;

    public TextView endingBtn = null;

    private Resources resources;

    ViewPager viewPager; // viewPager对象

    private MyFragmentPagerAdapter pagerAdapter; // 装载fragment的容器适配器

    /**
     * Holds the three fragments in page order; the list index is the page index used by the tab
     * listeners and onPageSelected.
     */
    private ArrayList<Fragment> fragments; // viewPager 所装载的fragment

    /**
     * X offsets used as animation end points for tabs 1 and 2, with tab 0 at offset 0.
     */
    int tabOffset1, tabOffset2; // 界面上按钮选项切换时定义的两个改变量

    /**
     * The fragments are created with the activity so onCreate can set their flags before initPager
     * hands them to the adapter.
     */
    private RunningFragment runningFragment = new RunningFragment();

    private EndingFragment endingFragment = new EndingFragment();

    private CompleteFragment completeFragment = new CompleteFragment();

    /**
     * Index of the tab whose button shows the pressed background; onPageSelected compares the new
     * page with it to pick the button to reset, then overwrites it.
     */
    int selectedTab = 0;

    private int tabIndex = 0;

    private boolean firstLaunch = true;

    private ImageView leftImage;

    private ImageView searchImage;

    /**
     * Measured at the end of onCreate from the visible window frame.
     */
    private int statusBarHeight = 0;

    /**
     * Returning false marks the message as not handled, so a Handler using this callback falls
     * through to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }

    @Override
    public void onBackPressed() {
        Logger.info("OrderDebug", "调用finish======");
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon's id is handled; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.image_right_search: {
                // Opens keyword search with the extras isSkipNewSearch=true and iSearchKey=8.
                startActivity(new Intent().setClass(OrderManagementActivity.this, SearchByKeyWords.class).putExtra("isSkipNewSearch", true).putExtra("iSearchKey", 8));
            }
            break;
            default:
                break;
        }
    }

    /**
     * The connection and message callbacks from CIMMonitorFragmentActivity take no action here;
     * onConnectionFailed only defers to the parent.
     */
    @Override
    public void onConnectionClosed() {

    }

    @Override
    public void onConnectionFailed(Exception e) {

        super.onConnectionFailed(e);
    }

    @Override
    public void onConnectionSucceed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_management_main_layout);

        // Added to the application's activity list; onDestroy removes it again.
        MChatApplication.addActivity(this);

        resources = getResources();

        // Flags are set on the complete and ending fragments before initPager adds them to the
        // adapter.
        completeFragment.needRefresh = 1;

        endingFragment.refreshFlag = 1;

        initViews();
        initListeners(); // 按钮选项切换时，背景图标变化的监听类
        initPager();

        // selectedTab must be 0 or 1 here, because t is only assigned in those branches and is
        // dereferenced below; at this point it still holds its initial 0, so the first branch
        // runs.
        TranslateAnimation t = null;
        if (selectedTab == 0) {
            t = new TranslateAnimation(0, tabOffset2, 0, 0);
            okBtn.setBackgroundResource(R.drawable.corners_btn_nom);
        } else if (selectedTab == 1) {
            t = new TranslateAnimation(tabOffset1, tabOffset2, 0, 0);
            endingBtn.setBackgroundResource(R.drawable.corners_right_nom);
        }
        // Page 0 is shown first, so the running button is always the pressed one after creation.
        runningBtn.setBackgroundResource(R.drawable.corners_left_press); // 切换到对应按钮时，背景变成按下色

        t.setFillAfter(true);
        t.setDuration(10);

        // Records page 0 as selected so the first page change resets the running button.
        selectedTab = 0;

        container = findViewById(R.id.container);

        Rect frame = new Rect();

        // The visible display frame starts below the status bar, so its top edge is the status bar
        // height in pixels.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        statusBarHeight = frame.top;

    }

    private void initViews() {
        searchImage = (ImageView) findViewById(R.id.image_right_search);
        // The search icon uses the activity's own onClick, while the tab buttons get separate
        // listener objects in initListeners.
        searchImage.setOnClickListener(this);
        searchImage.setVisibility(View.VISIBLE);
        runningBtn = findViewById(R.id.running_btn);

        okBtn = findViewById(R.id.ok_btn);
        // The ok and ending buttons start with normal backgrounds; onCreate then presses the
        // running button.
        okBtn.setBackgroundResource(R.drawable.corners_btn_nom);

        endingBtn = findViewById(R.id.ending_btn);

        endingBtn.setBackgroundResource(R.drawable.corners_right_nom);
    }

    private void initListeners() {

        // Each tab listener receives the activity and its index, 0 to 2, matching the fragment
        // order in initPager.
        runningBtn.setOnClickListener(new TabClickListener4(this, 0));
        okBtn.setOnClickListener(new TabClickListener4(this, 1));
        endingBtn.setOnClickListener(new TabClickListener4(this, 2));
        TextView title = findViewById(R.id.title_mid_tv);
        title.setText(getResources().getString(R.string.order_management_main_layout_title));
        leftImage = findViewById(R.id.title_left_iv);
        leftImage.setOnClickListener(new BackClickListener5(this));
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.order_management_main_layout_vPager);

        // The add order sets page indexes: running 0, complete 1, ending 2.
        fragments = new ArrayList<>();
        // 将记载好的对应三个fragment加载至Pager容器中
        fragments.add(runningFragment);
        fragments.add(completeFragment);
        fragments.add(endingFragment);

        pagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from any page, so no
        // fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

    }

    @Override
    public void onDestroy() {
        MChatApplication.removeActivity(this);
        super.onDestroy();
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key-down events are consumed here; the back key also
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OrderManagementActivity.this.finish();
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMessageReceived(com.galvanix.cim.nio.mutual.Message message) {

    }

    @Override
    public void onNetworkChanged(NetworkInfo info) {

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onSentFailed(Exception e, SentBody body) {

    }

    /**
     * Returning true marks any touch delivered to this listener as consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    // viewPager页面切换监听类
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener 
    {
    	/**
    	 * Static nested listener holding an explicit activity reference, through which it reads
    	 * selectedTab, the tab offsets and the buttons, and writes selectedTab.
    	 */
    	final OrderManagementActivity activity;

    	public MyOnPageChangeListener(OrderManagementActivity activity) 
    	{
    		this.activity = activity;
    	}

    	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
    	{
    	}

    	@Override
    	public void onPageSelected(int position) 
    	{
    		TranslateAnimation t;

    		// Each case resets the button of the previously selected tab, then presses the new
    		// one. Example: going from page 2 to page 1 sets endingBtn to corners_right_nom, okBtn
    		// to corners_content_btn, then selectedTab becomes 1. If the page equals selectedTab,
    		// no branch matches and only the pressed background is reapplied.
    		switch (position) //主要对按钮背景的变化处理
    		{ 
    		case 0:
    			if (this.activity.selectedTab == 1) { 
    				t = new TranslateAnimation(this.activity.tabOffset1, 0, 0, 0);
    				this.activity.okBtn.setBackgroundResource(R.drawable.corners_btn_nom);
    	        } else if (this.activity.selectedTab == 2) {
    	        	t = new TranslateAnimation(this.activity.tabOffset2, 0, 0, 0);
    	        	this.activity.endingBtn.setBackgroundResource(R.drawable.corners_right_nom);
    			}
    			this.activity.runningBtn.setBackgroundResource(R.drawable.corners_left_press);

    	        break;
    		case 1:
    			if (this.activity.selectedTab == 0) {
    				t = new TranslateAnimation(0, this.activity.tabOffset1, 0, 0);
    				this.activity.runningBtn.setBackgroundResource(R.drawable.corners_left_nom);
    			} else if (this.activity.selectedTab == 2) {
    				t= new TranslateAnimation(this.activity.tabOffset2, this.activity.tabOffset1, 0, 0);
    				this.activity.endingBtn.setBackgroundResource(R.drawable.corners_right_nom);
    			}
    			// The middle tab's pressed drawable is corners_content_btn and its normal one
    			// corners_btn_nom.
    			this.activity.okBtn.setBackgroundResource(R.drawable.corners_content_btn);
    			break;
    		case 2:
    			if (this.activity.selectedTab == 0) {
    				t = new TranslateAnimation(0, this.activity.tabOffset2, 0, 0);
    				this.activity.runningBtn.setBackgroundResource(R.drawable.corners_left_nom);
    			} else if (this.activity.selectedTab == 1) {
    				t = new TranslateAnimation(this.activity.tabOffset1, this.activity.tabOffset2, 0, 0);
    				this.activity.okBtn.setBackgroundResource(R.drawable.corners_btn_nom);
    			}
    			this.activity.endingBtn.setBackgroundResource(R.drawable.corners_right_press);
    			break;

    		}	

    		// Stored last so every case above could still see the previous tab.
    		this.activity.selectedTab = position;

    	}

    	@Override
    	public void onPageScrollStateChanged(int state) 
    	{

    	}
    }
}
