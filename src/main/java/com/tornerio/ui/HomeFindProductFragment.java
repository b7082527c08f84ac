/*
 * Drives the product-finding home screen: a pull-down list whose header holds a notice line, an ad
 * pager with dot indicators, an industry grid and three entry tiles, above a paged list of
 * exhibitions. initViews wires the views and starts several things: one location fix, a load of
 * home data (from a SharedPreferences cache, or from the network when the cache is empty),
 * exhibition page loading and a data-version request. Network replies are handed to callback
 * objects constructed with this fragment. Camera, gallery, QR-scan, area and industry screens are
 * started for results, and onActivityResult dispatches them first by request code and then, in a
 * separate switch, by result code. Location coordinates and pageIndex are shared between the
 * location callbacks, pull-down refresh and load-more.
 */
package com.tornerio.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tornerio.adapter.PicAdapter;
import com.tornerio.bean.AreaSLItemBean;
import com.tornerio.bean.BrandItemBean;
import com.tornerio.bean.Category;
import com.tornerio.bean.DataVersionBean;
import com.tornerio.bean.ElectronicsBrandBean;
import com.tornerio.bean.HGManuesBean;
import com.tornerio.bean.HGProductBean;
import com.tornerio.bean.HGVaritesBean;
import com.tornerio.bean.ManufactorItemBean;
import com.tornerio.bean.VerietiesItemBean;
import com.tornerio.bean.ZHBean;
import com.tornerio.bean.response.NewProductIndexResponse;
import com.tornerio.bean.response.UserInfoResponse;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.permissions.AppPermissions;
import com.tornerio.service.AutoScrollHelper;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.tornerio.view.MyViewPager;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.RoundImageView;
import com.tornerio.view.SoleImageView;
import com.tornerio.view.recycleview.RotateView;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 找产品
 */

public class HomeFindProductFragment extends CIMMonitorFragment implements View.OnClickListener,
        AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, ButtonClickListener,
        AppPermissions.PermissionCallbacks, PullDownListener{

    /**
     * Built in initViews: it slides a view upward by its own full height over 500 ms, and its end
     * is handled by a NoticeAnimationListener bound to this fragment.
     */
    TranslateAnimation slideAnimation;
    TextView noticeText;
    protected static float startAlpha = 0.0f;
    protected static float endAlpha = 0.2f;

    RefreshLoadingDialog loadingDialog;
    private RelativeLayout rightActivityLayout;
    private RelativeLayout contentActivityLayout;
    private RelativeLayout leftActivityLayout;
    private EditDialog chooseDialog;
    private File cameraFile;
    private TextView exhibitionEntryText;
    private ImageView scanButton;
    private RelativeLayout areaLayout;
    private ImageView areaImage;
    private LocationSource.OnLocationChangedListener locationSource;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    private String scannedUserId;
    private String areaId;

    private Intent serviceIntent;
    private RelativeLayout titleHeader;

    /**
     * These stay 0.0 until the first location fix arrives. The middle tile passes them as strings,
     * so a click before any fix sends "0.0" for both.
     */
    double longitude,latitude;//经纬度坐标

    /**
     * Set from the device fix in onLocationChanged, and overwritten by the first address of a
     * successful geocode search.
     */
    private double queryLongitude,queryLatitude;//查询参数经纬度
    private String areaName;

    /**
     * Once set, loadHomeIndex skips rebinding notices or ads. A pull-down refresh therefore leaves
     * these two sections as first shown, while the industry grid and icons are rebuilt.
     */
    boolean noticeLoaded,adsLoaded;
    private RelativeLayout searchLayout;
    private View titleBg;
    GridView industryGrid;
    IndustryCategoryAdapter industryAdapter;

    LinearLayout indicatorContainer;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    private MyViewPager adPager;//广告
    TextView adTitleText;
    private PicAdapter adAdapter;

    /**
     * Never reassigned in this class, so it is always 2. It is forwarded to CropImgActivity and
     * checked in the industry-result branch of onActivityResult.
     */
    private int searchKey = 2;

    private int loadCounter = 0;
    private boolean dataLoaded = false;
    /**
     * One-based page number for loadExhibitions. It is reset to 1 by refresh and by a geocode
     * result, and advanced by onMore.
     */
    int pageIndex = 1;
    private boolean refreshing = false;
    private RoundImageView leftIcon;
    private RoundImageView contentIcon;
    private RoundImageView rightIcon;
    private TextView leftTitleText;
    private TextView leftContentText;
    private TextView contentTitleText;
    private TextView contentText;
    private TextView rightTitleText;
    private TextView rightContentText;

    private float rotationAngle = 360f;
    PullDownView pullDownView;
    private SoleImageView headerBg;
    private ArrayList<RotateView> rotateViews = new ArrayList<>();
    ArrayList<NewProductIndexResponse.TypesBean.AdsBean> adList = new ArrayList<>();
    ArrayList<NewProductIndexResponse.TypesBean.IndustryBean> industryList = new ArrayList<>();
    ArrayList<ZHBean.TypesBean.DataListBean> zhList = new ArrayList<>();
    ExhibitionAdapter exhibitionAdapter;
    ArrayList<NewProductIndexResponse.TypesBean.NoticeBean> noticeList = new ArrayList<>();
    ArrayList<UserInfoResponse> userInfos;
    /**
     * Only its size is read here, by onMore, to decide whether another page of 10 can exist.
     */
    List<ZHBean.TypesBean.DataListBean> zhDataList = new ArrayList<>();
    List<BrandItemBean.TypesBean.DataListBean> brandList = new ArrayList<>();
    List<AreaSLItemBean.TypesBean.DataListBean> areaList = new ArrayList<>();
    List<ManufactorItemBean.TypesBean.DataListBean> manufactorList = new ArrayList<>();
    List<VerietiesItemBean.TypesBean.DataListBean> varietiesList = new ArrayList<>();
    List<HGVaritesBean> hgVaritiesList = new ArrayList<>();
    List<HGManuesBean> hgManuesList = new ArrayList<>();
    List<HGProductBean> hgProductList = new ArrayList<>();
    List<ElectronicsBrandBean> electronicsBrandList = new ArrayList<>();
    int itemCount = 0;
    private LinearLayout imageLine;

    /**
     * Runs noticeFlipTask, which scheduleNoticeFlip posts with a 3000 ms delay.
     */
    Handler handler = new HomeFindProductHandler(this);
    private NoticeFlipTask noticeFlipTask = new NoticeFlipTask(this);

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back anywhere in
     * this class.
     */
    public static HomeFindProductFragment newInstance(
    ) {
        Bundle args = new Bundle();
        HomeFindProductFragment fragment = new HomeFindProductFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Keeps the camera output path so that, if the fragment is recreated while the camera app is
     * open, case 1 of onActivityResult can still hand the same file to cropping.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    /**
     * Restores the path saved above; it does nothing on a fresh start or when no photo was
     * pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_productfragment_layout, container, false);
    }

    /**
     * Preferences must be ready before initViews, because loadHomeIndex reads the cached home data
     * from them during that call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        initViews(view);


    }

    private boolean initialized = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * The order matters. pullDownView has to exist before initHeader adds the header to its list,
     * and initHeader has to run before loadHomeIndex, which writes into noticeText,
     * indicatorContainer and industryGrid. The header is also added before the list adapter is
     * set.
     */
    private void initViews(View view) {
        initLocation();
        // Hides the host activity's shared top header, since this screen supplies its own title
        // bar.
        getActivity().findViewById(R.id.main_top_header).setVisibility(View.GONE);
        pullDownView = (PullDownView) view.findViewById(R.id.personal_layout_listview);
        pullDownView.setOnPullDownListener(this);

        //去掉分隔线
        pullDownView.getListView().setDivider(null);

        initHeader();


        titleHeader = (RelativeLayout) view.findViewById(R.id.title_top_header);
        titleHeader.setBackgroundColor(Color.parseColor("#3e4040"));
        // The title bar is handed to the pull-down view so it can control the bar while the list
        // scrolls.
        pullDownView.setTitleView(titleHeader);


        view.findViewById(R.id.search_top_edit).setOnClickListener(this);
        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_et);
        titleBg = view.findViewById(R.id.title_bg);
        areaImage = (ImageView) view.findViewById(R.id.area_top_img_layout);
        areaImage.setOnClickListener(this);

        scanButton = (ImageView) view.findViewById(R.id.sys_top_imageView2);
        scanButton.setOnClickListener(this);


        // Fills the header either from the cached JSON or through a network request. The header
        // views it writes to were created by initHeader above.
        loadHomeIndex();
        initDialog();


        exhibitionAdapter = new ExhibitionAdapter(this,getActivity(), R.layout.item_homefind_zh_layout, zhList);
        // Set after addHeaderView in initHeader; older Android versions reject a header added
        // after the adapter.
        pullDownView.getListView().setAdapter(exhibitionAdapter);


        // Uses four relative-to-self values: X stays at 0, while Y moves from 0 to -1, which is
        // one full view height upward.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        slideAnimation.setDuration(500);


        slideAnimation.setAnimationListener(new NoticeAnimationListener(this));
        serviceIntent = new Intent(getActivity(), HttpPostFormService.class);

        // Registered here rather than in initHeader, because the grid's adapter is only created
        // later, when industry data arrives.
        industryGrid.setOnItemClickListener(new IndustryItemClickListener2(this));
        loadExhibitions();
        loadDataVersion();
    }


    /**
     * Requests the scanned user's profile. The URL carries both that user's id and the logged-in
     * user's own id, and a UserProfileCallback handles the reply.
     */
    private void loadUserProfile(String userId) {

        String url = ApiUrls.USER_INFO_URL + "UserCustomerId=" + userId + "&MyUserCustomerId=" + UserSession.getInstance().userCustomerId;


        HttpExecutor.getInstance().requestString(url, new UserProfileCallback(this));
    }

    /**
     * Needs a list of at least three icons, since indices 0 to 2 are read without a size check.
     * Index 0 fills the left tile, 1 the middle tile and 2 the right tile.
     */
    final void bindIcons(List<NewProductIndexResponse.TypesBean.IconBean> iconList) {
        leftContentText.setText(iconList.get(0).getImgDesc());
        contentTitleText.setText(iconList.get(1).getImgTitle());
        contentText.setText(iconList.get(1).getImgDesc());

        rightTitleText.setText(iconList.get(2).getImgTitle());
        rightContentText.setText(iconList.get(2).getImgDesc());

        // The text is set unconditionally, but the three images are only requested when the
        // network is available, so offline the icons keep whatever they showed before.
        if (AppHelper.isNetworkAvailable(getContext())){
            leftIcon.setHeadRoubdImageUrl(iconList.get(0).getImgUrl());
            contentIcon.setHeadRoubdImageUrl(iconList.get(1).getImgUrl());
            rightIcon.setHeadRoubdImageUrl(iconList.get(2).getImgUrl());
        }
    }

    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Called once from initViews; the version list reply is handled by
     * DataVersionResponseCallback.
     */
    private void loadDataVersion() {
        HttpExecutor.getInstance().requestString(ApiUrls.DATA_VERSION_URL, new DataVersionResponseCallback(this));
    }

    final void loadElectronicsBrands() {
        HttpExecutor.getInstance().requestString(ApiUrls.ELECTRONICS_BRAND_URL, new ElectronicsBrandResponseCallback(this));
    }


    /**
     * Inflates the header layout with a null parent, then looks up every header view from it and
     * attaches click listeners to the notice line, the exhibition entry text, the three tiles and
     * the background image. At the end it adds the header to the list.
     */
    private void initHeader() {
        View postHead = LayoutInflater.from(getActivity()).inflate(R.layout.findproduct_top_heard, null);
        headerBg = (SoleImageView) postHead.findViewById(R.id.other_dongtan_header_bg);

        noticeText = (TextView) postHead.findViewById(R.id.soumai_notice_title_content);
        noticeText.setOnClickListener(this);

        exhibitionEntryText = (TextView) postHead.findViewById(R.id.soumai_top_title_area_text);
        exhibitionEntryText.setOnClickListener(this);

        areaLayout = (RelativeLayout) postHead.findViewById(R.id.soumai_top_title_area_layout);
        industryGrid = (GridView) postHead.findViewById(R.id.top_industry_gv);


        adPager = (MyViewPager) postHead.findViewById(R.id.vp_main);

        adTitleText = (TextView) postHead.findViewById(R.id.tv_ad_titile);
        indicatorContainer = (LinearLayout) postHead.findViewById(R.id.ll_container);

        rightActivityLayout = (RelativeLayout) postHead.findViewById(R.id.rl_right_activity);
        contentActivityLayout = (RelativeLayout) postHead.findViewById(R.id.rl_content_activity);
        leftActivityLayout = (RelativeLayout) postHead.findViewById(R.id.rl_left_activity);

        leftActivityLayout.setOnClickListener(this);
        contentActivityLayout.setOnClickListener(this);
        rightActivityLayout.setOnClickListener(this);

        leftTitleText = (TextView) postHead.findViewById(R.id.tv_left_title);
        leftContentText = (TextView) postHead.findViewById(R.id.tv_left_content);

        contentTitleText = (TextView) postHead.findViewById(R.id.tv_content_title);
        contentText = (TextView) postHead.findViewById(R.id.tv_content_context);

        rightTitleText = (TextView) postHead.findViewById(R.id.tv_right_title);
        rightContentText = (TextView) postHead.findViewById(R.id.tv_right_content);

        leftIcon = (RoundImageView) postHead.findViewById(R.id.iv_left_icon);
        contentIcon = (RoundImageView) postHead.findViewById(R.id.iv_content_icon);
        rightIcon = (RoundImageView) postHead.findViewById(R.id.iv_right_icon);


        headerBg.setOnClickListener(this);
        headerBg.setLoadSrcDrawable(R.drawable.home_header_bg);
        imageLine = (LinearLayout) postHead.findViewById(R.id.image_line);

        pullDownView.getListView().addHeaderView(postHead);
    }

    /**
     * Builds the ad pager from adList. It adds one 12dp dot per ad, each with a 5dp left margin,
     * and marks the first dot selected. With more than one ad it starts the pager near the middle
     * of a large page range and schedules automatic scrolling.
     */
    final void setupAds() {
        adAdapter = new PicAdapter(getActivity(), adList,5);

        adPager.addOnPageChangeListener(new AdsPageChangeListener(this));
        for (int i = 0; i < adList.size(); i++) {
            // 循环添加圆点对象, 给每个图片添加点对象
            View dotView = new View(getActivity());
            dotView.setBackgroundResource(R.drawable.icon_222);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppHelper.dipToPx(getActivity(), 12), AppHelper.dipToPx(getActivity(), 12));
            layoutParams.leftMargin = AppHelper.dipToPx(getActivity(), 5);
            // A single ad gets no dot row, because an indicator would add nothing. The dot View is
            // still created and styled either way.
            if (adList.size() > 1) {
                indicatorContainer.addView(dotView, layoutParams);
            }
            // The first dot gets the selected drawable, matching the pager's starting position,
            // which is aligned to ad 0.
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.icon_221);
            }
        }

        adPager.setAdapter(adAdapter);
        //设置自动滚动
        AutoScrollHelper autoScroller = new AutoScrollHelper(mainHandler, adPager);
        if (adList != null && adList.size() > 1) {
            // 从靠中间且对齐第一张的位置开始, 以便左右循环滑动
            int pageNum = 25000;
            // Subtracting the remainder aligns the start to ad 0. With 3 ads, 25000 % 3 = 1,
            // giving page 24999, and 24999 % 3 = 0; with 7 ads the remainder is 3, giving 24997.
            int pagePos = pageNum % adList.size();
            pageNum = pageNum - pagePos;

            adPager.setCurrentItem(pageNum);
            adAdapter.notifyDataSetChanged();
            autoScroller.scheduleNext();
        }
    }

    /**
     * Re-enables automatic load-more, then clears the refresh, load-more and general loading
     * states, so the list accepts the next pull or scroll.
     */
    final void refreshComplete() {
        pullDownView.setAutoLoadMore(true,1);
        pullDownView.notifyRefreshComplete();
        pullDownView.notifyLoadMoreComplete();
        pullDownView.notifyLoadComplete();
    }

    /**
     * Runs only while locationClient is null. The client starts a high-accuracy fix and reports to
     * onLocationChanged, and a geocoder is set up to report to onGeocodeSearched.
     */
    private void initLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();

            geocodeSearch = new GeocodeSearch(getActivity());
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    /**
     * Sets up the image-source dialog. Its left button (take photo) reaches onLeftClick and its
     * right button (album) reaches onRightClick, because this fragment is its listener.
     */
    private void initDialog() {
        chooseDialog = new EditDialog(getActivity());
        chooseDialog.setListener(this);
        chooseDialog.setTitle("选择");
        chooseDialog.setMessage("选择图片方式");
        chooseDialog.setButtonTexts("拍照", "相册");
    }

    /**
     * If the "home_notice_date" preference holds JSON, the header is filled from it right away and
     * no request is sent. Only an empty cache triggers the network request in the else branch.
     */
    private void loadHomeIndex() {
        final String homeIndexData = preferences.getString("home_notice_date","");
        if (StringUtils.isNotEmpty(homeIndexData)) {
            try {
                NewProductIndexResponse response = JSON.parseObject(homeIndexData, NewProductIndexResponse.class);
                if (response != null && response.isIsSuccess() && response.getTypes() != null) {
                    // The first notice title is shown at once, the full list is kept so the flip
                    // task and notice clicks can use it, and the first flip is scheduled 3000 ms
                    // later.
                    if (!noticeLoaded && response != null && response.getTypes() != null && response.getTypes().getNotice() != null&&response.getTypes().getNotice().size()>0) {
                        noticeText.setText(response.getTypes().getNotice().get(0).getTongZhiTitle());
                        noticeList.clear();
                        noticeList.addAll(response.getTypes().getNotice());
                        scheduleNoticeFlip();
                        noticeLoaded = true;
                    }

                    // indicatorContainer is emptied before setupAds adds dots again, so the dot
                    // row holds one dot per ad rather than accumulating.
                    if (!adsLoaded && response != null && response.getTypes() != null && response.getTypes().getAds().size() > 0) {
                        adsLoaded = true;
                        adList.clear();
                        if (indicatorContainer != null) {
                            indicatorContainer.removeAllViews();
                        }
                        adList.addAll(response.getTypes().getAds());
                        if (adList != null && adList.size() > 0) {
                            setupAds();
                        }
                    }

                    // Industry data is rebuilt on every call, with a new adapter each time. The
                    // app-wide list is only filled the first time, when nothing was stored there
                    // yet.
                    if (response != null && response.getTypes() != null && response.getTypes().getIndustry().size() > 0) {
                        industryList.clear();
                        industryList.addAll(response.getTypes().getIndustry());
                        if (MChatApplication.getInstance().industryList == null) {
                            MChatApplication.getInstance().industryList = industryList;
                        }

                        industryAdapter = new IndustryCategoryAdapter(this,getActivity(), R.layout.item_industry_layout, industryList);
                        industryGrid.setAdapter(industryAdapter);
                    }

                    if (response != null && response.getTypes() != null && response.getTypes().getIcon()!= null&& response.getTypes().getIcon().size()>0){
                        List<NewProductIndexResponse.TypesBean.IconBean> icons = new ArrayList<>();
                        bindIcons(response.getTypes().getIcon());
                    }
                }
            } catch (Exception ex) {
                // Any parse or binding failure is only logged, leaving the header sections that
                // were not reached empty.
                ex.printStackTrace();
            }
        } else {
            // Without cached data the index page is fetched, and NewProductIndexResponseCallback
            // handles the parsed object.
            String url = ApiUrls.EXHIBITION_INDEX_URL + "Method=ZhanHuiIndexPage";//获取
            HttpExecutor.getInstance().requestObject(url, new NewProductIndexResponseCallback(this));
        }
    }


    /**
     * Requests one page of 10 exhibitions for all industries, since IndustryId is left empty. The
     * page is taken from pageIndex at call time, and the reply is handled by ZHResponseCallback.
     */
    private void loadExhibitions() {
        String url = ApiUrls.EXHIBITION_LIST_URL + "action=GetExhibitionList&IndustryId=&PageIndex=" + pageIndex + "&PageSize=10";
        HttpExecutor.getInstance().requestString(url, new ZHResponseCallback(this));
    }


    /**
     * Each call posts one more run of noticeFlipTask after 3000 ms.
     */
    final void scheduleNoticeFlip() {
        handler.postDelayed(noticeFlipTask, 3000);
    }

    final void loadAreaList() {
        HttpExecutor.getInstance().requestString(ApiUrls.AREA_LIST_URL, new AreaListCallback(this));
    }


    final void loadManufactors() {
        HttpExecutor.getInstance().requestString(ApiUrls.MANUFACTOR_URL, new HomeFindProductManufactorCallback(this));
    }

    final void loadVarieties() {
        HttpExecutor.getInstance().requestString(ApiUrls.VARIETIES_URL, new VarietiesResponseCallback(this));
    }

    final void loadBrands() {
        HttpExecutor.getInstance().requestString(ApiUrls.BRAND_URL, new BrandResponseCallback(this));
    }


    final void loadHgProducts() {
        HttpExecutor.getInstance().requestString(ApiUrls.HG_PRODUCT_URL, new HGProductResponseCallback(this));
    }

    final void loadHgManues() {
        HttpExecutor.getInstance().requestString(ApiUrls.HG_MANUES_URL, new HGManuesResponseCallback(this));
    }

    final void loadHgVarites() {
        HttpExecutor.getInstance().requestString(ApiUrls.HG_VARITES_URL, new HGVaritesResponseCallback(this));
    }

    /**
     * Opens the QR scanner directly when camera permission is already held. Otherwise it asks for
     * it with request code 16, and onPermissionsDenied handles a refusal.
     */
    private void openScanner() {
        if (AppPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            openCaptureActivity();
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 16, Manifest.permission.CAMERA);
        }
    }

    /**
     * Started through the host activity with request code 9998. Android delivers that result to
     * the activity's onActivityResult, so the 9998 case here runs only when the activity passes
     * the result on.
     */
    private void openCaptureActivity() {
        Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivityForResult(intent, 9998);
    }

    @Override
    public void getMessageRequestRefresh(Intent data) {
    }

    /**
     * Two independent switches run in turn: the first on requestCode (1 camera, 2 gallery, 9998
     * scanner), the second on resultCode (8888 area, 6666 industry). A result can therefore match
     * one case in each.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case 1: //拍照
                // Any result but RESULT_CANCELED goes on to cropping. The path sent is
                // the file given as EXTRA_OUTPUT in onLeftClick. A new UUID file is only made when
                // that reference has been lost.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        if (cameraFile == null)
                            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CropImgActivity.class);
                        intent.putExtra("imgPath", cameraFile.getAbsolutePath());
                        intent.putExtra("iSearchKey", searchKey);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 2:  //相册
                // A picked image is resolved to a file path through the media DATA column.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    Intent intent = new Intent();
                    Uri uri = data.getData();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // If the provider returns no cursor or an empty one, the raw URI path is sent
                    // instead; the break inside the if leaves the switch.
                    Cursor cursor = getActivity().getContentResolver().query(uri,
                            filePathColumn, null, null, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        intent.setClass(getActivity(), CropImgActivity.class);
                        intent.putExtra("imgPath", uri.getPath());
                        intent.putExtra("iSearchKey", searchKey);
                        startActivity(intent);
                        break;
                    }

                    // The first row's DATA column gives the file path passed on for cropping.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgPath = cursor.getString(columnIndex);
                    cursor.close();
                    intent.setClass(getActivity(), CropImgActivity.class);
                    intent.putExtra("imgPath", imgPath);
                    intent.putExtra("iSearchKey", searchKey);
                    startActivity(intent);
                }
                break;
            case 9998:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanner returns its text in the "result" extra. It is trimmed before any
                    // prefix checks.
                    scanResult = data.getExtras().getString("result").trim();
                    Logger.info("tester_one","扫一扫"+"====扫到的内容========"+scanResult);
                    // Text starting with "http" is opened in a viewer. The one exception is the
                    // fixed address compared below: it shows a toast saying the app is already
                    // downloaded instead.
                    if (scanResult.startsWith("http")) {
                        //二维码内容为url时
                        if (scanResult.equals("http://d.appmaker.example")) {
                            Toast.makeText(getActivity(), "您已下载本应用", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.setData(Uri.parse(scanResult));

                            startActivity(intent);
                        }
                        break;
                    }
                    if (scanResult.startsWith("www")) {
                        //二维码内容为url时
                        scanResult = "http://" + scanResult;
                        if (scanResult.equals("http://d.appmaker.example")) {
                            Toast.makeText(getActivity(), "您已下载本应用", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.setData(Uri.parse(scanResult));

                            startActivity(intent);
                        }
                        break;
                    }

                    //个人联系人
                    if (scanResult != null && scanResult.contains("&&")) {
                        // Anything after the first "&&" is taken as a user id: for "abc&&12345"
                        // the index is 3 and substring(5) gives "12345". A logged-in user sees a
                        // loading dialog while the profile loads; otherwise the login dialog is
                        // shown.
                        int index = scanResult.indexOf("&&");
                        String userIdStr = scanResult.substring(index + 2);
                        scannedUserId = userIdStr;
                        Logger.info("tester_two","用户usercustomerid======"+scannedUserId);
                        if (userIdStr != null) {
                            if (MChatApplication.getInstance().isLogin) {
                                loadingDialog = new RefreshLoadingDialog(getActivity());
                                loadingDialog.show();
                                loadUserProfile(userIdStr);
                            } else {

                                AppHelper.showDefaultLoginDialog(getActivity());
                            }
                        }
                    }
                }
                break;
        }

        // Switches on resultCode: 8888 is the value the area screen returns here, and 6666 is the
        // value the industry selection returns.
        switch (resultCode) {
            case 8888: {
                //地区页面
                String areaName = data.getStringExtra("AreaName");
                // The area picked here is opened with request code 3333 from onClick. A non-empty
                // name is stored for the next area pick and makes the area layout visible.
                areaId = data.getStringExtra("AreaID");
                if (areaName.length() > 2) {
                    areaName.substring(0, 2);
                }
                if (StringUtils.isNotEmpty(areaName)) {
                    this.areaName = areaName;
                    areaLayout.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 6666: {
                //二级行业选择
                Intent intent = new Intent();
                String midIndustryName = data.getStringExtra("MidIndustryName");
                String midIndustryId = data.getStringExtra("MidIndustryID");
                // Names longer than four characters are cut to their first four; a six-character
                // name becomes four. The ID must be numeric text, because Integer.valueOf parses
                // it.
                if (midIndustryName.length() > 4)
                    midIndustryName = midIndustryName.substring(0, 4);

                // Since searchKey stays 2, this always opens SoleProductListActivity with the name
                // as keywords, the numeric id and flag 1.
                if (searchKey == 2) {
                    intent.setClass(getActivity(), SoleProductListActivity.class);
                    intent.putExtra("keywords", midIndustryName);
                    intent.putExtra("mID", Integer.valueOf(midIndustryId));
                    intent.putExtra("flag",1);
                }
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Routes clicks from the title bar and header views, and opens the matching screen. Most
     * branches first pass AppHelper.isClickAllowed().
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.search_top_edit: {
                if (AppHelper.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), SearchByKeyWords.class);
                    intent.putExtra("isSkipNewSearch", false);
                    // The search screen is opened with search key 7 here, not the fragment's
                    // searchKey of 2.
                    intent.putExtra("iSearchKey", 7);
                    startActivity(intent);
                }
            }
            break;
            case R.id.area_top_img_layout: {

                if (AppHelper.isClickAllowed()) {
                    Intent intent1 = new Intent(getActivity(), City_ListView_Activity.class);
                    intent1.putExtra("areaName", areaName);
                    // The current areaName is passed so the city list can show it. The reply is
                    // read in the 8888 branch of onActivityResult.
                    startActivityForResult(intent1, 3333);
                }
            }
            break;

            case R.id.sys_top_imageView2:
                openScanner();
                break;


            case R.id.soumai_notice_title_content: {
                // The notice is found by comparing titles with the text on screen, so a click
                // opens whichever notice is currently shown. If no title matches, nothing opens.
                if (noticeList != null && noticeList.size() > 0) {
                    for (int i = 0; i < noticeList.size(); i++) {
                        if (noticeList.get(i).getTongZhiTitle() != null && noticeList.get(i).getTongZhiTitle().equals(noticeText.getText().toString())) {
                            Intent activityIntent = new Intent(getActivity(), ShowNetPagesActivity.class);
                            activityIntent.putExtra("url", noticeList.get(i).getTongZhiUrl());
                            startActivity(activityIntent);
                            break;
                        }
                    }
                }
            }
            break;




            case R.id.rl_left_activity: {
                if (AppHelper.isClickAllowed()){
                    Intent leftActivityIntent = new Intent(getActivity(),NewPurchaseTimelyActivity.class);
                    leftActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    leftActivityIntent.putExtra("DengDaiBaoJia","");
                    leftActivityIntent.putExtra("GeiWoBaoJia","");
                    startActivity(leftActivityIntent);
                }
            }
            break;
            case R.id.rl_content_activity: {
                if (AppHelper.isClickAllowed()){
                    Intent contentActivityIntent = new Intent(getActivity(),OfflineMarketActivity.class);
                    // Passed as "lot" and "lat". They are the last fix, or 0.0 when no fix has
                    // come yet.
                    contentActivityIntent.putExtra("lot",String.valueOf(longitude));
                    contentActivityIntent.putExtra("lat",String.valueOf(latitude));
                    startActivity(contentActivityIntent);
                }
            }
            break;
            case R.id.rl_right_activity: {
                if (AppHelper.isClickAllowed()){
                    Intent rightActivityIntent = new Intent(getActivity(),ProductBeltActivity.class);
                    startActivity(rightActivityIntent);
                }
            }
            break;
            case R.id.soumai_top_title_area_text: {
                if (AppHelper.isClickAllowed()) {
                    startActivity(new Intent(getActivity(), ExhibitionActivitiesActivity.class));
                }
            }
            break;
        }
    }

    /**
     * This is the camera choice in the dialog. With permission, each tap makes a new UUID file
     * under the cache directory, and the camera writes there through EXTRA_OUTPUT. Request code 1
     * brings the result to case 1. Without permission it asks with request code 1.
     */
    @Override
    public void onLeftClick() {
        if (AppPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {

            if (chooseDialog != null && chooseDialog.isShowing())
                chooseDialog.dismiss();

            cameraFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 1);
        } else {
            AppPermissions.requestPermissions(this, "是否允许访问摄像头", 1, Manifest.permission.CAMERA);
        }
    }

    /**
     * Handles the single fix that initLocation asked for. It stores the coordinates locally and
     * app-wide, and shows the area layout when a district name is present. It then reloads
     * exhibitions and calls deactivate, which destroys the client, so no further fixes arrive.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {


        if (aMapLocation != null) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // Stored on the application object, so other screens can read the last known
                // position.
                MChatApplication.getInstance().lot = longitude;
                MChatApplication.getInstance().lat = latitude;
                areaName = aMapLocation.getDistrict();

                if (StringUtils.isNotEmpty(areaName)) {
                    areaLayout.setVisibility(View.VISIBLE);
                }
                queryLongitude = longitude;
                queryLatitude = latitude;
                // pageIndex is not reset here, so the reload asks for whatever page is current.
                loadExhibitions();
                deactivate();

        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * A last page shorter than 10, matching the PageSize of loadExhibitions, ends paging: with 7
     * items no more data is shown, while with 10 pageIndex becomes 2 and the next page loads.
     */
    @Override
    public void onMore() {
        if (zhDataList != null && zhDataList.size() < 10) {
            pullDownView.notifyNoMoreData();
        } else {
            pageIndex = pageIndex + 1;
            loadExhibitions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFindProductFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFindProductFragment");

    }

    /**
     * Stops location before the fragment is destroyed. If a fix already came, the client is null
     * and only the listener is cleared.
     */
    @Override
    public void onDestroy() {
        deactivate();
        super.onDestroy();
    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationSource = listener;
    }

    /**
     * Clears the map listener, stops and destroys the client when one exists, then nulls it. A
     * later initLocation would therefore build a new client.
     */
    @Override
    public void deactivate() {
        locationSource = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Only result code 1000 with at least one address is used. The first address sets the query
     * coordinates, paging restarts at 1 and exhibitions reload.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                queryLatitude = address.getLatLonPoint().getLatitude();
                queryLongitude = address.getLatLonPoint().getLongitude();
                pageIndex = 1;
                loadExhibitions();
            }
        }
    }


    /**
     * This is the album choice: it closes the dialog and opens the system image picker, whose
     * result reaches case 2 of onActivityResult.
     */
    @Override
    public void onRightClick() {
        if (chooseDialog != null && chooseDialog.isShowing())
            chooseDialog.dismiss();

        //相册点击事件
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows one explanation dialog for each denied permission it knows: camera or storage. Other
     * permissions are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        for (String permission : perms) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                AppHelper.showPermissionDialog((Context) getActivity(), getString(R.string.camera_permissions));
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppHelper.showPermissionDialog((Context) getActivity(), getString(R.string.storage_permissions));
            }
        }
    }

    /**
     * Pull-down refresh re-reads the home data, which with a cache only rebuilds industries and
     * icons, and reloads exhibitions from page 1.
     */
    @Override
    public void onRefresh() {
        loadHomeIndex();
        pageIndex = 1;
        loadExhibitions();

    }


    List<Category> categoryList = new ArrayList<>();
    List<DataVersionBean.TypesBean.DataListBean> dataVersionList = new ArrayList<>();

    final void loadCategories() {
        HttpExecutor.getInstance().requestString(ApiUrls.CATEGORY_URL, new CategoryResponseCallback(this));
    }


    private String scanResult = "";

    /**
     * Bound to the main looper so that work posted for the ad pager runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

}
