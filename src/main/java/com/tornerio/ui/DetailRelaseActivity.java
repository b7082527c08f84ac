/*
 * Shows one of four commodity sections (coal, plastics, steel, chemicals), picked by the "style"
 * code in the launching Intent, as a pull-down list with a banner header and entry buttons.
 * onCreate reads the code and builds the header, requests that section's banner, attaches the
 * adapter, then requests the list page and type data. Responses come back through the callback
 * objects, which can reach back into this activity. Type data is kept in the static cachedData,
 * which gates several buttons and is cleared in onDestroy. Pull-to-refresh repeats the banner and
 * data requests.
 */
package com.tornerio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.PicAdapter;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.BannerBean;
import com.tornerio.bean.CommonBaseBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.CompanyReleaseBean;
import com.tornerio.service.AutoScrollHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.AppState;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserProfileChecker;
import com.tornerio.view.MyViewPager;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品发布详情页(四个版块的选择：煤炭、塑料、钢铁、化工)
 */
public class DetailRelaseActivity extends CommonBaseActivity implements
        View.OnClickListener, PullDownListener {
    private TextView adTitleText;

    private MyViewPager viewPager;
    LinearLayout containerLayout;
    private List<Object> items = new ArrayList<Object>();
    private Map<String, String> requestParams = new HashMap<String, String>();
    PullDownView pullDownView;
    int pageIndex = 1;
    private SimpleListAdapter listAdapter;

    private LinearLayout caigouInfoLayout, xianhuoLayout, minqiLayout;
    private TextView caigouText, gonghuoText;

    List dataList;

    ArrayList<BannerBean.TypesBean.AdDataBean> adList = new ArrayList<BannerBean.TypesBean.AdDataBean>();

    private View headView, titleHeader;

    private String style;// 模块的种类(666; 代表 煤炭 777代表钢铁 888塑料 999化工)
    private PicAdapter picAdapter;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; setupBanner passes
     * this handler to AutoScrollHelper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so the value outlives any one instance until onDestroy nulls it. While it is
     * non-null, loadTypes and the chemicals branch of loadData send no type requests, and onClick
     * only lets coal and steel buttons through once it is set.
     */
    public static CommonTypeBean<CommonBaseBean> cachedData;

    @Override
    protected void onDestroy() {
        // Drops every pending callback and message on the handler shared with AutoScrollHelper, so
        // nothing queued by the banner runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        cachedData = null;// 释放数据
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DetailRelaseActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DetailRelaseActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_release);

        // Has to run first: it reads style and finds the header views that bindClickListeners and
        // the later calls use.
        initTitleAndList();
        bindClickListeners();

        // The banner endpoint is the same for every section, with the style code appended; a code
        // outside the four known ones requests no banner.
        if (style.equals("666")) {
            // 广告接口
            loadAdvert("666");
        } else if (style.equals("888")) {
            loadAdvert("888");
        } else if (style.equals("777")) {
            loadAdvert("777");
        } else if (style.equals("999")) {
            loadAdvert("999");
        }
        // Attaches the adapter to the list before any data request is sent.
        refreshList();

        loadData();

    }

    // 按模块请求列表和分类数据
    private void loadData() {
        // Each branch asks for the first page of its section's release list, then for that
        // section's type data. Only the chemicals branch uses two type endpoints, through
        // loadClassTypes.
        if (style.equals("666")) {
            // 煤炭
            Type caigouType = new CompanyReleaseTypeRef(this).getType();
            loadPage(ApiUrls.COAL_RELEASE_LIST, caigouType);

            Type classType = new CommonListTypeRef(this).getType();
            loadTypes(ApiUrls.COAL_TYPES, classType);
        } else if (style.equals("888")) {
            // 塑料
            Type caigouType = new CompanyReleaseTypeRef2(this).getType();
            loadPage(ApiUrls.PLASTIC_RELEASE_LIST, caigouType);

            Type classType = new CommonListTypeRef2(this).getType();
            loadTypes(ApiUrls.PLASTIC_TYPES, classType);
        } else if (style.equals("777")) {
            // 钢铁
            Type caigouType = new CompanyReleaseTypeRef3(this).getType();
            loadPage(ApiUrls.STEEL_RELEASE_LIST, caigouType);

            Type classType = new CommonListTypeRef3(this).getType();
            loadTypes(ApiUrls.STEEL_TYPES, classType);
        } else if (style.equals("999")) {
            // 化工
            Type caigouType = new CompanyReleaseTypeRef4(this).getType();
            loadPage(ApiUrls.CHEMICAL_RELEASE_LIST, caigouType);

            Type classType = new CommonListTypeRef4(this).getType();
            // cachedData is set before both requests go out, so a later onRefresh skips them even
            // if the responses have not arrived yet.
            if (cachedData == null) {
                cachedData = new CommonTypeBean<CommonBaseBean>();
                loadClassTypes(ApiUrls.CHEMICAL_DATA_TYPES, classType);
                loadClassTypes(ApiUrls.CHEMICAL_EXTRA_TYPES, classType);
            }
        }

    }

    //这个包括了viewpager的获取和发布采购求购的段落的findviewbyid
    private void bindViews(View view) {
        // view is the inflated list header, so these ids are looked up in the header layout, not
        // the activity layout.
        viewPager = (MyViewPager) view.findViewById(R.id.vp_main);
        adTitleText = (TextView) view.findViewById(R.id.tv_ad_titile);

        containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        caigouInfoLayout = (LinearLayout) view.findViewById(R.id.detil_relase_caigouinfo_ll);//采购
        xianhuoLayout = (LinearLayout) view.findViewById(R.id.detil_relase_xianhuo_ll);//现货
        minqiLayout = (LinearLayout) view.findViewById(R.id.detil_relase_minqi_ll);
        caigouText = (TextView) view.findViewById(R.id.detil_relase_caigou_tv);
        gonghuoText = (TextView) view.findViewById(R.id.detil_relase_gonghuo_tv);

    }

    // 加载轮播广告
    private void loadAdvert(String style) {
        // For example, code "777" gives ApiUrls.BANNER + "777".
        String url = ApiUrls.BANNER + style;

        HttpExecutor.getInstance().requestString(url, new BannerCallback(this));

    }

    private void loadPage(String url, Type type) {
        // Sends whatever pageIndex currently holds, 1 unless it has been changed; the size is
        // fixed at 10 rows per page.
        requestParams.put("pageIndex", "" + pageIndex);
        requestParams.put("pageSize", "10");// 每页返回十条信息
        HttpExecutor.getInstance().requestWithParams(url, this.requestParams,
                this, new CompanyReleaseCallback(this, type));
    }

    /**
     * Creates the row list and the adapter once, and hands the adapter to the ListView. Later
     * calls only notify the existing adapter, so new rows must be put into the same dataList
     * object.
     */
    final void refreshList() {
        if (dataList == null) {
            dataList = new ArrayList<CompanyReleaseBean.DataListBean>();
        }
        if (listAdapter == null) {
            listAdapter = createAdapter();
            pullDownView.getListView().setAdapter(listAdapter);
            pullDownView.notifyLoaded();

        } else {
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends no request while cachedData is set, so type data is fetched at most once while
     * cachedData stays non-null.
     */
    private void loadTypes(String url, Type type) {

        if (cachedData == null) {
            HttpExecutor.getInstance().requestString(url,
                    new CommonTypeListCallback(this, type));
        }
    }

    // 判断是哪个模块 种类 循环生成相关的item显示在listview之中
    private SimpleListAdapter<CompanyReleaseBean.DataListBean> createAdapter() {
        // Each section gets its own adapter class over the same row layout and dataList; any other
        // style code leaves the result null.
        SimpleListAdapter<CompanyReleaseBean.DataListBean> adapter = null;
        if (style.equals("666")) {
            adapter = new ReleaseAdapter(this, this,
                    R.layout.item_detail_release, dataList);
        } else if (style.equals("777")) {
            // 钢铁
            adapter = new ReleaseAddressAdapter(this, this,
                    R.layout.item_detail_release, dataList);
        } else if (style.equals("888")) {
            adapter = new EntrustAdapter(this, this,
                    R.layout.item_detail_release, dataList);
        } else if (style.equals("999")) {
            adapter = new EntrustSafeAdapter(this, this,
                    R.layout.item_detail_release, dataList);
        }
        return adapter;
    }

    private void loadClassTypes(String url, Type type) {
        HttpExecutor.getInstance().requestString(url,
                new ListDataCallback(this, type, url));

    }

    /**
     * Builds the banner pager from adList, which must already be filled. The picture adapter is
     * created once and reuses the same list. A page-change listener is added on every call.
     */
    final void setupBanner() {

        if (picAdapter == null) {
            picAdapter = new PicAdapter<BannerBean.TypesBean.AdDataBean>(this, adList, 6);
        }


        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));

        if (containerLayout != null) {
            // Clears the indicator dots from any earlier call before they are rebuilt.
            containerLayout.removeAllViews();//就是下面小点那里
        }

        for (int i = 0; i < adList.size(); i++) {

            View tipView = new View(this);
            tipView.setBackgroundResource(R.drawable.icon_222);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppHelper.dipToPx(this, 12), AppHelper.dipToPx(this, 12));
            params.leftMargin = AppHelper.dipToPx(this, 5);

            // One ad gets no dots at all. With two or more ads, each gets one 12dp dot spaced 5dp
            // apart.
            if (adList.size() > 1) {
                containerLayout.addView(tipView, params);
            }

            // The first dot gets a different drawable from the rest, to match the first page
            // shown.
            if (i == 0) {
                tipView.setBackgroundResource(R.drawable.icon_221);
            }
        }

        viewPager.setAdapter(picAdapter);

        AutoScrollHelper scrollHelp = new AutoScrollHelper(handler, viewPager);


        // 从中间位置开始轮播并启动自动滚动
        if (adList != null && adList.size() > 1) {
            // Starts far from position 0 at a multiple of the ad count, so the pager can be swiped
            // back a long way. For 3 ads: 25000 % 3 = 1, index = 24999, and 24999 % 3 = 0.
            int mod = 25000 % adList.size();
            int index = 25000 - mod;
            viewPager.setCurrentItem(index);

            picAdapter.notifyDataSetChanged();
            // Auto-scroll starts only when there are at least two ads.
            scrollHelp.scheduleNext();
        }

    }

    /**
     * 为相关的底部的控件添加点击事件
     */
    private void bindClickListeners() {

        findViewById(R.id.title_left_iv).setOnClickListener(this);
        // Only the back button is made transparent; the other click targets keep their
        // backgrounds.
        findViewById(R.id.title_left_iv).setBackgroundColor(Color.TRANSPARENT);
        caigouInfoLayout.setOnClickListener(this);
        xianhuoLayout.setOnClickListener(this);

        minqiLayout.setOnClickListener(this);
        caigouText.setOnClickListener(this);
        gonghuoText.setOnClickListener(this);
        findViewById(R.id.detil_relase_hangqing_ll)
                .setOnClickListener(this);

    }

    // 根据模块的种类选择加载相应的列表和标题
    private void initTitleAndList() {


        // 得到模块的种类，该类型通过Intent传过来
        style = getIntent().getStringExtra("style");

        TextView moduleText = (TextView) findViewById(R.id.title_mid_tv);

        if (style.equals("666")) {
            moduleText.setText("煤炭");
        } else if (style.equals("888")) {
            moduleText.setText("塑料");
        } else if (style.equals("777")) {
            moduleText.setText("钢铁");
        } else if (style.equals("999")) {
            moduleText.setText("化工");
        }

        pullDownView = (PullDownView) findViewById(R.id.detil_relase_listview);

        // 列表头部：包含轮播图和各发布入口
        headView = View.inflate(this,
                R.layout.activity_product_detail_release_head, null);
        // listView添加head
        pullDownView.getListView().addHeaderView(headView);
        //这个作用就是没有分割线
        pullDownView.getListView().setDividerHeight(0);
        // 绑定view
        bindViews(headView);

        titleHeader = findViewById(R.id.title_top_header);
        titleHeader.setBackgroundColor(Color.parseColor("#3e4040"));
        // The pull-down view is handed the title bar, which onRefresh later hides.
        pullDownView.setTitleView(titleHeader);
        pullDownView.setOnPullDownListener(this);


    }

    @Override
    public void onMore() {

    }

    @Override
    public void onRefresh() {
        // Hides the title bar, using the same id that initTitleAndList bound to the pull-down
        // view, while the banner and data are reloaded.
        findViewById(R.id.title_top_header).setVisibility(View.INVISIBLE);
        if (style.equals("666")) {
            loadAdvert("666");
        } else if (style.equals("888")) {
            loadAdvert("888");
        } else if (style.equals("777")) {
            loadAdvert("777");
        } else if (style.equals("999")) {
            loadAdvert("999");
        }
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Resets a shared app-wide flag on every click, before any check below.
        AppState.clickState = 0;


        // After finish() the method keeps going; the back-button id matches no case below, so only
        // the network check may still show a toast.
        if (view.getId() == R.id.title_left_iv) {
            finish();
        }


        // For coal and steel, every button is blocked until cachedData exists. Plastics and
        // chemicals pass on to the switch, where only the enterprise button checks the cache.
        if (cachedData == null && (style.equals("666") || style.equals("777"))) {
            showToask("网络不佳");
            return;
        }



        switch (view.getId()) {
            // 点击采购信息
            case R.id.detil_relase_caigouinfo_ll:

                if (AppHelper.isNetworkAvailable(this)) {
                    // 根据模板切换 显示
                    Intent caigouIntent = new Intent(this,
                            CaigouListActivity.class);
                    caigouIntent.putExtra("style", style);
                    startActivity(caigouIntent);
                } else {
                    Toast.makeText(this, "网络异常,请检查网络设置", Toast.LENGTH_SHORT)
                            .show();
                }

                break;

            // 点击现货发布 需要根据模块
            case R.id.detil_relase_xianhuo_ll:
                if (AppHelper.isNetworkAvailable(this)) {
                    // 根据模板切换 显示
                    Intent xianhuoIntent = new Intent(this,
                            XianHuoResourceActivity.class);
                    xianhuoIntent.putExtra("strType",
                            this.style);
                    startActivity(xianhuoIntent);
                } else {
                    Toast.makeText(this, "网络异常,请检查网络设置", Toast.LENGTH_SHORT)
                            .show();
                }

                break;
            case R.id.detil_relase_minqi_ll:
                if (AppHelper.isNetworkAvailable(this)) {
                    // Coal and steel need the cache's mingqi list, while plastics and chemicals
                    // need its dataList. If the needed list is empty, the tap does nothing and
                    // shows no message.
                    if (style.equals("777") || style.equals("666")) {
                        // 没有数据时不进入页面
                        if (cachedData != null && cachedData.getMingQiData() != null && cachedData.getMingQiData().size() > 0) {
                            Intent minqiIntent = new Intent(this,
                                    MingqiResourceActivity.class);
                            minqiIntent.putExtra("strType",
                                    this.style);
                            startActivity(minqiIntent);
                        }
                    } else {
                        if (cachedData != null && cachedData.getDataList() != null && cachedData.getDataList().size() > 0) {

                            Intent minqiIntent = new Intent(this,
                                    MingqiResourceActivity.class);
                            minqiIntent.putExtra("strType",
                                    this.style);
                            startActivity(minqiIntent);
                        }

                    }

                } else {
                    Toast.makeText(this, "网络异常,请检查网络设置", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            // 点击行情，进入行情界面
            case R.id.detil_relase_hangqing_ll:
                if (AppHelper.isNetworkAvailable(this)) {
                    // 根据模板切换 显示
                    Intent xianhuoIntent = new Intent(this,
                            HangqingActivity.class);
                    xianhuoIntent.putExtra("style",
                            this.style);
                    startActivity(xianhuoIntent);
                } else {
                    Toast.makeText(this, "网络异常,请检查网络设置", Toast.LENGTH_SHORT)
                            .show();
                }

                break;


            // 发布采购
            case R.id.detil_relase_caigou_tv:
                if (AppHelper.isNetworkAvailable(this)) {
                    // Both publish buttons check three things in order: network, then login, then
                    // a complete profile. Only when all three pass does the publish screen open.
                    if (!MChatApplication.getInstance().isLogin) {
                        // 跳转到登录界面
                        AppHelper.showDefaultLoginDialog(this);

                    } else {

                        if (UserProfileChecker.getInstance().isProfileIncomplete()) {
                            AppHelper.showCompleteProfileDialog(this, "请先完善资料");
                            // Returns at once after the profile prompt, so no publish screen
                            // opens.
                            return;
                        }
                        // 根据模板切换 显示
                        Intent caigouIntent = new Intent(this,
                                ReleaseCaigouActivity.class);
                        caigouIntent.putExtra("strType",
                                this.style);
                        startActivity(caigouIntent);
                    }
                } else {
                    Toast.makeText(this, "网络异常,请检查网络设置", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.detil_relase_gonghuo_tv:
                if (AppHelper.isNetworkAvailable(this)) {
                    if (!MChatApplication.getInstance().isLogin) {
                        // 跳转到登录界面
                        AppHelper.showDefaultLoginDialog(this);

                    } else {

                        if (UserProfileChecker.getInstance().isProfileIncomplete()) {
                            AppHelper.showCompleteProfileDialog(this, "请先完善资料");
                            return;
                        }
                        // 根据模板切换 显示
                        Intent gonghuoIntent = new Intent(this,
                                ReleaseGongHuoActivity.class);
                        gonghuoIntent.putExtra("strType",
                                this.style);
                        startActivity(gonghuoIntent);
                    }
                } else {
                    Toast.makeText(this, "网络异常,请检查网络设置", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {


    }

}
