/*
 * Lists exhibitions page by page in a pull-down list and lets the user narrow them by month and by
 * industry. onCreate wires the views, then requests the first page and the industry list.
 * ExhibitionListCallback and ExhibitionIndustryCallback each receive this activity to handle the
 * replies. Both header tabs open a MonthFilterPopup, and applyFilter is the public entry that
 * stores a new month or industry. applyFilter and onRefresh reset pageIndex to 1, while onMore
 * advances it. Every query is built from the shared fields selectedMonth, industryId and
 * pageIndex, so these must be set before loadExhibitions runs.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.IndestryBean;
import com.tornerio.bean.ZHBean;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.popup.MonthFilterPopup;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.view.MyTextView;
import com.tornerio.view.PullDownListener;
import com.tornerio.view.PullDownView;
import com.tornerio.view.SoleImageView;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ExhibitionActivitiesActivity extends CommonBaseActivity implements View.OnClickListener, PullDownListener {

    private TextView titleText;

    private ImageView backImage;

    private LinearLayout monthLayout;

    private TextView monthText;

    private ImageView monthArrow;

    RelativeLayout emptyLayout;

    private TextView classificationText;

    private ImageView classificationArrow;

    private LinearLayout classificationLayout;


    PullDownView pullDownView;


    View headerView;
    View secondHeaderView;


    private MonthFilterPopup filterPopup;

    RefreshLoadingDialog loadingDialog;

    /**
     * Backing list shared with the adapter made in createAdapter; onMore decides from its size
     * whether more pages exist.
     */
    ArrayList<ZHBean.TypesBean.DataListBean> exhibitions;

    /**
     * Industry id sent as IndustryId; empty means no industry filter, which applyFilter restores
     * when "全部" is chosen.
     */
    private String industryId = "";

    private String industryName;

    /**
     * Choices for the popup; the classification tab requests them again while this list is empty.
     */
    ArrayList<IndestryBean.TypesBean.DataListBean> industryList = new ArrayList<>();

    /**
     * Month names whose position is the month number sent to the server, with "全部" at position 0;
     * only initMonthList fills it.
     */
    private ArrayList<String> monthList = new ArrayList<>();

    SimpleListAdapter<ZHBean.TypesBean.DataListBean> exhibitionAdapter;


    /**
     * One-based page number for the PageIndex parameter.
     */
    int pageIndex = 1;

    /**
     * Display name of the chosen month; empty or "全部" sends an empty Month parameter.
     */
    private String selectedMonth = "";


    /**
     * Inflates one exhibition card and fills title, address, cover image, organizer and dates from
     * bean. The top area gets an ExhibitionDetailClickListener and the sign-up button an
     * ExhibitionSignupClickListener, each holding this activity and bean. isFirst shows the grey
     * separator line; other cards keep the layout's default visibility.
     */
    View buildItemView(final ZHBean.TypesBean.DataListBean bean, boolean isFirst) {
        View itemView = getLayoutInflater().inflate(R.layout.item_zhanghui_4_1, null);

        RelativeLayout topLayout = (RelativeLayout)itemView.findViewById(R.id.top_zh_layout);

        MyTextView mtv_repertType = (MyTextView) itemView.findViewById(R.id.item_top_title2_txt);
        MyTextView tv_topRightCity = (MyTextView) itemView.findViewById(R.id.item_top_title_txt);

        MyTextView sponsorNameTxt = (MyTextView) itemView.findViewById(R.id.item_sponsorname_txt);

        MyTextView mtv_address = (MyTextView) itemView.findViewById(R.id.tv_bottom_title);
        MyTextView mtv_location = (MyTextView) itemView.findViewById(R.id.tv_address);

        MyTextView mtv_time = (MyTextView) itemView.findViewById(R.id.tv_time);
        Button btn_signUp = (Button) itemView.findViewById(R.id.btn_sign_up);
        SoleImageView exhibitionPhoto = (SoleImageView) itemView.findViewById(R.id.item_img_bg);

        View deliverLine = itemView.findViewById(R.id.deliver_line_gray);

        if (isFirst) {
            deliverLine.setVisibility(View.VISIBLE);
        }
        mtv_address.setText(bean.getTitle());
        mtv_location.setText(bean.getExhibitionAddress());

        ImageLoader.getInstance().displayImage(bean.getBgImgUrl(), exhibitionPhoto); // 展会封面
        mtv_repertType.setText(bean.getTitle());

        sponsorNameTxt.setText("主办方: "+bean.getOrganizers());

        topLayout.setOnClickListener(new ExhibitionDetailClickListener(this, bean));

        // 点击报名按钮
        btn_signUp.setOnClickListener(new ExhibitionSignupClickListener(this, bean));

        // Dates are only written when a start time exists; the text handling expects a value
        // shaped like yyyy-MM-dd HH:mm:ss, whose last nine characters are the time.
        if (StringUtils.isNotEmpty(bean.getStartTime())) {
            // 时间..
            String _time = bean.getStartTime().replaceFirst("-", "年").replace("-", "月");
            // After the replacements, yyyy-MM-dd HH:mm:ss reads yyyy年MM月dd HH:mm:ss; cutting the
            // nine-character time tail and appending 日 gives yyyy年MM月dd日, followed by province and
            // city.
            String _dateString = _time.substring(0, _time.length() - 9) + "日";
            tv_topRightCity.setText(_dateString + " " + bean.getProvince() + " " + bean.getCity());

            // 底部时间..

            String[] startTimeArr = bean.getStartTime().split("-");
            // Splitting on "-" gives [yyyy, MM, "dd HH:mm:ss"]; the bottom line joins the month
            // part and the trimmed day part of start and end as "MM月dd日 - MM月dd日".
            String[] endTimeArr = bean.getEndTime().split("-");

            mtv_time.setText(startTimeArr[1] +"月" + startTimeArr[2].substring(0, startTimeArr[2].length() - 9) + "日" + " - "
                    + endTimeArr[1] +"月" + endTimeArr[2].substring(0, startTimeArr[2].length() - 9) + "日");
        }
        return itemView;
    }

    private void setupListView() {
        // Enables automatic load-more and builds the footer, header and load mode before the first
        // request; the list draws no row dividers.
        pullDownView.setAutoLoadMore(true, 1);
        pullDownView.initFooter();
        pullDownView.initHeader();
        pullDownView.initLoadMode();
        pullDownView.getListView().setDivider(null);
    }

    private void loadIndustryList() {

        // The reply goes to ExhibitionIndustryCallback, which is given this activity.
        String url = ApiUrls.exhibitionApiUrl + "action=GetExhibitionIndustryList";
        HttpExecutor.getInstance().requestString(url, new ExhibitionIndustryCallback(this));

    }

    private void loadExhibitions() {
        // Before a first page is requested, both header views are removed from the list, but only
        // when both exist.
        if (pageIndex == 1 && headerView != null && secondHeaderView != null) {
            this.pullDownView.getListView().removeHeaderView(headerView);
            this.pullDownView.getListView().removeHeaderView(secondHeaderView);
        }

        String exhibitionMonth = "";

        // Maps the month name to its position in monthList: "三月" sits at index 3, so Month=3.
        // "全部", an empty selection or a name not in the list leaves Month empty.
        if (StringUtils.isNotEmpty(this.selectedMonth)) {
            if (!this.selectedMonth.equals("全部")) {
                for (int i = 0; i < this.monthList.size(); i++) {
                    exhibitionMonth = this.monthList.get(i).equals(this.selectedMonth) ? String.valueOf(i) : exhibitionMonth;
                }
            }
        }

        String industryId = this.industryId;

        // PageSize is fixed at 10; ExhibitionListCallback receives this activity to handle the
        // reply.
        String url = ApiUrls.exhibitionApiUrl + "&IndustryId=" + industryId + "&Month=" + exhibitionMonth + "&PageIndex=" + String.valueOf(pageIndex) + "&PageSize=" + "10" + "&action=GetExhibitionList";
        Logger.info("msg",">>>>>>>>>===" + url);
        HttpExecutor.getInstance().requestString(url, new ExhibitionListCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibition_activities_layout);
        // initViews creates exhibitions and the adapter, and setupListView configures
        // pullDownView, both before the first page is requested.
        initViews();
        setupListView();
        loadExhibitions();
        loadIndustryList();
    }

    private void initViews() {
        this.exhibitions = new ArrayList<>();

        loadingDialog = new RefreshLoadingDialog(this);
        titleText = (TextView) findViewById(R.id.back_name);
        titleText.setText("展会活动");

        backImage = (ImageView) findViewById(R.id.imageView_back);
        backImage.setOnClickListener(this);

        monthLayout = (LinearLayout) findViewById(R.id.top_month_layout);
        monthText = (TextView) findViewById(R.id.top_month);
        monthArrow = (ImageView) findViewById(R.id.top_down_month);
        monthLayout.setOnClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(R.id.selling_empty_layout);
        emptyLayout.setVisibility(View.GONE);

        classificationLayout = (LinearLayout) findViewById(R.id.top_classification_layout);
        classificationText = (TextView) findViewById(R.id.top_classification);
        classificationArrow = (ImageView) findViewById(R.id.top_downStype);
        classificationLayout.setOnClickListener(this);

        // 通用列表视图..
        pullDownView = (PullDownView) findViewById(R.id.personal_layout_listview);
        exhibitionAdapter = createAdapter();
        //set adapter
        pullDownView.getListView().setAdapter(exhibitionAdapter);
        pullDownView.setOnPullDownListener(this);
    }

    private SimpleListAdapter<ZHBean.TypesBean.DataListBean> createAdapter() {
        return new ExhibitionListAdapter(this,this,R.layout.item_homefind_zh_layout,exhibitions);
    }

    /**
     * Rebuilt on every month-tab click: position 0 is "全部", positions 1 to 12 are the months in
     * order.
     */
    private void initMonthList() {
        this.monthList = new ArrayList<>();
        this.monthList.add("全部");
        this.monthList.add("一月");
        this.monthList.add("二月");
        this.monthList.add("三月");
        this.monthList.add("四月");
        this.monthList.add("五月");
        this.monthList.add("六月");
        this.monthList.add("七月");
        this.monthList.add("八月");
        this.monthList.add("九月");
        this.monthList.add("十月");
        this.monthList.add("十一月");
        this.monthList.add("十二月");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;

            // Highlights the month tab, greys the classification tab, and opens the popup in mode
            // "1" with a fresh month list.
            case R.id.top_month_layout:

                this.monthText.setTextColor(ContextCompat.getColor(this, R.color.main_tab_bottom_color_focus));
                this.monthArrow.setBackgroundResource(R.drawable.exhibition_down_orange);
                this.classificationText.setTextColor(ContextCompat.getColor(this, R.color.gray1));
                this.classificationArrow.setBackgroundResource(R.drawable.exhibition_down_black);

                initMonthList();
                filterPopup = new MonthFilterPopup(this, this.monthList, this.industryList, this.selectedMonth, this.industryName,"1");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(monthLayout);
                filterPopup.update();
                break;

            case R.id.top_classification_layout:

                this.monthText.setTextColor(ContextCompat.getColor(this, R.color.gray1));
                this.monthArrow.setBackgroundResource(R.drawable.exhibition_down_black);
                this.classificationText.setTextColor(ContextCompat.getColor(this, R.color.main_tab_bottom_color_focus));
                this.classificationArrow.setBackgroundResource(R.drawable.exhibition_down_orange);

                // With no industries loaded yet a new request is made, but the popup below opens
                // at once with the current, possibly empty, list.
                if (this.industryList.size() == 0) {
                    this.loadIndustryList();
                }

                // Mode "0" popup, anchored under the month tab like the month popup.
                filterPopup = new MonthFilterPopup(this, this.monthList, this.industryList, this.selectedMonth, this.industryName, "0");
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                filterPopup.showAsDropDown(monthLayout);
                filterPopup.update();
                break;

        }
    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        this.loadExhibitions();
    }

    @Override
    public void onMore() {
        // Fewer than 8 loaded items is taken as the end of the data: after a first page of 5
        // items, onMore calls notifyNoMore instead of requesting page 2.
        if (this.exhibitions != null && this.exhibitions.size() < 8) {
            this.pullDownView.notifyNoMore();
        } else {
            this.pageIndex ++;
            this.loadExhibitions();
        }
    }

    @Override
    public void onMoveDown() {
    }

    @Override
    public void onMoveUp() {
    }

    /**
     * Stores whichever of month and industry is given and shows it in its tab, keeping the earlier
     * value for a null or empty argument. It then reloads from page 1.
     */
    public void applyFilter(String month, IndestryBean.TypesBean.DataListBean industry) {
        if (StringUtils.isNotEmpty(month)) {
            this.selectedMonth = month;
            this.monthText.setText(this.selectedMonth);
            this.monthText.invalidate();
        }
        if (StringUtils.isNotEmpty(industry)) {
            this.industryName = industry.getIndustryName();
            // "全部" clears industryId so the request carries no industry; any other choice sends
            // its numeric id.
            if (!this.industryName.equals("全部")) {
                this.industryId = "" + industry.getId();
            } else {
                this.industryId = "";
            }
            this.classificationText.setText(this.industryName);
            this.classificationText.invalidate();
        }
        this.pageIndex = 1;
        this.loadExhibitions();
    }

}
