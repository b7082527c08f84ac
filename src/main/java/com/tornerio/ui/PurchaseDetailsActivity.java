/*
 * Shows one purchase request: an auto-scrolling image banner, a header with tags and details, and
 * a paged list of quotes in a pull-down list. onCreate reads the user and purchase ids from the
 * intent, builds the views, then requests the detail and the first quote page; the replies go to
 * callback objects that receive this activity, and bindData fills the header from the detail
 * field. The purchase's owner sees end-purchase controls, while other users get merchant and quote
 * buttons that require login. Paging state lives in pageIndex and pageItems, and mainHandler
 * drives the banner until onDestroy clears it.
 */
package com.tornerio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.adapter.PicAdapter;
import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.MyPurchaseBaojiaUtil;
import com.tornerio.bean.PurchaseDetailBean;
import com.tornerio.dialog.ButtonClickListener;
import com.tornerio.dialog.EditDialog;
import com.tornerio.dialog.QuotationDialog;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.service.AutoScrollHelper;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppHelper;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.tornerio.view.FlowLayout;
import com.tornerio.view.MyViewPager;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseDetailsActivity extends CommonBaseActivity implements View.OnClickListener, ButtonClickListener, PullDownListener{
    /**
     * Keys of the intent extras read in onCreate; getStringExtra returns null for a missing key,
     * which replaces the field defaults.
     */
    public static String EXTRA_USER_CUSTOMER_ID = "USERCUSTOMERID";// 用户ID
    public static String EXTRA_PURCHASE_ID      = "WOYAOCAIGOUID";// 采购信息ID
    public static String EXTRA_QUOTE_ID         = "WOYAOBAOJIAID";// 报价信息ID
    Context                 context   = this;
    RefreshLoadingDialog    loadingDialog  ;
    /**
     * Banner URLs, rebuilt by bindData; the same list object is passed to PicAdapter, so it is
     * cleared and refilled rather than replaced.
     */
    List<String>            imageUrls = new ArrayList<>();//轮播图片链接集合
    LinearLayout                        dotsLayout;
    private LinearLayout                        explainLayout;
    LinearLayout                        noOwnLayout;
    private TextView                            placeText, numberText, industryText, merchantText, quoteText,explainText;
    TextView                            endPurchaseText,alreadyEndText,boomText;
    private MyViewPager                         imagePager;
    private PicAdapter picAdapter;
    String                              userCustomerId = "";
    /**
     * quoteId is sent as WoYaoBaoJiaID in the quote request; purchaseId goes into the detail,
     * quote list and end-purchase URLs.
     */
    private String                              quoteId ="0", purchaseId;
    PullDownView                        pullDownView;
    private  SimpleListAdapter           listAdapter;
    private FlowLayout                          floLayout;
    private ImageView                           backIcon;

    private View titleView,rootView;
    EditDialog                       cancelDialog;
    PurchaseDetailBean.TypesBean.DetailBean detail;
    /**
     * Main-thread handler shared with AutoScrollHelper for banner timing; onDestroy removes all
     * its pending work.
     */
    private  Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Quote rows backing the list; createQuoteAdapter builds the adapter on this list object.
     */
    ArrayList<MyPurchaseBaojiaUtil>                   quoteList    = new ArrayList<>();
    /**
     * Checked against the page size of 10 in onMore to decide whether another page is requested.
     */
    List<MyPurchaseBaojiaUtil>                   pageItems = new ArrayList<>();
    /**
     * One-based page number put into the quote list URL; only onMore advances it.
     */
    int pageIndex = 1;
    /**
     * Number dialed by onRightClick; while it is empty no call is placed.
     */
    String phoneNumber ="";

    /**
     * Passed to QuotationDialog when the user starts a quote.
     */
    public Handler refreshHandler =new PurchaseDetailsHandler(this);
    public View.OnClickListener itemClickListener = new CallClickListener(this);
    private void requestDetail()
    {
        // The detail URL carries the owner id from the intent and the purchase id; the reply goes
        // to PurchaseDetailCallback.
        String    url  = ApiUrls.purchaseDetailUrl + "&UserCustomerId=" + userCustomerId + "&WoYaoCaiGouID=" + purchaseId;
       HttpExecutor.getInstance().requestString(url,new PurchaseDetailCallback(this));

    }

    /**
     * Inflates the header holding the banner, dot row, tag layout and text fields and attaches it
     * to the pull-down list; it runs from initViews, before showQuoteList sets an adapter on that
     * list.
     */
    private void initHeaderView(View v){
        View headerView = View.inflate(this, R.layout.activity_purchase_detail_heardview, null);
        imagePager = (MyViewPager) headerView.findViewById(R.id.viewpager);
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.ll);
        floLayout = (FlowLayout) headerView.findViewById(R.id.fl_data_val);
        industryText = (TextView) headerView.findViewById(R.id.tv_industry_name);
        numberText = (TextView) headerView.findViewById(R.id.tv_number);
        placeText = (TextView) headerView.findViewById(R.id.tv_place);
        explainText= (TextView) headerView.findViewById(R.id.tv_explain);
        explainLayout = (LinearLayout) headerView.findViewById(R.id.tv_explain_layout);
        boomText = (TextView) headerView.findViewById(R.id.heard_boom_textview);
        pullDownView.getListView().addHeaderView(headerView);
        pullDownView.getListView().setDividerHeight(0);
    }

    /**
     * Fills the header from detail, so detail must be set before this runs. It rebuilds the banner
     * list, wires clicks, sets up the banner and tags, fills the text fields, then chooses the
     * owner or visitor controls.
     */
    final void bindData()
    {
        imageUrls.clear();
        // Each of the four image fields is added only when non-empty, in the order ZM, FM, CM,
        // Other; replace swaps every "s_" for "b_", so ".../s_a.jpg" becomes ".../b_a.jpg".
        if (detail.getZMImgUrl() != null&&detail.getZMImgUrl().length()>0){
            String sImgUrl3 = detail.getZMImgUrl().replace("s_", "b_");
            imageUrls.add(sImgUrl3);
        }
        if (detail.getFMImgUrl() != null&&detail.getFMImgUrl().length()>0){
            String sImgUrl2 = detail.getFMImgUrl().replace("s_", "b_");
            imageUrls.add(sImgUrl2);
        }
        if (detail.getCMImgUrl() != null&&detail.getCMImgUrl().length()>0){
            String sImgUrl1 = detail.getCMImgUrl().replace("s_", "b_");
            imageUrls.add(sImgUrl1);
        }
        if (detail.getOtherImgUrl() != null&&detail.getOtherImgUrl().length()>0){
            String sImgUrl = detail.getOtherImgUrl().replace("s_", "b_");
            imageUrls.add(sImgUrl);
        }

        setClickListeners();//给里面的textview设置监听
        setupImagePager();//图片轮播页数点的设置(点颜色等)
        showDataTags();//数据标签流式布局

        // The small industry name is shown when present; otherwise the mid-level name is shown
        // even if it is empty.
        if (detail.getSmallIndustryName()!=null&&detail.getSmallIndustryName().length()>0) {
            industryText.setText(detail.getSmallIndustryName());
        }else {
            industryText.setText(detail.getMidIndustryName());
        }

        // Count and unit are joined without a space, e.g. count 5 and unit 个 give "数量:5个".
        numberText.setText("数量:" + detail.getCaiGouCount()+detail.getDanWei());

        // For the four listed municipalities the province is shown before the city, e.g. province
        // 北京 with city X gives "北京-X"; any other province shows only the city name.
        if (detail.getProvinceName().equals("北京")||detail.getProvinceName().equals("上海")||detail.getProvinceName().equals("天津")||detail.getProvinceName().equals("重庆")){
            placeText.setText(detail.getProvinceName()+"-"+detail.getCityName());
        }else {
            placeText.setText(detail.getCityName());
        }
        // The explanation row is hidden entirely when the purchase has no description text.
        if (detail.getCaiGouInfo() !=null&&detail.getCaiGouInfo().length()>0){

            explainLayout.setVisibility(View.VISIBLE);
            explainText.setText("说明:"  + detail.getCaiGouInfo());}
        else {
            explainLayout.setVisibility(View.GONE);
        }

        // The owner view needs all three: an id from the intent, a logged-in user, and that id
        // equal to the session user's id; any other case falls to the visitor view.
        if (StringUtils.isNotEmpty(userCustomerId) && MChatApplication.getInstance().isLogin && userCustomerId.equals(UserSession.getInstance().userCustomerId)) 

        {
            noOwnLayout.setVisibility(View.GONE);
            findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
            // IsJieSu 1 shows the finished label; any other value shows the end-purchase button.
            if (detail.getIsJieSu() == 1) // 已完结
            {
                endPurchaseText.setVisibility(View.GONE);
                alreadyEndText.setVisibility(View.VISIBLE);
            } else {
                endPurchaseText.setVisibility(View.VISIBLE);
                alreadyEndText.setVisibility(View.GONE);
            }
        } else { // 其它人的采购信息
            noOwnLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_more).setVisibility(View.GONE);
            endPurchaseText.setVisibility(View.GONE);
            alreadyEndText.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the views, builds the header and the reusable call-confirm dialog; pullDownView
     * must be found before initHeaderView, which adds the header to its list view. The owner and
     * visitor controls start hidden until bindData picks which to show.
     */
    private void initViews()
    {   loadingDialog = new RefreshLoadingDialog(this);
        pullDownView = (PullDownView) this.findViewById(R.id.purchase_detail_listview);
        backIcon = (ImageView) this.findViewById(R.id.title_left_iv);
        titleView = this.findViewById(R.id.purchase_details_title);
        initHeaderView(rootView);
        // The title bar gets a fixed dark colour and is then handed to the pull-down view.
        titleView.setBackgroundColor(Color.parseColor("#3e4040"));
        pullDownView.setTitleView(titleView);
        pullDownView.setOnPullDownListener(this);

        noOwnLayout = (LinearLayout) this.findViewById(R.id.ll_no_own);
        merchantText = (TextView) this.findViewById(R.id.tv_purchase_merchant);
        quoteText = (TextView) this.findViewById(R.id.tv_bj);
        endPurchaseText = (TextView) this.findViewById(R.id.tv_end_purchase);
        alreadyEndText = (TextView) this.findViewById(R.id.tv_already_end);
        endPurchaseText.setVisibility(View.GONE);
        alreadyEndText.setVisibility(View.GONE);
        noOwnLayout.setVisibility(View.GONE);

        // The listener is this activity, so the dialog's buttons arrive in onLeftClick and
        // onRightClick.
        cancelDialog = new EditDialog(this);
        cancelDialog.setButtonTexts("取消", "确认");
        cancelDialog.setListener(this);
    }

    /**
     * Splits DataVal on ";" into one rounded tag per piece and adds each to the flow layout; with
     * no DataVal the tag section and its title are hidden.
     */
    private void showDataTags()
    {
        if (detail.getDataVal() != null&&detail.getDataVal().length()>0)
        {   findViewById(R.id.content_title_layout).setVisibility(View.VISIBLE);
            floLayout.setVisibility(View.VISIBLE);
            String temp = detail.getDataVal();
            String[] strings;
            // Without ";" the whole value becomes a single tag; "a;b" gives two tags.
            if (temp.contains(";"))
                strings = temp.split(";");
            else
                strings = new String[] { temp };

            for (int i = 0; i < strings.length; i++) {
                TextView textView = new TextView(MChatApplication.getInstance());
                textView.setText(strings[i]);
                // Each tag view's id is its index: 0, 1, 2 and so on.
                textView.setId(i);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.corners_yello_bg);
                textView.setTextColor(Color.parseColor("#FF7A31"));
                // The height of 80 and the margins of 30 and 10 are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
                params.setMargins(30, 10, 30, 10);
                floLayout.addView(textView, params);
            }

        }else {
            findViewById(R.id.content_title_layout).setVisibility(View.GONE);
            floLayout.setVisibility(View.GONE);
        }



    }

    /**
     * Registers this activity for merchant, quote, end-purchase and back clicks, all of which
     * onClick handles.
     */
    private void setClickListeners() {
        merchantText.setOnClickListener(this);
        quoteText.setOnClickListener(this);
        endPurchaseText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * Requests quote page pageIndex, ten items per page, for this purchase; the reply goes to
     * BaojiaListCallback.
     */
    final void loadQuotes()
    {
        String url = ApiUrls.baojiaListUrl + purchaseId+"&PageSize=10&page="+pageIndex+"&isBaojia=1";
        HttpExecutor.getInstance().requestString(url,new BaojiaListCallback(this) );

    }

    /**
     * The first call creates the adapter on quoteList and attaches it to the list view; later
     * calls only tell the existing adapter that its data changed.
     */
    final void showQuoteList()
    {
        if (quoteList == null)
            quoteList = new ArrayList<>();
        if (listAdapter == null) {
            listAdapter = createQuoteAdapter();
            pullDownView.getListView().setAdapter(listAdapter);
            pullDownView.notifyDidRefresh();
        } else
            listAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the row adapter over quoteList with the my_purchase_layout_item row layout; this
     * activity is passed both as context and as the second argument.
     */
    private SimpleListAdapter<MyPurchaseBaojiaUtil> createQuoteAdapter()
    {
        SimpleListAdapter<MyPurchaseBaojiaUtil> adapter = new BaojiaListAdapter(this,this,
               R.layout.my_purchase_layout_item,
               quoteList);

        return adapter;
    }

    /**
     * Creates the banner adapter once, adds page-change and touch listeners, builds one dot per
     * image, and starts auto-scroll only when there is more than one image.
     */
    private void setupImagePager() {
        if (picAdapter == null) {
            picAdapter = new PicAdapter<>(this, imageUrls, 7);
        }

        imagePager.addOnPageChangeListener(new BannerPageListener2(this));//给轮播图加页数的监听

        imagePager.setOnTouchListener(new ImageSwipeTouchListener(this));

        // Removes dots left by an earlier call so the row matches the current image count.
        if (dotsLayout != null) // 清空之前预览图片的点
            dotsLayout.removeAllViews();

        for (int i = 0; i < imageUrls.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.icon_222);//imagePager轮播图片下小灰白点
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppHelper.dipToPx(this, 12), AppHelper.dipToPx(this, 12));
            params.leftMargin = AppHelper.dipToPx(this, 5);
                // Dots are added only when there are two or more images; a single image shows no
                // dot row.
                if (imageUrls.size()>1) {
                    dotsLayout.addView(view, params);
                }
            // The first dot gets the selected drawable; the others keep the plain one.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.icon_221);//imagePager轮播图片下图片选中时白点
            }
        }
        imagePager.setAdapter(picAdapter);


        AutoScrollHelper banenrSchedule;
         banenrSchedule=new AutoScrollHelper(mainHandler, imagePager);
         if (imageUrls != null && imageUrls.size() > 1) {
             // The pager starts near 25000 at a multiple of the image count: with 3 images, 25000
             // % 3 is 1, so it starts at 24999, which is 3 × 8333.
             int position = 25000 % imageUrls.size();
             imagePager.setCurrentItem(25000 - position);
             picAdapter.notifyDataSetChanged();
             // Auto-scroll is scheduled only here, for banners with two or more images, and runs
             // through mainHandler.
             banenrSchedule.scheduleNext();
         }
    }

    /**
     * Ends the purchase for the session user, sending the user key; the reply goes to
     * EndPurchaseCallback.
     */
    final void requestEndPurchase()
    {   String url = ApiUrls.endPurchaseUrl + purchaseId + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url,new EndPurchaseCallback(this));

    }
    /**
     * Asks for confirmation in a new dialog; its buttons go to PurchaseEndDialogListener, which
     * gets both this activity and the dialog.
     */
    private void showEndPurchaseDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.setListener(new PurchaseEndDialogListener(this,dialog));
        dialog.setTitle(R.string.point_out);
        dialog.setMessage("确定要结束采购吗?");
        dialog.setButtonTexts("取消", "确定");
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back icon finishes the screen; merchant and quote require login and otherwise show a
     * login prompt; end-purchase opens the confirm dialog.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.tv_purchase_merchant:

                if (! MChatApplication.getInstance().isLogin)
                {
                    AppHelper.showLoginDialog(this, "要先登录才能查看采购商资料");
                    break;
                }
                // Opens the purchaser's profile, passing the purchaser id from detail, the
                // province name as "othersName" and the other-image URL as "HeadImg".
                Intent intent2=new Intent(this,PersonanInformationActivity.class);
                intent2.putExtra("UserCustomerId",""+detail.getUserCustomerId());
                intent2.putExtra("othersName",detail.getProvinceName());
                intent2.putExtra("HeadImg",detail.getOtherImgUrl());

                startActivity(intent2);
                break;

            case R.id.tv_bj:

                Map<String,String> map=new HashMap<>();
                // Login is checked after the map is created; when the user is not logged in the
                // map is dropped unused.
                if (! MChatApplication.getInstance().isLogin) {
                    AppHelper.showLoginDialog(this, "要先登录才能报价");
                    break;
                }
                map.put("UserCustomerId", UserSession.getInstance().userCustomerId);// 报价人ID
                map.put("AccountID", UserSession.getInstance().accountId);// 点击【我要报价】的人的账户
                map.put("WoYaoCaiGouID", "" + purchaseId);// 采购信息ID
                map.put("WoYaoBaoJiaID", quoteId);
                // Session address, longitude and latitude are used when non-empty; otherwise the
                // fixed fallbacks "中国", "1" and "1" are sent.
                if (UserSession.getInstance().address != null && UserSession.getInstance().address.length() > 0)
                    map.put("BaoJiaAddress", UserSession.getInstance().address);
                else
                    map.put("BaoJiaAddress", "中国");

                // Distance and client type are sent as "0" from this screen.
                map.put("JuLi", "0");
                map.put("ClientType", "0");

                if (UserSession.getInstance().longitude != null && UserSession.getInstance().longitude.length() > 0)
                    map.put("JingDu", UserSession.getInstance().longitude);
                else
                    map.put("JingDu", "1");

                if (UserSession.getInstance().latitude != null && UserSession.getInstance().latitude.length() > 0)
                    map.put("WeiDu", UserSession.getInstance().latitude);
                else
                    map.put("WeiDu", "1");
                // The dialog receives the filled map and refreshHandler; true and -1 are passed as
                // they stand.
                new QuotationDialog(this, map,refreshHandler,true,-1).show();
                break;

            case R.id.tv_end_purchase:

                showEndPurchaseDialog();
                break;

                default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_details);

        // Missing extras leave userCustomerId, purchaseId or quoteId null.
        Intent intent = getIntent();
        userCustomerId = intent.getStringExtra(EXTRA_USER_CUSTOMER_ID);
        purchaseId = intent.getStringExtra(EXTRA_PURCHASE_ID);
        quoteId = intent.getStringExtra(EXTRA_QUOTE_ID);
        // The views must exist before showQuoteList attaches the adapter to pullDownView's list;
        // the empty list is attached before page 1 is requested.
        initViews();
        requestDetail();
        showQuoteList();
        loadQuotes();

    }

    /**
     * The left button of the call dialog only closes it.
     */
    @Override
    public void onLeftClick() {
        if (cancelDialog != null) {
            cancelDialog.dismiss();// 取消拨打电话
        }
    }

    /**
     * A page of exactly 10 items means another may follow, so the page number goes up and the next
     * page is loaded; a shorter or null page tells the list there is nothing more.
     */
    @Override
    public void onMore() {
        if (pageItems!=null&&pageItems.size()== 10) {
            pageIndex++;
            loadQuotes();
        } else {
            pullDownView.notifyNoMore();
        }
    }

    @Override
    public void onMoveDown() {

    }

    @Override
    public void onMoveUp() {

    }

    /**
     * Pull-to-refresh only ends the refresh indicator; nothing is reloaded.
     */
    @Override
    public void onRefresh() {
        pullDownView.notifyDidRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, which stops the banner
        // auto-scroll posted on this handler.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Places a call only when a number is set and the dialog exists; without the CALL_PHONE
     * permission it returns without asking.
     */
    @Override
    public void onRightClick() {
        if (StringUtils.isNotEmpty(phoneNumber)&&cancelDialog != null) {

            // The tel: URI is built from phoneNumber as it stands.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            startActivity(intent);
        }

    }

}
